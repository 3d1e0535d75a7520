/*
 * Binds the receipt-redeem screen's views to fields on ReceiptRedeemActivity and connects three
 * buttons to its methods. The constructor looks up each view by resource id under a source view,
 * casts it and stores it on the target. It also keeps the three clicked views here so their
 * listeners can be removed later. unbind reverses all of this and works only once: it clears the
 * target reference first, nulls every bound field and then detaches the listeners. The Back and
 * Close buttons both call btnBackReceipt.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.redeem;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ponta.mhn.com.new_ponta_andorid.R;

public class ReceiptRedeemActivity_ViewBinding implements Unbinder {
    /**
     * The activity that receives the views. It is null after unbind, and that null is how a second
     * unbind call is detected.
     */
    public ReceiptRedeemActivity target;

    /**
     * Kept here rather than on the target because Back and Close have no field on the activity,
     * and unbind needs each clicked view to remove its listener.
     */
    public View viewBtnCopy;
    public View viewBtnBack;
    public View viewBtnClose;

    @UiThread
    public ReceiptRedeemActivity_ViewBinding(ReceiptRedeemActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's hierarchy
        // can be found. The content view must already be set, or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReceiptRedeemActivity_ViewBinding(final ReceiptRedeemActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the
        // id is missing or the view has another type. A layout mismatch therefore fails at bind
        // time rather than as a later null dereference.
        target.cardTokenListrik = Utils.findRequiredViewAsType(source, R.id.cardTokenListrik, "field 'cardTokenListrik'", CardView.class);
        target.txtNoTokenListrik = Utils.findRequiredViewAsType(source, R.id.txtNoToken, "field 'txtNoTokenListrik'", TextView.class);
        target.txtTitleListrik = Utils.findRequiredViewAsType(source, R.id.txtTitleReceipt, "field 'txtTitleListrik'", TextView.class);
        // The copy button is both a field and a click target. It is found once as a plain View,
        // cast for the field, and the same instance is kept in viewBtnCopy for unbind.
        view = Utils.findRequiredView(source, R.id.btnCopyTokenListrik, "field 'btnCopy' and method 'doCopy'");
        target.btnCopy = Utils.castView(view, R.id.btnCopyTokenListrik, "field 'btnCopy'", TextView.class);
        viewBtnCopy = view;
        // DebouncingOnClickListener drops repeated rapid taps, so doCopy runs once per burst of
        // clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doCopy();
            }
        });
        // The thirteen receipt rows are bound as three parallel numbered sets. layoutN, txtTitleN
        // and txtContentN all belong to row N (ids layoutRowNReceipt, txtTitleNReceipt and
        // txtValueNReceipt).
        target.layout1 = Utils.findRequiredViewAsType(source, R.id.layoutRow1Receipt, "field 'layout1'", RelativeLayout.class);
        target.layout2 = Utils.findRequiredViewAsType(source, R.id.layoutRow2Receipt, "field 'layout2'", RelativeLayout.class);
        target.layout3 = Utils.findRequiredViewAsType(source, R.id.layoutRow3Receipt, "field 'layout3'", RelativeLayout.class);
        target.layout4 = Utils.findRequiredViewAsType(source, R.id.layoutRow4Receipt, "field 'layout4'", RelativeLayout.class);
        target.layout5 = Utils.findRequiredViewAsType(source, R.id.layoutRow5Receipt, "field 'layout5'", RelativeLayout.class);
        target.layout6 = Utils.findRequiredViewAsType(source, R.id.layoutRow6Receipt, "field 'layout6'", RelativeLayout.class);
        target.layout7 = Utils.findRequiredViewAsType(source, R.id.layoutRow7Receipt, "field 'layout7'", RelativeLayout.class);
        target.layout8 = Utils.findRequiredViewAsType(source, R.id.layoutRow8Receipt, "field 'layout8'", RelativeLayout.class);
        target.layout9 = Utils.findRequiredViewAsType(source, R.id.layoutRow9Receipt, "field 'layout9'", RelativeLayout.class);
        target.layout10 = Utils.findRequiredViewAsType(source, R.id.layoutRow10Receipt, "field 'layout10'", RelativeLayout.class);
        target.layout11 = Utils.findRequiredViewAsType(source, R.id.layoutRow11Receipt, "field 'layout11'", RelativeLayout.class);
        target.layout12 = Utils.findRequiredViewAsType(source, R.id.layoutRow12Receipt, "field 'layout12'", RelativeLayout.class);
        target.layout13 = Utils.findRequiredViewAsType(source, R.id.layoutRow13Receipt, "field 'layout13'", RelativeLayout.class);
        target.txtTitle1 = Utils.findRequiredViewAsType(source, R.id.txtTitle1Receipt, "field 'txtTitle1'", TextView.class);
        target.txtTitle2 = Utils.findRequiredViewAsType(source, R.id.txtTitle2Receipt, "field 'txtTitle2'", TextView.class);
        target.txtTitle3 = Utils.findRequiredViewAsType(source, R.id.txtTitle3Receipt, "field 'txtTitle3'", TextView.class);
        target.txtTitle4 = Utils.findRequiredViewAsType(source, R.id.txtTitle4Receipt, "field 'txtTitle4'", TextView.class);
        target.txtTitle5 = Utils.findRequiredViewAsType(source, R.id.txtTitle5Receipt, "field 'txtTitle5'", TextView.class);
        target.txtTitle6 = Utils.findRequiredViewAsType(source, R.id.txtTitle6Receipt, "field 'txtTitle6'", TextView.class);
        target.txtTitle7 = Utils.findRequiredViewAsType(source, R.id.txtTitle7Receipt, "field 'txtTitle7'", TextView.class);
        target.txtTitle8 = Utils.findRequiredViewAsType(source, R.id.txtTitle8Receipt, "field 'txtTitle8'", TextView.class);
        target.txtTitle9 = Utils.findRequiredViewAsType(source, R.id.txtTitle9Receipt, "field 'txtTitle9'", TextView.class);
        target.txtTitle10 = Utils.findRequiredViewAsType(source, R.id.txtTitle10Receipt, "field 'txtTitle10'", TextView.class);
        target.txtTitle11 = Utils.findRequiredViewAsType(source, R.id.txtTitle11Receipt, "field 'txtTitle11'", TextView.class);
        target.txtTitle12 = Utils.findRequiredViewAsType(source, R.id.txtTitle12Receipt, "field 'txtTitle12'", TextView.class);
        target.txtTitle13 = Utils.findRequiredViewAsType(source, R.id.txtTitle13Receipt, "field 'txtTitle13'", TextView.class);
        target.txtContent1 = Utils.findRequiredViewAsType(source, R.id.txtValue1Receipt, "field 'txtContent1'", TextView.class);
        target.txtContent2 = Utils.findRequiredViewAsType(source, R.id.txtValue2Receipt, "field 'txtContent2'", TextView.class);
        target.txtContent3 = Utils.findRequiredViewAsType(source, R.id.txtValue3Receipt, "field 'txtContent3'", TextView.class);
        target.txtContent4 = Utils.findRequiredViewAsType(source, R.id.txtValue4Receipt, "field 'txtContent4'", TextView.class);
        target.txtContent5 = Utils.findRequiredViewAsType(source, R.id.txtValue5Receipt, "field 'txtContent5'", TextView.class);
        target.txtContent6 = Utils.findRequiredViewAsType(source, R.id.txtValue6Receipt, "field 'txtContent6'", TextView.class);
        target.txtContent7 = Utils.findRequiredViewAsType(source, R.id.txtValue7Receipt, "field 'txtContent7'", TextView.class);
        target.txtContent8 = Utils.findRequiredViewAsType(source, R.id.txtValue8Receipt, "field 'txtContent8'", TextView.class);
        target.txtContent9 = Utils.findRequiredViewAsType(source, R.id.txtValue9Receipt, "field 'txtContent9'", TextView.class);
        target.txtContent10 = Utils.findRequiredViewAsType(source, R.id.txtValue10Receipt, "field 'txtContent10'", TextView.class);
        target.txtContent11 = Utils.findRequiredViewAsType(source, R.id.txtValue11Receipt, "field 'txtContent11'", TextView.class);
        target.txtContent12 = Utils.findRequiredViewAsType(source, R.id.txtValue12Receipt, "field 'txtContent12'", TextView.class);
        target.txtContent13 = Utils.findRequiredViewAsType(source, R.id.txtValue13Receipt, "field 'txtContent13'", TextView.class);
        target.txtInvoice = Utils.findRequiredViewAsType(source, R.id.txtInvoiceReceipt, "field 'txtInvoice'", TextView.class);
        target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDateTrxReceipt, "field 'txtDate'", TextView.class);
        target.txtTotal = Utils.findRequiredViewAsType(source, R.id.txtTotalTrxReceipt, "field 'txtTotal'", TextView.class);
        // Back has only a click handler and no activity field, so only the view reference is kept,
        // for unbind.
        view = Utils.findRequiredView(source, R.id.btnBackReceiptRedeem, "method 'btnBackReceipt'");
        viewBtnBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnBackReceipt();
            }
        });
        // Close is wired to the same btnBackReceipt method as Back, so the two buttons behave
        // identically.
        view = Utils.findRequiredView(source, R.id.btnCloseReceiptRedeem, "method 'btnBackReceipt'");
        viewBtnClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnBackReceipt();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field is cleared before anything else. A second
        // call then sees null and throws instead of touching a released activity.
        ReceiptRedeemActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields drops the activity's references to the view hierarchy. Activity
        // code must not use these fields after unbind.
        target.cardTokenListrik = null;
        target.txtNoTokenListrik = null;
        target.txtTitleListrik = null;
        target.btnCopy = null;
        target.layout1 = null;
        target.layout2 = null;
        target.layout3 = null;
        target.layout4 = null;
        target.layout5 = null;
        target.layout6 = null;
        target.layout7 = null;
        target.layout8 = null;
        target.layout9 = null;
        target.layout10 = null;
        target.layout11 = null;
        target.layout12 = null;
        target.layout13 = null;
        target.txtTitle1 = null;
        target.txtTitle2 = null;
        target.txtTitle3 = null;
        target.txtTitle4 = null;
        target.txtTitle5 = null;
        target.txtTitle6 = null;
        target.txtTitle7 = null;
        target.txtTitle8 = null;
        target.txtTitle9 = null;
        target.txtTitle10 = null;
        target.txtTitle11 = null;
        target.txtTitle12 = null;
        target.txtTitle13 = null;
        target.txtContent1 = null;
        target.txtContent2 = null;
        target.txtContent3 = null;
        target.txtContent4 = null;
        target.txtContent5 = null;
        target.txtContent6 = null;
        target.txtContent7 = null;
        target.txtContent8 = null;
        target.txtContent9 = null;
        target.txtContent10 = null;
        target.txtContent11 = null;
        target.txtContent12 = null;
        target.txtContent13 = null;
        target.txtInvoice = null;
        target.txtDate = null;
        target.txtTotal = null;

        // The anonymous listeners capture target, so removing them from the views breaks that
        // link. The view references are then dropped as well.
        viewBtnCopy.setOnClickListener(null);
        viewBtnCopy = null;
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
        viewBtnClose.setOnClickListener(null);
        viewBtnClose = null;
    }
}
