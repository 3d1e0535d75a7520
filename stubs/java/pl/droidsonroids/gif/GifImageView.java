/*
 * Stand-in for android-gif-drawable's GifImageView (the served library runs only through native
 * code for Android devices): an image view whose android:src, when it is a GIF resource, is shown
 * through the GifDrawable stand-in. Any other src stays an ordinary drawable.
 */
package pl.droidsonroids.gif;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.IOException;

/**
 * Image view that plays GIF resources.
 */
public class GifImageView extends AppCompatImageView {

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.src});
        int src = a.getResourceId(0, 0);
        a.recycle();
        if (src != 0) {
            try {
                setImageDrawable(new GifDrawable(getResources(), src));
            } catch (IOException | Resources.NotFoundException e) {
                // Not a GIF: the drawable the superclass loaded stays.
            }
        }
    }
}
