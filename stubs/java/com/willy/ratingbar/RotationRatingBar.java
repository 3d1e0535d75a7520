/*
 * Stand-in for the SimpleRatingBar library's RotationRatingBar (not served by any registry): the
 * platform RatingBar, which already shows as many filled stars as setRating(float) asks for. The
 * library's star-rotation animation is not reproduced.
 */
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * Star rating bar inflated from the app's layouts.
 */
public class RotationRatingBar extends RatingBar {

    public RotationRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
