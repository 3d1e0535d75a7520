/*
 * Binds LoginActivity's views and click handlers from a layout root, and releases them again in
 * unbind. The constructor looks up two text fields and a password-visibility image and writes them
 * into the activity's fields. It then wires seven clickable views to activity methods, keeping
 * each view in a field here so unbind can detach its listener. unbind may run once, after
 * construction; it clears the activity's fields and every listener set here.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ponta.mhn.com.new_ponta_andorid.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the bound views. unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  public LoginActivity target;

  /**
   * These views are kept only so unbind can remove the listeners attached in the constructor.
   */
  public View btnShowPasswordView;
  public View btnBackView;
  public View btnLoginView;
  public View btnSambungKartuView;
  public View btnLoginToRegisterView;
  public View btnForgotPasswordView;
  public View btnScannerLoginView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout. The
    // content view must already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source. The quoted string only names
    // the member in that error message.
    target.txtId = Utils.findRequiredViewAsType(source, R.id.txtIdLogin, "field 'txtId'", EditText.class);
    target.txtPassword = Utils.findRequiredViewAsType(source, R.id.txtPasswordLogin, "field 'txtPassword'", EditText.class);
    // One view is both a field and a click target. It is found once, cast to ImageView for the
    // field, and then given the listener.
    view = Utils.findRequiredView(source, R.id.btnVisibilityPassword, "field 'btnShowPassword' and method 'showPassword'");
    target.btnShowPassword = Utils.castView(view,R.id.btnVisibilityPassword,"field 'btnShowPassword'",ImageView.class);
    btnShowPasswordView = view;
    // The debouncing listener drops clicks that arrive before the previous click's debounce
    // resets, so a fast double tap calls the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBackLogin, "method 'closeLogin'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLogin, "method 'login'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSambungKartu, "method 'sambungKartu'");
    btnSambungKartuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sambungKartu();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLoginToRegister, "method 'toRegister'");
    btnLoginToRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnForgotPassword, "method 'toForgotPassword'");
    btnForgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toForgotPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnScannerLogin, "method 'openScanner'");
    btnScannerLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openScanner();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second call finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the guard above trips on any later call.
    this.target = null;

    target.txtId = null;
    target.txtPassword = null;
    target.btnShowPassword = null;

    // Removing the listeners drops the anonymous classes' captured reference to the activity, so
    // the views no longer keep it reachable.
    btnShowPasswordView.setOnClickListener(null);
    btnShowPasswordView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnSambungKartuView.setOnClickListener(null);
    btnSambungKartuView = null;
    btnLoginToRegisterView.setOnClickListener(null);
    btnLoginToRegisterView = null;
    btnForgotPasswordView.setOnClickListener(null);
    btnForgotPasswordView = null;
    btnScannerLoginView.setOnClickListener(null);
    btnScannerLoginView = null;
  }
}
