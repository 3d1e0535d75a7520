/*
 * Connects SurveyDetailActivity's annotated views and its two button handlers to the layout, and
 * releases them on unbind. Required lookups fail with a message naming the field if a view is
 * missing or of another type. Both click listeners are debounced and forward to closeDetailSurvey
 * and doSurvey. Their views are kept so unbind can detach the listeners. unbind clears target
 * first, so a second call throws.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.rewards;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;

import ponta.mhn.com.new_ponta_andorid.R;

public class SurveyDetailActivity_ViewBinding implements Unbinder {
  private SurveyDetailActivity target;

  /**
   * The two button views are held only so unbind can remove their listeners.
   */
  private View btnBackDetailSurveyView;

  private View btnSurveyView;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  @UiThread
  public SurveyDetailActivity_ViewBinding(SurveyDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SurveyDetailActivity_ViewBinding(final SurveyDetailActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised if the view is absent or has another
    // type.
    target.imgSurvey = Utils.findRequiredViewAsType(source, R.id.imgSurveyDetail, "field 'imgSurvey'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitleDetailSurvey, "field 'txtTitle'", TextView.class);
    target.txtExpireDate = Utils.findRequiredViewAsType(source, R.id.txtExpireSurvey, "field 'txtExpireDate'", TextView.class);
    target.txtDetail = Utils.findRequiredViewAsType(source, R.id.txtContentDetailSurvey, "field 'txtDetail'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollViewDetailSurvey, "field 'nestedScrollView'", NestedScrollView.class);
    target.imgHeader = Utils.findRequiredViewAsType(source, R.id.imgHeaderSurveyDetail, "field 'imgHeader'", ImageView.class);
    target.txtHeader = Utils.findRequiredViewAsType(source, R.id.txtHeaderSurveyDetail, "field 'txtHeader'", TextView.class);
    target.shimmer = Utils.findRequiredViewAsType(source, R.id.shimmer_survey_detail, "field 'shimmer'", ShimmerFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btnBackDetailSurvey, "method 'closeDetailSurvey'");
    btnBackDetailSurveyView = view;
    // The debounced listener calls closeDetailSurvey, so a quick double tap does not close the
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDetailSurvey();
      }
    });
    // The view local is reused for the second button once the first listener is set.
    view = Utils.findRequiredView(source, R.id.btnSurvey, "method 'doSurvey'");
    btnSurveyView = view;
    // Debounced the same way, so a double tap does not open the web view twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSurvey();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SurveyDetailActivity target = this.target;
    // Nulling target first makes any later unbind throw instead of clearing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSurvey = null;
    target.txtTitle = null;
    target.txtExpireDate = null;
    target.txtDetail = null;
    target.nestedScrollView = null;
    target.imgHeader = null;
    target.txtHeader = null;
    target.shimmer = null;

    // Removing the listeners drops their references to the activity.
    btnBackDetailSurveyView.setOnClickListener(null);
    btnBackDetailSurveyView = null;
    btnSurveyView.setOnClickListener(null);
    btnSurveyView = null;
  }
}
