/*
 * Binds MyGuessActivity's scroll view and sends clicks on the back button to closeMyGuess through
 * a debouncing listener. The button is kept in view7f09008a so that unbind, which may run only
 * once, can detach its listener after setting the activity's field to null.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.campaign;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ponta.mhn.com.new_ponta_andorid.R;

public class MyGuessActivity_ViewBinding implements Unbinder {
  public MyGuessActivity target;

  public View view7f09008a;

  @UiThread
  public MyGuessActivity_ViewBinding(MyGuessActivity target) {
    // Searches the whole window from its decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGuessActivity_ViewBinding(final MyGuessActivity target, View source) {
    this.target = target;

    View view;
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.scrollViewMyGuess, "field 'nestedScrollView'", NestedScrollView.class);
    // Throws if the layout has no view with this id, and names closeMyGuess in the message.
    view = Utils.findRequiredView(source, R.id.btnBackMyGuess, "method 'closeMyGuess'");
    view7f09008a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeMyGuess();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGuessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nestedScrollView = null;

    view7f09008a.setOnClickListener(null);
    view7f09008a = null;
  }
}
