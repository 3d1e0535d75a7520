/*
 * Shows a web page of terms and conditions for the country passed in the launching intent, and
 * lets the user agree before going on. onCreate reads the stored user id, picks one of two Global
 * links from the "country" extra, sets up the WebView and loads the page, with the continue button
 * disabled. Tapping the layout toggles a checkbox state that enables or disables that button.
 * Pressing it logs an analytics event, saves the country and an agreed flag in the "prefs"
 * preferences, opens PontakuPGAActivity and finishes with RESULT_OK.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.pontaku;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;

import mehdi.sakout.fancybuttons.FancyButton;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.app.Global;

public class SyaratKetentuanPgaActivity extends AppCompatActivity {

    @BindView(R.id.layoutSK)
    public RelativeLayout layoutSK;
    @BindView(R.id.btnChangeCountrySK)
    public FancyButton btnChange;
    @BindView(R.id.imgCheckSK)
    public ImageView imgCheckBoxSk;
    @BindView(R.id.webViewPga)
    public WebView webView;
    public SharedPreferences mSharedPreferences;

    /**
     * Holds 0 for unchecked and 1 for checked; checkSK flips between exactly these two values.
     */
    public Integer check = 0;
    public String link;
    /**
     * Read from "user_id" in prefs, or 0 when no value is stored; only used in the analytics
     * bundle.
     */
    public int uniqueID;
    public String country;
    public  FirebaseAnalytics firebaseAnalytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_syarat_ketentuan_pga);

        ButterKnife.bind(this);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Draw the status bar background in the app's color
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.statusBarColor));
        }

        // Runs before any click can happen, so changeCountry always has the id loaded when it
        // reports it.
        getUniqueID();

        // Stays disabled until checkSK enables it after the user ticks the checkbox.
        btnChange.setEnabled(false);
        country = getIntent().getStringExtra("country");

        // Any value other than "Japan" (case ignored), for example "Malaysia", falls through to
        // the MY link.
        if (country.equalsIgnoreCase("Japan")) {
            link = Global.TERMCONDPGA_JP;
        } else {
            link = Global.TERMCONDPGA_MY;
        }

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // The page is fetched from the network instead of the cache, so updated terms show on each
        // load.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        else
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(link);
    }

    @OnClick(R.id.btnChangeCountrySK)
    public void changeCountry() {

        Bundle bundle = new Bundle();
        bundle.putInt("uniqueID",uniqueID);
        bundle.putString("type", "globalAlliance_termcond");
        bundle.putString("country" , country);
        bundle.putInt("agree",1);
        firebaseAnalytics.logEvent("pontakuGAAgreeTermCond", bundle);

        // This is the same "prefs" file that getUniqueID reads.
        SharedPreferences.Editor editor =
                getSharedPreferences("prefs", MODE_PRIVATE).edit();
        // The country is stored under the key "Indonesia", and "termcond" set to true records the
        // agreement.
        editor.putString("Indonesia", country);
        editor.putBoolean("termcond",true);
        editor.apply();
        Intent intentPontakuPOS = new Intent(SyaratKetentuanPgaActivity.this, PontakuPGAActivity.class);
        startActivity(intentPontakuPOS);
        // The result is set after the next screen starts, so the caller learns of the agreement
        // once this activity finishes.
        setResult(RESULT_OK);
        finish();
    }

    @OnClick(R.id.layoutSK)
    public void checkSK() {
        // Example: the first tap sees 0, turns the checkbox on, enables the button and stores 1; a
        // second tap sees 1 and reverses all of it.
        if (check == 0) {
            imgCheckBoxSk.setImageResource(R.drawable.ic_checkbox_on);
            btnChange.setEnabled(true);
            // The colour is changed only when enabling; disabling does not reset it.
            btnChange.setBackgroundColor(getResources().getColor(R.color.btnColor));
            check = 1;
        } else if (check == 1) {
            imgCheckBoxSk.setImageResource(R.drawable.ic_checkbox_off);
            btnChange.setEnabled(false);
            check = 0;
        }
    }

    /**
     * Also bound to btn_back, so the on-screen button behaves like the system back action.
     */
    @Override
    @OnClick(R.id.btn_back)
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void getUniqueID() {
        mSharedPreferences = getSharedPreferences("prefs", MODE_PRIVATE);
        uniqueID = mSharedPreferences.getInt("user_id", 0);
    }

    @OnClick(R.id.btnRefreshWeb)
    public void refreshWeb() {
        // Requests the current link again, for example after a failed load.
        webView.reload();
    }
}
