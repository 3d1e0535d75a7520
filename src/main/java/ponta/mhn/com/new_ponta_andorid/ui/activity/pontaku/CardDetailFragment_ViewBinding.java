/*
 * Fills six view fields of the card detail fragment from the given source view and attaches a
 * debouncing listener on the point area that calls seeExpiredPoint. unbind nulls those fields on
 * the fragment and detaches the listener, and throws if the binding was already released.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.pontaku;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ponta.mhn.com.new_ponta_andorid.R;

public class CardDetailFragment_ViewBinding implements Unbinder {
  public CardDetailFragment target;

  public View layoutPointView;

  @UiThread
  public CardDetailFragment_ViewBinding(final CardDetailFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also checks the view's class, so an id that points at a different
    // widget type fails at bind time with the field name in the message.
    target.txtPointExpired = Utils.findRequiredViewAsType(source, R.id.txtExpPointDetail, "field 'txtPointExpired'", TextView.class);
    target.txtPointUser = Utils.findRequiredViewAsType(source, R.id.txtPointDetail, "field 'txtPointUser'", TextView.class);
    target.layoutGrade1 = Utils.findRequiredViewAsType(source, R.id.layoutGrade1, "field 'layoutGrade1'", LinearLayout.class);
    target.layoutGrade2 = Utils.findRequiredViewAsType(source, R.id.layoutGrade2, "field 'layoutGrade2'", LinearLayout.class);
    target.layoutGrade3 = Utils.findRequiredViewAsType(source, R.id.layoutGrade3, "field 'layoutGrade3'", LinearLayout.class);
    target.btnReload = Utils.findRequiredViewAsType(source, R.id.btnReloadCardDetail, "field 'btnReload'", ImageView.class);
    // Only the listener view is kept in this class; the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.layoutPoint, "method 'seeExpiredPoint'");
    layoutPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seeExpiredPoint();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the fragment's view fields
    // can still be nulled afterwards.
    CardDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPointExpired = null;
    target.txtPointUser = null;
    target.layoutGrade1 = null;
    target.layoutGrade2 = null;
    target.layoutGrade3 = null;
    target.btnReload = null;

    layoutPointView.setOnClickListener(null);
    layoutPointView = null;
  }
}
