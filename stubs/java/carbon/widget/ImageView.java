/*
 * Stand-in for the Carbon library's carbon.widget.ImageView (not served by any registry): a plain
 * AppCompat image view, enough for the app, which loads images into it and sets drawables.
 */
package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view inflated from the app's layouts.
 */
public class ImageView extends AppCompatImageView {

    public ImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
