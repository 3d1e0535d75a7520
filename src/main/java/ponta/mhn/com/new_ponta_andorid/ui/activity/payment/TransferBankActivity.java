package ponta.mhn.com.new_ponta_andorid.ui.activity.payment;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import ponta.mhn.com.new_ponta_andorid.R;

/**
 * Bank transfer: the member picks one of the bank cards, which goes on to the payment page.
 */
public class TransferBankActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_bank);
        ButterKnife.bind(this);
    }

    public void closeTransfer() {
        super.onBackPressed();
    }

    public void toTransfer() {
        startActivity(new Intent(getApplicationContext(), PembayaranActivity.class));
    }
}
