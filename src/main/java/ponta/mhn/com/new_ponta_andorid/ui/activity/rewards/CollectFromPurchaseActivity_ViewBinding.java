/*
 * Wires the sixteen clickable views of the collect-from-purchase screen to the activity's handler
 * methods, and later detaches them. The first constructor uses the activity window's decor view as
 * the lookup root. The second constructor looks up each view by its id under a given root, stores
 * it in a field, and attaches a click listener that forwards to one no-argument method on the
 * target. No activity fields are assigned, only listeners. unbind clears the target reference and
 * removes every listener, and it may run only once per binding.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.rewards;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ponta.mhn.com.new_ponta_andorid.R;

public class CollectFromPurchaseActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose handlers receive the clicks; unbind sets it to null and uses that null to
   * detect a second call.
   */
  public CollectFromPurchaseActivity target;

  /**
   * Each View field keeps its looked-up view only so that unbind can remove the listener later;
   * the name follows the layout id.
   */
  public View btnHelpCollectView;

  public View btnBackCollectView;

  public View btnPulsaView;

  public View btnGroceriesView;

  public View btnPakaianView;

  public View btnIbuAnakView;

  public View btnPhoneGadgetView;

  public View btnFoodBeverageView;

  public View btnKesehatanView;

  public View btnVoucherTiketView;

  public View btnOlahragaView;

  public View btnTravelView;

  public View btnRumahTanggaView;

  public View btnKomputerAccView;

  public View btnOtomotifView;

  public View btnOtherView;

  @UiThread
  public CollectFromPurchaseActivity_ViewBinding(CollectFromPurchaseActivity target) {
    // Uses the whole window's decor view as the lookup root, so the activity must already have set
    // its content view, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectFromPurchaseActivity_ViewBinding(final CollectFromPurchaseActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the quoted method if the id is
    // absent under source, so a layout missing any of these buttons fails at bind time rather than
    // on click.
    view = Utils.findRequiredView(source, R.id.btnHelpCollect, "method 'showHelp'");
    btnHelpCollectView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap reaches
    // showHelp once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showHelp();
      }
    });
    // The same lookup, store and listener pattern repeats for every button; adding one needs a
    // field, a block here and a matching pair of lines in unbind.
    view = Utils.findRequiredView(source, R.id.btnBackCollect, "method 'closeCollect'");
    btnBackCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeCollect();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPulsa, "method 'offerPulsa'");
    btnPulsaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.offerPulsa();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGroceries, "method 'offerGroceries'");
    btnGroceriesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.offerGroceries();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPakaian, "method 'offerPakaian'");
    btnPakaianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.offerPakaian();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnIbuAnak, "method 'offerIbuAnak'");
    btnIbuAnakView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.offerIbuAnak();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPhoneGadget, "method 'offerPhoneGadget'");
    btnPhoneGadgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.offerPhoneGadget();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFoodBeverage, "method 'offerFoodBeverage'");
    btnFoodBeverageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.offerFoodBeverage();
      }
    });
    // The view id and handler name differ here: btnKesehatan calls offerKesehatanCantik, and
    // btnOlahraga below calls offerOlahragaLifeStyle.
    view = Utils.findRequiredView(source, R.id.btnKesehatan, "method 'offerKesehatanCantik'");
    btnKesehatanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.offerKesehatanCantik();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnVoucherTiket, "method 'offerVoucherTiket'");
    btnVoucherTiketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.offerVoucherTiket();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOlahraga, "method 'offerOlahragaLifeStyle'");
    btnOlahragaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.offerOlahragaLifeStyle();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTravel, "method 'offerTravel'");
    btnTravelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.offerTravel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRumahTangga, "method 'offerRumahTangga'");
    btnRumahTanggaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.offerRumahTangga();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnKomputerAcc, "method 'offerKomputerAcc'");
    btnKomputerAccView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.offerKomputerAcc();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOtomotif, "method 'offerOtomotif'");
    btnOtomotifView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.offerOtomotif();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOther, "method 'offerOther'");
    btnOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.offerOther();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target doubles as the bound flag: a second call finds null and throws before touching the
    // already-cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing each listener drops the anonymous class that captured the final target parameter,
    // so the view no longer references the activity; nulling the field then releases the view.
    btnHelpCollectView.setOnClickListener(null);
    btnHelpCollectView = null;
    btnBackCollectView.setOnClickListener(null);
    btnBackCollectView = null;
    btnPulsaView.setOnClickListener(null);
    btnPulsaView = null;
    btnGroceriesView.setOnClickListener(null);
    btnGroceriesView = null;
    btnPakaianView.setOnClickListener(null);
    btnPakaianView = null;
    btnIbuAnakView.setOnClickListener(null);
    btnIbuAnakView = null;
    btnPhoneGadgetView.setOnClickListener(null);
    btnPhoneGadgetView = null;
    btnFoodBeverageView.setOnClickListener(null);
    btnFoodBeverageView = null;
    btnKesehatanView.setOnClickListener(null);
    btnKesehatanView = null;
    btnVoucherTiketView.setOnClickListener(null);
    btnVoucherTiketView = null;
    btnOlahragaView.setOnClickListener(null);
    btnOlahragaView = null;
    btnTravelView.setOnClickListener(null);
    btnTravelView = null;
    btnRumahTanggaView.setOnClickListener(null);
    btnRumahTanggaView = null;
    btnKomputerAccView.setOnClickListener(null);
    btnKomputerAccView = null;
    btnOtomotifView.setOnClickListener(null);
    btnOtomotifView = null;
    btnOtherView.setOnClickListener(null);
    btnOtherView = null;
  }
}
