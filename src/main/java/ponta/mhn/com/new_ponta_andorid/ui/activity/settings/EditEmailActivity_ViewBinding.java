/*
 * Connects EditEmailActivity to its layout. The constructor looks up the three text views by id
 * and stores them in the activity's fields. It also wires the change and back buttons to
 * changeEmail and closeEditEmail through debouncing click listeners. The button views are kept so
 * that unbind can remove their listeners. Unbind then nulls every reference and throws
 * IllegalStateException if it is called a second time.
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

public class EditEmailActivity_ViewBinding implements Unbinder {
  private EditEmailActivity target;

  private View changeEmailView;
  private View closeEditEmailView;

  @UiThread
  public EditEmailActivity_ViewBinding(EditEmailActivity activity) {
    // Searches from the window's decor view, so the activity's content view has to be set before
    // this runs.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public EditEmailActivity_ViewBinding(final EditEmailActivity target, View source) {
    this.target = target;

    View view;
    target.txtCurrentEmail = Utils.findRequiredViewAsType(source, R.id.txtCurrentEmail, "field 'txtCurrentEmail'", TextView.class);
    target.txtNewEmail = Utils.findRequiredViewAsType(source, R.id.txtNewEmail, "field 'txtNewEmail'", EditText.class);
    target.txtValidate = Utils.findRequiredViewAsType(source, R.id.txtValidasiEmail, "field 'txtValidate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnChangeEmail, "method 'changeEmail'");
    changeEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeEmail();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBackEmail, "method 'closeEditEmail'");
    closeEditEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeEditEmail();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditEmailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCurrentEmail = null;
    target.txtNewEmail = null;
    target.txtValidate = null;

    changeEmailView.setOnClickListener(null);
    changeEmailView = null;
    closeEditEmailView.setOnClickListener(null);
    closeEditEmailView = null;
  }
}
