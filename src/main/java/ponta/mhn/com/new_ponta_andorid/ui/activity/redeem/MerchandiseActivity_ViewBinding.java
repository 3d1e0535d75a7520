/*
 * Connects MerchandiseActivity's scroll view, header image and back button to its layout, and
 * sends back-button clicks to closeMerchandise. The constructor finds each view by id and stores
 * the activity as the click target. unbind later clears those references and removes the listener,
 * and it can run only once per binding.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.redeem;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ponta.mhn.com.new_ponta_andorid.R;

public class MerchandiseActivity_ViewBinding implements Unbinder {
  public MerchandiseActivity target;

  public View btnBackMerchandiseView;

  @UiThread
  public MerchandiseActivity_ViewBinding(MerchandiseActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerchandiseActivity_ViewBinding(final MerchandiseActivity target, View source) {
    this.target = target;

    View view;
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.scrollViewMerchant, "field 'nestedScrollView'", NestedScrollView.class);
    target.imgHeader = Utils.findRequiredViewAsType(source, R.id.imgHeaderMerchandise, "field 'imgHeader'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnBackMerchandise, "method 'closeMerchandise'");
    // The back button has no field on the activity, so it is kept here for unbind to detach its
    // listener.
    btnBackMerchandiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeMerchandise();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchandiseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nestedScrollView = null;
    target.imgHeader = null;

    btnBackMerchandiseView.setOnClickListener(null);
    btnBackMerchandiseView = null;
  }
}
