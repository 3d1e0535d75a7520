/*
 * Final activation screen, which signs the user in with the card number and password passed from
 * the password step. onCreate starts an asynchronous Firebase instance-ID token fetch and reads
 * the extras. When the fetch succeeds it fills device_token and saves it to the "prefs"
 * preferences. The done button and the back key both call doneActivation. That method sends the
 * user to LoginActivity when either credential is empty; otherwise it calls Auth.login with
 * whatever device token is available.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.aktivasi_kartu;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.app.Auth;
import ponta.mhn.com.new_ponta_andorid.app.Global;
import ponta.mhn.com.new_ponta_andorid.model.Login;
import ponta.mhn.com.new_ponta_andorid.ui.activity.login.LoginActivity;

public class ActivationSuccessActivity extends AppCompatActivity {

    public static final String TAG = "ActivationActivity";

    /**
     * Both are empty when the intent has no extras, and that case sends the user to the login
     * screen instead of signing in.
     */
    public String card_number, password;

    /**
     * Stays empty until a token task completes successfully. doneActivation checks it to decide
     * whether to wait for a new fetch.
     */
    public String device_token = "";

    public FirebaseAnalytics firebaseAnalytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activation_success);
        ButterKnife.bind(this);

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        getDeviceToken();

        Bundle extras = getIntent().getExtras();
        if (extras == null){
            card_number = "";
            password = "";
        } else {
            card_number = extras.getString("card_number");
            password = extras.getString("password");
        }
    }

    private void getDeviceToken() {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(task -> {
                    // On failure the field keeps its previous value and nothing is stored.
                    if (!task.isSuccessful()) {
                        Log.w(TAG, "getInstanceId failed", task.getException());
                        return;
                    }

                    // Get new Instance ID token
                    device_token = task.getResult().getToken();

                    // The token is written to the private "prefs" file under "device_token". apply
                    // saves it asynchronously.
                    SharedPreferences prefs = ActivationSuccessActivity.this
                            .getSharedPreferences("prefs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edt = prefs.edit();
                    edt.putString("device_token", device_token);
                    edt.apply();
                });
    }

    @OnClick(R.id.btnDoneActivation)
    public void doneActivation(){
        String card_number = this.card_number,
                password = this.password;

        // An empty credential clears the stack and opens LoginActivity, then finishes this screen.
        if (card_number.matches("") || password.matches("")){
            Intent intent = new Intent(this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else {
            Global.showLoadingOnly(this);

            // Without a token yet, the login waits for the refetch and goes out even if it fails.
            if (device_token.matches("")){
                getDeviceToken();
                // Two listeners end up on instance-ID tasks here. The one inside getDeviceToken
                // updates the field and the preferences, and this one performs the login.
                FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(task ->
                        Auth.login(this, new Login(card_number, password, task.isSuccessful()
                                ? task.getResult().getToken() : ""), "activation", firebaseAnalytics));
            } else {
                // Auth.login receives "activation" as its label together with the analytics
                // instance.
                Auth.login(this, new Login(card_number, password, device_token),
                        "activation", firebaseAnalytics);
            }
        }
    }

    /**
     * Back does not simply leave the screen. It performs the same sign-in or login redirect as the
     * done button.
     */
    @Override
    public void onBackPressed() {
        doneActivation();
    }
}
