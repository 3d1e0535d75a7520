/*
 * Stand-in for the Carbon library's carbon.widget.LinearLayout (not served by any registry): a
 * plain LinearLayout, enough for the app, which only shows, hides and raises it.
 */
package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Linear layout inflated from the app's layouts.
 */
public class LinearLayout extends android.widget.LinearLayout {

    public LinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
