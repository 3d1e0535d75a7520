/*
 * Connects CouponCampaignActivity to its layout. It finds the scroll view, header image and title
 * under a root view and sends clicks on the available-coupons layout, the back button and the buy
 * button to toAvailKupon, closeCoupon and buyCoupon. Each clickable view is kept in a field only
 * so that unbind can later remove its listener. unbind clears the activity's view fields and then
 * the listeners, and may be called only once per binding.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.campaign;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ponta.mhn.com.new_ponta_andorid.R;

public class CouponCampaignActivity_ViewBinding implements Unbinder {
  public CouponCampaignActivity target;

  public View view7f090363;

  public View view7f090071;

  public View view7f0900a4;

  @UiThread
  public CouponCampaignActivity_ViewBinding(CouponCampaignActivity target) {
    // The one-argument form searches the activity's decor view, so it must be created after
    // setContentView has inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponCampaignActivity_ViewBinding(final CouponCampaignActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing, and a typed lookup also throws if the view
    // has a different class; the message names the field or method.
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.scrollViewCouponCampaign, "field 'nestedScrollView'", NestedScrollView.class);
    target.imgHeader = Utils.findRequiredViewAsType(source, R.id.imgHeaderCouponCampaign, "field 'imgHeader'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitleCouponCampaign, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutAvailableKupon, "method 'toAvailKupon'");
    view7f090363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toAvailKupon();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBackCouponCampaign, "method 'closeCoupon'");
    view7f090071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeCoupon();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBuyCouponCampaign, "method 'buyCoupon'");
    view7f0900a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buyCoupon();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponCampaignActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference the view fields that the
    // first call already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nestedScrollView = null;
    target.imgHeader = null;
    target.txtTitle = null;

    view7f090363.setOnClickListener(null);
    view7f090363 = null;
    view7f090071.setOnClickListener(null);
    view7f090071 = null;
    view7f0900a4.setOnClickListener(null);
    view7f0900a4 = null;
  }
}
