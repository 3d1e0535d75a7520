package ponta.mhn.com.new_ponta_andorid.ui.activity.redeem;

import androidx.appcompat.app.AppCompatActivity;

/** Skeleton, replaced by its job. */
public class PoinLainnyaActivity extends AppCompatActivity {
}
