/*
 * Connects ActivationActivity to its layout. It finds the four annotated views by id, assigns them
 * to the activity's fields, and attaches debounced click listeners that call openScanner,
 * connectCard and closeAktivasi. The three clickable views are held in fields so unbind can detach
 * their listeners and drop every view reference on the activity.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.aktivasi_kartu;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ponta.mhn.com.new_ponta_andorid.R;

public class ActivationActivity_ViewBinding implements Unbinder {
  public ActivationActivity target;

  public View view7f090165;

  public View view7f0900e4;

  public View view7f090068;

  @UiThread
  public ActivationActivity_ViewBinding(ActivationActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivationActivity_ViewBinding(final ActivationActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception whose message includes the quoted text if the id is missing or the
    // view has another type.
    target.txtId = Utils.findRequiredViewAsType(source, R.id.txtIdAktivasi, "field 'txtId'", EditText.class);
    target.txtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.txtPhoneNumberAktivasi, "field 'txtPhoneNumber'", EditText.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.scrollViewActivation, "field 'nestedScrollView'", NestedScrollView.class);
    target.imgHeader = Utils.findRequiredViewAsType(source, R.id.imgHeaderActivation, "field 'imgHeader'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnScannerAktivasi, "method 'openScanner'");
    view7f090165 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, which keeps a double tap from sending two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openScanner();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConnectCard, "method 'connectCard'");
    view7f0900e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.connectCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBackAktivasi, "method 'closeAktivasi'");
    view7f090068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeAktivasi();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivationActivity target = this.target;
    // A second unbind call throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtId = null;
    target.txtPhoneNumber = null;
    target.nestedScrollView = null;
    target.imgHeader = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity.
    view7f090165.setOnClickListener(null);
    view7f090165 = null;
    view7f0900e4.setOnClickListener(null);
    view7f0900e4 = null;
    view7f090068.setOnClickListener(null);
    view7f090068 = null;
  }
}
