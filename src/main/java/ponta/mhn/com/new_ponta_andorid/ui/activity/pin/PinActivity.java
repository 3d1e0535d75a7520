/*
 * Shows the PIN layout and nothing more; no views are bound and no input is handled in this class.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.pin;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import ponta.mhn.com.new_ponta_andorid.R;

public class PinActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin);
    }
}
