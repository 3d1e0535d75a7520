/*
 * Connects MerchantResultActivity's annotated fields and click methods to its layout. The
 * constructor looks up each view by id under the given root and stores it in the target's field.
 * It also sets debounced click listeners that call onBtnFilterClick, onLocationClick,
 * onBtnCloseClick and onBackPressed. The clickable views are kept here as well, so unbind can
 * detach their listeners and clear them together with the target's view fields.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.merchant;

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

public class MerchantResultActivity_ViewBinding implements Unbinder {
  public MerchantResultActivity target;

  public View btnFilterView;
  public View btnLocationView;
  public View btnCloseView;
  public View btnBackView;

  @UiThread
  public MerchantResultActivity_ViewBinding(MerchantResultActivity target) {
    // With only an activity, the window's decor view is the root in which the ids are searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerchantResultActivity_ViewBinding(final MerchantResultActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail during binding if the layout lacks the id or the view has another
    // type, rather than leaving a null field.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshMerchantFragment, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.shimmer = Utils.findRequiredViewAsType(source, R.id.shimmer_merchant, "field 'shimmer'", ShimmerFrameLayout.class);
    target.txt_filter = Utils.findRequiredViewAsType(source, R.id.txt_filter, "field 'txt_filter'", TextView.class);
    target.txt_query_indicator = Utils.findRequiredViewAsType(source, R.id.txt_query_indicator, "field 'txt_query_indicator'", TextView.class);
    // btn_filter is both a bound field and a click target, so one lookup serves both; the other
    // buttons only get click listeners and are not stored on the activity.
    view = Utils.findRequiredView(source, R.id.btn_filter, "field 'btn_filter' and method 'onBtnFilterClick'");
    target.btn_filter = Utils.castView(view, R.id.btn_filter, "field 'btn_filter'", TextView.class);
    btnFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBtnFilterClick();
      }
    });
    target.layout_filter_preview = Utils.findRequiredViewAsType(source, R.id.layout_filter_preview, "field 'layout_filter_preview'", RelativeLayout.class);
    target.layout_filter = Utils.findRequiredViewAsType(source, R.id.layout_filter, "field 'layout_filter'", RelativeLayout.class);
    target.layout_header = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layout_header'", RelativeLayout.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", LinearLayout.class);
    target.txt_empty_view = Utils.findRequiredViewAsType(source, R.id.txt_empty_view, "field 'txt_empty_view'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_location, "method 'onLocationClick'");
    btnLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLocationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onBtnCloseClick'");
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBtnCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackPressed'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantResultActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.shimmer = null;
    target.txt_filter = null;
    target.txt_query_indicator = null;
    target.btn_filter = null;
    target.layout_filter_preview = null;
    target.layout_filter = null;
    target.layout_header = null;
    target.empty_view = null;
    target.txt_empty_view = null;

    btnFilterView.setOnClickListener(null);
    btnFilterView = null;
    btnLocationView.setOnClickListener(null);
    btnLocationView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
