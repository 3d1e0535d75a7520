/*
 * Connects a TukarkanFragment to its inflated layout. The constructor looks up nine views and
 * stores them in the fragment's fields. It then finds eight tappable cards and gives each a click
 * listener that calls the matching fragment method. The card views are kept in this object's own
 * fields so that unbind can later detach those listeners. unbind undoes all of this: it drops the
 * target, clears the nine fragment fields and removes every card listener, and it may run only
 * once.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.menu_utama.Redeem;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;

import ponta.mhn.com.new_ponta_andorid.R;

public class TukarkanFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  public TukarkanFragment target;

  /**
   * These card views are held here, not in the fragment, so that unbind can remove their click
   * listeners.
   */
  public View cardListrikView;

  public View cardPulsaView;

  public View cardPaketDataView;

  public View cardGameView;

  public View cardVoucherView;

  public View cardPoinLainnyaView;

  public View cardMerchandiseView;

  public View cardScanQrView;

  /**
   * Must run on the main thread because it touches views. A missing ID, or a view of the wrong
   * type, makes the lookup throw; the error message names the quoted field or method.
   */
  @UiThread
  public TukarkanFragment_ViewBinding(final TukarkanFragment target, View source) {
    this.target = target;

    // Reused holder for each card as it is looked up, stored and given a listener.
    View view;
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollViewTukarkan, "field 'nestedScrollView'", NestedScrollView.class);
    target.layoutRedeem1 = Utils.findRequiredViewAsType(source, R.id.layoutRedeem1, "field 'layoutRedeem1'", LinearLayout.class);
    target.layoutRedeem2 = Utils.findRequiredViewAsType(source, R.id.layoutRedeem2, "field 'layoutRedeem2'", LinearLayout.class);
    target.layoutVoucherSpecial = Utils.findRequiredViewAsType(source, R.id.layoutVoucherSpecial, "field 'layoutVoucherSpecial'", LinearLayout.class);
    target.layoutVoucherFav = Utils.findRequiredViewAsType(source, R.id.layoutVoucherFav, "field 'layoutVoucherFav'", LinearLayout.class);
    target.shimmerRedeem1 = Utils.findRequiredViewAsType(source, R.id.shimmerRedeem1, "field 'shimmerRedeem1'", ShimmerFrameLayout.class);
    target.shimmerRedeem2 = Utils.findRequiredViewAsType(source, R.id.shimmerRedeem2, "field 'shimmerRedeem2'", ShimmerFrameLayout.class);
    target.shimmerVoucherSpecial = Utils.findRequiredViewAsType(source, R.id.shimmerVoucherSpecial, "field 'shimmerVoucherSpecial'", ShimmerFrameLayout.class);
    target.shimmerVoucherFav = Utils.findRequiredViewAsType(source, R.id.shimmerVoucherFav, "field 'shimmerVoucherFav'", ShimmerFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.cardListrik, "method 'toListrik'");
    cardListrikView = view;
    // DebouncingOnClickListener ignores a second tap that arrives before the first has been
    // handled, so a quick double tap calls toListrik once, not twice; the other seven cards work
    // the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toListrik();
      }
    });
    view = Utils.findRequiredView(source, R.id.cardPulsa, "method 'toPulsa'");
    cardPulsaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPulsa();
      }
    });
    view = Utils.findRequiredView(source, R.id.cardPaketData, "method 'toPaketData'");
    cardPaketDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPaketData();
      }
    });
    view = Utils.findRequiredView(source, R.id.cardGame, "method 'toGame'");
    cardGameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toGame();
      }
    });
    view = Utils.findRequiredView(source, R.id.cardVoucher, "method 'toVoucher'");
    cardVoucherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toVoucher();
      }
    });
    view = Utils.findRequiredView(source, R.id.cardPoinLainnya, "method 'toPoinLainnya'");
    cardPoinLainnyaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPoinLainnya();
      }
    });
    view = Utils.findRequiredView(source, R.id.cardMerchandise, "method 'toMerchandise'");
    cardMerchandiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMerchandise();
      }
    });
    view = Utils.findRequiredView(source, R.id.cardScanQr, "method 'toScanQr'");
    cardScanQrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toScanQr();
      }
    });
  }

  /**
   * The target is nulled before anything else. A second call then fails at the null check with a
   * clear message, instead of failing on the already-null card fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    TukarkanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the fragment from holding views after unbinding.
    target.nestedScrollView = null;
    target.layoutRedeem1 = null;
    target.layoutRedeem2 = null;
    target.layoutVoucherSpecial = null;
    target.layoutVoucherFav = null;
    target.shimmerRedeem1 = null;
    target.shimmerRedeem2 = null;
    target.shimmerVoucherSpecial = null;
    target.shimmerVoucherFav = null;

    // Listeners are removed before the references are dropped, so a later tap on these views can
    // no longer reach the fragment.
    cardListrikView.setOnClickListener(null);
    cardListrikView = null;
    cardPulsaView.setOnClickListener(null);
    cardPulsaView = null;
    cardPaketDataView.setOnClickListener(null);
    cardPaketDataView = null;
    cardGameView.setOnClickListener(null);
    cardGameView = null;
    cardVoucherView.setOnClickListener(null);
    cardVoucherView = null;
    cardPoinLainnyaView.setOnClickListener(null);
    cardPoinLainnyaView = null;
    cardMerchandiseView.setOnClickListener(null);
    cardMerchandiseView = null;
    cardScanQrView.setOnClickListener(null);
    cardScanQrView = null;
  }
}
