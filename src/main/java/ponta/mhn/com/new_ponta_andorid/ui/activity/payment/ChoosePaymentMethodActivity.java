/*
 * Shows a screen for choosing how to pay. Once ButterKnife has wired its click handlers, it opens
 * either the bank-transfer or the credit-card activity on top of itself, or closes through the
 * back action.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.payment;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import ponta.mhn.com.new_ponta_andorid.R;

public class ChoosePaymentMethodActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_payment_method);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.cardTransfer)
    public void toTransfer() {
        Intent intent = new Intent(getApplicationContext(), TransferBankActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.cardCC)
    public void toCc() {
        Intent intent = new Intent(getApplicationContext(), KartuKreditActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.btnBackChoosePayment)
    public void closeChoosePayment() {
        // Uses the normal back handling, so this activity finishes and the screen underneath comes
        // back.
        super.onBackPressed();
    }
}
