/*
 * Connects VoucherActivity's view fields and click handlers to the views in its layout, and
 * releases them again. The constructor looks up each required view under a source root, casts it
 * to the field's type and stores it on the activity. Three clickable views also get listeners that
 * forward taps to the activity's refresh or closeVoucher methods. The binding keeps those three
 * views in its own fields so that unbind can later detach their listeners and set the activity's
 * fields back to null.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.redeem;

import android.view.View;
import android.widget.ImageView;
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

public class VoucherActivity_ViewBinding implements Unbinder {
  public VoucherActivity target;

  public View view7f09015f;

  public View view7f0900a0;

  public View view7f09014b;

  /**
   * The search root is the window's decor view, so this form can only find the views once the
   * activity's content view has been set.
   */
  @UiThread
  public VoucherActivity_ViewBinding(VoucherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoucherActivity_ViewBinding(final VoucherActivity target, View source) {
    this.target = target;

    View view;
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshVoucherList, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.txtPoint = Utils.findRequiredViewAsType(source, R.id.txtPoint, "field 'txtPoint'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    target.layoutShimmer = Utils.findRequiredViewAsType(source, R.id.layoutShimmerVoucher, "field 'layoutShimmer'", RelativeLayout.class);
    target.shimmerVoucher = Utils.findRequiredViewAsType(source, R.id.shimmerVoucher, "field 'shimmerVoucher'", ShimmerFrameLayout.class);
    target.layoutVoucher = Utils.findRequiredViewAsType(source, R.id.layoutVoucher, "field 'layoutVoucher'", RelativeLayout.class);
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txtErrorVoucher, "field 'txtError'", TextView.class);
    // The reload button is both stored on the activity and wired to refresh, and the separate
    // refresh button below calls the same method.
    view = Utils.findRequiredView(source, R.id.btnReloadVouchers, "field 'btnReload' and method 'refresh'");
    target.btnReload = Utils.castView(view, R.id.btnReloadVouchers, "field 'btnReload'", ImageView.class);
    view7f09015f = view;
    // The debouncing listener collapses rapid repeated taps, so one burst of taps runs the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refresh();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBackVouchers, "method 'closeVoucher'");
    view7f0900a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeVoucher();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRefresh, "method 'refresh'");
    view7f09014b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refresh();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Because target is cleared before anything else, a second call finds null and throws, so
    // unbind may run only once per binding.
    VoucherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.txtPoint = null;
    target.emptyView = null;
    target.layoutShimmer = null;
    target.shimmerVoucher = null;
    target.layoutVoucher = null;
    target.txtError = null;
    target.btnReload = null;

    // Detaching the listeners means these views no longer hold the anonymous listeners that
    // reference the activity.
    view7f09015f.setOnClickListener(null);
    view7f09015f = null;
    view7f0900a0.setOnClickListener(null);
    view7f0900a0 = null;
    view7f09014b.setOnClickListener(null);
    view7f09014b = null;
  }
}
