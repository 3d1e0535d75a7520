/*
 * Shows the credit card payment layout and offers closeCc, which leaves the screen through the
 * default back handling.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.payment;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import ponta.mhn.com.new_ponta_andorid.R;

/**
 * Credit card payment page; only its back button is wired.
 */
public class KartuKreditActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kartu_kredit);
        ButterKnife.bind(this);
    }

    public void closeCc() {
        super.onBackPressed();
    }
}
