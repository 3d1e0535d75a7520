/*
 * Binds ActivationDataDiriActivity to its layout. It assigns the name field and the birth date
 * view, and routes debounced clicks to openCalendar, nextDataDiri and closeDataDiri. The clickable
 * views are kept so unbind can remove their listeners and null the activity's fields.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.aktivasi_kartu;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ponta.mhn.com.new_ponta_andorid.R;

public class ActivationDataDiriActivity_ViewBinding implements Unbinder {
  public ActivationDataDiriActivity target;

  public View view7f090637;

  public View view7f090122;

  public View view7f090074;

  @UiThread
  public ActivationDataDiriActivity_ViewBinding(ActivationDataDiriActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivationDataDiriActivity_ViewBinding(final ActivationDataDiriActivity target,
      View source) {
    this.target = target;

    View view;
    target.txtFullName = Utils.findRequiredViewAsType(source, R.id.txtFullNameAktivasi, "field 'txtFullName'", EditText.class);
    // The birth date view is both a bound field and a click target, so it is looked up once
    // without a type and then cast, which fails if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.txtTanggalLahirAktivasi, "field 'txtBirthDate' and method 'openCalendar'");
    target.txtBirthDate = Utils.castView(view, R.id.txtTanggalLahirAktivasi, "field 'txtBirthDate'", TextView.class);
    view7f090637 = view;
    // Debouncing keeps a quick double tap from opening two date pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCalendar();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNextDataDiri, "method 'nextDataDiri'");
    view7f090122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextDataDiri();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBackDataDiriActivation, "method 'closeDataDiri'");
    view7f090074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDataDiri();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivationDataDiriActivity target = this.target;
    // Unbinding twice throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtFullName = null;
    target.txtBirthDate = null;

    // Listeners are detached before the references are dropped, so the views no longer point back
    // at the activity.
    view7f090637.setOnClickListener(null);
    view7f090637 = null;
    view7f090122.setOnClickListener(null);
    view7f090122 = null;
    view7f090074.setOnClickListener(null);
    view7f090074 = null;
  }
}
