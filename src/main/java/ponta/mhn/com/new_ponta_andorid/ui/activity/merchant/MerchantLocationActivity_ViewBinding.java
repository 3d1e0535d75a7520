/*
 * Connects MerchantLocationActivity's annotated fields to views found by id and sends clicks on
 * the back button to back(). The one-argument constructor searches the window's decor view, while
 * the two-argument one takes any root view. unbind clears the fields and the click listener and
 * can run only once.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.merchant;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;

import ponta.mhn.com.new_ponta_andorid.R;

public class MerchantLocationActivity_ViewBinding implements Unbinder {
  public MerchantLocationActivity target;

  /**
   * Kept so that unbind can remove the click listener attached to this view.
   */
  public View view7f090088;

  @UiThread
  public MerchantLocationActivity_ViewBinding(MerchantLocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerchantLocationActivity_ViewBinding(final MerchantLocationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_merchant, "field 'searchView'", SearchView.class);
    target.recyclerViewMerchant = Utils.findRequiredViewAsType(source, R.id.recyclerViewMerchant, "field 'recyclerViewMerchant'", RecyclerView.class);
    target.shimmer = Utils.findRequiredViewAsType(source, R.id.shimmer_merchant, "field 'shimmer'", ShimmerFrameLayout.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", LinearLayout.class);
    target.txt_empty_view = Utils.findRequiredViewAsType(source, R.id.txt_empty_view, "field 'txt_empty_view'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnBackMerchantLoc, "method 'back'");
    view7f090088 = view;
    // DebouncingOnClickListener ignores a click that comes too soon after the last one, so a quick
    // double tap calls back() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantLocationActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchView = null;
    target.recyclerViewMerchant = null;
    target.shimmer = null;
    target.empty_view = null;
    target.txt_empty_view = null;

    view7f090088.setOnClickListener(null);
    view7f090088 = null;
  }
}
