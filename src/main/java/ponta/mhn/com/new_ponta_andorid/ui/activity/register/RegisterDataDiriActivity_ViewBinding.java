/*
 * Connects RegisterDataDiriActivity's layout to its view fields and click methods, and disconnects
 * them again in unbind. The constructor looks up each view by id, stores the ones the activity
 * needs, and gives three clickable views listeners. Those listeners call openCalendar,
 * nextRegister and closeRegData on the activity.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.register;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mehdi.sakout.fancybuttons.FancyButton;

import ponta.mhn.com.new_ponta_andorid.R;

public class RegisterDataDiriActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to mean the bindings are
   * already cleared.
   */
  public RegisterDataDiriActivity target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners after the
   * activity's fields are nulled.
   */
  public View viewBirthDate;

  public View viewNext;

  public View viewBack;

  @UiThread
  public RegisterDataDiriActivity_ViewBinding(RegisterDataDiriActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterDataDiriActivity_ViewBinding(final RegisterDataDiriActivity target, View source) {
    this.target = target;

    View view;
    // The same view backs both a field and a click method, so it is looked up once, cast for the
    // field and then given the listener.
    view = Utils.findRequiredView(source, R.id.txtTanggalLahirRegister, "field 'txtBirthDate' and method 'openCalendar'");
    target.txtBirthDate = Utils.castView(view, R.id.txtTanggalLahirRegister, "field 'txtBirthDate'", TextView.class);
    viewBirthDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCalendar();
      }
    });
    target.txtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.txtNomorHpRegister, "field 'txtPhoneNumber'", EditText.class);
    target.txtFullName = Utils.findRequiredViewAsType(source, R.id.txtFullNameRegister, "field 'txtFullName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnNextRegis, "field 'btnNext' and method 'nextRegister'");
    target.btnNext = Utils.castView(view, R.id.btnNextRegis, "field 'btnNext'", FancyButton.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextRegister();
      }
    });
    // The back button only has a click method and no field, so it is found but never cast.
    view = Utils.findRequiredView(source, R.id.btnBackDataDiri, "method 'closeRegData'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeRegData();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterDataDiriActivity target = this.target;
    // Reading and then nulling target first makes a second unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtBirthDate = null;
    target.txtPhoneNumber = null;
    target.txtFullName = null;
    target.btnNext = null;

    // Removing listeners stops the views from keeping references to the activity after unbinding.
    viewBirthDate.setOnClickListener(null);
    viewBirthDate = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
