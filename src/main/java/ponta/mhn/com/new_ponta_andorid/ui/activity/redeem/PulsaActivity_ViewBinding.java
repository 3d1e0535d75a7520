/*
 * Connects PulsaActivity to its layout. The constructor finds each required view by id, casts it
 * and stores it in the activity's fields, then attaches debouncing click listeners that call
 * refresh or closePulsa. The three clicked views are kept so that unbind can detach their
 * listeners, and unbind then nulls the target and every bound field. recyclerViewPulsa is not
 * among them, because the activity finds it itself.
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

public class PulsaActivity_ViewBinding implements Unbinder {
  private PulsaActivity target;

  private View reloadView;

  private View refreshView;

  private View backView;

  /**
   * Searches from the window's decor view, so it has to run after setContentView.
   */
  @UiThread
  public PulsaActivity_ViewBinding(PulsaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PulsaActivity_ViewBinding(final PulsaActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when the id is absent from the layout.
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txtNumber, "field 'txtPhone'", EditText.class);
    target.txtPoint = Utils.findRequiredViewAsType(source, R.id.txtPoint, "field 'txtPoint'", TextView.class);
    target.imgOperator = Utils.findRequiredViewAsType(source, R.id.imgLogoProvider, "field 'imgOperator'", ImageView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    target.layoutShimmer = Utils.findRequiredViewAsType(source, R.id.layoutShimmerPulsa, "field 'layoutShimmer'", RelativeLayout.class);
    target.shimmerPulsa = Utils.findRequiredViewAsType(source, R.id.shimmerPulsa, "field 'shimmerPulsa'", ShimmerFrameLayout.class);
    target.layoutPulsa = Utils.findRequiredViewAsType(source, R.id.layoutPulsa, "field 'layoutPulsa'", RelativeLayout.class);
    // Reload and refresh are separate views that both call refresh, and each view is kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.btnReloadPulsa, "field 'btnReload' and method 'refresh'");
    target.btnReload = Utils.castView(view, R.id.btnReloadPulsa, "field 'btnReload'", ImageView.class);
    reloadView = view;
    // The debouncing listener ignores further clicks until a posted task re-enables it, so a quick
    // double tap makes one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refresh();
      }
    });
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txtErrorPulsa, "field 'txtError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnRefreshPulsa, "field 'btnRefresh' and method 'refresh'");
    target.btnRefresh = Utils.castView(view, R.id.btnRefreshPulsa, "field 'btnRefresh'", TextView.class);
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refresh();
      }
    });
    // The back button is only a click target; no field holds it.
    view = Utils.findRequiredView(source, R.id.btnBackPulsa, "method 'closePulsa'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closePulsa();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PulsaActivity target = this.target;
    // A second unbind throws, because target was already cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPhone = null;
    target.txtPoint = null;
    target.imgOperator = null;
    target.emptyView = null;
    target.layoutShimmer = null;
    target.shimmerPulsa = null;
    target.layoutPulsa = null;
    target.btnReload = null;
    target.txtError = null;
    target.btnRefresh = null;


    // Removing the listeners drops their references to the activity.
    reloadView.setOnClickListener(null);
    reloadView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
