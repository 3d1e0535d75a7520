/*
 * A map fragment whose view is wrapped in a frame that stops scrolling ancestors from intercepting
 * touches, so pans and zooms on the map are not taken over by an enclosing scroll container.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.merchant;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.SupportMapFragment;

public class NestedScrollMapView extends SupportMapFragment {

    public View mapView;
    public OnTouchListener listener;
    public TouchableWrapper touchView;

    public class TouchableWrapper extends FrameLayout {

        public TouchableWrapper(Context context) {
            super(context);
        }

        // Keeps scrolling parents from stealing the map's touch gestures
        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            // Repeated on every event because ancestor view groups clear this request at the down
            // event of each new gesture.
            super.requestDisallowInterceptTouchEvent(true);
            return super.dispatchTouchEvent(event);
        }
    }

    public static NestedScrollMapView newInstance(){
        return new NestedScrollMapView();
    }

    public interface OnTouchListener{
        void onTouch();
    }

    @Override
    public View getView() {
        // Returns the map's own view, not the wrapper that onCreateView placed in the hierarchy.
        return mapView;
    }

    public void setOnTouchListener(OnTouchListener listener){
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base fragment builds the map view, which is then nested in the wrapper that becomes
        // the fragment's root.
        mapView = super.onCreateView(inflater, container, savedInstanceState);
        touchView = new TouchableWrapper(getActivity());
        touchView.addView(mapView);
        return touchView;
    }
}
