package ponta.mhn.com.new_ponta_andorid.ui.activity.campaign;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;

import butterknife.ButterKnife;

import ponta.mhn.com.new_ponta_andorid.R;

/**
 * The member's guesses of the guess-price campaign (a static page, as MyCouponActivity); back
 * closes it.
 */
public class MyGuessActivity extends AppCompatActivity {
    public NestedScrollView nestedScrollView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_guess);
        ButterKnife.bind(this);
        nestedScrollView.bringToFront();
    }

    public void closeMyGuess() {
        super.onBackPressed();
    }
}
