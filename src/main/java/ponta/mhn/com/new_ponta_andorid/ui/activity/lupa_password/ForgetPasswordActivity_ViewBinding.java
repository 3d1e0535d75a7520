/*
 * Binds ForgetPasswordActivity's number field and three click targets from a layout root, and
 * releases them in unbind. Each click view gets a debouncing listener that calls one activity
 * method. Two of them end in the same help sheet, because showForgetHelp forwards to
 * showHelpForgetPass. The views are kept in fields only so unbind can detach their listeners, and
 * unbind may run once.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.lupa_password;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ponta.mhn.com.new_ponta_andorid.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  public ForgetPasswordActivity target;

  public View btnForgotPasswordNextView;
  public View btnHelpForgetPassView;
  public View btnShowHelpForgetPassView;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Roots the lookups at the decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks the id or the view found is not an EditText.
    target.txtNumber = Utils.findRequiredViewAsType(source, R.id.txtNumberForgetPassword, "field 'txtNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnForgotPasswordNext, "method 'forgetPass'");
    btnForgotPasswordNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPass();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnHelpForgetPass, "method 'showHelpForgetPass'");
    btnHelpForgetPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHelpForgetPass();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShowHelpForgetPass, "method 'showForgetHelp'");
    btnShowHelpForgetPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showForgetHelp();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A null target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtNumber = null;

    // Detaching the listeners releases their captured reference to the activity.
    btnForgotPasswordNextView.setOnClickListener(null);
    btnForgotPasswordNextView = null;
    btnHelpForgetPassView.setOnClickListener(null);
    btnHelpForgetPassView = null;
    btnShowHelpForgetPassView.setOnClickListener(null);
    btnShowHelpForgetPassView = null;
  }
}
