/*
 * Attaches click listeners on the fragment's three buttons that call toHome, toLogin and
 * toRegister. It keeps each button view so unbind can later remove its listener. It assigns no
 * fields on the fragment itself.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.onboarding;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ponta.mhn.com.new_ponta_andorid.R;

public class Slide4Fragment_ViewBinding implements Unbinder {

  public Slide4Fragment target;

  public View viewBtnToHome;

  public View viewBtnToLogin;

  public View viewBtnToRegister;

  @UiThread
  public Slide4Fragment_ViewBinding(final Slide4Fragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, so the slide layout must contain all three
    // buttons.
    view = Utils.findRequiredView(source, R.id.btnToHome, "method 'toHome'");
    viewBtnToHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnToLogin, "method 'toLogin'");
    viewBtnToLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnToRegister, "method 'toRegister'");
    viewBtnToRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toRegister();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws rather than clearing listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the anonymous listener's reference to the fragment.
    viewBtnToHome.setOnClickListener(null);
    viewBtnToHome = null;
    viewBtnToLogin.setOnClickListener(null);
    viewBtnToLogin = null;
    viewBtnToRegister.setOnClickListener(null);
    viewBtnToRegister = null;
  }
}
