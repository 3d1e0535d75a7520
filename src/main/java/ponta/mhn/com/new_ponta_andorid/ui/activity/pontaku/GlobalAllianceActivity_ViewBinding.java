/*
 * Connects GlobalAllianceActivity to its layout: it looks up txtNegara and the two buttons under a
 * source view, stores the label in the activity, and sends button clicks to closePga and
 * showCountryList through DebouncingOnClickListener. unbind undoes this exactly once by clearing
 * the target, the label reference and both listeners.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.pontaku;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ponta.mhn.com.new_ponta_andorid.R;

public class GlobalAllianceActivity_ViewBinding implements Unbinder {
  public GlobalAllianceActivity target;

  public View view7f090091;

  public View view7f0900a9;

  @UiThread
  public GlobalAllianceActivity_ViewBinding(GlobalAllianceActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GlobalAllianceActivity_ViewBinding(final GlobalAllianceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView lookups fail at once if an id is missing from the layout, instead of
    // leaving a null field.
    target.txtNegara = Utils.findRequiredViewAsType(source, R.id.txtNegara, "field 'txtNegara'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnBackPga, "method 'closePga'");
    view7f090091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closePga();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnChangeCountry, "method 'showCountryList'");
    view7f0900a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCountryList();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GlobalAllianceActivity target = this.target;
    // The target is cleared on the first call, so a second unbind throws instead of touching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtNegara = null;

    view7f090091.setOnClickListener(null);
    view7f090091 = null;
    view7f0900a9.setOnClickListener(null);
    view7f0900a9 = null;
  }
}
