/*
 * Finishes registration without any input of its own: it reads the values gathered by earlier
 * steps, posts them to the register endpoint and, on success, logs the new member in. The device
 * token is fetched in parallel from Firebase. Both calls are asynchronous, so deviceToken may
 * still be the empty string when login starts. A failed connection closes the screen, while a
 * rejected request is handed to Global.errorRegister.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.register;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonElement;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.app.Auth;
import ponta.mhn.com.new_ponta_andorid.app.Global;
import ponta.mhn.com.new_ponta_andorid.model.Login;
import ponta.mhn.com.new_ponta_andorid.model.Register;
import ponta.mhn.com.new_ponta_andorid.rest.ApiService;
import ponta.mhn.com.new_ponta_andorid.rest.NewServiceGenerator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Last registration step: sends the data of the earlier steps to users/register and, once the
 * member exists, logs in with the new card number and password as ActivationSuccessActivity does.
 */
public class RegisterActivity extends AppCompatActivity {

    public static final String TAG = "RegisterActivity";

    public FirebaseAnalytics firebaseAnalytics;
    /**
     * deviceToken starts empty and is set only if the Firebase token request succeeds.
     */
    public String phone, name, date, tokenOtp, password, deviceToken = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Started before register, so the token has the most time to arrive before login reads it.
        getDeviceToken();

        // These keys are the ones RegisterPasswordActivity puts.
        Bundle extras = getIntent().getExtras();
        // Without extras every field becomes an empty string, and the request is still sent.
        if (extras == null) extras = new Bundle();
        phone = extras.getString("phoneRegister3", "");
        name = extras.getString("nameRegister3", "");
        date = extras.getString("dateRegister3", "");
        tokenOtp = extras.getString("tokenRegister3", "");
        password = extras.getString("passwordRegister3", "");
        register();
    }

    private void getDeviceToken() {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) {
                        Log.w(TAG, "getInstanceId failed", task.getException());
                        return;
                    }
                    // Stored in the field for the login below and also in the "prefs" file.
                    deviceToken = task.getResult().getToken();
                    SharedPreferences.Editor editor = getSharedPreferences("prefs", MODE_PRIVATE).edit();
                    editor.putString("device_token", deviceToken);
                    editor.apply();
                });
    }

    private void register() {
        Register register = new Register(name, phone, date, password, tokenOtp);
        // Sent without an auth token, since the member does not exist yet.
        NewServiceGenerator.createService(ApiService.class).register(register).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (response.isSuccessful()) {
                    // The analytics event is logged as soon as the server accepts registration,
                    // even if the login that follows fails.
                    Bundle bundle = new Bundle();
                    bundle.putString("platform", "android");
                    firebaseAnalytics.logEvent("RegisterSuccess", bundle);

                    String cardNumber = response.body().getAsJsonObject().get("data").getAsJsonObject()
                            .get("card_number").getAsString();
                    // Auth.login needs the loading dialog; a failed login of the new member
                    // returns to onboarding and the login screen.
                    Global.showLoadingOnly(RegisterActivity.this);
                    // Login passes whatever deviceToken holds at this moment, possibly still
                    // empty.
                    Auth.login(RegisterActivity.this, new Login(cardNumber, password, deviceToken),
                            "activation", firebaseAnalytics);
                } else {
                    Global.errorRegister(RegisterActivity.this, response);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Global.showShortToast(getApplicationContext(), R.string.connection_error);
                // Closing returns to the screen that started this one, with nothing sent.
                finish();
            }
        });
    }
}
