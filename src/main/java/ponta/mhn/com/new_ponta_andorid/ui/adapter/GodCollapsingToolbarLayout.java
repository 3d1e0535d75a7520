/*
 * The inset used for the second measure pass comes only from the public windowInsets field. While
 * that field is null, measuring is the same as in the parent class.
 */
package ponta.mhn.com.new_ponta_andorid.ui.adapter;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * CollapsingToolbarLayout that, when measured with an unspecified height, remeasures itself
 * with the top system window inset subtracted.
 */
public class GodCollapsingToolbarLayout extends CollapsingToolbarLayout {
    /**
     * Read on every measure; null counts as a zero inset.
     */
    public WindowInsetsCompat windowInsets;

    public GodCollapsingToolbarLayout(Context context) {
        // Chains to the three-argument constructor with no attributes and style 0.
        this(context, null);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int systemWindowInsetTop = windowInsets != null ? windowInsets.getSystemWindowInsetTop() : 0;
        if (mode == MeasureSpec.UNSPECIFIED && systemWindowInsetTop > 0) {
            // For example, a first pass of 600 px with a 72 px inset remeasures at exactly 528 px;
            // EXACTLY pins that height for the second pass.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(getMeasuredHeight() - systemWindowInsetTop, MeasureSpec.EXACTLY));
        }
    }

    public GodCollapsingToolbarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GodCollapsingToolbarLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
