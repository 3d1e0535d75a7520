/*
 * Connects GamesListActivity to its layout: each annotated field is looked up by id in a root view
 * and assigned on the activity. Clicks on the reload icon and on the refresh button go to refresh,
 * and clicks on the back button go to closeGameList. unbind releases all of these again.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.redeem;

import android.view.View;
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

public class GamesListActivity_ViewBinding implements Unbinder {
  public GamesListActivity target;

  public View btnReloadView;
  public View btnRefreshView;
  public View btnBackView;

  @UiThread
  public GamesListActivity_ViewBinding(GamesListActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GamesListActivity_ViewBinding(final GamesListActivity target, View source) {
    this.target = target;

    target.txtPoint = Utils.findRequiredViewAsType(source, R.id.txtPoint, "field 'txtPoint'", TextView.class);
    target.txtGame = Utils.findRequiredViewAsType(source, R.id.txtGameName, "field 'txtGame'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    target.layoutShimmer = Utils.findRequiredViewAsType(source, R.id.layoutShimmerGameList, "field 'layoutShimmer'", RelativeLayout.class);
    target.shimmerGameList = Utils.findRequiredViewAsType(source, R.id.shimmerGameList, "field 'shimmerGameList'", ShimmerFrameLayout.class);
    target.layoutGameList = Utils.findRequiredViewAsType(source, R.id.layoutGameList, "field 'layoutGameList'", RelativeLayout.class);
    // The reload icon is found once, then used both as the btnReload field and as a click target
    // for refresh.
    btnReloadView = Utils.findRequiredView(source, R.id.btnReloadGamesList, "field 'btnReload' and method 'refresh'");
    target.btnReload = Utils.castView(btnReloadView, R.id.btnReloadGamesList, "field 'btnReload'", ImageView.class);
    // The debouncing listener drops extra clicks that arrive in quick succession, so a double tap
    // does not start two reloads.
    btnReloadView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refresh();
      }
    });
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txtErrorGamesList, "field 'txtError'", TextView.class);
    // Bound only for its click, with no field on the activity, and also routed to refresh.
    btnRefreshView = Utils.findRequiredView(source, R.id.btnRefresh, "method 'refresh'");
    btnRefreshView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refresh();
      }
    });
    btnBackView = Utils.findRequiredView(source, R.id.btnBackGameList, "method 'closeGameList'");
    btnBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeGameList();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GamesListActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so they no longer point at views that are being torn down.
    target.txtPoint = null;
    target.txtGame = null;
    target.emptyView = null;
    target.layoutShimmer = null;
    target.shimmerGameList = null;
    target.layoutGameList = null;
    target.btnReload = null;
    target.txtError = null;

    // Listeners are removed because each one holds a reference to the activity.
    btnReloadView.setOnClickListener(null);
    btnReloadView = null;
    btnRefreshView.setOnClickListener(null);
    btnRefreshView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
