/*
 * Connects OtpActivity's annotated fields and click handlers to the views of its layout. The
 * constructor looks up each view by id, fails if one is absent, assigns the fields and attaches
 * debounced click listeners that call verifikasiOtp, clickResend and closeOtp; unbind undoes this,
 * and only once.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.aktivasi_kartu;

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

public class OtpActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target means the binding was already released.
   */
  public OtpActivity target;

  /**
   * The three clickable views are kept only so unbind can remove their listeners.
   */
  public View viewBack;

  public View viewResend;

  public View viewVerifikasi;

  @UiThread
  public OtpActivity_ViewBinding(OtpActivity target) {
    // Without an explicit source, the activity's decor view is searched; it holds the content from
    // setContentView, so binding must come after that call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtpActivity_ViewBinding(final OtpActivity target, View source) {
    this.target = target;

    View view;
    target.otpView = Utils.findRequiredViewAsType(source, R.id.txtCodeOtpActivation, "field 'otpView'", OtpView.class);
    // Button fields take two steps: a plain lookup that keeps the view for its listener, then a
    // checked cast to FancyButton.
    view = Utils.findRequiredView(source, R.id.btnVerifikasiOtpAct, "field 'btnVerifikasi' and method 'verifikasiOtp'");
    target.btnVerifikasi = Utils.castView(view, R.id.btnVerifikasiOtpAct, "field 'btnVerifikasi'", FancyButton.class);
    viewVerifikasi = view;
    // DebouncingOnClickListener drops clicks that follow in quick succession, so a double tap does
    // not start two verifications.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.verifikasiOtp();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnReSendOtpActivation, "field 'btnResend' and method 'clickResend'");
    target.btnResend = Utils.castView(view, R.id.btnReSendOtpActivation, "field 'btnResend'", FancyButton.class);
    viewResend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickResend();
      }
    });
    target.countdownView = Utils.findRequiredViewAsType(source, R.id.countDownActivation, "field 'countdownView'", CountdownView.class);
    target.contentOtp = Utils.findRequiredViewAsType(source, R.id.contentOtp, "field 'contentOtp'", TextView.class);
    target.layoutCountDown = Utils.findRequiredViewAsType(source, R.id.layoutCountDown, "field 'layoutCountDown'", LinearLayout.class);
    // The back view has no field in the activity; only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.btnBackActivationOtp, "method 'closeOtp'");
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
    OtpActivity target = this.target;
    // A second unbind throws instead of repeating the release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.otpView = null;
    target.btnVerifikasi = null;
    target.btnResend = null;
    target.countdownView = null;
    target.contentOtp = null;
    target.layoutCountDown = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // listener classes.
    viewVerifikasi.setOnClickListener(null);
    viewVerifikasi = null;
    viewResend.setOnClickListener(null);
    viewResend = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
