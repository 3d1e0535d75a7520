/*
 * Connects PFPConfirmationActivity's annotated fields and click handlers to its layout. The
 * constructor looks up each required view by id and casts it into the activity's field. For the
 * five clickable ids it also attaches a debouncing click listener that forwards to the matching
 * activity method. unbind later clears the same fields and listeners, and it can succeed only once
 * per instance.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.partner;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;

import mehdi.sakout.fancybuttons.FancyButton;

import ponta.mhn.com.new_ponta_andorid.R;

public class PFPConfirmationActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value means the bindings were already released.
     */
    private PFPConfirmationActivity target;

    /**
     * The clicked views are kept separately so unbind can remove their listeners, including the
     * back and help views, which have no field in the activity.
     */
    private View viewNext;
    private View viewProcess;
    private View viewReload;
    private View viewBack;
    private View viewHelp;

    @UiThread
    public PFPConfirmationActivity_ViewBinding(PFPConfirmationActivity target) {
        // Uses the window's decor view as the search root, so ids are looked up across the whole
        // activity view hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PFPConfirmationActivity_ViewBinding(final PFPConfirmationActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with the given field description when the id is missing or has another
        // type, so a layout change that drops or retypes one of these views breaks binding when
        // the screen is created.
        target.txtPoint = Utils.findRequiredViewAsType(source, R.id.txtPoint, "field 'txtPoint'", TextView.class);
        target.txtNominal = Utils.findRequiredViewAsType(source, R.id.txtNominalPartnerConf, "field 'txtNominal'", TextView.class);
        target.txtPointUsed = Utils.findRequiredViewAsType(source, R.id.txtUsePointConf, "field 'txtPointUsed'", TextView.class);
        target.layoutUsePoint = Utils.findRequiredViewAsType(source, R.id.layoutUsePointConf, "field 'layoutUsePoint'", LinearLayout.class);
        target.txtInfoGetPoint = Utils.findRequiredViewAsType(source, R.id.txtInfoGetPoint, "field 'txtInfoGetPoint'", TextView.class);
        target.txtAmountPay = Utils.findRequiredViewAsType(source, R.id.txtAmountPay, "field 'txtAmountPay'", TextView.class);
        target.txtPartner = Utils.findRequiredViewAsType(source, R.id.txtPartner, "field 'txtPartner'", TextView.class);
        target.txtPartnerAddress = Utils.findRequiredViewAsType(source, R.id.txtPartnerAddress, "field 'txtPartnerAddress'", TextView.class);
        target.shimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.shimmerReviewPartner, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.layoutReviewPartner, "field 'layout'", LinearLayout.class);
        target.layoutPinCashier = Utils.findRequiredViewAsType(source, R.id.layoutPinCashier, "field 'layoutPinCashier'", LinearLayout.class);
        // Found once and used for both the field and the click listener, which is why the
        // description names both uses.
        view = Utils.findRequiredView(source, R.id.btnNextPartnerConf, "field 'btnNext' and method 'toPinKasir'");
        target.btnNext = Utils.castView(view, R.id.btnNextPartnerConf, "field 'btnNext'", FancyButton.class);
        viewNext = view;
        // DebouncingOnClickListener suppresses rapid repeated taps before forwarding to
        // toPinKasir.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toPinKasir();
            }
        });
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollViewPFPConf, "field 'scrollView'", NestedScrollView.class);
        view = Utils.findRequiredView(source, R.id.btnPartnerProcess, "field 'btnProcess' and method 'processPFP'");
        target.btnProcess = Utils.castView(view, R.id.btnPartnerProcess, "field 'btnProcess'", FancyButton.class);
        viewProcess = view;
        // Debounced the same way, which matters here because each processPFP call can open a
        // confirmation dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.processPFP();
            }
        });
        target.txtInvoice = Utils.findRequiredViewAsType(source, R.id.txtInvoicePFP, "field 'txtInvoice'", EditText.class);
        target.txtPin = Utils.findRequiredViewAsType(source, R.id.txtPinCashierPFP, "field 'txtPin'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btnReloadPFP, "field 'btnReload' and method 'reloadPFP'");
        target.btnReload = Utils.castView(view, R.id.btnReloadPFP, "field 'btnReload'", ImageView.class);
        viewReload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.reloadPFP();
            }
        });
        // The back button is looked up only to attach a listener; the activity holds no field for
        // it, and the help button below works the same way.
        view = Utils.findRequiredView(source, R.id.btnBackPontaPartnerConf, "method 'closePartnerConf'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.closePartnerConf();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnHelpCashierPartner, "method 'showHelpPartnerCashier'");
        viewHelp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showHelpPartnerCashier();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies and clears target first, so a second call throws IllegalStateException instead of
        // touching released views.
        PFPConfirmationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's view references once unbinding is done.
        target.txtPoint = null;
        target.txtNominal = null;
        target.txtPointUsed = null;
        target.layoutUsePoint = null;
        target.txtInfoGetPoint = null;
        target.txtAmountPay = null;
        target.txtPartner = null;
        target.txtPartnerAddress = null;
        target.shimmerFrameLayout = null;
        target.layout = null;
        target.layoutPinCashier = null;
        target.btnNext = null;
        target.scrollView = null;
        target.btnProcess = null;
        target.txtInvoice = null;
        target.txtPin = null;
        target.btnReload = null;

        // Removing each listener stops clicks on views that outlive the binding from reaching the
        // activity.
        viewNext.setOnClickListener(null);
        viewNext = null;
        viewProcess.setOnClickListener(null);
        viewProcess = null;
        viewReload.setOnClickListener(null);
        viewReload = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewHelp.setOnClickListener(null);
        viewHelp = null;
    }
}
