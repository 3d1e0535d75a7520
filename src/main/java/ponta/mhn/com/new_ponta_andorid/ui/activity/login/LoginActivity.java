/*
 * Signs a member in. onCreate starts fetching the Firebase device token at once, so the token is
 * usually ready by the time login runs; it is kept both in deviceToken and in the "prefs" file.
 * login checks that both inputs are filled, shows the loading dialog and hands a Login built from
 * id, password and token to Auth.login. The other methods toggle password visibility or open other
 * screens. openScanner and onActivityResult work as a pair that fills the id field from a scanned
 * card.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.app.Auth;
import ponta.mhn.com.new_ponta_andorid.app.Global;
import ponta.mhn.com.new_ponta_andorid.model.Login;
import ponta.mhn.com.new_ponta_andorid.ui.activity.aktivasi_kartu.ActivationActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.lupa_password.ForgetPasswordActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.register.RegisterDataDiriActivity;

/**
 * Login with card number or phone and password. Auth.login fetches the account and opens the
 * main screen; from here the user can also scan the card, reset the password, register or
 * activate a card.
 */
public class LoginActivity extends AppCompatActivity {

    public static final String TAG = "LoginActivity";

    public EditText txtId;
    public EditText txtPassword;
    public ImageView btnShowPassword;

    public FirebaseAnalytics firebaseAnalytics;
    /**
     * Stays empty until the token task succeeds; login treats the empty string as "token not yet
     * known".
     */
    public String deviceToken = "";
    /**
     * False means the password is masked, which is how the field starts.
     */
    public boolean passwordShow = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        getDeviceToken();
    }

    /**
     * As ActivationSuccessActivity: deviceToken stays "" until the task succeeds; a failure only
     * logs a warning.
     */
    private void getDeviceToken() {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) {
                        Log.w(TAG, "getInstanceId failed", task.getException());
                        return;
                    }
                    deviceToken = task.getResult().getToken();
                    // The token is also saved under "device_token" in the "prefs" file.
                    SharedPreferences.Editor editor = getSharedPreferences("prefs", MODE_PRIVATE).edit();
                    editor.putString("device_token", deviceToken);
                    editor.apply();
                });
    }

    public void login() {
        String id = txtId.getText().toString();
        String password = txtPassword.getText().toString();
        // matches("") is true only for an empty string, so a field holding only spaces passes this
        // check.
        if (id.matches("") || password.matches("")) {
            Global.showShortToast(this, R.string.warn_all);
        } else {
            Global.showLoadingOnly(this);
            // With no token yet, a fresh token request is started and login waits for its own
            // getInstanceId task. If that task fails, the member is still logged in, with an empty
            // token.
            if (deviceToken.matches("")) {
                getDeviceToken();
                FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(task ->
                        Auth.login(this, new Login(id, password, task.isSuccessful()
                                ? task.getResult().getToken() : ""), "login", firebaseAnalytics));
            } else {
                Auth.login(this, new Login(id, password, deviceToken), "login", firebaseAnalytics);
            }
        }
    }

    public void showPassword() {
        passwordShow = !passwordShow;
        // Each toggle switches between plain and masked text and sets the eye icon that matches
        // the new state.
        txtPassword.setTransformationMethod(passwordShow ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        btnShowPassword.setImageResource(passwordShow ? R.drawable.ic_visibility_off_black_24dp
                : R.drawable.ic_visibility_black_24dp);
        // Moves the caret to the end of the text after the transformation change.
        txtPassword.setSelection(txtPassword.getText().length());
    }

    public void toForgotPassword() {
        Intent intent = new Intent(this, ForgetPasswordActivity.class);
        // The typed id goes along as the "userid" extra, which is empty if nothing was typed.
        intent.putExtra("userid", txtId.getText().toString());
        startActivity(intent);
    }

    public void toRegister() {
        startActivity(new Intent(this, RegisterDataDiriActivity.class));
    }

    public void sambungKartu() {
        startActivity(new Intent(this, ActivationActivity.class));
    }

    public void openScanner() {
        Intent intent = new Intent(this, CardScannerActivity.class);
        intent.putExtra("scanner", "login");
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the card scanner started from openScanner()
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // The scanned text replaces whatever was typed in the id field.
            txtId.setText(data.getStringExtra("resultCard"));
        }
    }

    public void closeLogin() {
        finish();
    }
}
