/*
 * Connects the activity's annotated fields to views from its layout and its annotated methods to
 * click listeners, in the ButterKnife style. The constructor looks up each id in the source view
 * and assigns the fields. For clickable ids it keeps the view and installs a debouncing listener
 * that calls the activity's method. unbind reverses this by clearing the fields and listeners, and
 * it can run only once.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.pontaku;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mehdi.sakout.fancybuttons.FancyButton;

import ponta.mhn.com.new_ponta_andorid.R;

public class SyaratKetentuanPgaActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which lets a second unbind call be detected.
     */
    public SyaratKetentuanPgaActivity target;
    /**
     * These views are kept so unbind can remove their listeners; back and refresh have no matching
     * field in the activity.
     */
    public View layoutSKView;
    public View btnChangeView;
    public View btnBackView;
    public View btnRefreshWebView;

    @UiThread
    public SyaratKetentuanPgaActivity_ViewBinding(SyaratKetentuanPgaActivity target) {
        // Uses the window's decor view as the root, so every id in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SyaratKetentuanPgaActivity_ViewBinding(final SyaratKetentuanPgaActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing, and the description names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.layoutSK, "field 'layoutSK' and method 'checkSK'");
        target.layoutSK = Utils.castView(view, R.id.layoutSK, "field 'layoutSK'", RelativeLayout.class);
        layoutSKView = view;
        // A debouncing listener ignores taps in quick succession, so a double tap does not run
        // changeCountry or checkSK twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.checkSK();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnChangeCountrySK, "field 'btnChange' and method 'changeCountry'");
        target.btnChange = Utils.castView(view, R.id.btnChangeCountrySK, "field 'btnChange'", FancyButton.class);
        btnChangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeCountry();
            }
        });
        // These views have no click handler, so only the field is assigned.
        target.imgCheckBoxSk = Utils.findRequiredViewAsType(source, R.id.imgCheckSK, "field 'imgCheckBoxSk'", ImageView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webViewPga, "field 'webView'", WebView.class);
        // btn_back is bound to a method only, so no activity field is set.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackPressed'");
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackPressed();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnRefreshWeb, "method 'refreshWeb'");
        btnRefreshWebView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.refreshWeb();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SyaratKetentuanPgaActivity target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutSK = null;
        target.btnChange = null;
        target.imgCheckBoxSk = null;
        target.webView = null;

        // Removing the listeners stops clicks from reaching the activity after unbinding.
        layoutSKView.setOnClickListener(null);
        layoutSKView = null;
        btnChangeView.setOnClickListener(null);
        btnChangeView = null;
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        btnRefreshWebView.setOnClickListener(null);
        btnRefreshWebView = null;
    }
}
