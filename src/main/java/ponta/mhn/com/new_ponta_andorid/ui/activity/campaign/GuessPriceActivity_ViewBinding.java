/*
 * Connects GuessPriceActivity to its layout. The constructor finds the scroll view, header image
 * and title under a root view, and sends clicks on the available-guess layout and the back button
 * to toAvailKupon and closeGuess. The two stored button views exist so that unbind can remove
 * their listeners after it sets the activity's view fields to null.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.campaign;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ponta.mhn.com.new_ponta_andorid.R;

public class GuessPriceActivity_ViewBinding implements Unbinder {
  public GuessPriceActivity target;

  public View view7f090362;

  public View view7f090081;

  @UiThread
  public GuessPriceActivity_ViewBinding(GuessPriceActivity target) {
    // Uses the window's decor view as root, so this form works only after the activity's content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuessPriceActivity_ViewBinding(final GuessPriceActivity target, View source) {
    this.target = target;

    View view;
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.scrollViewGuessPrice, "field 'nestedScrollView'", NestedScrollView.class);
    target.imgHeader = Utils.findRequiredViewAsType(source, R.id.imgHeaderGuessPrice, "field 'imgHeader'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitleGuessPrice, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutAvailableGuess, "method 'toAvailKupon'");
    view7f090362 = view;
    // The debouncing listener drops further clicks until the main thread has handled the first
    // one, so a quick double tap opens the next screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toAvailKupon();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBackGuessPrice, "method 'closeGuess'");
    view7f090081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeGuess();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuessPriceActivity target = this.target;
    // Fails on a second call, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nestedScrollView = null;
    target.imgHeader = null;
    target.txtTitle = null;

    view7f090362.setOnClickListener(null);
    view7f090362 = null;
    view7f090081.setOnClickListener(null);
    view7f090081 = null;
  }
}
