/*
 * Stand-in for the InfiniteIndicator library's ImageLoader (not served by any registry). Written
 * from the app's callers.
 */
package cn.lightsky.infiniteindicator;

import android.content.Context;
import android.widget.ImageView;

/**
 * Puts a page's image resource into the page's image view.
 */
public interface ImageLoader {

    void load(Context context, ImageView targetView, Object res);
}
