/*
 * Binds the redeem web screen's single WebView to RedeemWebViewActivity.webView and clears it on
 * unbind. The one-argument constructor searches the activity's decor view.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.redeem;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ponta.mhn.com.new_ponta_andorid.R;

public class RedeemWebViewActivity_ViewBinding implements Unbinder {
    public RedeemWebViewActivity target;

    @UiThread
    public RedeemWebViewActivity_ViewBinding(RedeemWebViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RedeemWebViewActivity_ViewBinding(RedeemWebViewActivity target, View source) {
        this.target = target;

        // Throws IllegalStateException if webViewRedeem is missing or is not a WebView.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webViewRedeem, "field 'webView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RedeemWebViewActivity target = this.target;
        // Calling unbind a second time throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
    }
}
