/*
 * Connects GamesActivity's annotated fields and click handlers to the views of a layout, and
 * undoes that wiring. The constructor finds each required view by id and casts it to the field's
 * type. It keeps three clickable views in fields so unbind can detach their listeners. The reload
 * image and the separate refresh button both call refresh, and the back button calls closeGames.
 * unbind nulls the target, its eight view fields and the three listeners, and throws if it is
 * called again.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.redeem;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;

import ponta.mhn.com.new_ponta_andorid.R;

public class GamesActivity_ViewBinding implements Unbinder {
  public GamesActivity target;

  public View reloadGamesView;

  public View backGamesView;

  public View refreshView;

  @UiThread
  public GamesActivity_ViewBinding(GamesActivity target) {
    // Using the window's decor view as the root lets ids anywhere in the activity's window
    // resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GamesActivity_ViewBinding(final GamesActivity target, View source) {
    this.target = target;

    View view;
    target.txtPoint = Utils.findRequiredViewAsType(source, R.id.txtPoint, "field 'txtPoint'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshVoucherGame, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    target.layoutShimmer = Utils.findRequiredViewAsType(source, R.id.layoutShimmerGame, "field 'layoutShimmer'", RelativeLayout.class);
    target.shimmerGame = Utils.findRequiredViewAsType(source, R.id.shimmerGame, "field 'shimmerGame'", ShimmerFrameLayout.class);
    target.layoutGame = Utils.findRequiredViewAsType(source, R.id.layoutGame, "field 'layoutGame'", RelativeLayout.class);
    // btnReloadGames serves both a field and a click handler, so it is found once and then cast
    // separately for the field.
    view = Utils.findRequiredView(source, R.id.btnReloadGames, "field 'btnReload' and method 'refresh'");
    target.btnReload = Utils.castView(view, R.id.btnReloadGames, "field 'btnReload'", ImageView.class);
    reloadGamesView = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks before calling refresh.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refresh();
      }
    });
    target.txtErrorGames = Utils.findRequiredViewAsType(source, R.id.txtErrorGames, "field 'txtErrorGames'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnBackGames, "method 'closeGames'");
    backGamesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeGames();
      }
    });
    // The refresh button has no field; only its view is kept, so its listener can be removed in
    // unbind.
    view = Utils.findRequiredView(source, R.id.btnRefresh, "method 'refresh'");
    refreshView = view;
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
    GamesActivity target = this.target;
    // Clearing target first makes a second unbind fail loudly instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPoint = null;
    target.swipeRefreshLayout = null;
    target.emptyView = null;
    target.layoutShimmer = null;
    target.shimmerGame = null;
    target.layoutGame = null;
    target.btnReload = null;
    target.txtErrorGames = null;

    // Removing the listeners drops the views' references to the activity, which each anonymous
    // listener captures.
    reloadGamesView.setOnClickListener(null);
    reloadGamesView = null;
    backGamesView.setOnClickListener(null);
    backGamesView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
