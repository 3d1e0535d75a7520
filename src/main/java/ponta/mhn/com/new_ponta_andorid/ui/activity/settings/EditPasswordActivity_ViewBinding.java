/*
 * Binds the password-change screen's three password EditTexts and three visibility-toggle
 * ImageViews onto EditPasswordActivity's fields. It also routes clicks on those toggles, the
 * change button and the back button to the activity's methods. The constructor looks each view up
 * by id under the source view, which fails if a view is missing or of the wrong type, and keeps
 * every clicked view so unbind can detach its listener. unbind nulls target before anything else,
 * so it works once and throws on any later call.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.settings;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ponta.mhn.com.new_ponta_andorid.R;

public class EditPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the views. It is set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  public EditPasswordActivity target;

  /**
   * The same view is also stored in the activity's btnShowOldPassword. It is held here only so
   * unbind can remove its click listener.
   */
  public View btnVisibilityOldPasswordView;

  public View btnVisibilityNewPasswordView;

  public View btnVisibilityNewPasswordConfView;

  public View btnChangePasswordView;

  public View btnBackChangePasswordView;

  @UiThread
  public EditPasswordActivity_ViewBinding(EditPasswordActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPasswordActivity_ViewBinding(final EditPasswordActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when the id is absent or the view is not
    // an EditText.
    target.txtOldPassword = Utils.findRequiredViewAsType(source, R.id.txtOldPassword, "field 'txtOldPassword'", EditText.class);
    target.txtNewPassword = Utils.findRequiredViewAsType(source, R.id.txtNewPassword, "field 'txtNewPassword'", EditText.class);
    target.txtNewPasswordConf = Utils.findRequiredViewAsType(source, R.id.txtConfirmationPassword, "field 'txtNewPasswordConf'", EditText.class);
    // A single lookup serves both the field and the click handler. The view is cast to ImageView
    // for the field, and the raw View is kept for unbinding.
    view = Utils.findRequiredView(source, R.id.btnVisibilityOldPassword, "field 'btnShowOldPassword' and method 'showPasswordOld'");
    target.btnShowOldPassword = Utils.castView(view, R.id.btnVisibilityOldPassword, "field 'btnShowOldPassword'", ImageView.class);
    btnVisibilityOldPasswordView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // calls showPasswordOld only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showPasswordOld();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnVisibilityNewPassword, "field 'btnShowNewPassword' and method 'showPasswordNew'");
    target.btnShowNewPassword = Utils.castView(view, R.id.btnVisibilityNewPassword, "field 'btnShowNewPassword'", ImageView.class);
    btnVisibilityNewPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showPasswordNew();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnVisibilityNewPasswordConf, "field 'btnShowNewPasswordConf' and method 'showPasswordNewConf'");
    target.btnShowNewPasswordConf = Utils.castView(view, R.id.btnVisibilityNewPasswordConf, "field 'btnShowNewPasswordConf'", ImageView.class);
    btnVisibilityNewPasswordConfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showPasswordNewConf();
      }
    });
    // The change and back buttons are bound for clicks only. The activity keeps no field for them,
    // so only this class references them.
    view = Utils.findRequiredView(source, R.id.btnChangePassword, "method 'changePassword'");
    btnChangePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changePassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBackChangePassword, "method 'closeChange'");
    btnBackChangePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeChange();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditPasswordActivity target = this.target;
    // A second unbind ends here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so they no longer reference the views once unbound.
    target.txtOldPassword = null;
    target.txtNewPassword = null;
    target.txtNewPasswordConf = null;
    target.btnShowOldPassword = null;
    target.btnShowNewPassword = null;
    target.btnShowNewPasswordConf = null;

    // Clears each listener so clicks after unbind cannot call back into the activity.
    btnVisibilityOldPasswordView.setOnClickListener(null);
    btnVisibilityOldPasswordView = null;
    btnVisibilityNewPasswordView.setOnClickListener(null);
    btnVisibilityNewPasswordView = null;
    btnVisibilityNewPasswordConfView.setOnClickListener(null);
    btnVisibilityNewPasswordConfView = null;
    btnChangePasswordView.setOnClickListener(null);
    btnChangePasswordView = null;
    btnBackChangePasswordView.setOnClickListener(null);
    btnBackChangePasswordView = null;
  }
}
