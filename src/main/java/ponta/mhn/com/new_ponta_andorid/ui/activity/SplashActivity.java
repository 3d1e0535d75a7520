package ponta.mhn.com.new_ponta_andorid.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import ponta.mhn.com.new_ponta_andorid.ui.activity.onboarding.OnboardingActivity;

/**
 * The launcher: opens the main screen when a session is stored (prefs "token" not empty),
 * else onboarding, and finishes.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String token = getSharedPreferences("prefs", Context.MODE_PRIVATE).getString("token", "");
        startActivity(new Intent(this, token.isEmpty() ? OnboardingActivity.class : MainActivity.class));
        finish();
    }
}
