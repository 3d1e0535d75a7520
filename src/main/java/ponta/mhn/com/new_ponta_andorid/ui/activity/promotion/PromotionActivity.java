package ponta.mhn.com.new_ponta_andorid.ui.activity.promotion;

import androidx.appcompat.app.AppCompatActivity;

/** Skeleton, replaced by its job. */
public class PromotionActivity extends AppCompatActivity {
}
