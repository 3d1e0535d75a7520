/*
 * Shows a receipt for a points redemption by filling thirteen title/value rows, a header, a token
 * card and a bold total from the launching Intent's extras. onCreate shows the shared loading
 * dialog, reads the "tipe" extra and hands off to one of five setters. Each setter reads its own
 * extra keys, turns on the rows it uses, fills them, formats the price and then dismisses the
 * loading dialog. The code kept in voucher_code is what the copy button puts on the clipboard, and
 * both back paths end in btnBackReceipt, which posts an EventBus event and returns RESULT_OK.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.redeem;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.app.Global;
import ponta.mhn.com.new_ponta_andorid.app.utils.MessageEvent;

public class ReceiptRedeemActivity extends AppCompatActivity {

    /**
     * Header and transaction fields shared by every receipt type; the game setter reuses this
     * header for the voucher code title.
     */
    @BindView(R.id.txtTitleReceipt)                 public TextView txtTitleListrik;
    @BindView(R.id.txtDateTrxReceipt)               public TextView txtDate;
    @BindView(R.id.txtInvoiceReceipt)               public TextView txtInvoice;

    /**
     * Thirteen numbered rows, each a layout plus a title and a value view with the same number.
     * The setters only ever switch rows to VISIBLE, so a row a setter does not name keeps whatever
     * visibility the layout gives it.
     */
    @BindView(R.id.layoutRow1Receipt)               public RelativeLayout layout1;
    @BindView(R.id.layoutRow2Receipt)               public RelativeLayout layout2;
    @BindView(R.id.layoutRow3Receipt)               public RelativeLayout layout3;
    @BindView(R.id.layoutRow4Receipt)               public RelativeLayout layout4;
    @BindView(R.id.layoutRow5Receipt)               public RelativeLayout layout5;
    @BindView(R.id.layoutRow6Receipt)               public RelativeLayout layout6;
    @BindView(R.id.layoutRow7Receipt)               public RelativeLayout layout7;
    @BindView(R.id.layoutRow8Receipt)               public RelativeLayout layout8;
    @BindView(R.id.layoutRow9Receipt)               public RelativeLayout layout9;
    @BindView(R.id.layoutRow10Receipt)              public RelativeLayout layout10;
    @BindView(R.id.layoutRow11Receipt)              public RelativeLayout layout11;
    @BindView(R.id.layoutRow12Receipt)              public RelativeLayout layout12;
    @BindView(R.id.layoutRow13Receipt)              public RelativeLayout layout13;

    @BindView(R.id.txtTitle1Receipt)                public TextView txtTitle1;
    @BindView(R.id.txtTitle2Receipt)                public TextView txtTitle2;
    @BindView(R.id.txtTitle3Receipt)                public TextView txtTitle3;
    @BindView(R.id.txtTitle4Receipt)                public TextView txtTitle4;
    @BindView(R.id.txtTitle5Receipt)                public TextView txtTitle5;
    @BindView(R.id.txtTitle6Receipt)                public TextView txtTitle6;
    @BindView(R.id.txtTitle7Receipt)                public TextView txtTitle7;
    @BindView(R.id.txtTitle8Receipt)                public TextView txtTitle8;
    @BindView(R.id.txtTitle9Receipt)                public TextView txtTitle9;
    @BindView(R.id.txtTitle10Receipt)               public TextView txtTitle10;
    @BindView(R.id.txtTitle11Receipt)               public TextView txtTitle11;
    @BindView(R.id.txtTitle12Receipt)               public TextView txtTitle12;
    @BindView(R.id.txtTitle13Receipt)               public TextView txtTitle13;


    @BindView(R.id.txtValue1Receipt)                public TextView txtContent1;
    @BindView(R.id.txtValue2Receipt)                public TextView txtContent2;
    @BindView(R.id.txtValue3Receipt)                public TextView txtContent3;
    @BindView(R.id.txtValue4Receipt)                public TextView txtContent4;
    @BindView(R.id.txtValue5Receipt)                public TextView txtContent5;
    @BindView(R.id.txtValue6Receipt)                public TextView txtContent6;
    @BindView(R.id.txtValue7Receipt)                public TextView txtContent7;
    @BindView(R.id.txtValue8Receipt)                public TextView txtContent8;
    @BindView(R.id.txtValue9Receipt)                public TextView txtContent9;
    @BindView(R.id.txtValue10Receipt)               public TextView txtContent10;
    @BindView(R.id.txtValue11Receipt)               public TextView txtContent11;
    @BindView(R.id.txtValue12Receipt)               public TextView txtContent12;
    @BindView(R.id.txtValue13Receipt)               public TextView txtContent13;

    /**
     * Card, text and copy button for a code the user copies; the game and electricity setters show
     * the card.
     */
    @BindView(R.id.cardTokenListrik)                public CardView cardTokenListrik;
    @BindView(R.id.txtNoToken)                      public TextView txtNoTokenListrik;
    @BindView(R.id.btnCopyTokenListrik)             public TextView btnCopy;

    @BindView(R.id.txtTotalTrxReceipt)              public TextView txtTotal;

    /**
     * Extras and values read by the setters; voucher_code outlives onCreate because doCopy reads
     * it on every tap.
     */
    public FirebaseAnalytics firebaseAnalytics;
    public Bundle extras;
    public String tipe;
    public String title, date, invoice, price, provider, no_hp, voucher_code;

    /**
     * Dismisses the loading dialog held in the shared Global.dialogLoading field, but only when
     * one exists and is showing, so calling it twice or before any dialog was shown does nothing.
     */
    private void closeDialog()
    {
        Dialog dialogLoading = Global.dialogLoading;
        if (dialogLoading!=null && dialogLoading.isShowing()){
            Global.dialogLoading.dismiss();
        }
    }

    /**
     * Exchange receipt: rows 1 to 4 hold product, phone number, provider and price; its rows match
     * the pulsa/data receipt.
     */
    private void setExchange() {
        date        = extras.getString("date");
        invoice     = extras.getString("invoice");
        title       = extras.getString("title");
        no_hp       = extras.getString("no_hp");
        provider    = extras.getString("provider");
        price       = extras.getString("price");


        layout1.setVisibility(View.VISIBLE);
        layout2.setVisibility(View.VISIBLE);
        layout3.setVisibility(View.VISIBLE);
        layout4.setVisibility(View.VISIBLE);

        txtDate.setText(date);
        txtInvoice.setText(invoice);

        txtTitle1.setText("PRODUK");
        txtContent1.setText(title);
        txtTitle2.setText("NO HANDPHONE");
        txtContent2.setText(no_hp);
        txtTitle3.setText("PROVIDER");
        txtContent3.setText(provider);
        txtTitle4.setText("HARGA");
        // Groups thousands in US format and then swaps the commas for dots, so "1234567" becomes
        // "1,234,567" and then "1.234.567". Long.parseLong throws on a null or non-numeric price,
        // which ends the method before closeDialog runs.
        String price2 = String.format(Locale.US, "%,d", Long.parseLong(price)).replace(",", ".");
        txtContent4.setText(price2 + " poin");

        // The same formatted number goes into the total as bold HTML followed by " poin", rendered
        // through Html.fromHtml.
        StringBuilder total_poin = new StringBuilder();
        total_poin.append("<b>");
        total_poin.append(price2);
        total_poin.append("</b> poin");
        txtTotal.setText(Html.fromHtml(total_poin.toString()));

        // Runs last, after every view is filled, so the loading dialog hides only once the receipt
        // is complete.
        closeDialog();
    }

    /**
     * Game receipt: the header title becomes "KODE VOUCHER", the voucher code goes on the token
     * card with its copy button, and rows 1 to 3 hold product, provider and price.
     */
    private void setGame() {
        date        = extras.getString("date");
        invoice     = extras.getString("invoice");
        title       = extras.getString("title");
        // Stored in the field rather than a local so doCopy can put it on the clipboard later.
        voucher_code= extras.getString("voucher_code");
        provider    = extras.getString("provider");
        price       = extras.getString("price");

        txtTitleListrik.setText("KODE VOUCHER");
        cardTokenListrik.setVisibility(View.VISIBLE);
        txtNoTokenListrik.setText(voucher_code);
        btnCopy.setVisibility(View.VISIBLE);

        layout1.setVisibility(View.VISIBLE);
        layout2.setVisibility(View.VISIBLE);
        layout3.setVisibility(View.VISIBLE);

        txtDate.setText(date);
        txtInvoice.setText(invoice);

        txtTitle1.setText("PRODUK");
        txtContent1.setText(title);
        txtTitle2.setText("PROVIDER");
        txtContent2.setText(provider);
        txtTitle3.setText("HARGA");
        String price2 = String.format(Locale.US, "%,d", Long.parseLong(price)).replace(",", ".");
        txtContent3.setText(price2 + " poin");

        StringBuilder total_poin = new StringBuilder();
        total_poin.append("<b>");
        total_poin.append(price2);
        total_poin.append("</b> poin");
        txtTotal.setText(Html.fromHtml(total_poin.toString()));

        // Underlines the whole "SALIN" label, from index 0 to its full length, so the copy button
        // reads as a link.
        String underlineText = "SALIN";
        SpannableString content = new SpannableString(underlineText);
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        btnCopy.setText(content);

        closeDialog();
    }

    /**
     * Electricity receipt: the token is stored in voucher_code so the shared copy handler copies
     * it, and up to thirteen rows show meter, customer and charge details.
     */
    private void setListrik() {
        date        = extras.getString("date");
        invoice     = extras.getString("invoice");
        voucher_code=  extras.getString("token_listrik");
        title       = extras.getString("title");
        String no_meter   = extras.getString("no_meter");
        String id_pel     = extras.getString("id_pel");
        String name       = extras.getString("name");
        String tarif_daya = extras.getString("tarif_daya");
        String no_ref     = extras.getString("no_ref");
        String kwh        = extras.getString("kwh");
        String stroom     = extras.getString("stroom");
        String materai    = extras.getString("materai");
        String nominal    = extras.getString("nominal");
        String admin      = extras.getString("admin");
        String ppj        = extras.getString("ppj");
        String ppn        = extras.getString("ppn");
        price       = extras.getString("price");
        // getBoolean returns false when the key is absent, so a receipt without the flag is
        // treated as complete.
        boolean pending   = extras.getBoolean("pending");

        // The token card is shown even while pending; only the copy button waits for the
        // non-pending branch.
        cardTokenListrik.setVisibility(View.VISIBLE);
        txtNoTokenListrik.setText(voucher_code);

        // Rows 1, 6 and 10 (product, reference number and nominal) show in every case.
        layout1.setVisibility(View.VISIBLE);
        layout6.setVisibility(View.VISIBLE);
        layout10.setVisibility(View.VISIBLE);

        // A pending transaction hides the remaining ten rows and the copy button; all thirteen
        // titles and values are still filled below, so they show as soon as those rows become
        // visible.
        if(!pending) {
            layout2.setVisibility(View.VISIBLE);
            layout3.setVisibility(View.VISIBLE);
            layout4.setVisibility(View.VISIBLE);
            layout5.setVisibility(View.VISIBLE);
            layout7.setVisibility(View.VISIBLE);
            layout8.setVisibility(View.VISIBLE);
            layout9.setVisibility(View.VISIBLE);
            layout11.setVisibility(View.VISIBLE);
            layout12.setVisibility(View.VISIBLE);
            layout13.setVisibility(View.VISIBLE);
            btnCopy.setVisibility(View.VISIBLE);
        }

        txtDate.setText(date);
        txtInvoice.setText(invoice);

        txtTitle1.setText("PRODUK");
        txtContent1.setText(title);
        txtTitle2.setText("NOMOR METER");
        txtContent2.setText(no_meter);
        txtTitle3.setText("ID PEL");
        txtContent3.setText(id_pel);
        txtTitle4.setText("NAMA");
        txtContent4.setText(name);
        txtTitle5.setText("TARIF/DAYA");
        txtContent5.setText(tarif_daya);
        txtTitle6.setText("NO. REF");
        txtContent6.setText(no_ref);
        txtTitle7.setText("JUMLAH KWH");
        txtContent7.setText(kwh);
        txtTitle8.setText("STROOM");
        txtContent8.setText(stroom);
        txtTitle9.setText("MATERAI");
        txtContent9.setText(materai);
        txtTitle10.setText("NOMINAL");
        txtContent10.setText(nominal);
        txtTitle11.setText("ADMIN");
        txtContent11.setText(admin);
        txtTitle12.setText("PPJ");
        txtContent12.setText(ppj);
        txtTitle13.setText("PPN");
        txtContent13.setText(ppn);

        // Unlike the other setters, the price appears only in the bold total and not in a row.
        String price2 = String.format(Locale.US, "%,d", Long.parseLong(price)).replace(",", ".");
        StringBuilder total_poin = new StringBuilder();
        total_poin.append("<b>");
        total_poin.append(price2);
        total_poin.append("</b> poin");
        txtTotal.setText(Html.fromHtml(total_poin.toString()));

        closeDialog();
    }

    /**
     * Pulsa/data receipt with the same four rows, labels and price formatting as the exchange
     * receipt, read from the same extra keys.
     */
    private void setPulsaData() {
        date        = extras.getString("date");
        invoice     = extras.getString("invoice");
        title       = extras.getString("title");
        no_hp       = extras.getString("no_hp");
        provider    = extras.getString("provider");
        price       = extras.getString("price");


        layout1.setVisibility(View.VISIBLE);
        layout2.setVisibility(View.VISIBLE);
        layout3.setVisibility(View.VISIBLE);
        layout4.setVisibility(View.VISIBLE);

        txtDate.setText(date);
        txtInvoice.setText(invoice);

        txtTitle1.setText("PRODUK");
        txtContent1.setText(title);
        txtTitle2.setText("NO HANDPHONE");
        txtContent2.setText(no_hp);
        txtTitle3.setText("PROVIDER");
        txtContent3.setText(provider);
        txtTitle4.setText("HARGA");
        String price2 = String.format(Locale.US, "%,d", Long.parseLong(price)).replace(",", ".");
        txtContent4.setText(price2 + " poin");

        StringBuilder total_poin = new StringBuilder();
        total_poin.append("<b>");
        total_poin.append(price2);
        total_poin.append("</b> poin");
        txtTotal.setText(Html.fromHtml(total_poin.toString()));

        closeDialog();
    }

    /**
     * Voucher receipt: reads its title and merchant from voucher-specific keys and fills rows 1,
     * 3, 4 and 5, leaving row 2 untouched; row 4 always reads "Voucher".
     */
    private void setVoucher() {
        date        = extras.getString("date");
        invoice     = extras.getString("invoice");
        title       = extras.getString("title_voucher");
        provider    = extras.getString("merchant_voucher");
        price       = extras.getString("price");

        layout1.setVisibility(View.VISIBLE);
        layout3.setVisibility(View.VISIBLE);
        layout4.setVisibility(View.VISIBLE);
        layout5.setVisibility(View.VISIBLE);

        txtDate.setText(date);
        txtInvoice.setText(invoice);

        txtTitle1.setText("PRODUK");
        txtContent1.setText(title);
        txtTitle3.setText("MERCHANT");
        txtContent3.setText(provider);
        txtTitle4.setText("JENIS");
        txtContent4.setText("Voucher");
        txtTitle5.setText("HARGA");
        String price2 = String.format(Locale.US, "%,d", Long.parseLong(price)).replace(",", ".");
        txtContent5.setText(price2 + " poin");

        StringBuilder total_poin = new StringBuilder();
        total_poin.append("<b>");
        total_poin.append(price2);
        total_poin.append("</b> poin");
        txtTotal.setText(Html.fromHtml(total_poin.toString()));

        closeDialog();
    }

    /**
     * Shared exit for the on-screen back controls and the system back key. The event is posted on
     * the default EventBus before finish so subscribers hear of it while this screen still exists,
     * and the caller always gets RESULT_OK.
     */
    @OnClick({R.id.btnBackReceipt, R.id.ImgLogoBackReceipt})
    public void btnBackReceipt(){

        EventBus.getDefault().post(new MessageEvent());
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Copies voucher_code, which is set only by the game and electricity setters; for other types
     * it is still null when copied.
     */
    @OnClick(R.id.btnCopyTokenListrik)
    public void doCopy() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clipboard.setText(voucher_code);
        Global.showShortToast(getApplicationContext(), "Kode Berhasil di Salin");
    }

    /**
     * Sends the system back key through the same path as the on-screen back controls, so both
     * produce the event and the result.
     */
    @Override
    public void onBackPressed() {
        btnBackReceipt();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipt_redeem);

        ButterKnife.bind(this);
        Global.showLoadingOnly(this);

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        extras        = this.getIntent().getExtras();
        if (extras != null) {
            this.tipe = extras.getString("tipe");
        }
        // A missing extras bundle or a missing "tipe" key both become "", because switching on a
        // null String would throw a NullPointerException. An empty or unknown value matches no
        // case, so no setter runs, no rows are filled and closeDialog is not called here. The
        // setters read extras without a null check, and this default is what stops them running
        // when extras is null.
        if (tipe == null) {
            tipe = "";
        }
        switch (tipe) {
            case "voucher":
                setVoucher();
                break;
            case "listrik":
                setListrik();
                break;
            case "game":
                setGame();
                break;
            case "exchange":
                setExchange();
                break;
            case "pulsadata":
                setPulsaData();
                break;
        }
    }

}
