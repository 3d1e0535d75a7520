package ponta.mhn.com.new_ponta_andorid.ui.activity.pontaku;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import jp.zenrador.pgacout.PGACMemberCard;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.app.Global;
import ponta.mhn.com.new_ponta_andorid.ui.activity.merchant.MerchantListPgaActivity;

/**
 * Shows the member's card of the chosen partner country (Japan, otherwise Malaysia) through the
 * member-card SDK, and opens the country choice and the partner merchant list.
 */
public class PontakuPGAActivity extends AppCompatActivity {

    /** The app's partner code for the member-card SDK (show's memberId). */
    public static final String PARTNER_CODE = "PGA-ID01";
    /** The partners' passcodes for the member-card SDK (show's pass). */
    public static final String PASSCODE_JAPAN = "PGA-JP01";
    public static final String PASSCODE_MALAYSIA = "PGA-MY01";

    public FrameLayout layoutCard;
    public String country;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pontaku_pga);

        SharedPreferences settings = getSharedPreferences(Global.PREFS, MODE_PRIVATE);
        country = settings.getString(Global.GLOBAL_ALLIANCE, "Indonesia");
        String cardNumber = settings.getString(Global.AUTH_CARDNUMBER, "");

        ((TextView) findViewById(R.id.txtTitlePga)).setText("Kartu " + country);
        layoutCard = findViewById(R.id.layoutCardPga);
        findViewById(R.id.btnBackPontakuPga).setOnClickListener((view) -> finish());
        // Request code 1 as in PontakuActivity.toPGA: a RESULT_OK from the country screen closes this one.
        findViewById(R.id.btnChangeCountryPga).setOnClickListener((view) ->
                startActivityForResult(new Intent(getApplicationContext(), GlobalAllianceActivity.class), 1));
        findViewById(R.id.btnMerchantPga).setOnClickListener((view) ->
                startActivity(new Intent(this, MerchantListPgaActivity.class)));

        // The SDK encrypts the card number itself and swaps it for the partner's member id.
        PGACMemberCard memberCard = PGACMemberCard.getInstance();
        memberCard.setContext(this);
        memberCard.configure(this);
        memberCard.show(PARTNER_CODE, country.equalsIgnoreCase("Japan") ? PASSCODE_JAPAN : PASSCODE_MALAYSIA,
                cardNumber, layoutCard);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }
}
