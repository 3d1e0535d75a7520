/*
 * Connects a HomeFragment to the views of its layout through ButterKnife. The constructor looks up
 * each required view by resource id and stores it in the matching fragment field. For each
 * clickable view it installs a debounced listener that calls one fragment method, and it keeps
 * that view in a field here. unbind, allowed once after construction, then detaches those
 * listeners and clears every fragment field the constructor set.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.menu_utama;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;

import mehdi.sakout.fancybuttons.FancyButton;

import ponta.mhn.com.new_ponta_andorid.R;

/**
 * Being an Unbinder lets the owner release every binding made here with one call.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled in. unbind sets it to null, and a null value is how a repeated
   * unbind is detected.
   */
  public HomeFragment target;

  /**
   * Each of these fields holds one clickable view whose listener was set in the constructor. It is
   * kept only so unbind can remove that listener.
   */
  public View view7f09003f;

  public View view7f09016b;

  public View view7f0903b7;

  public View view7f090115;

  public View view7f090106;

  public View view7f090111;

  public View view7f090110;

  public View view7f09003a;

  public View view7f0900e1;

  public View view7f090174;

  public View view7f090141;

  public View view7f090142;

  public View view7f090107;

  public View view7f090497;

  public View view7f090496;

  public View view7f090495;

  /**
   * Must run on the main thread, and source must be a view tree containing every listed id. A
   * missing id or a view of the wrong type throws, and the message carries the quoted field or
   * method text, so a layout that drops or retypes a view fails here rather than at first use.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused for every view that needs a click handler, whether or not the fragment also gets a
    // field for it.
    View view;
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.homeAppbar, "field 'appBarLayout'", AppBarLayout.class);
    // One lookup serves both the bannerVoucher field and the bannerVoucherGratis handler. The
    // description names both uses so that a failure points at either of them.
    view = Utils.findRequiredView(source, R.id.bannerVoucherGratis, "field 'bannerVoucher' and method 'bannerVoucherGratis'");
    target.bannerVoucher = Utils.castView(view, R.id.bannerVoucherGratis, "field 'bannerVoucher'", RelativeLayout.class);
    // Remembered so unbind can later remove the listener installed just below.
    view7f09003f = view;
    // The debouncing listener drops clicks that arrive before it re-enables itself on the main
    // thread, so a fast double tap calls the fragment method once. The anonymous class captures
    // target, which is why unbind has to detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bannerVoucherGratis();
      }
    });
    // Plain field bindings are looked up and cast in one step. They get no listener and have
    // nothing to detach later.
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.scrollviewHome, "field 'nestedScrollView'", NestedScrollView.class);
    target.txtTitlePilihanPonta = Utils.findRequiredViewAsType(source, R.id.titlePilihanPonta, "field 'txtTitlePilihanPonta'", TextView.class);
    target.layoutLogin = Utils.findRequiredViewAsType(source, R.id.statusLogin, "field 'layoutLogin'", RelativeLayout.class);
    target.layoutNotLogin = Utils.findRequiredViewAsType(source, R.id.statusNotLogin, "field 'layoutNotLogin'", RelativeLayout.class);
    target.headerLogin = Utils.findRequiredViewAsType(source, R.id.headerLogin, "field 'headerLogin'", RelativeLayout.class);
    target.headerNotLogin = Utils.findRequiredViewAsType(source, R.id.headerNotLogin, "field 'headerNotLogin'", RelativeLayout.class);
    target.imgHeader = Utils.findRequiredViewAsType(source, R.id.imgHeaderHome, "field 'imgHeader'", ImageView.class);
    target.imgHeader2 = Utils.findRequiredViewAsType(source, R.id.imgHeaderHome2, "field 'imgHeader2'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    target.txtPoint = Utils.findRequiredViewAsType(source, R.id.txtPoint, "field 'txtPoint'", TextView.class);
    target.txtPointAnchor = Utils.findRequiredViewAsType(source, R.id.txtPointAnchor, "field 'txtPointAnchor'", TextView.class);
    target.txtExpirePoint = Utils.findRequiredViewAsType(source, R.id.txtPointAkanHangus, "field 'txtExpirePoint'", TextView.class);
    target.layoutGacha = Utils.findRequiredViewAsType(source, R.id.layoutGacha, "field 'layoutGacha'", RelativeLayout.class);
    target.txtTitlePoint = Utils.findRequiredViewAsType(source, R.id.txtTitlePoint, "field 'txtTitlePoint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnShowBarcode, "field 'btnShowBarcode' and method 'showBarcode'");
    target.btnShowBarcode = Utils.castView(view, R.id.btnShowBarcode, "field 'btnShowBarcode'", FancyButton.class);
    view7f09016b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showBarcode();
      }
    });
    // The point area is both a fragment field and a tap target leading to toPontaKu.
    view = Utils.findRequiredView(source, R.id.layoutPoint, "field 'layoutPoint' and method 'toPontaKu'");
    target.layoutPoint = Utils.castView(view, R.id.layoutPoint, "field 'layoutPoint'", RelativeLayout.class);
    view7f0903b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPontaKu();
      }
    });
    target.welcomeGuest = Utils.findRequiredViewAsType(source, R.id.welcomeGuest, "field 'welcomeGuest'", TextView.class);
    target.contentGuest = Utils.findRequiredViewAsType(source, R.id.contentGuest, "field 'contentGuest'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnLoginGuest, "field 'btnLoginGuest' and method 'toLogin'");
    target.btnLoginGuest = Utils.castView(view, R.id.btnLoginGuest, "field 'btnLoginGuest'", FancyButton.class);
    view7f090115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnInbox, "field 'btnInbox' and method 'toInbox'");
    target.btnInbox = Utils.castView(view, R.id.btnInbox, "field 'btnInbox'", ImageView.class);
    view7f090106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toInbox();
      }
    });
    // Each of the three content sections (promotion, news, featured) has a shimmer placeholder and
    // a not-loaded layout. These match the three reload views bound at the end.
    target.shimmerPromo = Utils.findRequiredViewAsType(source, R.id.shimmerPromo, "field 'shimmerPromo'", ShimmerFrameLayout.class);
    target.shimmerNews = Utils.findRequiredViewAsType(source, R.id.shimmerNews, "field 'shimmerNews'", ShimmerFrameLayout.class);
    target.shimmerFeatured = Utils.findRequiredViewAsType(source, R.id.shimmerFeatured, "field 'shimmerFeatured'", ShimmerFrameLayout.class);
    target.layoutNoPromotion = Utils.findRequiredViewAsType(source, R.id.layoutNotLoadPromotion, "field 'layoutNoPromotion'", RelativeLayout.class);
    target.layoutNoNews = Utils.findRequiredViewAsType(source, R.id.layoutNotLoadNews, "field 'layoutNoNews'", RelativeLayout.class);
    target.layoutNoFeatured = Utils.findRequiredViewAsType(source, R.id.layoutNotLoadFeatured, "field 'layoutNoFeatured'", RelativeLayout.class);
    // btnReload is bound only as a field. The reload actions are attached to separate ids further
    // down.
    target.btnReload = Utils.findRequiredViewAsType(source, R.id.btnReloadHome, "field 'btnReload'", ImageView.class);
    // From here on, views are bound for clicks only. The fragment gets no field for them, so the
    // view field in this object is the only reference kept.
    view = Utils.findRequiredView(source, R.id.btnLihatSemuaPromosi, "method 'seeAllPromotion'");
    view7f090111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seeAllPromotion();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLihatSemuaBerita, "method 'seeAllNews'");
    view7f090110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seeAllNews();
      }
    });
    view = Utils.findRequiredView(source, R.id.bannerKeberuntungan, "method 'bannerKeberuntungan'");
    view7f09003a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bannerKeberuntungan();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCloseVoucher, "method 'hideVoucher'");
    view7f0900e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideVoucher();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnToGacha, "method 'toGacha'");
    view7f090174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toGacha();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnQrHome, "method 'toQr'");
    view7f090141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toQr();
      }
    });
    // btnQrHome2 and btnInbox2 both lead to showLogin, while btnQrHome and btnInbox lead to toQr
    // and toInbox.
    view = Utils.findRequiredView(source, R.id.btnQrHome2, "method 'showLogin'");
    view7f090142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnInbox2, "method 'showLogin'");
    view7f090107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showLogin();
      }
    });
    // Three separate reload views each retry one section: promotion, news and featured, in that
    // order.
    view = Utils.findRequiredView(source, R.id.reloadPromotion, "method 'reloadPromotion'");
    view7f090497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadPromotion();
      }
    });
    view = Utils.findRequiredView(source, R.id.reloadNews, "method 'reloadNews'");
    view7f090496 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadNews();
      }
    });
    view = Utils.findRequiredView(source, R.id.reloadFeatured, "method 'reloadFeatured'");
    view7f090495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadFeatured();
      }
    });
  }

  /**
   * Call once only: a second call finds target already null and throws IllegalStateException.
   * Target is cleared before anything else, so the binding counts as released from this point on.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every fragment field the constructor assigned is reset, including those of views that also
    // carry listeners.
    target.appBarLayout = null;
    target.bannerVoucher = null;
    target.nestedScrollView = null;
    target.txtTitlePilihanPonta = null;
    target.layoutLogin = null;
    target.layoutNotLogin = null;
    target.headerLogin = null;
    target.headerNotLogin = null;
    target.imgHeader = null;
    target.imgHeader2 = null;
    target.txtName = null;
    target.txtPoint = null;
    target.txtPointAnchor = null;
    target.txtExpirePoint = null;
    target.layoutGacha = null;
    target.txtTitlePoint = null;
    target.btnShowBarcode = null;
    target.layoutPoint = null;
    target.welcomeGuest = null;
    target.contentGuest = null;
    target.btnLoginGuest = null;
    target.btnInbox = null;
    target.shimmerPromo = null;
    target.shimmerNews = null;
    target.shimmerFeatured = null;
    target.layoutNoPromotion = null;
    target.layoutNoNews = null;
    target.layoutNoFeatured = null;
    target.btnReload = null;

    // Each listener is removed before its view reference is dropped. The listeners capture target,
    // so leaving them on the views would keep the fragment reachable through those views.
    view7f09003f.setOnClickListener(null);
    view7f09003f = null;
    view7f09016b.setOnClickListener(null);
    view7f09016b = null;
    view7f0903b7.setOnClickListener(null);
    view7f0903b7 = null;
    view7f090115.setOnClickListener(null);
    view7f090115 = null;
    view7f090106.setOnClickListener(null);
    view7f090106 = null;
    view7f090111.setOnClickListener(null);
    view7f090111 = null;
    view7f090110.setOnClickListener(null);
    view7f090110 = null;
    view7f09003a.setOnClickListener(null);
    view7f09003a = null;
    view7f0900e1.setOnClickListener(null);
    view7f0900e1 = null;
    view7f090174.setOnClickListener(null);
    view7f090174 = null;
    view7f090141.setOnClickListener(null);
    view7f090141 = null;
    view7f090142.setOnClickListener(null);
    view7f090142 = null;
    view7f090107.setOnClickListener(null);
    view7f090107 = null;
    view7f090497.setOnClickListener(null);
    view7f090497 = null;
    view7f090496.setOnClickListener(null);
    view7f090496 = null;
    view7f090495.setOnClickListener(null);
    view7f090495 = null;
  }
}
