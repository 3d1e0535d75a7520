/*
 * Connects MerchantDetailActivity's @BindView fields and @OnClick methods to views found under a
 * source view, and undoes this in unbind. The one-argument constructor uses the activity window's
 * decor view as the source. Every lookup is required, so a missing id or wrong view type fails
 * during construction with the quoted field or method description. Clicks on the toggle, back and
 * map buttons go through DebouncingOnClickListener to onDescriptionToggle, onBackPressed and
 * onMapOpen.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.merchant;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;

import ponta.mhn.com.new_ponta_andorid.R;

public class MerchantDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private MerchantDetailActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View toggleDescriptionView;

  private View backView;

  private View openMapView;

  @UiThread
  public MerchantDetailActivity_ViewBinding(MerchantDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerchantDetailActivity_ViewBinding(final MerchantDetailActivity target, View source) {
    this.target = target;

    View view;
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.txt_description = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'txt_description'", TextView.class);
    target.txt_range = Utils.findRequiredViewAsType(source, R.id.txt_range, "field 'txt_range'", TextView.class);
    target.img_header = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'img_header'", ImageView.class);
    target.nested_scroll_view = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nested_scroll_view'", NestedScrollView.class);
    target.header_img = Utils.findRequiredViewAsType(source, R.id.header_img, "field 'header_img'", ImageView.class);
    target.txtHeader = Utils.findRequiredViewAsType(source, R.id.txtMerchantDetail, "field 'txtHeader'", TextView.class);
    target.txt_benefit = Utils.findRequiredViewAsType(source, R.id.txt_benefit, "field 'txt_benefit'", TextView.class);
    target.txt_issuepoint = Utils.findRequiredViewAsType(source, R.id.txt_issuepoint, "field 'txt_issuepoint'", TextView.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", LinearLayout.class);
    target.shimmer = Utils.findRequiredViewAsType(source, R.id.shimmer_merchant_detail, "field 'shimmer'", ShimmerFrameLayout.class);
    // The toggle button is both a bound field and a click source, so it is found once and then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.btn_toggle_description, "field 'btn_toggle_description' and method 'onDescriptionToggle'");
    target.btn_toggle_description = Utils.castView(view, R.id.btn_toggle_description, "field 'btn_toggle_description'", TextView.class);
    toggleDescriptionView = view;
    // DebouncingOnClickListener ignores clicks that follow a handled click too quickly, so a quick
    // double tap does not run the toggle twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDescriptionToggle();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackPressed'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_openMap, "method 'onMapOpen'");
    openMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMapOpen();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantDetailActivity target = this.target;
    // A second unbind throws instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_name = null;
    target.txt_description = null;
    target.txt_range = null;
    target.img_header = null;
    target.nested_scroll_view = null;
    target.header_img = null;
    target.txtHeader = null;
    target.txt_benefit = null;
    target.txt_issuepoint = null;
    target.empty_view = null;
    target.shimmer = null;
    target.btn_toggle_description = null;

    // Detaching the listeners drops their references to the activity, and the fields are nulled so
    // the views are not used after unbind.
    toggleDescriptionView.setOnClickListener(null);
    toggleDescriptionView = null;
    backView.setOnClickListener(null);
    backView = null;
    openMapView.setOnClickListener(null);
    openMapView = null;
  }
}
