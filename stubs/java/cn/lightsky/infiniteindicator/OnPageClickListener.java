/*
 * Stand-in for the InfiniteIndicator library's OnPageClickListener (not served by any registry).
 * Written from the app's callers.
 */
package cn.lightsky.infiniteindicator;

/**
 * Told which page of the carousel was tapped.
 */
public interface OnPageClickListener {

    void onPageClick(int position, Page page);
}
