/*
 * Connects DetailPromotionActivity to its layout. The constructor looks up each required view by
 * id, assigns it to the matching activity field, and attaches debounced click listeners that call
 * showBarcode, redeemPromo, sharePromo and closeDetail. The clickable views are kept in fields so
 * that unbind can detach their listeners. unbind clears the field references and listeners, and it
 * can succeed only once per instance.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.promotion;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public class DetailPromotionActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. Its null state marks the binding as already released.
   */
  public DetailPromotionActivity target;

  public View btnShowBarcodeView;

  public View btnRedeemView;

  public View btnSharePromoView;

  /**
   * The back button has no activity field, so this is the only reference unbind can use to remove
   * its listener.
   */
  public View btnBackView;

  @UiThread
  public DetailPromotionActivity_ViewBinding(DetailPromotionActivity target) {
    // Searches the whole window decor view, so the activity's layout must already be set with
    // setContentView before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailPromotionActivity_ViewBinding(final DetailPromotionActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when a required view is missing or has
    // another type.
    target.imgDetail = Utils.findRequiredViewAsType(source, R.id.imgPromotionDetail, "field 'imgDetail'", ImageView.class);
    target.txtMerchant = Utils.findRequiredViewAsType(source, R.id.txtMerchantDetailPromotion, "field 'txtMerchant'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitleDetailPromotion, "field 'txtTitle'", TextView.class);
    target.txtEndDate = Utils.findRequiredViewAsType(source, R.id.txtExpireDateDetailPromotion, "field 'txtEndDate'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollViewDetailPromo, "field 'nestedScrollView'", NestedScrollView.class);
    target.imgHeader = Utils.findRequiredViewAsType(source, R.id.imgHeaderRewardDetail, "field 'imgHeader'", ImageView.class);
    target.txtHeader = Utils.findRequiredViewAsType(source, R.id.txtHeaderPromoDetail, "field 'txtHeader'", TextView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txtContentDetailPromo, "field 'txtContent'", WebView.class);
    // The view is fetched once and then cast, so the same instance serves both as the typed field
    // and as the host of the click listener.
    view = Utils.findRequiredView(source, R.id.btnShowBarcodePromotion, "field 'btnShowBarcode' and method 'showBarcode'");
    target.btnShowBarcode = Utils.castView(view, R.id.btnShowBarcodePromotion, "field 'btnShowBarcode'", FancyButton.class);
    btnShowBarcodeView = view;
    // The debouncing listener stops a rapid second tap from running the handler twice, which
    // matters for handlers that start new screens, such as redeemPromo.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showBarcode();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRedeemPromotion, "field 'btnRedeem' and method 'redeemPromo'");
    target.btnRedeem = Utils.castView(view, R.id.btnRedeemPromotion, "field 'btnRedeem'", FancyButton.class);
    btnRedeemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.redeemPromo();
      }
    });
    target.txtAmountAvailable = Utils.findRequiredViewAsType(source, R.id.txtAvailable, "field 'txtAmountAvailable'", TextView.class);
    target.txtNominal = Utils.findRequiredViewAsType(source, R.id.txtNominal, "field 'txtNominal'", TextView.class);
    target.layoutAmount = Utils.findRequiredViewAsType(source, R.id.layoutAmount, "field 'layoutAmount'", LinearLayout.class);
    target.shimmer = Utils.findRequiredViewAsType(source, R.id.shimmer_promotion_detail, "field 'shimmer'", ShimmerFrameLayout.class);
    target.layoutPromotionDetail = Utils.findRequiredViewAsType(source, R.id.layoutPromotionDetail, "field 'layoutPromotionDetail'", RelativeLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnSharePromo, "field 'btnSharePromo' and method 'sharePromo'");
    target.btnSharePromo = Utils.castView(view, R.id.btnSharePromo, "field 'btnSharePromo'", ImageView.class);
    btnSharePromoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sharePromo();
      }
    });
    // Only the click method is bound here. The activity keeps no field for the back button.
    view = Utils.findRequiredView(source, R.id.btnBackDetailPromotion, "method 'closeDetail'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDetail();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailPromotionActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgDetail = null;
    target.txtMerchant = null;
    target.txtTitle = null;
    target.txtEndDate = null;
    target.nestedScrollView = null;
    target.imgHeader = null;
    target.txtHeader = null;
    target.txtContent = null;
    target.btnShowBarcode = null;
    target.btnRedeem = null;
    target.txtAmountAvailable = null;
    target.txtNominal = null;
    target.layoutAmount = null;
    target.shimmer = null;
    target.layoutPromotionDetail = null;
    target.emptyView = null;
    target.btnSharePromo = null;

    // Removing the listeners leaves the views with no callbacks into the released activity.
    btnShowBarcodeView.setOnClickListener(null);
    btnShowBarcodeView = null;
    btnRedeemView.setOnClickListener(null);
    btnRedeemView = null;
    btnSharePromoView.setOnClickListener(null);
    btnSharePromoView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
