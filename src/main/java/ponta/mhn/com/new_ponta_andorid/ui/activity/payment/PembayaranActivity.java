/*
 * Displays the payment layout with no behaviour of its own; ButterKnife.bind runs after
 * setContentView because binding searches the content that call installs.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.payment;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import ponta.mhn.com.new_ponta_andorid.R;

public class PembayaranActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pembayaran);
        ButterKnife.bind(this);
    }
}
