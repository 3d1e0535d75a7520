/*
 * Binds MyVoucherDetailActivity to its layout. Each view id is looked up under the source view,
 * checked against its expected type and stored in the matching activity field. Three buttons get
 * click listeners that call useVoucher, copyVoucherCode and closeDetail. Those three views are
 * also held here, so unbind can remove their listeners after it nulls every activity field. A
 * second unbind throws because target is already null.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.redeem;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ncorti.slidetoact.SlideToActView;

import mehdi.sakout.fancybuttons.FancyButton;

import ponta.mhn.com.new_ponta_andorid.R;

public class MyVoucherDetailActivity_ViewBinding implements Unbinder {
  public MyVoucherDetailActivity target;

  public View btnUseMyVouchersView;

  public View btnCopyVoucherView;

  public View btnBackDetailVoucherView;

  @UiThread
  public MyVoucherDetailActivity_ViewBinding(MyVoucherDetailActivity target) {
    // Passes the decor view as the lookup root, so setContentView must have run first, since every
    // lookup here is required.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyVoucherDetailActivity_ViewBinding(final MyVoucherDetailActivity target, View source) {
    this.target = target;

    View view;
    target.imgVoucher = Utils.findRequiredViewAsType(source, R.id.imgVoucherDetail, "field 'imgVoucher'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitleDetailVoucher, "field 'txtTitle'", TextView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txtContentDetailVoucher, "field 'txtContent'", WebView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.scrollViewDetailVoucher, "field 'nestedScrollView'", NestedScrollView.class);
    target.imgHeader = Utils.findRequiredViewAsType(source, R.id.imgHeaderVoucherDetail, "field 'imgHeader'", ImageView.class);
    target.txtExpireDate = Utils.findRequiredViewAsType(source, R.id.txtExpireDate, "field 'txtExpireDate'", TextView.class);
    // One lookup serves both the btnUseVoucher field and the click handler, and the message names
    // both so a missing view reports each use.
    view = Utils.findRequiredView(source, R.id.btnUseMyVouchers, "field 'btnUseVoucher' and method 'useVoucher'");
    // castView checks the found view against FancyButton, so a mismatched layout fails here at
    // bind time rather than later when the field is used.
    target.btnUseVoucher = Utils.castView(view, R.id.btnUseMyVouchers, "field 'btnUseVoucher'", FancyButton.class);
    btnUseMyVouchersView = view;
    // The debouncing listener drops a repeat tap that lands before it re-enables, so a fast double
    // tap calls useVoucher only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.useVoucher();
      }
    });
    target.slideVoucher = Utils.findRequiredViewAsType(source, R.id.slideViewMyVouchers, "field 'slideVoucher'", SlideToActView.class);
    target.cardVoucher = Utils.findRequiredViewAsType(source, R.id.cardVoucherCode, "field 'cardVoucher'", CardView.class);
    target.txtVoucherCode = Utils.findRequiredViewAsType(source, R.id.txtVoucherCode, "field 'txtVoucherCode'", TextView.class);
    target.cardUnavailable = Utils.findRequiredViewAsType(source, R.id.cardVoucherUnavailable, "field 'cardUnavailable'", CardView.class);
    target.txtStartDate = Utils.findRequiredViewAsType(source, R.id.txtVoucherStartDate, "field 'txtStartDate'", TextView.class);
    target.imgBarcodeMyVoucher = Utils.findRequiredViewAsType(source, R.id.imgBarcodeMyVoucher, "field 'imgBarcodeMyVoucher'", ImageView.class);
    target.txtHeader = Utils.findRequiredViewAsType(source, R.id.txtHeaderMyVoucherDetail, "field 'txtHeader'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnCopyVoucher, "field 'btnCopy' and method 'copyVoucherCode'");
    target.btnCopy = Utils.castView(view, R.id.btnCopyVoucher, "field 'btnCopy'", TextView.class);
    btnCopyVoucherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.copyVoucherCode();
      }
    });
    target.shimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.shimmer_my_voucher_detail, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
    // The back button has no activity field, so only btnBackDetailVoucherView in this binding
    // keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.btnBackDetailVoucher, "method 'closeDetail'");
    btnBackDetailVoucherView = view;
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
    MyVoucherDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind hits the null check above instead of running
    // the cleanup twice.
    this.target = null;

    // From here on the activity's view fields are null, so any activity code that runs after
    // unbind must not touch them.
    target.imgVoucher = null;
    target.txtTitle = null;
    target.txtContent = null;
    target.nestedScrollView = null;
    target.imgHeader = null;
    target.txtExpireDate = null;
    target.btnUseVoucher = null;
    target.slideVoucher = null;
    target.cardVoucher = null;
    target.txtVoucherCode = null;
    target.cardUnavailable = null;
    target.txtStartDate = null;
    target.imgBarcodeMyVoucher = null;
    target.txtHeader = null;
    target.btnCopy = null;
    target.shimmerFrameLayout = null;

    // Listeners are removed through the views held in this binding, not through the activity
    // fields, which are already null, and the back button exists only here.
    btnUseMyVouchersView.setOnClickListener(null);
    btnUseMyVouchersView = null;
    btnCopyVoucherView.setOnClickListener(null);
    btnCopyVoucherView = null;
    btnBackDetailVoucherView.setOnClickListener(null);
    btnBackDetailVoucherView = null;
  }
}
