/*
 * Lets the user set a purchase amount with plus and minus buttons that read the number in
 * txtAmmount, change it and write it back. Both handlers go through parseAmount, so the text field
 * is the only place the amount is kept.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.campaign;

import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ponta.mhn.com.new_ponta_andorid.R;

public class BuyCouponCampaignActivity extends AppCompatActivity {

    @BindView(R.id.txtAmmountBuy) public EditText txtAmmount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_coupon_campaign);
        ButterKnife.bind(this);
    }


    @OnClick(R.id.btnPlusBuy)
    public void plusValue() {
        // A field that does not hold a decimal integer counts as zero.
        int value = parseAmount();
        value = value + 1;
        txtAmmount.setText(String.valueOf(value));
    }

    @OnClick(R.id.btnMinusBuy)
    public void minusValue() {
        int value = parseAmount();
        // The amount never drops below one
        if (value > 1) {
            value = value - 1;
            txtAmmount.setText(String.valueOf(value));
        } else {
            // Reached for 1, 0, negatives and unreadable text: an empty field gives 0 from
            // parseAmount, so pressing minus resets it to 1.
            txtAmmount.setText(String.valueOf(1));
        }
    }

    /**
     * Integer.parseInt rejects empty text, spaces, decimals and numbers outside the int range, and
     * each of these yields 0 here.
     */
    private int parseAmount() {
        try {
            return Integer.parseInt(txtAmmount.getText().toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
