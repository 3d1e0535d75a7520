package ponta.mhn.com.new_ponta_andorid.ui.activity.pontaku;

import androidx.appcompat.app.AppCompatActivity;

/** Skeleton, replaced by its job. */
public class PontakuPGAActivity extends AppCompatActivity {
}
