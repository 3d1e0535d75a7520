/*
 * Binds EditPhoneActivity's current-number TextView and new-number EditText to its fields, and
 * routes back and save clicks to closeEditPhone and changePhone. The two button views are kept so
 * unbind can detach their listeners. unbind nulls target first, so a second call throws.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.settings;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ponta.mhn.com.new_ponta_andorid.R;

public class EditPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. It is null once unbind has run.
   */
  public EditPhoneActivity target;

  public View btnBackPhoneView;

  public View btnSavePhoneView;

  @UiThread
  public EditPhoneActivity_ViewBinding(EditPhoneActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPhoneActivity_ViewBinding(final EditPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.txtCurrPhone = Utils.findRequiredViewAsType(source, R.id.txtCurrentPhone, "field 'txtCurrPhone'", TextView.class);
    target.txtNewPhone = Utils.findRequiredViewAsType(source, R.id.txtPhoneNumber, "field 'txtNewPhone'", EditText.class);
    // The back and save buttons are bound for clicks only. The activity holds no field for them.
    view = Utils.findRequiredView(source, R.id.btnBackPhone, "method 'closeEditPhone'");
    btnBackPhoneView = view;
    // Debounced, so a rapid double tap calls closeEditPhone only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeEditPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSavePhone, "method 'changePhone'");
    btnSavePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changePhone();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCurrPhone = null;
    target.txtNewPhone = null;

    // Removing the listeners stops later clicks from calling into the unbound activity.
    btnBackPhoneView.setOnClickListener(null);
    btnBackPhoneView = null;
    btnSavePhoneView.setOnClickListener(null);
    btnSavePhoneView = null;
  }
}
