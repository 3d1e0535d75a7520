/*
 * Connects ListrikActivity's fields and click handlers to views in its layout and can release them
 * later. The constructor looks up each required view by id, casts it to the field's type and
 * assigns it to the target. It then gives the four clickable views DebouncingOnClickListener
 * instances that forward to clearNumber, refresh or closeListrik. unbind nulls the same fields and
 * detaches those listeners, and it works only once per binding.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.redeem;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;

import ponta.mhn.com.new_ponta_andorid.R;

public class ListrikActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null marks a binding that has already been
     * released.
     */
    public ListrikActivity target;

    /**
     * These four views are kept only so that unbind can remove their click listeners.
     */
    public View viewBtnClearNumber;
    public View viewBtnReloadListrik;
    public View viewBtnBackListrik;
    public View viewBtnRefresh;

    @UiThread
    public ListrikActivity_ViewBinding(ListrikActivity target) {
        // Uses the window's decor view as the root to search.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ListrikActivity_ViewBinding(final ListrikActivity target, View source) {
        this.target = target;

        View view;
        target.txtNoListrik = Utils.findRequiredViewAsType(source, R.id.txtIdPelangganListrik, "field 'txtNoListrik'", EditText.class);
        target.txtPoint = Utils.findRequiredViewAsType(source, R.id.txtPoint, "field 'txtPoint'", TextView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
        target.txtNotValid = Utils.findRequiredViewAsType(source, R.id.txtNotValid, "field 'txtNotValid'", TextView.class);
        // The button is both a field and a click target, so it is found once, cast for the field
        // and stored for unbind.
        view = Utils.findRequiredView(source, R.id.btnClearNumber, "field 'btnClear' and method 'clearNumber'");
        target.btnClear = Utils.castView(view, R.id.btnClearNumber, "field 'btnClear'", ImageView.class);
        viewBtnClearNumber = view;
        // The debouncing listener filters rapid repeat taps, so a double tap runs clearNumber
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clearNumber();
            }
        });
        target.layoutShimmer = Utils.findRequiredViewAsType(source, R.id.layoutShimmerListrik, "field 'layoutShimmer'", RelativeLayout.class);
        target.shimmerListrik = Utils.findRequiredViewAsType(source, R.id.shimmerListrik, "field 'shimmerListrik'", ShimmerFrameLayout.class);
        target.layoutListrik = Utils.findRequiredViewAsType(source, R.id.layoutListrik, "field 'layoutListrik'", RelativeLayout.class);
        // btnReloadListrik and btnRefresh both lead to refresh, matching the two ids on its
        // OnClick.
        view = Utils.findRequiredView(source, R.id.btnReloadListrik, "field 'btnReload' and method 'refresh'");
        target.btnReload = Utils.castView(view, R.id.btnReloadListrik, "field 'btnReload'", ImageView.class);
        viewBtnReloadListrik = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.refresh();
            }
        });
        target.txtError = Utils.findRequiredViewAsType(source, R.id.txtErrorListrik, "field 'txtError'", TextView.class);
        // The back button has no field; it only routes clicks to closeListrik.
        view = Utils.findRequiredView(source, R.id.btnBackListrik, "method 'closeListrik'");
        viewBtnBackListrik = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.closeListrik();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnRefresh, "method 'refresh'");
        viewBtnRefresh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.refresh();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ListrikActivity target = this.target;
        // A second call throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtNoListrik = null;
        target.txtPoint = null;
        target.emptyView = null;
        target.txtNotValid = null;
        target.btnClear = null;
        target.layoutShimmer = null;
        target.shimmerListrik = null;
        target.layoutListrik = null;
        target.btnReload = null;
        target.txtError = null;

        // The anonymous listeners hold the target, so removing them drops the views' reference to
        // the activity.
        viewBtnClearNumber.setOnClickListener(null);
        viewBtnClearNumber = null;
        viewBtnReloadListrik.setOnClickListener(null);
        viewBtnReloadListrik = null;
        viewBtnBackListrik.setOnClickListener(null);
        viewBtnBackListrik = null;
        viewBtnRefresh.setOnClickListener(null);
        viewBtnRefresh = null;
    }
}
