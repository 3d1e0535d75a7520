package ponta.mhn.com.new_ponta_andorid.ui.activity.bantuan;

import androidx.appcompat.app.AppCompatActivity;

/** Skeleton, replaced by its job. */
public class AboutPontaActivity extends AppCompatActivity {
}
