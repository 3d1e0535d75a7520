/*
 * Connects OfferingActivity's annotated fields and back-button handler to the views under a root
 * view. The one-argument constructor uses the activity's decor view as that root. The two-argument
 * constructor assigns six view fields by id and attaches a click listener that calls
 * closeOffering. unbind nulls the target and every bound field, and detaches that listener, once.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.rewards;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;

import ponta.mhn.com.new_ponta_andorid.R;

public class OfferingActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  public OfferingActivity target;

  /**
   * Kept only so unbind can remove the back button's listener.
   */
  public View view7f09008b;

  @UiThread
  public OfferingActivity_ViewBinding(OfferingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfferingActivity_ViewBinding(final OfferingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so a layout change
    // that drops one of these views fails at bind time rather than later.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshOffering, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.layoutShimmerOffering = Utils.findRequiredViewAsType(source, R.id.layoutShimmerOffering, "field 'layoutShimmerOffering'", RelativeLayout.class);
    target.shimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.shimmerOffering, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
    target.layoutOffering = Utils.findRequiredViewAsType(source, R.id.layoutOffering, "field 'layoutOffering'", RelativeLayout.class);
    target.txtHeader = Utils.findRequiredViewAsType(source, R.id.txtHeaderOfferList, "field 'txtHeader'", TextView.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnBackOffering, "method 'closeOffering'");
    view7f09008b = view;
    // The debouncing listener drops rapid repeat taps, so closeOffering runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeOffering();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OfferingActivity target = this.target;
    // Calling unbind again throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.layoutShimmerOffering = null;
    target.shimmerFrameLayout = null;
    target.layoutOffering = null;
    target.txtHeader = null;
    target.empty_view = null;

    // Removing the listener releases the reference to target held by the anonymous listener.
    view7f09008b.setOnClickListener(null);
    view7f09008b = null;
  }
}
