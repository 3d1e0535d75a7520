/*
 * Stand-in for the overscroll-decor library's IOverScrollDecor (not served by any registry).
 * Written from the app's callers.
 */
package me.everything.android.ui.overscroll;

/**
 * An over-scroll effect set up on a view.
 */
public interface IOverScrollDecor {

    void setOverScrollUpdateListener(IOverScrollUpdateListener listener);
}
