/*
 * Connects VoucherDetailActivity's view fields and its two click handlers to the views in its
 * layout, and releases them again. The constructor finds each required view under a source root
 * and assigns it to the matching activity field. The buy button forwards taps to buyVoucher and
 * the back button forwards them to closeDetail. Both views are kept in the binding's own fields so
 * that unbind can remove their listeners after nulling the activity's fields.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.redeem;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;

import mehdi.sakout.fancybuttons.FancyButton;

import ponta.mhn.com.new_ponta_andorid.R;

public class VoucherDetailActivity_ViewBinding implements Unbinder {
  public VoucherDetailActivity target;

  public View view7f0900a6;

  public View view7f09007a;

  /**
   * The search root is the window's decor view, which holds the views only after the activity has
   * set its content view.
   */
  @UiThread
  public VoucherDetailActivity_ViewBinding(VoucherDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoucherDetailActivity_ViewBinding(final VoucherDetailActivity target, View source) {
    this.target = target;

    View view;
    target.imgDetail = Utils.findRequiredViewAsType(source, R.id.imgVoucherDetail, "field 'imgDetail'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitleDetailVoucher, "field 'txtTitle'", TextView.class);
    target.txtExpireDate = Utils.findRequiredViewAsType(source, R.id.txtExpireDate, "field 'txtExpireDate'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txtNominal, "field 'txtPrice'", TextView.class);
    target.txtAmountAvailable = Utils.findRequiredViewAsType(source, R.id.txtAvailable, "field 'txtAmountAvailable'", TextView.class);
    target.txtDetail = Utils.findRequiredViewAsType(source, R.id.txtContentDetailVoucher, "field 'txtDetail'", WebView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.scrollViewVoucherDetail, "field 'nestedScrollView'", NestedScrollView.class);
    target.imgHeader = Utils.findRequiredViewAsType(source, R.id.imgHeaderVoucherDetail, "field 'imgHeader'", ImageView.class);
    target.txtMerchant = Utils.findRequiredViewAsType(source, R.id.txtMerchant, "field 'txtMerchant'", TextView.class);
    // The buy button is stored as btnBuy and also wired to buyVoucher, so the activity can enable,
    // relabel or show it after the detail loads.
    view = Utils.findRequiredView(source, R.id.btnBuyVoucher, "field 'btnBuy' and method 'buyVoucher'");
    target.btnBuy = Utils.castView(view, R.id.btnBuyVoucher, "field 'btnBuy'", FancyButton.class);
    view7f0900a6 = view;
    // The debouncing listener runs a burst of quick taps once, so a double tap does not start the
    // confirmation screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buyVoucher();
      }
    });
    target.txtHeader = Utils.findRequiredViewAsType(source, R.id.txtHeaderVoucherDetail, "field 'txtHeader'", TextView.class);
    target.shimmer = Utils.findRequiredViewAsType(source, R.id.shimmer_voucher_detail, "field 'shimmer'", ShimmerFrameLayout.class);
    // The back button is not stored on the activity; the binding keeps it only so that unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.btnBackDetailVoucher, "method 'closeDetail'");
    view7f09007a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeDetail();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VoucherDetailActivity target = this.target;
    // Clearing target first makes any second call find null and throw, so each binding can be
    // unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgDetail = null;
    target.txtTitle = null;
    target.txtExpireDate = null;
    target.txtPrice = null;
    target.txtAmountAvailable = null;
    target.txtDetail = null;
    target.nestedScrollView = null;
    target.imgHeader = null;
    target.txtMerchant = null;
    target.btnBuy = null;
    target.txtHeader = null;
    target.shimmer = null;

    // Removing the listeners stops these views from holding the listeners that reference the
    // activity.
    view7f0900a6.setOnClickListener(null);
    view7f0900a6 = null;
    view7f09007a.setOnClickListener(null);
    view7f09007a = null;
  }
}
