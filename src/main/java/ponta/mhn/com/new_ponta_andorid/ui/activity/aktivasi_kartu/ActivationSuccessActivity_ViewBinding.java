/*
 * Connects ActivationSuccessActivity's done button. The constructor finds the button by id, keeps
 * it, and attaches a debouncing listener that calls doneActivation. unbind clears the activity
 * reference and detaches that listener.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.aktivasi_kartu;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ponta.mhn.com.new_ponta_andorid.R;

public class ActivationSuccessActivity_ViewBinding implements Unbinder {
  public ActivationSuccessActivity target;

  public View viewDoneActivation;

  @UiThread
  public ActivationSuccessActivity_ViewBinding(ActivationSuccessActivity target) {
    // Searches from the window's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivationSuccessActivity_ViewBinding(final ActivationSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnDoneActivation, "method 'doneActivation'");
    viewDoneActivation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doneActivation();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivationSuccessActivity target = this.target;
    // Releasing twice throws IllegalStateException rather than running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewDoneActivation.setOnClickListener(null);
    viewDoneActivation = null;
  }
}
