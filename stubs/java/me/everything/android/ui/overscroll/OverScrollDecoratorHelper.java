/*
 * Stand-in for the overscroll-decor library's OverScrollDecoratorHelper (not served by any
 * registry), written from the app's callers: a vertical bounce for a RecyclerView. Dragging a list
 * that is already at its top (or bottom) moves the whole list by half the finger's travel; on
 * release it springs back. Every change of that offset goes to the update listener.
 */
package me.everything.android.ui.overscroll;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Sets up the over-scroll bounce.
 */
public class OverScrollDecoratorHelper {

    public static final int ORIENTATION_VERTICAL = 0;

    static final int STATE_IDLE = 0;
    static final int STATE_DRAG_START_SIDE = 1;
    static final int STATE_DRAG_END_SIDE = 2;
    static final int STATE_BOUNCE_BACK = 3;

    private OverScrollDecoratorHelper() {
    }

    /**
     * Adds the bounce to the list; only ORIENTATION_VERTICAL is supported.
     */
    public static IOverScrollDecor setUpOverScroll(RecyclerView recyclerView, int orientation) {
        // Horizontal over-scroll throws here, unlike the library, which also sets up a horizontal
        // bounce for a RecyclerView with ORIENTATION_HORIZONTAL.
        if (orientation != ORIENTATION_VERTICAL) {
            throw new IllegalArgumentException("Only vertical over-scroll is supported");
        }
        return new VerticalDecor(recyclerView);
    }

    private static class VerticalDecor implements IOverScrollDecor {
        /**
         * The list moves half the finger's travel, while the library's default touch-drag ratio
         * divides the travel by 3 when dragging away from the edge.
         */
        private static final float DRAG_RATIO = 0.5f;

        private final RecyclerView view;
        private IOverScrollUpdateListener listener;
        private float lastY;
        private float offset;
        private int state = STATE_IDLE;

        @SuppressLint("ClickableViewAccessibility")
        VerticalDecor(RecyclerView view) {
            this.view = view;
            view.setOnTouchListener((v, event) -> onTouch(event));
        }

        @Override
        public void setOverScrollUpdateListener(IOverScrollUpdateListener listener) {
            this.listener = listener;
        }

        private boolean onTouch(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastY = event.getRawY();
                    return false;
                case MotionEvent.ACTION_MOVE:
                    float dy = event.getRawY() - lastY;
                    lastY = event.getRawY();
                    if (state != STATE_DRAG_START_SIDE && state != STATE_DRAG_END_SIDE) {
                        if (dy > 0 && !view.canScrollVertically(-1)) {
                            state = STATE_DRAG_START_SIDE;
                        } else if (dy < 0 && !view.canScrollVertically(1)) {
                            state = STATE_DRAG_END_SIDE;
                        } else {
                            return false;
                        }
                    }
                    float next = offset + dy * DRAG_RATIO;
                    if (state == STATE_DRAG_START_SIDE ? next <= 0 : next >= 0) {
                        // Dragged back past the edge: the list scrolls normally again.
                        state = STATE_IDLE;
                        move(0);
                        return false;
                    }
                    move(next);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (state != STATE_DRAG_START_SIDE && state != STATE_DRAG_END_SIDE) {
                        return false;
                    }
                    bounceBack();
                    return true;
                default:
                    return false;
            }
        }

        private void bounceBack() {
            state = STATE_BOUNCE_BACK;
            ValueAnimator animator = ValueAnimator.ofFloat(offset, 0f).setDuration(200);
            animator.addUpdateListener(a -> {
                if (a.getAnimatedFraction() < 1f) {
                    move((float) a.getAnimatedValue());
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    state = STATE_IDLE;
                    move(0);
                }
            });
            animator.start();
        }

        private void move(float newOffset) {
            offset = newOffset;
            view.setTranslationY(newOffset);
            if (listener != null) {
                listener.onOverScrollUpdate(this, state, newOffset);
            }
        }
    }
}
