/*
 * Connects three views of the payment chooser layout to handlers on the activity. Each view is
 * found by id, kept in a field, and given a debouncing listener that calls the matching method on
 * the activity. unbind undoes all of it and may run only once per instance.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.payment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ponta.mhn.com.new_ponta_andorid.R;

public class ChoosePaymentMethodActivity_ViewBinding implements Unbinder {
  public ChoosePaymentMethodActivity target;

  public View cardTransferView;

  public View cardCcView;

  public View btnBackChoosePaymentView;

  @UiThread
  public ChoosePaymentMethodActivity_ViewBinding(ChoosePaymentMethodActivity target) {
    // With no source view given, lookups search the activity window's whole decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoosePaymentMethodActivity_ViewBinding(final ChoosePaymentMethodActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the handler if the id is absent from the source,
    // so a layout mismatch shows up at bind time rather than on tap.
    view = Utils.findRequiredView(source, R.id.cardTransfer, "method 'toTransfer'");
    cardTransferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toTransfer();
      }
    });
    view = Utils.findRequiredView(source, R.id.cardCC, "method 'toCc'");
    cardCcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCc();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBackChoosePayment, "method 'closeChoosePayment'");
    btnBackChoosePaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeChoosePayment();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target doubles as the bound flag, so a second call throws here instead of dereferencing
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    cardTransferView.setOnClickListener(null);
    cardTransferView = null;
    cardCcView.setOnClickListener(null);
    cardCcView = null;
    btnBackChoosePaymentView.setOnClickListener(null);
    btnBackChoosePaymentView = null;
  }
}
