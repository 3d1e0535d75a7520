package ponta.mhn.com.new_ponta_andorid.ui.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

/**
 * A scroll view that handles touches only after a programmatic scrollTo. Touch handling stays on
 * until scrolling stalls or reaches an edge.
 */
public class MyScrollView extends NestedScrollView {
    public static final int MAX_SCROLL_FACTOR = 1;

    public boolean touchEnabled;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While disabled, touches are never intercepted, so child views receive them.
        if (touchEnabled) return super.onInterceptTouchEvent(ev);
        else return false;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if(touchEnabled) {
            // Movement under MAX_SCROLL_FACTOR px, an offset of 0 or one past the measured size
            // ends touch handling. The horizontal offset is checked only when it changes, so a
            // purely vertical scroll does not disable it.
            if (Math.abs(t - oldt) < MAX_SCROLL_FACTOR || t >= this.getMeasuredHeight() || t == 0) touchEnabled = false;
            if (l != oldl && (Math.abs(l - oldl) < MAX_SCROLL_FACTOR || l >= this.getMeasuredWidth() || l == 0)) touchEnabled = false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (touchEnabled) return super.onTouchEvent(ev);
        else return false;
    }

    @Override
    public void scrollTo(int x, int y) {
        // Set before super.scrollTo so the onScrollChanged it triggers sees touch enabled.
        touchEnabled = true;
        super.scrollTo(x,y);
    }
}
