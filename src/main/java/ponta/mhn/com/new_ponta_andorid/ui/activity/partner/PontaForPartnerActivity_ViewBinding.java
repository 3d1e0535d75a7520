/*
 * Connects the partner point-payment screen to its layout: on construction it looks up each
 * required view by id, stores it into the activity's public fields, and attaches click listeners
 * that call the activity's handler methods. Views that have a handler are also kept in this
 * object's own fields, so that unbind can detach their listeners later. The binding exists from
 * construction until a single call to unbind, which clears the activity's fields and the listeners
 * and then marks itself cleared.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.partner;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;

import mehdi.sakout.fancybuttons.FancyButton;

import ponta.mhn.com.new_ponta_andorid.R;

public class PontaForPartnerActivity_ViewBinding implements Unbinder {
  /**
   * This is non-null from construction until unbind, and unbind uses null as its "already cleared"
   * marker.
   */
  public PontaForPartnerActivity target;

  /**
   * These seven fields keep each view that got a click listener, including the back and help
   * buttons, which have no field on the activity, so unbind can still reach them.
   */
  public View viewNominal;

  public View viewUsePoint;

  public View viewUsePointCheck;

  public View viewNext;

  public View viewUseAll;

  public View viewBack;

  public View viewHelp;

  @UiThread
  public PontaForPartnerActivity_ViewBinding(PontaForPartnerActivity target) {
    // The window's decor view is the root, so lookups search the whole activity layout; this only
    // finds views once the content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PontaForPartnerActivity_ViewBinding(final PontaForPartnerActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException that names the quoted field when the id is
    // absent or the view has a different type, so a layout missing any of these ids fails here at
    // bind time.
    target.txtPointUser = Utils.findRequiredViewAsType(source, R.id.txtPointUser, "field 'txtPointUser'", TextView.class);
    target.txtPoint = Utils.findRequiredViewAsType(source, R.id.txtPoint, "field 'txtPoint'", TextView.class);
    target.layoutUsePoint = Utils.findRequiredViewAsType(source, R.id.layoutUsePoint, "field 'layoutUsePoint'", LinearLayout.class);
    // A view with both a field and a click method is found once, type-checked by castView, and the
    // same instance is then kept for listener removal.
    view = Utils.findRequiredView(source, R.id.txtNominalPartner, "field 'txtNominal' and method 'inputNominal'");
    target.txtNominal = Utils.castView(view, R.id.txtNominalPartner, "field 'txtNominal'", TextView.class);
    viewNominal = view;
    // ButterKnife's debouncing listener drops further clicks until the main thread re-enables it,
    // and that flag is shared by all such listeners, so a fast double tap runs one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inputNominal();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtUsePoint, "field 'txtUsePoint' and method 'inputPoin'");
    target.txtUsePoint = Utils.castView(view, R.id.txtUsePoint, "field 'txtUsePoint'", TextView.class);
    viewUsePoint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inputPoin();
      }
    });
    target.cardPoinUsed = Utils.findRequiredViewAsType(source, R.id.cardNominalPoint, "field 'cardPoinUsed'", RelativeLayout.class);
    // The checkbox gets a click listener, not a check-change listener, so usePoint runs on user
    // taps but not when the activity calls setChecked.
    view = Utils.findRequiredView(source, R.id.cbUsePointPartner, "field 'cbUsePoint' and method 'usePoint'");
    target.cbUsePoint = Utils.castView(view, R.id.cbUsePointPartner, "field 'cbUsePoint'", CheckBox.class);
    viewUsePointCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.usePoint();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNextPartner, "field 'btnNext' and method 'toNextPartner'");
    target.btnNext = Utils.castView(view, R.id.btnNextPartner, "field 'btnNext'", FancyButton.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toNextPartner();
      }
    });
    target.txtInfoPointInvalid = Utils.findRequiredViewAsType(source, R.id.txtUsedPointInvalid, "field 'txtInfoPointInvalid'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnUseAllPoint, "field 'btnUseAllPoint' and method 'useAllPoint'");
    target.btnUseAllPoint = Utils.castView(view, R.id.btnUseAllPoint, "field 'btnUseAllPoint'", TextView.class);
    viewUseAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.useAllPoint();
      }
    });
    target.layoutOptionPoint = Utils.findRequiredViewAsType(source, R.id.layoutOptionPoint, "field 'layoutOptionPoint'", RelativeLayout.class);
    target.txtPartner = Utils.findRequiredViewAsType(source, R.id.txtPartner, "field 'txtPartner'", TextView.class);
    target.txtPartnerAddress = Utils.findRequiredViewAsType(source, R.id.txtPartnerAddress, "field 'txtPartnerAddress'", TextView.class);
    target.shimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.shimmerPontaForPartner, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layoutPontaPartner, "field 'layout'", LinearLayout.class);
    // Only a click method is bound here, so viewBack is the sole reference to this button.
    view = Utils.findRequiredView(source, R.id.btnBackPontaPartner, "method 'closePontaPartner'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closePontaPartner();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnHelpPartner, "method 'showhelpPartner'");
    viewHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showhelpPartner();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PontaForPartnerActivity target = this.target;
    // A second unbind reaches this throw, because target is set to null on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields stops it from holding the view hierarchy after
    // unbinding.
    target.txtPointUser = null;
    target.txtPoint = null;
    target.layoutUsePoint = null;
    target.txtNominal = null;
    target.txtUsePoint = null;
    target.cardPoinUsed = null;
    target.cbUsePoint = null;
    target.btnNext = null;
    target.txtInfoPointInvalid = null;
    target.btnUseAllPoint = null;
    target.layoutOptionPoint = null;
    target.txtPartner = null;
    target.txtPartnerAddress = null;
    target.shimmerFrameLayout = null;
    target.layout = null;

    // Each listener is removed before its field is nulled, because the order matters for the
    // dereference; once removed, a late click can no longer call into the unbound activity.
    viewNominal.setOnClickListener(null);
    viewNominal = null;
    viewUsePoint.setOnClickListener(null);
    viewUsePoint = null;
    viewUsePointCheck.setOnClickListener(null);
    viewUsePointCheck = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewUseAll.setOnClickListener(null);
    viewUseAll = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewHelp.setOnClickListener(null);
    viewHelp = null;
  }
}
