package ponta.mhn.com.new_ponta_andorid.ui.activity.bantuan;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ponta.mhn.com.new_ponta_andorid.BuildConfig;
import ponta.mhn.com.new_ponta_andorid.R;

/**
 * About screen reached from the More tab: what the programme is and the app version. The back
 * button closes it.
 */
public class AboutPontaActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_ponta);

        TextView txtVersion = findViewById(R.id.txtVersion);
        txtVersion.setText(BuildConfig.VERSION_NAME);
        findViewById(R.id.btnBack).setOnClickListener(v -> onBackPressed());
    }
}
