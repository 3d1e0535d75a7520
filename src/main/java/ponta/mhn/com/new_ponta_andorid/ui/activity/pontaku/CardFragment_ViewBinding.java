/*
 * Binds the card fragment's image view by id and type; unbind clears it again, and a second unbind
 * throws.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.pontaku;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ponta.mhn.com.new_ponta_andorid.R;

public class CardFragment_ViewBinding implements Unbinder {
  public CardFragment target;

  @UiThread
  public CardFragment_ViewBinding(CardFragment target, View source) {
    this.target = target;

    target.imgCard = Utils.findRequiredViewAsType(source, R.id.imgCardUser, "field 'imgCard'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's own reference is cleared before the fragment field is nulled, so a repeated
    // unbind fails at the check above.
    this.target = null;

    target.imgCard = null;
  }
}
