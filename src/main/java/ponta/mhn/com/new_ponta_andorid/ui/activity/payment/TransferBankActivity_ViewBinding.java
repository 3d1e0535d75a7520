/*
 * Wires the bank-transfer screen's back button and three bank cards to handlers on the activity.
 * Each view is found by id, stored, and given a debouncing listener. unbind clears the target,
 * detaches every listener and drops each stored view, and throws if called twice.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.payment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ponta.mhn.com.new_ponta_andorid.R;

public class TransferBankActivity_ViewBinding implements Unbinder {
  public TransferBankActivity target;

  public View btnBackTransferBankView;

  public View cardBniView;

  public View cardBcaView;

  public View cardBriView;

  @UiThread
  public TransferBankActivity_ViewBinding(TransferBankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferBankActivity_ViewBinding(final TransferBankActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBackTransferBank, "method 'closeTransfer'");
    btnBackTransferBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeTransfer();
      }
    });
    // All three bank cards call the same toTransfer method and the clicked view passed to doClick
    // is discarded, so the handler cannot tell which bank was tapped.
    view = Utils.findRequiredView(source, R.id.cardBNI, "method 'toTransfer'");
    cardBniView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toTransfer();
      }
    });
    view = Utils.findRequiredView(source, R.id.cardBCA, "method 'toTransfer'");
    cardBcaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toTransfer();
      }
    });
    view = Utils.findRequiredView(source, R.id.cardBRI, "method 'toTransfer'");
    cardBriView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toTransfer();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first marks the binding as released, so a repeated call fails at the check
    // above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are removed before the fields are nulled, so the views stop holding the anonymous
    // classes that reference the activity.
    btnBackTransferBankView.setOnClickListener(null);
    btnBackTransferBankView = null;
    cardBniView.setOnClickListener(null);
    cardBniView = null;
    cardBcaView.setOnClickListener(null);
    cardBcaView = null;
    cardBriView.setOnClickListener(null);
    cardBriView = null;
  }
}
