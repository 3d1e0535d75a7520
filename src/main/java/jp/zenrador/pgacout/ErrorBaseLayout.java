/*
 * Vertical white container whose single FrameLayout child holds swappable content; subclasses
 * inflate into getContentView() so the outer frame stays fixed while the inner content changes.
 */
package jp.zenrador.pgacout;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * パネルやボタンなどの種類や個数を維持して、 contentViewの中身を差し替えやすくするためのクラス.
 */
public class ErrorBaseLayout extends LinearLayout {

    public FrameLayout mContentView;

    public ErrorBaseLayout(Context context) {
        super(context);

        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);

        mContentView = new FrameLayout(getContext());
        // Height 0 with weight 10 gives the frame its weighted share of the remaining height
        // instead of its measured height.
        addView(mContentView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 10));
    }

    public FrameLayout getContentView() {
        return mContentView;
    }

}
