/*
 * Connects a RedeemFragment to the views of its inflated layout and sends three button taps to the
 * fragment's handler methods. The constructor looks up each required view in the source view,
 * assigns it to the fragment field, and attaches debounced click listeners to the login, inbox and
 * reload buttons. unbind reverses this: it nulls the fragment's view fields and detaches the
 * listeners. It must be called at most once per binding.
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import mehdi.sakout.fancybuttons.FancyButton;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.ui.adapter.NoSwipePager;

public class RedeemFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind knows the bindings
   * were already cleared.
   */
  public RedeemFragment target;

  /**
   * These clickable views are kept here so unbind can still reach them to remove their listeners
   * after it has nulled the fragment's fields.
   */
  public View btnLoginView;
  public View btnInboxView;
  public View btnReloadView;

  @UiThread
  public RedeemFragment_ViewBinding(final RedeemFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view has another type; the quoted
    // text names the field in that error.
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabsRedeem, "field 'tabs'", TabLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.redeemAppBar, "field 'appBarLayout'", AppBarLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollViewRedeem, "field 'nestedScrollView'", NestedScrollView.class);
    target.swipePager = Utils.findRequiredViewAsType(source, R.id.viewPagerRedeem, "field 'swipePager'", NoSwipePager.class);
    target.txtPoint = Utils.findRequiredViewAsType(source, R.id.txtPointRedeem, "field 'txtPoint'", TextView.class);
    target.layoutLogin = Utils.findRequiredViewAsType(source, R.id.layoutLogin, "field 'layoutLogin'", RelativeLayout.class);
    target.layoutNotLogin = Utils.findRequiredViewAsType(source, R.id.layoutNotLogin, "field 'layoutNotLogin'", RelativeLayout.class);
    // Clickable views are found first and cast second, so the same reference is stored on the
    // fragment, kept here and given the listener.
    view = Utils.findRequiredView(source, R.id.btnLoginRedeem, "field 'btnLogin' and method 'toLogin'");
    target.btnLogin = Utils.castView(view, R.id.btnLoginRedeem, "field 'btnLogin'", FancyButton.class);
    btnLoginView = view;
    // The debouncing listener ignores a click that arrives right after one it already handled, so
    // a quick double tap calls toLogin only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnInbox, "field 'btnInbox' and method 'toInbox'");
    target.btnInbox = Utils.castView(view, R.id.btnInbox, "field 'btnInbox'", ImageView.class);
    btnInboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toInbox();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnReloadRedeem, "field 'btnReload' and method 'refreshPointRedeem'");
    target.btnReload = Utils.castView(view, R.id.btnReloadRedeem, "field 'btnReload'", ImageView.class);
    btnReloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refreshPointRedeem();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RedeemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind call throw instead of nulling fields a
    // second time.
    this.target = null;

    target.tabs = null;
    target.appBarLayout = null;
    target.nestedScrollView = null;
    target.swipePager = null;
    target.txtPoint = null;
    target.layoutLogin = null;
    target.layoutNotLogin = null;
    target.btnLogin = null;
    target.btnInbox = null;
    target.btnReload = null;

    // The anonymous listeners hold the fragment, so detaching them stops these views from keeping
    // it reachable.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnInboxView.setOnClickListener(null);
    btnInboxView = null;
    btnReloadView.setOnClickListener(null);
    btnReloadView = null;
  }
}
