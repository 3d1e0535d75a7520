package ponta.mhn.com.new_ponta_andorid.ui.activity.bantuan;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import ponta.mhn.com.new_ponta_andorid.R;

/**
 * Contact screen reached from the More tab: phone, e-mail, address and service hours of customer
 * service. The back button closes it.
 */
public class ContactUsActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);

        findViewById(R.id.btnBack).setOnClickListener(v -> onBackPressed());
    }
}
