/*
 * Connects EditAddressActivity to its layout through ButterKnife. The constructor looks up the
 * three bound views and attaches debounced click listeners that forward the back, add and refresh
 * buttons to closeAddress, dialogAddAddress and refresh. The clicked views are kept in fields so
 * that unbind can detach their listeners. unbind clears the activity's view fields and may run
 * only once; a second call throws IllegalStateException.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.settings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;

import ponta.mhn.com.new_ponta_andorid.R;

public class EditAddressActivity_ViewBinding implements Unbinder {
    public EditAddressActivity target;

    public View view7f090067;

    public View view7f090061;

    public View view7f09014b;

    /**
     * Searches from the window's decor view, so the activity's content view must already be set.
     */
    @UiThread
    public EditAddressActivity_ViewBinding(EditAddressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditAddressActivity_ViewBinding(final EditAddressActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the view is missing or has a different type, and the
        // error names the field or method it was for.
        target.shimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.shimmerAddress, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshAddress, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btnBackAddress, "method 'closeAddress'");
        view7f090067 = view;
        // The listener is debounced, so rapid repeated taps call the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeAddress();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnAddAddress, "method 'dialogAddAddress'");
        view7f090061 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dialogAddAddress();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnRefresh, "method 'refresh'");
        view7f09014b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.refresh();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EditAddressActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a second unbind call fails the null check above.
        this.target = null;

        target.shimmerFrameLayout = null;
        target.swipeRefreshLayout = null;
        target.emptyView = null;

        // Removing the listeners drops the views' references to the activity's handlers.
        view7f090067.setOnClickListener(null);
        view7f090067 = null;
        view7f090061.setOnClickListener(null);
        view7f090061 = null;
        view7f09014b.setOnClickListener(null);
        view7f09014b = null;
    }
}
