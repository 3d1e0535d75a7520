package ponta.mhn.com.new_ponta_andorid.ui.activity.settings;

import androidx.appcompat.app.AppCompatActivity;

/** Skeleton, replaced by its job. */
public class OtpSettingActivity extends AppCompatActivity {
}
