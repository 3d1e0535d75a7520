package ponta.mhn.com.new_ponta_andorid.ui.activity.payment;

import androidx.appcompat.app.AppCompatActivity;

/** Skeleton, replaced by its job. */
public class TransferBankActivity extends AppCompatActivity {

    public void closeTransfer() {
    }

    public void toTransfer() {
    }
}
