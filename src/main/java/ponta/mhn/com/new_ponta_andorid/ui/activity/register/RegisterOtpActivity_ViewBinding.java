/*
 * Connects RegisterOtpActivity's layout to its six view fields and three click methods, and undoes
 * both in unbind. The constructor looks up each view by id in the given root and casts it to the
 * field's type. The verify button, resend button and back button get listeners that call
 * verifikasiOtp, clickResend and closeOtp.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.register;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.mukesh.OtpView;

import mehdi.sakout.fancybuttons.FancyButton;

import ponta.mhn.com.new_ponta_andorid.R;

public class RegisterOtpActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, which treats null here as already cleared.
   */
  public RegisterOtpActivity target;

  /**
   * Held so unbind can detach the listeners from these clickable views.
   */
  public View viewVerifikasi;

  public View viewResend;

  public View viewBack;

  @UiThread
  public RegisterOtpActivity_ViewBinding(RegisterOtpActivity target) {
    // Searches from the window's decor view, so setContentView must have run first, as it does in
    // onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterOtpActivity_ViewBinding(final RegisterOtpActivity target, View source) {
    this.target = target;

    View view;
    // Butterknife's required lookups fail with the quoted description when the id is missing from
    // the layout.
    target.otpView = Utils.findRequiredViewAsType(source, R.id.txtCodeOtpRegister, "field 'otpView'", OtpView.class);
    // Verify and resend each serve as both a field and a click target, so each is looked up once,
    // then cast and given a listener.
    view = Utils.findRequiredView(source, R.id.btnVerifikasiOtpReg, "field 'btnVerifikasi' and method 'verifikasiOtp'");
    target.btnVerifikasi = Utils.castView(view, R.id.btnVerifikasiOtpReg, "field 'btnVerifikasi'", FancyButton.class);
    viewVerifikasi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.verifikasiOtp();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnReSendOtpRegister, "field 'btnResend' and method 'clickResend'");
    target.btnResend = Utils.castView(view, R.id.btnReSendOtpRegister, "field 'btnResend'", FancyButton.class);
    viewResend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickResend();
      }
    });
    target.countdownView = Utils.findRequiredViewAsType(source, R.id.countDownRegister, "field 'countdownView'", CountdownView.class);
    target.contentOtp = Utils.findRequiredViewAsType(source, R.id.contentOtp, "field 'contentOtp'", TextView.class);
    target.layoutCountDown = Utils.findRequiredViewAsType(source, R.id.layoutCountDown, "field 'layoutCountDown'", LinearLayout.class);
    // The back button is bound only for clicks and has no field.
    view = Utils.findRequiredView(source, R.id.btnBackOtpRegister, "method 'closeOtp'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeOtp();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterOtpActivity target = this.target;
    // A second unbind call throws here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled before the listeners are removed; after this, the activity
    // must not touch these views.
    target.otpView = null;
    target.btnVerifikasi = null;
    target.btnResend = null;
    target.countdownView = null;
    target.contentOtp = null;
    target.layoutCountDown = null;

    // Detaching the listeners stops the views from calling back into the activity.
    viewVerifikasi.setOnClickListener(null);
    viewVerifikasi = null;
    viewResend.setOnClickListener(null);
    viewResend = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
