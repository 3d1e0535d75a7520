/*
 * Binds the scanner activity's views and click handlers. It looks up the scanner view and the
 * flash button into the target's fields, and wires the flash, manual-input and close buttons to
 * toggleFlash, showInput and closeQrScanner. unbind undoes this by clearing the fields and
 * listeners, and it can run only once.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.rewards;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import ponta.mhn.com.new_ponta_andorid.R;

public class ScanQrReward_ViewBinding implements Unbinder {
  public ScanQrReward target;

  public View btnFlashLightView;
  public View btnInputManualRewardView;
  public View btnCloseQrRewardView;

  @UiThread
  public ScanQrReward_ViewBinding(ScanQrReward target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanQrReward_ViewBinding(final ScanQrReward target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the ID is absent, and the description string names the field or
    // method in that error.
    target.scannerView = Utils.findRequiredViewAsType(source, R.id.qrScanner, "field 'scannerView'", ZXingScannerView.class);
    view = Utils.findRequiredView(source, R.id.btnFlashLight, "field 'btnFlashLight' and method 'toggleFlash'");
    target.btnFlashLight = Utils.castView(view, R.id.btnFlashLight, "field 'btnFlashLight'", ImageView.class);
    btnFlashLightView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so one tap calls toggleFlash once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleFlash();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnInputManualReward, "method 'showInput'");
    btnInputManualRewardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showInput();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCloseQrReward, "method 'closeQrScanner'");
    btnCloseQrRewardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeQrScanner();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanQrReward target = this.target;
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scannerView = null;
    target.btnFlashLight = null;

    // The listeners are removed so that the views no longer reach the activity.
    btnFlashLightView.setOnClickListener(null);
    btnFlashLightView = null;
    btnInputManualRewardView.setOnClickListener(null);
    btnInputManualRewardView = null;
    btnCloseQrRewardView.setOnClickListener(null);
    btnCloseQrRewardView = null;
  }
}
