/*
 * Binds the credit-card screen's back button to the activity's closeCc method through a debouncing
 * click listener, and unbind removes that listener and the stored references.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.payment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ponta.mhn.com.new_ponta_andorid.R;

public class KartuKreditActivity_ViewBinding implements Unbinder {
  public KartuKreditActivity target;

  public View btnBackCreditCardView;

  @UiThread
  public KartuKreditActivity_ViewBinding(KartuKreditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KartuKreditActivity_ViewBinding(final KartuKreditActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBackCreditCard, "method 'closeCc'");
    btnBackCreditCardView = view;
    // The debouncing listener drops rapid repeated taps, so a quick double tap does not run
    // closeCc twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeCc();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Once target is nulled the binding counts as released, and any repeated unbind throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnBackCreditCardView.setOnClickListener(null);
    btnBackCreditCardView = null;
  }
}
