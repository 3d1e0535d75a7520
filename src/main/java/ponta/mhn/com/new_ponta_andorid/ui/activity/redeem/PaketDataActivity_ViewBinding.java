/*
 * Connects the annotated fields and click handlers of PaketDataActivity to the views of its
 * layout. The constructor looks up each required view by id, casts it and stores it on the target.
 * It wraps clicks in DebouncingOnClickListener so that the reload and refresh buttons both call
 * refresh() and the back button calls closePaketData(). unbind undoes this by clearing the
 * target's fields and the three listeners, and it can run only once.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.redeem;

import android.view.View;
import android.widget.EditText;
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

public class PaketDataActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind finds it null and throws.
   */
  private PaketDataActivity target;

  /**
   * Clicked views are kept so that unbind can remove their listeners; the back button has no field
   * on the activity, so this is its only reference.
   */
  private View btnReloadPaketDataView;

  private View btnRefreshPaketDataView;

  private View btnBackPaketDataView;

  @UiThread
  public PaketDataActivity_ViewBinding(PaketDataActivity target) {
    // The single-argument form searches the activity's decor view, so it must run after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaketDataActivity_ViewBinding(final PaketDataActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view is of another type, and the
    // description string names the field in that error.
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txtNumber, "field 'txtPhone'", EditText.class);
    target.txtPoint = Utils.findRequiredViewAsType(source, R.id.txtPoint, "field 'txtPoint'", TextView.class);
    target.imgOperator = Utils.findRequiredViewAsType(source, R.id.imgLogoProvider, "field 'imgOperator'", ImageView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    target.layoutShimmer = Utils.findRequiredViewAsType(source, R.id.layoutShimmerPaketData, "field 'layoutShimmer'", RelativeLayout.class);
    target.shimmerPaketData = Utils.findRequiredViewAsType(source, R.id.shimmerPaketData, "field 'shimmerPaketData'", ShimmerFrameLayout.class);
    target.layoutPaketData = Utils.findRequiredViewAsType(source, R.id.layoutPaketData, "field 'layoutPaketData'", RelativeLayout.class);
    // The reload button is both a field and a click target, so it is looked up once as a View and
    // then cast separately.
    view = Utils.findRequiredView(source, R.id.btnReloadPaketData, "field 'btnReload' and method 'refresh'");
    target.btnReload = Utils.castView(view, R.id.btnReloadPaketData, "field 'btnReload'", ImageView.class);
    btnReloadPaketDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refresh();
      }
    });
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txtErrorPaketData, "field 'txtError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnRefreshPaketData, "field 'btnRefresh' and method 'refresh'");
    target.btnRefresh = Utils.castView(view, R.id.btnRefreshPaketData, "field 'btnRefresh'", TextView.class);
    btnRefreshPaketDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refresh();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBackPaketData, "method 'closePaketData'");
    btnBackPaketDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closePaketData();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaketDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPhone = null;
    target.txtPoint = null;
    target.imgOperator = null;
    target.emptyView = null;
    target.layoutShimmer = null;
    target.shimmerPaketData = null;
    target.layoutPaketData = null;
    target.btnReload = null;
    target.txtError = null;
    target.btnRefresh = null;

    // Listeners are removed so that the views no longer call into the activity after unbinding.
    btnReloadPaketDataView.setOnClickListener(null);
    btnReloadPaketDataView = null;
    btnRefreshPaketDataView.setOnClickListener(null);
    btnRefreshPaketDataView = null;
    btnBackPaketDataView.setOnClickListener(null);
    btnBackPaketDataView = null;
  }
}
