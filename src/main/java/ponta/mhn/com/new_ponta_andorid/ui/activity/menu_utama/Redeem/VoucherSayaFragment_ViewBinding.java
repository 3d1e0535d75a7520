/*
 * Connects a VoucherSayaFragment to its inflated layout. The constructor fills six view fields and
 * wires the refresh button to the fragment's refresh method; the recycler view is not bound here.
 * unbind clears those fields and the button listener.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.menu_utama.Redeem;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;

import ponta.mhn.com.new_ponta_andorid.R;

public class VoucherSayaFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call throws instead of repeating the clearing.
   */
  public VoucherSayaFragment target;

  public View btnRefreshView;

  /**
   * Must run on the main thread. A missing ID, or a view of the wrong type, makes the lookup
   * throw.
   */
  @UiThread
  public VoucherSayaFragment_ViewBinding(final VoucherSayaFragment target, View source) {
    this.target = target;

    View view;
    target.layoutLogin = Utils.findRequiredViewAsType(source, R.id.layoutLogin, "field 'layoutLogin'", LinearLayout.class);
    target.layoutNotLogin = Utils.findRequiredViewAsType(source, R.id.layoutNotLogin, "field 'layoutNotLogin'", LinearLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshVouchers, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.shimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.shimmer_my_voucher, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
    target.txtNoContent = Utils.findRequiredViewAsType(source, R.id.txtNoContentMyVoucher, "field 'txtNoContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnRefresh, "method 'refresh'");
    btnRefreshView = view;
    // Ignores a repeat tap that arrives before the previous one is handled, so refresh is not run
    // twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refresh();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VoucherSayaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutLogin = null;
    target.layoutNotLogin = null;
    target.emptyView = null;
    target.swipeRefreshLayout = null;
    target.shimmerFrameLayout = null;
    target.txtNoContent = null;

    // The listener is removed before the reference is dropped, so a later tap cannot reach the
    // fragment.
    btnRefreshView.setOnClickListener(null);
    btnRefreshView = null;
  }
}
