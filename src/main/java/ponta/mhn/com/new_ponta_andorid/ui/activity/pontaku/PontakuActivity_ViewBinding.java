/*
 * Binds a PontakuActivity to the views of its layout and wires six of those views' clicks to
 * activity methods. The constructor looks up each view by resource id, stores ten of them in the
 * activity's fields, and attaches a click listener that calls the matching activity method. Views
 * with listeners are also kept in this binding's own fields so that unbind can detach them. unbind
 * must come after the constructor and only once: it clears the activity's fields, removes the
 * listeners and drops its own references.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.pontaku;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import mehdi.sakout.fancybuttons.FancyButton;

import ponta.mhn.com.new_ponta_andorid.R;

public class PontakuActivity_ViewBinding implements Unbinder {
  public PontakuActivity target;

  /**
   * Holds the button that calls showFabBarcode, so that unbind can remove its listener; the other
   * view fields below serve the same role for their methods.
   */
  public View fabBarcodeView;

  public View barcodeView;

  public View countryLayoutView;

  public View helpView;

  public View backView;

  public View refreshView;

  @UiThread
  public PontakuActivity_ViewBinding(PontakuActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PontakuActivity_ViewBinding(final PontakuActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error that quotes this description if the id is absent or
    // the view is not the requested type, so a layout change surfaces at binding time rather than
    // as a later null.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.pontakuAppBar, "field 'appBarLayout'", AppBarLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollViewPontaku, "field 'nestedScrollView'", NestedScrollView.class);
    target.imgHeader = Utils.findRequiredViewAsType(source, R.id.imgHeaderPontaku, "field 'imgHeader'", ImageView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPagerPontaku, "field 'viewPager'", ViewPager.class);
    target.dotsIndicator = Utils.findRequiredViewAsType(source, R.id.dots_indicatorPontaku, "field 'dotsIndicator'", DotsIndicator.class);
    target.shimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.shimmerHistory, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
    // The view is fetched once and then used twice: cast into the activity field and given the
    // click handler.
    view = Utils.findRequiredView(source, R.id.btnFabBarcode, "field 'fabBarcode' and method 'showFabBarcode'");
    target.fabBarcode = Utils.castView(view, R.id.btnFabBarcode, "field 'fabBarcode'", FloatingActionButton.class);
    fabBarcodeView = view;
    // The debouncing listener drops a click that arrives while another click is still being
    // handled, so a quick double tap runs showFabBarcode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showFabBarcode();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShowBarcode, "field 'barcode' and method 'showBarcode'");
    target.barcode = Utils.castView(view, R.id.btnShowBarcode, "field 'barcode'", FancyButton.class);
    barcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showBarcode();
      }
    });
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txtErrorPontaku, "field 'txtError'", TextView.class);
    // This view only gets a click handler; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.layoutCountry, "method 'toPGA'");
    countryLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toPGA();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnHelpPontaku2, "method 'showHelp'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showHelp();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBackPontaku2, "method 'closePontaku'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closePontaku();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRefreshPontaku, "method 'doRefreshPontaku'");
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doRefreshPontaku();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PontakuActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means any later unbind call hits the check above.
    this.target = null;

    target.appBarLayout = null;
    target.nestedScrollView = null;
    target.imgHeader = null;
    target.emptyView = null;
    target.viewPager = null;
    target.dotsIndicator = null;
    target.shimmerFrameLayout = null;
    target.fabBarcode = null;
    target.barcode = null;
    target.txtError = null;

    // Removing each listener releases the anonymous handlers, which hold the activity, so the
    // views no longer keep it reachable.
    fabBarcodeView.setOnClickListener(null);
    fabBarcodeView = null;
    barcodeView.setOnClickListener(null);
    barcodeView = null;
    countryLayoutView.setOnClickListener(null);
    countryLayoutView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    backView.setOnClickListener(null);
    backView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
