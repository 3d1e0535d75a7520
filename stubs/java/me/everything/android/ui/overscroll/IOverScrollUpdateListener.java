/*
 * Stand-in for the overscroll-decor library's IOverScrollUpdateListener (not served by any
 * registry). Written from the app's callers.
 */
package me.everything.android.ui.overscroll;

/**
 * Told each change of the over-scroll offset. state: 0 idle, 1 dragged past the start edge, 2
 * dragged past the end edge, 3 springing back. offset is in pixels (positive past the start edge,
 * negative past the end edge, 0 once back in place).
 */
public interface IOverScrollUpdateListener {

    void onOverScrollUpdate(IOverScrollDecor decor, int state, float offset);
}
