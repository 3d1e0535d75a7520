/*
 * Connects LeaderBoardActivity's annotated fields and click handlers to the views under a root
 * view. The one-argument constructor uses the activity's decor view as that root. The two-argument
 * constructor looks up each required view by id, assigns the three view fields, and attaches click
 * listeners to the back and help buttons that call closeLeaderBoard and showHelpPontaBall. unbind
 * reverses all of this exactly once.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.rewards;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;

import ponta.mhn.com.new_ponta_andorid.R;

public class LeaderBoardActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the bindings as cleared.
   */
  public LeaderBoardActivity target;

  /**
   * The clicked views are kept so unbind can detach their listeners.
   */
  public View view7f090082;

  public View view7f090100;

  @UiThread
  public LeaderBoardActivity_ViewBinding(LeaderBoardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeaderBoardActivity_ViewBinding(final LeaderBoardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    target.layoutLeaderBoard = Utils.findRequiredViewAsType(source, R.id.layoutLeaderBoard, "field 'layoutLeaderBoard'", NestedScrollView.class);
    target.shimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.shimmer_leaderboard, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btnBackLeaderBoard, "method 'closeLeaderBoard'");
    view7f090082 = view;
    // The debouncing listener ignores rapid repeat taps, so the handler is not invoked twice in a
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeLeaderBoard();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnHelpPontaBall, "method 'showHelpPontaBall'");
    view7f090100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHelpPontaBall();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaderBoardActivity target = this.target;
    // A second unbind call fails here, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.layoutLeaderBoard = null;
    target.shimmerFrameLayout = null;

    view7f090082.setOnClickListener(null);
    view7f090082 = null;
    view7f090100.setOnClickListener(null);
    view7f090100 = null;
  }
}
