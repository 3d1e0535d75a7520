/*
 * Connects KonfirmasiRedeemActivity to its layout by looking up each annotated field by id in a
 * root view and assigning it on the activity. The layout holds the confirmation summary rows,
 * point totals, description block and empty view. Four clickable views are wired up: the reload
 * icon and the refresh button both call doRefreshConf, the next button calls nextButton, and the
 * back button calls closeConf. unbind nulls every field, removes the listeners and leaves the
 * binding unusable.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.redeem;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ponta.mhn.com.new_ponta_andorid.R;

public class KonfirmasiRedeemActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it is set to null by unbind to mark the binding as cleared.
   */
  public KonfirmasiRedeemActivity target;

  /**
   * Clickable views are kept here so unbind can remove their listeners later.
   */
  public View btnReloadView;
  public View btnNextView;
  public View btnBackView;
  public View btnRefreshView;

  @UiThread
  public KonfirmasiRedeemActivity_ViewBinding(KonfirmasiRedeemActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KonfirmasiRedeemActivity_ViewBinding(final KonfirmasiRedeemActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception that names the field when the id is missing from the
    // layout or the view has another type. Every view listed here must therefore exist in the
    // confirmation layout.
    target.titleNominal = Utils.findRequiredViewAsType(source, R.id.txtNominalTitle, "field 'titleNominal'", TextView.class);
    target.txtNominal = Utils.findRequiredViewAsType(source, R.id.txtNominal, "field 'txtNominal'", TextView.class);
    target.txtJenis = Utils.findRequiredViewAsType(source, R.id.txtJenis, "field 'txtJenis'", TextView.class);
    target.txtType = Utils.findRequiredViewAsType(source, R.id.txtType, "field 'txtType'", TextView.class);
    target.txtTitleNomor = Utils.findRequiredViewAsType(source, R.id.txtTitleNomor, "field 'txtTitleNomor'", TextView.class);
    target.txtNomor = Utils.findRequiredViewAsType(source, R.id.txtNomor, "field 'txtNomor'", TextView.class);
    target.txtNameTitle = Utils.findRequiredViewAsType(source, R.id.txtNameTitle, "field 'txtNameTitle'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txtPrice, "field 'txtPrice'", TextView.class);
    target.txtTotal = Utils.findRequiredViewAsType(source, R.id.txtTotal, "field 'txtTotal'", TextView.class);
    target.txtPoint = Utils.findRequiredViewAsType(source, R.id.txtPoint, "field 'txtPoint'", TextView.class);
    target.txtSisaPoint = Utils.findRequiredViewAsType(source, R.id.txtSisaPoin, "field 'txtSisaPoint'", TextView.class);
    target.layoutNumber = Utils.findRequiredViewAsType(source, R.id.layoutNumber, "field 'layoutNumber'", RelativeLayout.class);
    target.cardTotal = Utils.findRequiredViewAsType(source, R.id.cardTotal, "field 'cardTotal'", CardView.class);
    target.layoutType = Utils.findRequiredViewAsType(source, R.id.layoutType, "field 'layoutType'", RelativeLayout.class);
    target.layoutName = Utils.findRequiredViewAsType(source, R.id.layoutName, "field 'layoutName'", RelativeLayout.class);
    target.layoutPrice = Utils.findRequiredViewAsType(source, R.id.layoutPrice, "field 'layoutPrice'", RelativeLayout.class);
    target.layoutDescription = Utils.findRequiredViewAsType(source, R.id.layoutDescription, "field 'layoutDescription'", LinearLayout.class);
    target.txtInfoTitle = Utils.findRequiredViewAsType(source, R.id.txtTitleInfo, "field 'txtInfoTitle'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'txtDescription'", TextView.class);
    target.layoutSummary = Utils.findRequiredViewAsType(source, R.id.layoutSummary, "field 'layoutSummary'", LinearLayout.class);
    // The field keeps the underscore name, and it is filled from the same empty_view id that the
    // games list layout uses.
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", LinearLayout.class);
    // The reload icon is both the btnReload field and a click target for doRefreshConf.
    btnReloadView = Utils.findRequiredView(source, R.id.btnReloadConfirmation, "field 'btnReload' and method 'doRefreshConf'");
    target.btnReload = Utils.castView(btnReloadView, R.id.btnReloadConfirmation, "field 'btnReload'", ImageView.class);
    // Debounced clicks ignore rapid repeats, so one tap triggers only a single refresh call.
    btnReloadView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doRefreshConf();
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    // The next button has no field on the activity; it is bound only so its click calls
    // nextButton.
    btnNextView = Utils.findRequiredView(source, R.id.btnNextRedeemConf, "method 'nextButton'");
    btnNextView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextButton();
      }
    });
    // The back button is bound only for its click, which calls closeConf.
    btnBackView = Utils.findRequiredView(source, R.id.btnBackConfirmation, "method 'closeConf'");
    btnBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeConf();
      }
    });
    // A second control that also routes to doRefreshConf, so this button and the reload icon
    // trigger the same refresh.
    btnRefreshView = Utils.findRequiredView(source, R.id.btnRefreshConfirmation, "method 'doRefreshConf'");
    btnRefreshView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doRefreshConf();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KonfirmasiRedeemActivity target = this.target;
    // Guards against a second unbind: target is cleared below, so a repeat call throws instead of
    // failing on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field filled in the constructor is set back to null, so the activity no longer holds
    // these views after unbinding.
    target.titleNominal = null;
    target.txtNominal = null;
    target.txtJenis = null;
    target.txtType = null;
    target.txtTitleNomor = null;
    target.txtNomor = null;
    target.txtNameTitle = null;
    target.txtName = null;
    target.txtPrice = null;
    target.txtTotal = null;
    target.txtPoint = null;
    target.txtSisaPoint = null;
    target.layoutNumber = null;
    target.cardTotal = null;
    target.layoutType = null;
    target.layoutName = null;
    target.layoutPrice = null;
    target.layoutDescription = null;
    target.txtInfoTitle = null;
    target.txtDescription = null;
    target.layoutSummary = null;
    target.empty_view = null;
    target.btnReload = null;
    target.txtTitle = null;

    // Each of the four clickable views has its listener removed and its reference dropped, since
    // the listeners refer to the activity.
    btnReloadView.setOnClickListener(null);
    btnReloadView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnRefreshView.setOnClickListener(null);
    btnRefreshView = null;
  }
}
