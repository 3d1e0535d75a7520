/*
 * Connects RegisterPasswordActivity to its layout. The constructor looks up the two password
 * fields and two eye-icon images by id and stores them in the activity's fields. It also attaches
 * click listeners that send the two eye icons, the Next button and the back button to the
 * activity's handler methods. The four clicked views are kept here so unbind can remove their
 * listeners and null out the activity's view fields. A second unbind throws.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.register;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ponta.mhn.com.new_ponta_andorid.R;

public class RegisterPasswordActivity_ViewBinding implements Unbinder {
  private RegisterPasswordActivity target;

  private View viewBtnShowPassword;

  private View viewBtnShowPasswordConf;

  private View viewBtnNextPassword;

  private View viewBtnBackPassword;

  @UiThread
  public RegisterPasswordActivity_ViewBinding(RegisterPasswordActivity target) {
    // Uses the window's decor view as the search root, so every id looked up below must be inside
    // the activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterPasswordActivity_ViewBinding(final RegisterPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the quoted field if the id is absent or
    // the view has the wrong type.
    target.txtPassword = Utils.findRequiredViewAsType(source, R.id.txtPasswordRegister, "field 'txtPassword'", EditText.class);
    target.txtPasswordConf = Utils.findRequiredViewAsType(source, R.id.txtPasswordConfirmationReg, "field 'txtPasswordConf'", EditText.class);
    // One view is both the btnShowPassword field and the click target for showPasswordReg, so it
    // is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.btnVisibilityPasswordReg, "field 'btnShowPassword' and method 'showPasswordReg'");
    target.btnShowPassword = Utils.castView(view, R.id.btnVisibilityPasswordReg, "field 'btnShowPassword'", ImageView.class);
    viewBtnShowPassword = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap toggles visibility only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPasswordReg();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnVisibilityPasswordRegConf, "field 'btnShowPasswordConf' and method 'showPasswordRegConf'");
    target.btnShowPasswordConf = Utils.castView(view, R.id.btnVisibilityPasswordRegConf, "field 'btnShowPasswordConf'", ImageView.class);
    viewBtnShowPasswordConf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPasswordRegConf();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNextPasswordReg, "method 'nextPasswordReg'");
    viewBtnNextPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextPasswordReg();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBackDataDiriPassword, "method 'closePw'");
    viewBtnBackPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closePw();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterPasswordActivity target = this.target;
    // target is cleared first, which is what makes a second unbind hit this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPassword = null;
    target.txtPasswordConf = null;
    target.btnShowPassword = null;
    target.btnShowPasswordConf = null;

    // Removing the listeners stops the views from keeping references to the activity after unbind.
    viewBtnShowPassword.setOnClickListener(null);
    viewBtnShowPassword = null;
    viewBtnShowPasswordConf.setOnClickListener(null);
    viewBtnShowPasswordConf = null;
    viewBtnNextPassword.setOnClickListener(null);
    viewBtnNextPassword = null;
    viewBtnBackPassword.setOnClickListener(null);
    viewBtnBackPassword = null;
  }
}
