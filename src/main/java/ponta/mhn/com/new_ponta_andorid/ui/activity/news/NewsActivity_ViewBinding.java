/*
 * Connects NewsActivity's annotated view fields and its back-button click to views in the
 * activity's window, and undoes both in unbind(). The recycler view is not bound here; the
 * activity looks it up itself.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.news;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;

import ponta.mhn.com.new_ponta_andorid.R;

public class NewsActivity_ViewBinding implements Unbinder {
  public NewsActivity target;

  public View backButtonView;

  @UiThread
  public NewsActivity_ViewBinding(NewsActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsActivity_ViewBinding(final NewsActivity target, View source) {
    this.target = target;

    View view;
    // Both lookups are required: each id must exist in the inflated layout with the given view
    // type.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshNewsActivity, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.shimmerNews = Utils.findRequiredViewAsType(source, R.id.shimmerNews, "field 'shimmerNews'", ShimmerFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackPressed'");
    backButtonView = view;
    // The debouncing listener drops a click that arrives right after another, so a double tap does
    // not run the back action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsActivity target = this.target;
    // Because target is cleared first, a second unbind() throws this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.shimmerNews = null;

    // Removing the listener drops its reference to the activity.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
