/*
 * Shows the offer categories for collecting points from purchases, plus a help sheet. onCreate
 * loads the user id from shared preferences into uniqueID. Every click handler then logs a
 * Firebase Analytics event carrying that id and a type string. The help handler logs
 * "OfferHelpClicked" and opens a bottom sheet. Each of the fourteen category handlers logs
 * "OfferClicked" and opens OfferingActivity with a lowercase "category" extra.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.rewards;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.ui.adapter.FiskBottomsheetDialog;

//Activity berisi daftar kategori offer untuk collect point dari pembelian, serta bantuan tentang collect point
public class CollectFromPurchaseActivity extends AppCompatActivity {

    private FirebaseAnalytics firebaseAnalytics;
    private SharedPreferences mSharedPreferences;

    /**
     * Read once in onCreate and sent unchanged with every analytics event.
     */
    private int uniqueID;

    private void getUniqueID() {
        mSharedPreferences = getSharedPreferences("prefs", MODE_PRIVATE);
        // Reads the "user_id" int from the private "prefs" file. If the key was never stored, the
        // value is 0, so events logged in that case carry 0.
        uniqueID = mSharedPreferences.getInt("user_id", 0);
    }

    //fungsi ini akan dijalankan saat halaman dibuka untuk mengambil id pengguna
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_from_purchase);
        ButterKnife.bind(this);

        // Created before any click can happen, because every handler logs through it.
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        getUniqueID();
    }

    @OnClick(R.id.txtHowCollect)
    void showHelp() {

        // The help tap is logged under its own event name with type "helpOffer", separate from the
        // category events.
        Bundle bundle = new Bundle();
        bundle.putInt("uniqueID", uniqueID);
        bundle.putString("type", "helpOffer");
        firebaseAnalytics.logEvent("OfferHelpClicked", bundle);

        // Inflates the help layout in a bottom sheet. The close button is looked up in that
        // sheet's content view, not in the activity layout.
        FiskBottomsheetDialog dialog = new FiskBottomsheetDialog(this, R.layout.bottom_sheet_help_collect_puchase, R.style.AppTheme);
        ImageView closeBS = dialog.getContentView().findViewById(R.id.btnCloseHelpCollect);
        // The lambda keeps a reference to the dialog so tapping close dismisses this sheet.
        closeBS.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }

    @OnClick(R.id.closeCollect)
    void closeCollect() {
        // Goes through the superclass's back handling, which is the same as pressing the system
        // back button.
        super.onBackPressed();
    }

    @OnClick(R.id.offerPakaian)
    void offerPakaian() {

        // The analytics type and the category extra are separate strings that differ: here
        // "offerFashion" is logged, while "fashion" is sent to OfferingActivity.
        Bundle bundle = new Bundle();
        bundle.putInt("uniqueID", uniqueID);
        bundle.putString("type", "offerFashion");
        firebaseAnalytics.logEvent("OfferClicked", bundle);

        // A new OfferingActivity is started on every tap, and the category extra is its only input
        // from here.
        Intent intent = new Intent(this, OfferingActivity.class);
        intent.putExtra("category", "fashion");
        startActivity(intent);
    }

    /**
     * Logs "offerHealth" and sends category "health".
     */
    @OnClick(R.id.offerKesehatanCantik)
    void offerKesehatanCantik() {

        Bundle bundle = new Bundle();
        bundle.putInt("uniqueID", uniqueID);
        bundle.putString("type", "offerHealth");
        firebaseAnalytics.logEvent("OfferClicked", bundle);

        Intent intent = new Intent(this, OfferingActivity.class);
        intent.putExtra("category", "health");
        startActivity(intent);
    }

    @OnClick(R.id.offerOlahragaLifeStyle)
    void offerOlahragaLifeStyle() {

        Bundle bundle = new Bundle();
        bundle.putInt("uniqueID", uniqueID);
        bundle.putString("type", "offerSport");
        firebaseAnalytics.logEvent("OfferClicked", bundle);

        Intent intent = new Intent(this, OfferingActivity.class);
        intent.putExtra("category", "sport");
        startActivity(intent);
    }

    @OnClick(R.id.offerKomputerAcc)
    void offerKomputerAcc() {

        Bundle bundle = new Bundle();
        bundle.putInt("uniqueID", uniqueID);
        bundle.putString("type", "offerComputer");
        firebaseAnalytics.logEvent("OfferClicked", bundle);

        Intent intent = new Intent(this, OfferingActivity.class);
        intent.putExtra("category", "computer");
        startActivity(intent);
    }

    /**
     * Logs "offerElectronic" and sends category "electronic".
     */
    @OnClick(R.id.offerPhoneGadget)
    void offerPhoneGadget() {

        Bundle bundle = new Bundle();
        bundle.putInt("uniqueID", uniqueID);
        bundle.putString("type", "offerElectronic");
        firebaseAnalytics.logEvent("OfferClicked", bundle);

        Intent intent = new Intent(this, OfferingActivity.class);
        intent.putExtra("category", "electronic");
        startActivity(intent);
    }

    @OnClick(R.id.offerOtomotif)
    void offerOtomotif() {

        Bundle bundle = new Bundle();
        bundle.putInt("uniqueID", uniqueID);
        bundle.putString("type", "offerAutomotive");
        firebaseAnalytics.logEvent("OfferClicked", bundle);

        Intent intent = new Intent(this, OfferingActivity.class);
        intent.putExtra("category", "automotive");
        startActivity(intent);
    }

    /**
     * Logs "offerMotherCare" and sends the lowercase, unspaced category "mothercare".
     */
    @OnClick(R.id.offerIbuAnak)
    void offerIbuAnak() {

        Bundle bundle = new Bundle();
        bundle.putInt("uniqueID", uniqueID);
        bundle.putString("type", "offerMotherCare");
        firebaseAnalytics.logEvent("OfferClicked", bundle);

        Intent intent = new Intent(this, OfferingActivity.class);
        intent.putExtra("category", "mothercare");
        startActivity(intent);
    }

    @OnClick(R.id.offerPulsa)
    void offerPulsa() {

        Bundle bundle = new Bundle();
        bundle.putInt("uniqueID", uniqueID);
        bundle.putString("type", "offerPulsa");
        firebaseAnalytics.logEvent("OfferClicked", bundle);

        Intent intent = new Intent(this, OfferingActivity.class);
        intent.putExtra("category", "pulsa");
        startActivity(intent);
    }

    @OnClick(R.id.offerGroceries)
    void offerGroceries() {

        Bundle bundle = new Bundle();
        bundle.putInt("uniqueID", uniqueID);
        bundle.putString("type", "offerGroceries");
        firebaseAnalytics.logEvent("OfferClicked", bundle);

        Intent intent = new Intent(this, OfferingActivity.class);
        intent.putExtra("category", "groceries");
        startActivity(intent);
    }

    /**
     * Logs "offerFood" and sends category "food".
     */
    @OnClick(R.id.offerFoodBeverage)
    void offerFoodBeverage() {

        Bundle bundle = new Bundle();
        bundle.putInt("uniqueID", uniqueID);
        bundle.putString("type", "offerFood");
        firebaseAnalytics.logEvent("OfferClicked", bundle);

        Intent intent = new Intent(this, OfferingActivity.class);
        intent.putExtra("category", "food");
        startActivity(intent);
    }

    @OnClick(R.id.offerVoucherTiket)
    void offerVoucherTiket() {

        Bundle bundle = new Bundle();
        bundle.putInt("uniqueID", uniqueID);
        bundle.putString("type", "offerVoucher");
        firebaseAnalytics.logEvent("OfferClicked", bundle);

        Intent intent = new Intent(this, OfferingActivity.class);
        intent.putExtra("category", "voucher");
        startActivity(intent);
    }

    @OnClick(R.id.offerTravel)
    void offerTravel() {

        Bundle bundle = new Bundle();
        bundle.putInt("uniqueID", uniqueID);
        bundle.putString("type", "offerTravel");
        firebaseAnalytics.logEvent("OfferClicked", bundle);

        Intent intent = new Intent(this, OfferingActivity.class);
        intent.putExtra("category", "travel");
        startActivity(intent);
    }

    /**
     * Logs "offerHouseHold" with a capital H, while the category extra is "household".
     */
    @OnClick(R.id.offerRumahTangga)
    void offerRumahTangga() {

        Bundle bundle = new Bundle();
        bundle.putInt("uniqueID", uniqueID);
        bundle.putString("type", "offerHouseHold");
        firebaseAnalytics.logEvent("OfferClicked", bundle);

        Intent intent = new Intent(this, OfferingActivity.class);
        intent.putExtra("category", "household");
        startActivity(intent);
    }

    /**
     * The "other" button logs type "offerMarketplace" and sends category "marketplace".
     */
    @OnClick(R.id.offerOther)
    void offerOther() {

        Bundle bundle = new Bundle();
        bundle.putInt("uniqueID", uniqueID);
        bundle.putString("type", "offerMarketplace");
        firebaseAnalytics.logEvent("OfferClicked", bundle);

        Intent intent = new Intent(this, OfferingActivity.class);
        intent.putExtra("category", "marketplace");
        startActivity(intent);
    }
}
