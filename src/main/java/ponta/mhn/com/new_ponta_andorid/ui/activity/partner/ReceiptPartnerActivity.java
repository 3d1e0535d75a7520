/*
 * Shows the receipt for a partner transaction from values passed in the launching intent, and
 * closes back to the caller. onCreate shows a shared loading dialog, reads the "tipe" extra, and
 * only for "partner" fills in and formats the receipt fields before dismissing that dialog; any
 * other value just dismisses it. Closing, by either button or the back key, posts a MessageEvent,
 * returns RESULT_OK and finishes.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.partner;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.app.Global;
import ponta.mhn.com.new_ponta_andorid.app.utils.MessageEvent;

public class ReceiptPartnerActivity extends AppCompatActivity {

    /**
     * These are null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.layoutGetPointReceiptPartner) public RelativeLayout layoutGetPoint;
    @BindView(R.id.layoutLine) public RelativeLayout layoutLine;
    @BindView(R.id.layoutPointUsedPartner) public RelativeLayout layoutPointUsed;
    @BindView(R.id.txtMerchantReceiptPartner) public TextView txtMerchant;
    @BindView(R.id.txtNominalReceiptPartner) public TextView txtNominal;
    @BindView(R.id.txtGetPointReceiptPartner) public TextView txtGetPoint;
    @BindView(R.id.txtInvoiceReceiptPartner) public TextView txtInvoice;
    @BindView(R.id.txtDateTrxReceiptPartner) public TextView txtDate;
    @BindView(R.id.txtPointRedeemReceiptPartner) public TextView txtPointUsed;
    @BindView(R.id.txtTotalReceiptPartner) public TextView txtTotal;

    public FirebaseAnalytics firebaseAnalytics;
    /**
     * All values are kept as the raw strings taken from the extras, and tipe selects what onCreate
     * does.
     */
    public String date, invoice, merchant, nominal, usedPoint, getPoint, total, tipe;
    public Bundle extras;

    /**
     * Both buttons route here. Subscribers on the default EventBus get a new MessageEvent before
     * the caller receives RESULT_OK.
     */
    @OnClick({R.id.btnBackReceiptPartner, R.id.btnCloseReceiptPartner})
    public void closeReceiptPartner(){
        EventBus.getDefault().post(new MessageEvent());
        setResult(RESULT_OK);
        this.finish();
    }

    @Override
    public void onBackPressed() {
        closeReceiptPartner();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipt_partner);
        ButterKnife.bind(this);
        // The loading dialog is shown before the extras are read, and both branches below end in
        // closeDialog.
        Global.showLoadingOnly(this);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        extras = getIntent().getExtras();

        if (extras != null){
            tipe = extras.getString("tipe");
        }

        // Defaulting to "" keeps the equals call below from throwing when there are no extras or
        // no "tipe" key.
        if (tipe == null){
            tipe = "";
        }

        // tipe can only be "partner" if it was read from extras, so setPartner never runs with
        // null extras.
        if (tipe.equals("partner")){
            setPartner();
        }else {
            closeDialog();
        }
    }

    private void setPartner(){
        date = extras.getString("date");
        invoice = extras.getString("invoice");
        merchant = extras.getString("merchant");
        nominal = extras.getString("nominal");
        usedPoint = extras.getString("redeem");
        getPoint = extras.getString("point");
        total = extras.getString("total");

        // The extras must hold decimal integer strings, or parseLong throws. Example: "1500000"
        // formats to "1,500,000", the commas become dots, and the result is "Rp 1.500.000".
        String nominalCurrency = "Rp "+String.format(Locale.US, "%,d", Long.parseLong(nominal)).replace(",", ".");
        String usedPointNum = String.format(Locale.US, "%,d", Long.parseLong(usedPoint)).replace(",", ".");
        String getPointNum = String.format(Locale.US, "%,d", Long.parseLong(getPoint)).replace(",", ".");
        String totalCurrency = "Rp "+String.format(Locale.US, "%,d", Long.parseLong(total)).replace(",", ".");

        // The check compares the raw string with "0", so the row is hidden only for that exact
        // text.
        if (usedPoint.equals("0")){
            layoutPointUsed.setVisibility(View.GONE);
        }else {
            layoutPointUsed.setVisibility(View.VISIBLE);
        }

        // The earned-point row and its separator line are hidden or shown together.
        if (getPoint.equals("0")){
            layoutGetPoint.setVisibility(View.GONE);
            layoutLine.setVisibility(View.GONE);
        }else {
            layoutGetPoint.setVisibility(View.VISIBLE);
            layoutLine.setVisibility(View.VISIBLE);
        }

        txtMerchant.setText(merchant);
        txtInvoice.setText(invoice);
        txtDate.setText(date);
        txtPointUsed.setText(usedPointNum);
        txtGetPoint.setText(getPointNum);
        txtNominal.setText(nominalCurrency);
        txtTotal.setText(totalCurrency);

        // The dialog is dismissed only after every field has been filled.
        closeDialog();
    }

    private void closeDialog(){
        // dialogLoading is a static on Global; the null and isShowing checks leave it alone when
        // it was never created or is already closed.
        if(Global.dialogLoading != null) {
            if (Global.dialogLoading.isShowing()) {
                Global.dialogLoading.dismiss();
            }
        }
    }
}
