/*
 * Connects InboxActivity to its layout. Each annotated field is filled from the view tree, and
 * five buttons get click listeners that call the matching activity method. unbind() undoes both
 * and may run only once.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.inbox;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;

import ponta.mhn.com.new_ponta_andorid.R;

public class InboxActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind(); a second unbind() sees this and throws.
     */
    public InboxActivity target;

    /**
     * Each clicked view is kept so unbind() can detach its listener.
     */
    public View btnEditView;
    public View btnRefreshView;
    public View btnBackView;
    public View btnReadAllView;
    public View btnDeleteAllView;

    /**
     * Searches from the window's decor view, so the activity's content view must already be set.
     */
    @UiThread
    public InboxActivity_ViewBinding(InboxActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InboxActivity_ViewBinding(final InboxActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException if the id is missing or the view has
        // another type; the quoted text names the field in that message.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshInbox, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.shimmer = Utils.findRequiredViewAsType(source, R.id.shimmer_inbox, "field 'shimmer'", ShimmerFrameLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
        target.layoutEdit = Utils.findRequiredViewAsType(source, R.id.layoutEditInbox, "field 'layoutEdit'", carbon.widget.LinearLayout.class);
        // btnEditInbox is both a field and a click target, so it is found once, cast for the field
        // and kept for the listener.
        View view = Utils.findRequiredView(source, R.id.btnEditInbox, "field 'btnEdit' and method 'editInbox'");
        target.btnEdit = Utils.castView(view, R.id.btnEditInbox, "field 'btnEdit'", TextView.class);
        btnEditView = view;
        // DebouncingOnClickListener drops quick repeat clicks, so a fast double tap runs editInbox
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.editInbox();
            }
        });
        target.txtNoInbox = Utils.findRequiredViewAsType(source, R.id.txtNoInbox, "field 'txtNoInbox'", TextView.class);
        // The refresh, back, read-all and delete-all buttons have no field; only their listeners
        // are wired.
        view = Utils.findRequiredView(source, R.id.btnRefreshInbox, "method 'refreshInbox'");
        btnRefreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.refreshInbox();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackPressed'");
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackPressed();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnReadAllInbox, "method 'showConfirmInbox'");
        btnReadAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showConfirmInbox();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnDeleteAllInbox, "method 'deleteAllInbox'");
        btnDeleteAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.deleteAllInbox();
            }
        });
    }

    /**
     * Nulls the target reference first, so a repeat call fails at once, then clears the fields and
     * listeners so the views no longer hold the activity. recyclerViewInbox is not touched, since
     * the activity looks it up itself.
     */
    @Override
    @CallSuper
    public void unbind() {
        InboxActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
        target.shimmer = null;
        target.emptyView = null;
        target.layoutEdit = null;
        target.btnEdit = null;
        target.txtNoInbox = null;

        btnEditView.setOnClickListener(null);
        btnEditView = null;
        btnRefreshView.setOnClickListener(null);
        btnRefreshView = null;
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        btnReadAllView.setOnClickListener(null);
        btnReadAllView = null;
        btnDeleteAllView.setOnClickListener(null);
        btnDeleteAllView = null;
    }
}
