/*
 * Wires NewsDetailActivity's annotated view fields and its back button to views found under a root
 * view, and clears them again in unbind(). The constructor must run before the activity uses any
 * bound field, because each field stays null until it is assigned here. After unbind() every field
 * is null again and the back button no longer responds.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.news;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;

import ponta.mhn.com.new_ponta_andorid.R;

public class NewsDetailActivity_ViewBinding implements Unbinder {
  public NewsDetailActivity target;

  public View backButtonView;

  @UiThread
  public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetailActivity_ViewBinding(final NewsDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: the id must exist in the layout with the given view type.
    target.imgNews = Utils.findRequiredViewAsType(source, R.id.imgNewsDetail, "field 'imgNews'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitleDetailNews, "field 'txtTitle'", TextView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txtContentDetailNews, "field 'txtContent'", WebView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollViewDetailNews, "field 'nestedScrollView'", NestedScrollView.class);
    target.imgHeader = Utils.findRequiredViewAsType(source, R.id.imgHeaderNewsDetail, "field 'imgHeader'", ImageView.class);
    target.txtHeader = Utils.findRequiredViewAsType(source, R.id.txtHeaderNewsDetail, "field 'txtHeader'", TextView.class);
    target.shimmer = Utils.findRequiredViewAsType(source, R.id.shimmer_news_detail, "field 'shimmer'", ShimmerFrameLayout.class);
    target.layoutNewsDetail = Utils.findRequiredViewAsType(source, R.id.layoutNewsDetail, "field 'layoutNewsDetail'", RelativeLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnBackDetailNews, "method 'closeDetail'");
    backButtonView = view;
    // Debouncing drops a second click that arrives right after the first, so closeDetail is not
    // run twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.closeDetail();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailActivity target = this.target;
    // target is cleared first, so calling unbind() again throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgNews = null;
    target.txtTitle = null;
    target.txtContent = null;
    target.nestedScrollView = null;
    target.imgHeader = null;
    target.txtHeader = null;
    target.shimmer = null;
    target.layoutNewsDetail = null;
    target.emptyView = null;

    // Detaching the listener releases its hold on the activity.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
