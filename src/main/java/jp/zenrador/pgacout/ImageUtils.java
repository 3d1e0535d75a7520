/*
 * Scales a bitmap-backed drawable to an exact pixel size and wraps the result in a new drawable.
 */
package jp.zenrador.pgacout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class ImageUtils {

    public static Drawable resize(Context context, Drawable src, int width, int height) {
        // The cast requires a BitmapDrawable; any other Drawable subclass throws
        // ClassCastException.
        Bitmap bitmap = ((BitmapDrawable) src).getBitmap();
        // Filtering is off, so scaling picks nearest pixels, and the aspect ratio is not kept.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
        return new BitmapDrawable(context.getResources(), scaledBitmap);
    }
}
