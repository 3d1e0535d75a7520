/*
 * Connects SurveyActivity's annotated view fields and its back-button handler to the views in its
 * layout, and undoes that on unbind. The one-argument constructor searches the activity's decor
 * view. Each lookup is required, so a missing or wrongly typed view fails binding with a message
 * naming the field. unbind clears the fields, detaches the click listener and refuses a second
 * call.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.rewards;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;

import ponta.mhn.com.new_ponta_andorid.R;

public class SurveyActivity_ViewBinding implements Unbinder {
  private SurveyActivity target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View btnBackSurveyView;

  @UiThread
  public SurveyActivity_ViewBinding(SurveyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SurveyActivity_ViewBinding(final SurveyActivity target, View source) {
    this.target = target;

    View view;
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshSurvey, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.layoutShimmerSurvey = Utils.findRequiredViewAsType(source, R.id.layoutShimmerSurvey, "field 'layoutShimmerSurvey'", RelativeLayout.class);
    target.shimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.shimmerSurvey, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
    target.layoutSurvey = Utils.findRequiredViewAsType(source, R.id.layoutSurvey, "field 'layoutSurvey'", RelativeLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnBackSurvey, "method 'closeSurvey'");
    btnBackSurveyView = view;
    // The debounced listener forwards to closeSurvey, so a quick double tap does not close twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeSurvey();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SurveyActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.layoutShimmerSurvey = null;
    target.shimmerFrameLayout = null;
    target.layoutSurvey = null;
    target.emptyView = null;

    btnBackSurveyView.setOnClickListener(null);
    btnBackSurveyView = null;
  }
}
