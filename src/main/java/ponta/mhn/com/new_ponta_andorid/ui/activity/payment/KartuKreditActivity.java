package ponta.mhn.com.new_ponta_andorid.ui.activity.payment;

import androidx.appcompat.app.AppCompatActivity;

/** Skeleton, replaced by its job. */
public class KartuKreditActivity extends AppCompatActivity {

    public void closeCc() {
    }
}
