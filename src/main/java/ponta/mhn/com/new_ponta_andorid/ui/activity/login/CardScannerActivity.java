package ponta.mhn.com.new_ponta_andorid.ui.activity.login;

import androidx.appcompat.app.AppCompatActivity;

/** Skeleton, replaced by its job. */
public class CardScannerActivity extends AppCompatActivity {
}
