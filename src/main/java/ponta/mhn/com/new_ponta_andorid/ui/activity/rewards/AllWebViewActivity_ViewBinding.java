/*
 * Connects AllWebViewActivity to its layout. It looks up the web view, the title text and the
 * progress bar and assigns them to the activity. It routes the back and refresh buttons to
 * closeWebSurvey and refreshWeb. The two clicked views are kept so unbind can detach their
 * listeners, and a second unbind throws.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.rewards;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ponta.mhn.com.new_ponta_andorid.R;

public class AllWebViewActivity_ViewBinding implements Unbinder {
  private AllWebViewActivity target;

  private View viewBtnBackSurvey;

  private View viewBtnRefresh;

  @UiThread
  public AllWebViewActivity_ViewBinding(AllWebViewActivity target) {
    // Searches from the window's decor view, so these ids must be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllWebViewActivity_ViewBinding(final AllWebViewActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or the view is of a different class, and the quoted
    // text names the field in that error.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webViewSurvey, "field 'webView'", WebView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitleWebView, "field 'txtTitle'", TextView.class);
    target.loadingWeb = Utils.findRequiredViewAsType(source, R.id.progressWeb, "field 'loadingWeb'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btnBackSurveyWeb, "method 'closeWebSurvey'");
    viewBtnBackSurvey = view;
    // The debouncing listener ignores a second tap that comes before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeWebSurvey();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRefreshWeb, "method 'refreshWeb'");
    viewBtnRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshWeb();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AllWebViewActivity target = this.target;
    // this.target is cleared straight after this check, so only the first unbind gets past it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.txtTitle = null;
    target.loadingWeb = null;

    viewBtnBackSurvey.setOnClickListener(null);
    viewBtnBackSurvey = null;
    viewBtnRefresh.setOnClickListener(null);
    viewBtnRefresh = null;
  }
}
