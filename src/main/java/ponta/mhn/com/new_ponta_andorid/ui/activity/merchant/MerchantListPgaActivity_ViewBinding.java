/*
 * Binds MerchantListPgaActivity's webView field to the wvMerchantPga view and routes debounced
 * back-button clicks to closeMerchantPga. When no source view is given, the views are looked up
 * under the window's decor view. unbind clears the field, removes the listener and throws if
 * called a second time.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.merchant;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ponta.mhn.com.new_ponta_andorid.R;

public class MerchantListPgaActivity_ViewBinding implements Unbinder {
  private MerchantListPgaActivity target;

  private View backPgaView;

  @UiThread
  public MerchantListPgaActivity_ViewBinding(MerchantListPgaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerchantListPgaActivity_ViewBinding(final MerchantListPgaActivity target, View source) {
    this.target = target;

    View view;
    // Binding fails during construction if wvMerchantPga is missing or is not a WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.wvMerchantPga, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.btnBackMerchantListPga, "method 'closeMerchantPga'");
    backPgaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeMerchantPga();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantListPgaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    backPgaView.setOnClickListener(null);
    backPgaView = null;
  }
}
