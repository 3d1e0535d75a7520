/*
 * Connects a MoreFragment's view fields and click handlers to views found under a root view, and
 * later releases them. The constructor looks up each required id in `source`. Some views are cast
 * into fields on the fragment. Fifteen clickable views are each kept in their own field here and
 * get a debouncing listener that forwards to a fragment method. `unbind` may run at most once
 * after construction: it clears the fragment's fields, detaches every listener and drops the
 * stored views.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.menu_utama;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import carbon.widget.ImageView;

import com.suke.widget.SwitchButton;

import mehdi.sakout.fancybuttons.FancyButton;

import ponta.mhn.com.new_ponta_andorid.R;

public class MoreFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; set to null by `unbind`, and that null is how a second `unbind` is
   * detected.
   */
  public MoreFragment target;

  /**
   * Each `...View` field keeps a view that carries a click listener, only so that `unbind` can
   * later detach that listener.
   */
  public View btnPicProfileView;
  public View btnLogoutView;
  public View btnLoginMoreView;
  public View btnChangeProfileView;
  public View btnChangeEmailView;
  public View btnChangePhoneView;
  public View btnChangePasswordView;
  public View btnChangeAddressView;
  public View btnFaqView;
  public View btnContactUsView;
  public View btnAboutPontaView;
  public View btnSyaratKetentuanView;
  public View btnKebijakanPrivasiView;
  public View btnPengamanRedeemView;
  public View btnNotifikasiView;

  @UiThread
  public MoreFragment_ViewBinding(final MoreFragment target, View source) {
    this.target = target;

    // Scratch holder reused for each clickable view before it is copied into its own field.
    View view;
    target.layoutSaveChange = Utils.findRequiredViewAsType(source, R.id.layoutSaveChange, "field 'layoutSaveChange'", RelativeLayout.class);
    target.txtFullName = Utils.findRequiredViewAsType(source, R.id.txtFullName, "field 'txtFullName'", TextView.class);
    // Field names and ids need not match: `txtRegisterYear` is filled from
    // `R.id.txtRegisteredSince`, and the description string uses the field name.
    target.txtRegisterYear = Utils.findRequiredViewAsType(source, R.id.txtRegisteredSince, "field 'txtRegisterYear'", TextView.class);
    target.txtProfileComplete = Utils.findRequiredViewAsType(source, R.id.txtContentUbahProfile, "field 'txtProfileComplete'", TextView.class);
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txtNomorHp, "field 'txtPhone'", TextView.class);
    target.txtTitleEmail = Utils.findRequiredViewAsType(source, R.id.txtTitleUbahEmail, "field 'txtTitleEmail'", TextView.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txtEmail, "field 'txtEmail'", TextView.class);
    target.txtStatusEmail = Utils.findRequiredViewAsType(source, R.id.txtValidasiEmail, "field 'txtStatusEmail'", TextView.class);
    // For a view that is both a field and a click target, one `findRequiredView` lookup serves
    // both, and `castView` then checks it against the field type.
    view = Utils.findRequiredView(source, R.id.btnPicProfile, "field 'imgProfile' and method 'changePhoto'");
    target.imgProfile = Utils.castView(view, R.id.btnPicProfile, "field 'imgProfile'", ImageView.class);
    btnPicProfileView = view;
    // The debouncing listener keeps a quick double tap from calling `changePhoto` twice. Its
    // anonymous class captures `target`.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePhoto();
      }
    });
    target.layoutAkun = Utils.findRequiredViewAsType(source, R.id.layoutAkun, "field 'layoutAkun'", RelativeLayout.class);
    target.layoutPengaturan = Utils.findRequiredViewAsType(source, R.id.layoutPengaturan, "field 'layoutPengaturan'", RelativeLayout.class);
    target.layoutBantuan = Utils.findRequiredViewAsType(source, R.id.layoutBantuan, "field 'layoutBantuan'", RelativeLayout.class);
    target.layoutTentang = Utils.findRequiredViewAsType(source, R.id.layoutTentang, "field 'layoutTentang'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnLogout, "field 'btnLogout' and method 'toLogout'");
    target.btnLogout = Utils.castView(view, R.id.btnLogout, "field 'btnLogout'", TextView.class);
    btnLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toLogout();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLoginMore, "field 'btnLogin' and method 'showLogin'");
    // `btnLogin` is filled from `R.id.btnLoginMore` and must be a FancyButton, or the cast fails.
    target.btnLogin = Utils.castView(view, R.id.btnLoginMore, "field 'btnLogin'", FancyButton.class);
    btnLoginMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showLogin();
      }
    });
    target.layoutNotLogin = Utils.findRequiredViewAsType(source, R.id.layoutNotLogin, "field 'layoutNotLogin'", RelativeLayout.class);
    target.layoutLogin = Utils.findRequiredViewAsType(source, R.id.layoutLogin, "field 'layoutLogin'", RelativeLayout.class);
    target.invHeaderLogin = Utils.findRequiredViewAsType(source, R.id.invHeaderLogin, "field 'invHeaderLogin'", RelativeLayout.class);
    target.invHeaderNotLogin = Utils.findRequiredViewAsType(source, R.id.invHeaderNotLogin, "field 'invHeaderNotLogin'", RelativeLayout.class);
    // The switch is only bound to a field; no listener is attached to it here.
    target.btnSwitchRedeem = Utils.findRequiredViewAsType(source, R.id.btnSwitchPengamanRedeem, "field 'btnSwitchRedeem'", SwitchButton.class);
    // Views bound only to a method get no fragment field; the `...View` field below is their sole
    // reference.
    view = Utils.findRequiredView(source, R.id.btnChangeProfile, "method 'toChangeProfile'");
    btnChangeProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toChangeProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnChangeEmail, "method 'toChangeEmail'");
    btnChangeEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toChangeEmail();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnChangePhone, "method 'toChangePhone'");
    btnChangePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toChangePhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnChangePassword, "method 'toChangePassword'");
    btnChangePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toChangePassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnChangeAddress, "method 'toChangeAddress'");
    btnChangeAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toChangeAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFaq, "method 'toFaq'");
    btnFaqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFaq();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnContactUs, "method 'toContactUs'");
    btnContactUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toContactUs();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAboutPonta, "method 'toAboutPonta'");
    btnAboutPontaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAboutPonta();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSyaratKetentuan, "method 'toSyaratKetentuan'");
    btnSyaratKetentuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSyaratKetentuan();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnKebijakanPrivasi, "method 'toKebijakanPrivasi'");
    btnKebijakanPrivasiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toKebijakanPrivasi();
      }
    });
    // The handler name differs from the id: `R.id.btnPengamanRedeem` calls `doSecure`.
    view = Utils.findRequiredView(source, R.id.btnPengamanRedeem, "method 'doSecure'");
    btnPengamanRedeemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSecure();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNotifikasi, "method 'doNotification'");
    btnNotifikasiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doNotification();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreFragment target = this.target;
    // A second call fails here, because the first call already set `target` to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the 20 view fields so the fragment keeps no views after this point.
    target.layoutSaveChange = null;
    target.txtFullName = null;
    target.txtRegisterYear = null;
    target.txtProfileComplete = null;
    target.txtPhone = null;
    target.txtTitleEmail = null;
    target.txtEmail = null;
    target.txtStatusEmail = null;
    target.imgProfile = null;
    target.layoutAkun = null;
    target.layoutPengaturan = null;
    target.layoutBantuan = null;
    target.layoutTentang = null;
    target.btnLogout = null;
    target.btnLogin = null;
    target.layoutNotLogin = null;
    target.layoutLogin = null;
    target.invHeaderLogin = null;
    target.invHeaderNotLogin = null;
    target.btnSwitchRedeem = null;

    // Each listener is removed before its view reference is dropped. Otherwise the view would
    // still hold the anonymous listener, and through it the fragment.
    btnPicProfileView.setOnClickListener(null);
    btnPicProfileView = null;
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
    btnLoginMoreView.setOnClickListener(null);
    btnLoginMoreView = null;
    btnChangeProfileView.setOnClickListener(null);
    btnChangeProfileView = null;
    btnChangeEmailView.setOnClickListener(null);
    btnChangeEmailView = null;
    btnChangePhoneView.setOnClickListener(null);
    btnChangePhoneView = null;
    btnChangePasswordView.setOnClickListener(null);
    btnChangePasswordView = null;
    btnChangeAddressView.setOnClickListener(null);
    btnChangeAddressView = null;
    btnFaqView.setOnClickListener(null);
    btnFaqView = null;
    btnContactUsView.setOnClickListener(null);
    btnContactUsView = null;
    btnAboutPontaView.setOnClickListener(null);
    btnAboutPontaView = null;
    btnSyaratKetentuanView.setOnClickListener(null);
    btnSyaratKetentuanView = null;
    btnKebijakanPrivasiView.setOnClickListener(null);
    btnKebijakanPrivasiView = null;
    btnPengamanRedeemView.setOnClickListener(null);
    btnPengamanRedeemView = null;
    btnNotifikasiView.setOnClickListener(null);
    btnNotifikasiView = null;
  }
}
