/*
 * Turns touches on a RecyclerView into item click and long-click callbacks. A GestureDetector
 * classifies each touch. onInterceptTouchEvent feeds it the events that land on a row and fires
 * onItemClick when it reports a single tap up. The detector's own long-press callback fires
 * onItemLongClick. The listener never claims the gesture, so scrolling and the rows' own views
 * keep working.
 */
package ponta.mhn.com.new_ponta_andorid.ui.adapter;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    public OnItemClickListener mlistener;
    public GestureDetector gestureDetector;

    public RecyclerItemClickListener(Context context, final RecyclerView recyclerView, OnItemClickListener listener) {
        mlistener = listener;

        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true is what makes gestureDetector.onTouchEvent report the tap on
                // finger-up. After a long press the detector skips this callback, so a held press
                // does not also produce a click.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // The row is found again from the press coordinates, because the detector passes
                // only the event and not the view.
                View view = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (view != null && mlistener != null) {
                    mlistener.onItemLongClick(view, recyclerView.getChildLayoutPosition(view));
                }
            }
        });
    }


    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        View childView = rv.findChildViewUnder(e.getX(), e.getY());

        // Because of short-circuiting, the detector only sees events over a row while a listener
        // is set.
        // The adapter position is NO_POSITION (-1) while an update is pending; such a tap is
        // dropped. Long press reports the layout position instead.
        if (childView != null && mlistener != null && gestureDetector.onTouchEvent(e)
                && rv.getChildAdapterPosition(childView) != RecyclerView.NO_POSITION){
            mlistener.onItemClick(childView, rv.getChildAdapterPosition(childView));
        }
        // Returning false leaves the touch stream with the RecyclerView, which is also why
        // onTouchEvent below is never called for this listener.
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    /**
     * Callbacks get the row's view, whose tag the adapters here set to the bound item, along with
     * its position.
     */
    public interface OnItemClickListener{
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }
}
