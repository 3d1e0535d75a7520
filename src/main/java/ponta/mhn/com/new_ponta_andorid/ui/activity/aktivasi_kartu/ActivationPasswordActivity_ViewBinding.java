/*
 * Connects ActivationPasswordActivity's annotated fields and click handlers to the inflated
 * layout. The constructor looks up each required view by id and casts it into the activity's
 * field. It keeps every clickable view and attaches listeners that forward to showPasswordReg,
 * showPasswordRegConf, nextPassword, checkTc and closePassword. unbind reverses this by nulling
 * the activity's fields and removing every listener, and it may run only once per binding.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.aktivasi_kartu;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mehdi.sakout.fancybuttons.FancyButton;

import ponta.mhn.com.new_ponta_andorid.R;

public class ActivationPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value marks a binding that has already
   * been released.
   */
  public ActivationPasswordActivity target;

  /**
   * Clickable views are kept so unbind can detach their listeners, including the back button,
   * which has no field on the activity.
   */
  public View viewShowPassword;

  public View viewShowPasswordConf;

  public View viewNextPassword;

  public View viewAgreeTc;

  public View viewBackPassword;

  @UiThread
  public ActivationPasswordActivity_ViewBinding(ActivationPasswordActivity target) {
    // Searches from the window's decor view, so the layout must already be set. onCreate sets it
    // before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivationPasswordActivity_ViewBinding(final ActivationPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw if the id is not present or the view has the wrong type. The
    // description string names the field or method in that error.
    target.txtPassword = Utils.findRequiredViewAsType(source, R.id.txtPasswordAktivasi, "field 'txtPassword'", EditText.class);
    target.txtPasswordConf = Utils.findRequiredViewAsType(source, R.id.txtPasswordConfirmationAktivasi, "field 'txtPasswordConf'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnVisibilityPasswordAct, "field 'btnShowPassword' and method 'showPasswordReg'");
    target.btnShowPassword = Utils.castView(view, R.id.btnVisibilityPasswordAct, "field 'btnShowPassword'", ImageView.class);
    viewShowPassword = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession. This keeps
    // a fast double tap from running a handler such as nextPassword twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPasswordReg();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnVisibilityPasswordActConf, "field 'btnShowPasswordConf' and method 'showPasswordRegConf'");
    target.btnShowPasswordConf = Utils.castView(view, R.id.btnVisibilityPasswordActConf, "field 'btnShowPasswordConf'", ImageView.class);
    viewShowPasswordConf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPasswordRegConf();
      }
    });
    target.txtAgreeTermCond = Utils.findRequiredViewAsType(source, R.id.txtAgreeTermcCond, "field 'txtAgreeTermCond'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnNextPasswordAct, "field 'btnAktivasi' and method 'nextPassword'");
    target.btnAktivasi = Utils.castView(view, R.id.btnNextPasswordAct, "field 'btnAktivasi'", FancyButton.class);
    viewNextPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_AgreeTcAct, "field 'cbAgreeTc' and method 'checkTc'");
    target.cbAgreeTc = Utils.castView(view, R.id.cb_AgreeTcAct, "field 'cbAgreeTc'", CheckBox.class);
    viewAgreeTc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkTc();
      }
    });
    // The back button is bound only to a method, so no activity field is assigned and only the
    // view itself is kept.
    view = Utils.findRequiredView(source, R.id.btnBackPasswordActivation, "method 'closePassword'");
    viewBackPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closePassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivationPasswordActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPassword = null;
    target.txtPasswordConf = null;
    target.btnShowPassword = null;
    target.btnShowPasswordConf = null;
    target.txtAgreeTermCond = null;
    target.btnAktivasi = null;
    target.cbAgreeTc = null;

    // Listeners are removed before the references are dropped, so the views no longer reach the
    // activity through them.
    viewShowPassword.setOnClickListener(null);
    viewShowPassword = null;
    viewShowPasswordConf.setOnClickListener(null);
    viewShowPasswordConf = null;
    viewNextPassword.setOnClickListener(null);
    viewNextPassword = null;
    viewAgreeTc.setOnClickListener(null);
    viewAgreeTc = null;
    viewBackPassword.setOnClickListener(null);
    viewBackPassword = null;
  }
}
