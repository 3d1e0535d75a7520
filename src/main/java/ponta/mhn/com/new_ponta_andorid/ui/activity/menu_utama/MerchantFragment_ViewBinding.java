/*
 * Connects MerchantFragment to its layout: the constructor looks up each required view by id,
 * stores it in the fragment's public fields, and gives the location and filter buttons debounced
 * click listeners that call toLocation and showFilter. unbind reverses this, nulling those fields
 * and removing both listeners. It works once per binding; a second call finds target null and
 * throws IllegalStateException.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.menu_utama;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;

import ponta.mhn.com.new_ponta_andorid.R;

public class MerchantFragment_ViewBinding implements Unbinder {
  public MerchantFragment target;

  /**
   * Kept so unbind can remove the listener from the same view it was set on.
   */
  public View viewBtnLocation;

  public View viewBtnFilter;

  @UiThread
  public MerchantFragment_ViewBinding(final MerchantFragment target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error raised when source lacks the id or the view has
    // another type.
    target.recyclerViewMerchant = Utils.findRequiredViewAsType(source, R.id.recyclerViewMerchant, "field 'recyclerViewMerchant'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshMerchantFragment, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_merchant, "field 'searchView'", SearchView.class);
    target.shimmer = Utils.findRequiredViewAsType(source, R.id.shimmer_merchant, "field 'shimmer'", ShimmerFrameLayout.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", LinearLayout.class);
    target.txt_empty_view = Utils.findRequiredViewAsType(source, R.id.txt_empty_view, "field 'txt_empty_view'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnLocation, "method 'toLocation'");
    viewBtnLocation = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFilter, "method 'showFilter'");
    viewBtnFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showFilter();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a later unbind call fails at the check above.
    this.target = null;

    target.recyclerViewMerchant = null;
    target.swipeRefreshLayout = null;
    target.searchView = null;
    target.shimmer = null;
    target.empty_view = null;
    target.txt_empty_view = null;

    viewBtnLocation.setOnClickListener(null);
    viewBtnLocation = null;
    viewBtnFilter.setOnClickListener(null);
    viewBtnFilter = null;
  }
}
