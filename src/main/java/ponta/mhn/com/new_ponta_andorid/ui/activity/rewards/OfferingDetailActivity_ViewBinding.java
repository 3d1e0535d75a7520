/*
 * Connects OfferingDetailActivity to its layout. The constructor looks up each view by id, stores
 * it in the activity's public fields, and attaches click listeners that call closeOfferDetail and
 * doOffer. The two button views are kept here so unbind can detach their listeners. unbind may run
 * only once; it nulls the activity's view fields and the binding's own references.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.rewards;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;

import ponta.mhn.com.new_ponta_andorid.R;

public class OfferingDetailActivity_ViewBinding implements Unbinder {
  public OfferingDetailActivity target;

  public View btnBack;

  public View btnOffer;

  @UiThread
  public OfferingDetailActivity_ViewBinding(OfferingDetailActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfferingDetailActivity_ViewBinding(final OfferingDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing or has another type,
    // so the layout must contain all of these views.
    target.imgOffer = Utils.findRequiredViewAsType(source, R.id.imgOfferDetail, "field 'imgOffer'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitleDetailOffer, "field 'txtTitle'", TextView.class);
    target.txtExpireDate = Utils.findRequiredViewAsType(source, R.id.txtExpireOffer, "field 'txtExpireDate'", TextView.class);
    target.txtDetail = Utils.findRequiredViewAsType(source, R.id.txtContentDetailOffer, "field 'txtDetail'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollViewDetailOffer, "field 'nestedScrollView'", NestedScrollView.class);
    target.imgHeader = Utils.findRequiredViewAsType(source, R.id.imgHeaderOfferDetail, "field 'imgHeader'", ImageView.class);
    target.txtHeader = Utils.findRequiredViewAsType(source, R.id.txtHeaderOfferDetail, "field 'txtHeader'", TextView.class);
    target.shimmer = Utils.findRequiredViewAsType(source, R.id.shimmer_offering_detail, "field 'shimmer'", ShimmerFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btnBackDetailOffer, "method 'closeOfferDetail'");
    btnBack = view;
    // DebouncingOnClickListener ignores a rapid second click, so a quick double tap triggers the
    // action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeOfferDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOffer, "method 'doOffer'");
    btnOffer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doOffer();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OfferingDetailActivity target = this.target;
    // target is cleared first, so a second unbind throws here instead of touching already cleared
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgOffer = null;
    target.txtTitle = null;
    target.txtExpireDate = null;
    target.txtDetail = null;
    target.nestedScrollView = null;
    target.imgHeader = null;
    target.txtHeader = null;
    target.shimmer = null;

    btnBack.setOnClickListener(null);
    btnBack = null;
    btnOffer.setOnClickListener(null);
    btnOffer = null;
  }
}
