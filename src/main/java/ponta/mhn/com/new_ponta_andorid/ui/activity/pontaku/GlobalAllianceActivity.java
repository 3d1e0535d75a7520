/*
 * Shows the stored country and lets the user pick Indonesia, Malaysia or Japan from a bottom
 * sheet, then sends them to the next screen based on that choice. onCreate loads the stored
 * country from the "prefs" shared preferences into the country field and the label, and
 * getUniqueID loads the user id and the terms-agreement flag. showCountryList builds the sheet:
 * card taps update country and selected, and the Next button checks both before logging an
 * analytics event and opening PontakuActivity, SyaratKetentuanPgaActivity or PontakuPGAActivity. A
 * RESULT_OK for request code 1 closes this screen too.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.pontaku;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;

import mehdi.sakout.fancybuttons.FancyButton;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.app.Global;
import ponta.mhn.com.new_ponta_andorid.ui.adapter.FiskBottomsheetDialog;

public class GlobalAllianceActivity extends AppCompatActivity {


    @BindView(R.id.txtNegara)
    public TextView txtNegara;


    public SharedPreferences mSharedPreferences;
    public FirebaseAnalytics firebaseAnalytics;

    public int uniqueID;
    public boolean agreeTermCond;

    /**
     * Starts empty until onCreate sets it from prefs; the sheet's check marks and the Next routing
     * all compare against this value.
     */
    public String country = "";
    /**
     * Stays 0 until a country card is tapped, and Next refuses to continue while it is 0; nothing
     * sets it back to 0 when the sheet is opened again.
     */
    public int selected = 0;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_global_alliance);
        ButterKnife.bind(this);

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        final SharedPreferences settings = getSharedPreferences("prefs", MODE_PRIVATE);
        // The preference key "Indonesia" holds the stored country name; when nothing is stored the
        // default "Indonesia" is used.
        final String storedCountry = settings.getString("Indonesia","Indonesia");


        // Seeds country before any sheet is built, so the first sheet's check mark starts on the
        // stored value.
        setCountry(storedCountry);
        txtNegara.setText(storedCountry);


        // Must run here, before any click, because showCountryList reads uniqueID for analytics
        // and agreeTermCond for routing.
        getUniqueID();
    }

    /**
     * Reads user_id, 0 if absent, and termcond, false if absent, from the same "prefs" file that
     * the Next handler writes termcond into.
     */
    private void getUniqueID () {
        mSharedPreferences = getSharedPreferences("prefs", MODE_PRIVATE);
        uniqueID = mSharedPreferences.getInt("user_id", 0);
        agreeTermCond = mSharedPreferences.getBoolean("termcond", false);
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    @OnClick(R.id.btnChangeCountry)
    public void showCountryList() {

        // LOG ANALYTIC PONTAKU GA COUNTRY CLICK //--------------//
        Bundle bundle_analytic = new Bundle();
        bundle_analytic.putInt("uniqueID", uniqueID);
        bundle_analytic.putString("type", "globalAlliance");
        firebaseAnalytics.logEvent("pontakuGAShowCountryClicked", bundle_analytic);

        FiskBottomsheetDialog fiskBottomSheetDialog = new FiskBottomsheetDialog(
                this,
                R.layout.bottom_sheet_country_list,
                R.style.AppTheme
        );
        View contentView = fiskBottomSheetDialog.getContentView();

        ImageView btnClose = contentView.findViewById(R.id.btnCloseCountry);
        CardView cardIndonesia = contentView.findViewById(R.id.cardCountryIndonesia);
        CardView cardMalaysia = contentView.findViewById(R.id.cardCountryMalaysia);
        CardView cardJapan = contentView.findViewById(R.id.cardCountryJapan);

        ImageView checkIndonesia = contentView.findViewById(R.id.imgCheckIndonesia);
        ImageView checkMalaysia = contentView.findViewById(R.id.imgCheckMalaysia);
        ImageView checkJapan = contentView.findViewById(R.id.imgCheckJapan);

        FancyButton btnNext = contentView.findViewById(R.id.btnNextChangeCountry);

        btnClose.setOnClickListener((view) -> {
            fiskBottomSheetDialog.dismiss();
        });



        // Only the check mark matching the current country is visible; for example, country
        // "Malaysia" shows checkMalaysia and hides the other two.
        checkIndonesia.setVisibility(getCountry().equals("Indonesia") ? View.VISIBLE : View.GONE);
        checkMalaysia.setVisibility(getCountry().equals("Malaysia") ? View.VISIBLE : View.GONE);
        checkJapan.setVisibility(getCountry().equals("Japan") ? View.VISIBLE : View.GONE);

        final SharedPreferences settings = getSharedPreferences("prefs", MODE_PRIVATE);
        final String storedCountry = settings.getString("Indonesia","Indonesia");

        if (storedCountry != null){
            // Hides the card for the stored country, so only the other two are offered; for
            // example, stored "Japan" leaves the Indonesia and Malaysia cards visible.
            cardIndonesia.setVisibility(storedCountry.equals("Indonesia") ? View.GONE : View.VISIBLE);
            cardMalaysia.setVisibility(storedCountry.equals("Malaysia") ? View.GONE : View.VISIBLE);
            cardJapan.setVisibility(storedCountry.equals("Japan") ? View.GONE : View.VISIBLE);
        }


        // Each card tap makes its own check mark the only visible one, records the country and
        // marks that a choice was made, which is what unlocks Next.
        cardIndonesia.setOnClickListener((view) -> {
            checkIndonesia.setVisibility(View.VISIBLE);
            checkMalaysia.setVisibility(View.GONE);
            checkJapan.setVisibility(View.GONE);
            setCountry("Indonesia");
            selected = 1;
        });

        cardMalaysia.setOnClickListener((view) -> {
            checkMalaysia.setVisibility(View.VISIBLE);
            checkIndonesia.setVisibility(View.GONE);
            checkJapan.setVisibility(View.GONE);
            setCountry("Malaysia");
            selected = 1;
        });


        cardJapan.setOnClickListener((view) -> {
            checkJapan.setVisibility(View.VISIBLE);
            checkIndonesia.setVisibility(View.GONE);
            checkMalaysia.setVisibility(View.GONE);
            setCountry("Japan");
            selected = 1;
        });

        btnNext.setOnClickListener((view) -> {
            // No card tapped yet, so a short toast asks the user to choose a country and the sheet
            // stays open.
            if (selected == 0){
                Global.showShortToast(getApplicationContext(),"Pilih negara terlebih dahulu!");
            } else {
                // The comparison ignores case, unlike the exact equals checks used for the check
                // marks and cards.
                if (getCountry().equalsIgnoreCase("Indonesia")){
                    Bundle bundle = new Bundle();
                    bundle.putInt("uniqueID", uniqueID);
                    bundle.putString("type", "globalAlliance");
                    bundle.putString("country", getCountry());
                    firebaseAnalytics.logEvent("pontakuGAIndonesiaClicked", bundle);

                    SharedPreferences.Editor editor1 = getSharedPreferences("prefs", MODE_PRIVATE).edit();
                    // Stores the "country" extra of the Intent that launched this activity under
                    // the stored-country key, not the value in getCountry().
                    editor1.putString("Indonesia",getIntent().getStringExtra("country"));
                    editor1.apply();

                    Intent pontaku = new Intent(this, PontakuActivity.class);
                    // RESULT_OK is set before finish so the caller, which finishes on RESULT_OK
                    // for request 1, closes as well; PontakuActivity receives the chosen country
                    // as an extra.
                    setResult(Activity.RESULT_OK );
                    pontaku.putExtra("country", getCountry());
                    startActivityForResult(pontaku, 1);
                    fiskBottomSheetDialog.dismiss();
                    finish();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("uniqueID", uniqueID);
                    bundle.putString("type", "globalAlliance");
                    bundle.putString("country", getCountry());
                    firebaseAnalytics.logEvent("pontakuGAGlobalClicked", bundle);
                    // Without a recorded agreement the terms screen opens with request 1; this
                    // activity stays open and closes in onActivityResult if that screen returns
                    // RESULT_OK.
                    if (!agreeTermCond) {
                        Intent pontaku = new Intent(this, SyaratKetentuanPgaActivity.class);
                        setResult(Activity.RESULT_OK);
                        pontaku.putExtra("country", getCountry());
                        startActivityForResult(pontaku, 1);
                        fiskBottomSheetDialog.dismiss();
                    }else{
                        // With agreement already recorded, it logs the agree event, saves the
                        // country and termcond true, opens PontakuPGAActivity and finishes.
                        Bundle bundle_analytic_2 = new Bundle();
                        bundle_analytic_2.putInt("uniqueID", uniqueID);
                        bundle_analytic_2.putString("type", "globalAlliance_termcond");
                        bundle_analytic_2.putString("country", country);
                        bundle_analytic_2.putInt("agree", 1);
                        firebaseAnalytics.logEvent("pontakuGAAgreeTermCond", bundle_analytic_2);

                        SharedPreferences.Editor editor1 = getSharedPreferences("prefs", MODE_PRIVATE).edit();
                        editor1.putString("Indonesia",country);
                        editor1.putBoolean("termcond", true);
                        editor1.apply();

                        Intent pontaku = new Intent(this, PontakuPGAActivity.class);
                        setResult(Activity.RESULT_OK );
                        startActivity(pontaku);
                        fiskBottomSheetDialog.dismiss();
                        finish();
                    }
                }
            }

        });


        // Shown only after every listener is wired, so no tap can reach a card or button without
        // its handler.
        fiskBottomSheetDialog.show();
    }

    @OnClick(R.id.btnBackPga)
    public void closePga() {
        super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 covers both PontakuActivity and the terms screen; RESULT_OK from either one
        // closes this screen.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                finish();
            }
        }
    }
}
