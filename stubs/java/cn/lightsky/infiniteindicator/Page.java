/*
 * Stand-in for the InfiniteIndicator library's Page (not served by any registry). Written from the
 * app's callers.
 */
package cn.lightsky.infiniteindicator;

/**
 * One carousel page: a caller's value (data), the image resource given to the ImageLoader (res,
 * e.g. a URL) and an optional click listener of its own.
 */
public class Page {

    public final String data;
    public final Object res;
    public final OnPageClickListener onPageClickListener;

    public Page(String data, Object res, OnPageClickListener onPageClickListener) {
        this.data = data;
        this.res = res;
        this.onPageClickListener = onPageClickListener;
    }
}
