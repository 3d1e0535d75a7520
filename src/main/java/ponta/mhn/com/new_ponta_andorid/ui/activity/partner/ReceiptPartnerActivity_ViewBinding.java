/*
 * Connects the receipt screen to its layout: it finds the ten display views by id, stores them
 * into the activity's fields, and wires both the back and close buttons to closeReceiptPartner. It
 * keeps those two button views so that a single later call to unbind can remove their listeners
 * after clearing the activity's fields.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.partner;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ponta.mhn.com.new_ponta_andorid.R;

public class ReceiptPartnerActivity_ViewBinding implements Unbinder {
  /**
   * This is non-null until unbind; a null value means the bindings were already cleared.
   */
  public ReceiptPartnerActivity target;

  /**
   * The two buttons have no field on the activity, so these fields are the only references unbind
   * can use.
   */
  public View viewBack;

  public View viewClose;

  @UiThread
  public ReceiptPartnerActivity_ViewBinding(ReceiptPartnerActivity target) {
    // The lookups run over the whole window, so they find views only after setContentView has been
    // called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiptPartnerActivity_ViewBinding(final ReceiptPartnerActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException, naming the quoted field, if the id is absent or
    // the view has the wrong type.
    target.layoutGetPoint = Utils.findRequiredViewAsType(source, R.id.layoutGetPointReceiptPartner, "field 'layoutGetPoint'", RelativeLayout.class);
    target.layoutLine = Utils.findRequiredViewAsType(source, R.id.layoutLine, "field 'layoutLine'", RelativeLayout.class);
    target.layoutPointUsed = Utils.findRequiredViewAsType(source, R.id.layoutPointUsedPartner, "field 'layoutPointUsed'", RelativeLayout.class);
    target.txtMerchant = Utils.findRequiredViewAsType(source, R.id.txtMerchantReceiptPartner, "field 'txtMerchant'", TextView.class);
    target.txtNominal = Utils.findRequiredViewAsType(source, R.id.txtNominalReceiptPartner, "field 'txtNominal'", TextView.class);
    target.txtGetPoint = Utils.findRequiredViewAsType(source, R.id.txtGetPointReceiptPartner, "field 'txtGetPoint'", TextView.class);
    target.txtInvoice = Utils.findRequiredViewAsType(source, R.id.txtInvoiceReceiptPartner, "field 'txtInvoice'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDateTrxReceiptPartner, "field 'txtDate'", TextView.class);
    target.txtPointUsed = Utils.findRequiredViewAsType(source, R.id.txtPointRedeemReceiptPartner, "field 'txtPointUsed'", TextView.class);
    target.txtTotal = Utils.findRequiredViewAsType(source, R.id.txtTotalReceiptPartner, "field 'txtTotal'", TextView.class);
    // Both buttons call the same method, each through its own debouncing listener.
    view = Utils.findRequiredView(source, R.id.btnBackReceiptPartner, "method 'closeReceiptPartner'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeReceiptPartner();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCloseReceiptPartner, "method 'closeReceiptPartner'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeReceiptPartner();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiptPartnerActivity target = this.target;
    // Calling unbind a second time throws here, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutGetPoint = null;
    target.layoutLine = null;
    target.layoutPointUsed = null;
    target.txtMerchant = null;
    target.txtNominal = null;
    target.txtGetPoint = null;
    target.txtInvoice = null;
    target.txtDate = null;
    target.txtPointUsed = null;
    target.txtTotal = null;

    // Listeners are detached before their fields are nulled, so no click reaches the activity
    // after unbinding.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
