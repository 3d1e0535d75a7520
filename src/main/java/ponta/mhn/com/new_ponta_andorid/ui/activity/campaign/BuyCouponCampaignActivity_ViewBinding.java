/*
 * Wires BuyCouponCampaignActivity to its layout. The constructor finds the amount field and the
 * plus and minus buttons under a root view and sends their clicks to plusValue and minusValue, and
 * unbind detaches all of it. The two view fields keep the buttons so that unbind can remove their
 * listeners.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.campaign;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ponta.mhn.com.new_ponta_andorid.R;

public class BuyCouponCampaignActivity_ViewBinding implements Unbinder {
  public BuyCouponCampaignActivity target;

  public View view7f09011d;

  public View view7f09013d;

  @UiThread
  public BuyCouponCampaignActivity_ViewBinding(BuyCouponCampaignActivity target) {
    // With no root given, the lookup searches the activity's whole window from its decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyCouponCampaignActivity_ViewBinding(final BuyCouponCampaignActivity target,
      View source) {
    this.target = target;

    View view;
    target.txtAmmount = Utils.findRequiredViewAsType(source, R.id.txtAmmountBuy, "field 'txtAmmount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnPlusBuy, "method 'plusValue'");
    view7f09013d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.plusValue();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMinusBuy, "method 'minusValue'");
    view7f09011d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.minusValue();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyCouponCampaignActivity target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtAmmount = null;

    view7f09013d.setOnClickListener(null);
    view7f09013d = null;
    view7f09011d.setOnClickListener(null);
    view7f09011d = null;
  }
}
