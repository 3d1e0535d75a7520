/*
 * Drives the one-time-code step of card activation: it requests a code for the phone number passed
 * in, runs a resend countdown, and verifies the six digits the user types. onCreate reads the
 * ponta and phone numbers from the intent, links the input to the verify button and at once calls
 * requestOtp. verifikasiOtp posts the code and, on success, forwards both numbers plus the
 * returned token to ActivationDataDiriActivity. Server replies decide what the countdown and
 * resend button show, and both requests are Retrofit enqueue calls whose callbacks dismiss
 * Global's loading dialog.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.aktivasi_kartu;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mukesh.OtpView;

import mehdi.sakout.fancybuttons.FancyButton;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.app.Global;
import ponta.mhn.com.new_ponta_andorid.model.Devices;
import ponta.mhn.com.new_ponta_andorid.model.VerifyOtp;
import ponta.mhn.com.new_ponta_andorid.rest.ApiService;
import ponta.mhn.com.new_ponta_andorid.rest.NewServiceGenerator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OtpActivity extends AppCompatActivity {

    @BindView(R.id.txtCodeOtpActivation)
    public OtpView otpView;

    @BindView(R.id.btnVerifikasiOtpAct)
    public FancyButton btnVerifikasi;

    @BindView(R.id.btnReSendOtpActivation)
    public FancyButton btnResend;

    @BindView(R.id.countDownActivation)
    public CountdownView countdownView;

    @BindView(R.id.contentOtp)
    public TextView contentOtp;

    @BindView(R.id.layoutCountDown)
    public LinearLayout layoutCountDown;

    /**
     * Kept in fields so each OK-button lambda can dismiss its own dialog; every 400 or 405 reply
     * builds a new dialog and overwrites the field.
     */
    public MaterialDialog wrongOtpDialog, expiredOtpDialog;

    public FirebaseAnalytics firebaseAnalytics;

    /**
     * Both numbers are set once in onCreate, and phoneNumber is the value every code request and
     * verification is sent with.
     */
    public String pontaNumber;
    public String phoneNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        // Binding must come before any use of the annotated view fields below, which stay null
        // until then.
        ButterKnife.bind(OtpActivity.this);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle extras = getIntent().getExtras();
        // With no extras at all both numbers become empty strings; with extras but a missing key,
        // Bundle.getString gives null instead.
        if (extras == null) {
            pontaNumber = "";
            phoneNumber = "";
        }else{
            pontaNumber = extras.getString("pontanumberAktivasi1");
            phoneNumber = extras.getString("phonenumberAktivasi1");
        }

        // Verify stays off until the input holds a full code.
        btnVerifikasi.setEnabled(false);

        otpView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checked on every edit, so removing a digit turns verify off again: 5 characters
                // keeps it disabled, 6 enables it. Clearing the input with setText("") also passes
                // through here and disables it.
                if (otpView.getText().toString().length()<6){
                    btnVerifikasi.setEnabled(false);
                }else{
                    btnVerifikasi.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Fires once the last digit is entered; it drops focus and closes the soft keyboard
        // through hideKeypad.
        otpView.setOtpCompletionListener(otp -> {
            otpView.clearFocus();
            btnVerifikasi.setEnabled(true);
            hideKeypad();
        });
        // A code is requested as soon as the screen opens, without a tap.
        requestOtp(phoneNumber);
    }

    @OnClick(R.id.btnBackActivationOtp)
    public void closeOtp(){
        // Uses the default back handling, so this screen is closed and the previous one shown.
        super.onBackPressed();
    }

    @OnClick(R.id.btnReSendOtpActivation)
    public void clickResend(){
        // requestOtp hides and disables resend and shows the loading dialog; the countdown area is
        // made visible here before the server replies, and clearing the input disables verify
        // through the text watcher.
        requestOtp(phoneNumber);
        layoutCountDown.setVisibility(View.VISIBLE);
        otpView.setText("");
    }

    @OnClick(R.id.btnVerifikasiOtpAct)
    public void verifikasiOtp(){
        Global.showLoadingOnly(OtpActivity.this);
        // These local copies are captured by the callback and passed on as extras.
        String pontaNumb = pontaNumber;
        String phoneNumb = phoneNumber;
        // The button is enabled only at six characters, so this parse sees the whole code; as an
        // Integer it keeps no leading zeros, e.g. "004512" is sent as 4512.
        Integer otpnumb = Integer.valueOf(otpView.getText().toString());
        VerifyOtp verifyOtp = new VerifyOtp(phoneNumb, otpnumb);

        ApiService service = NewServiceGenerator.createService(ApiService.class);
        Call<JsonElement> call = service.verifyOtp(verifyOtp);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                int statusCode = response.code();
                if (response.isSuccessful()){
                    Global.dialogLoading.dismiss();

                    // The token is read from the data object of the response body and handed on to
                    // the next screen.
                    JsonObject data = response.body().getAsJsonObject().get("data").getAsJsonObject();
                    String token = data.get("token").getAsString();

                    Intent intent = new Intent(getApplicationContext(), ActivationDataDiriActivity.class);
                    intent.putExtra("pontaAktivasi2", pontaNumb);
                    intent.putExtra("phoneAktivasi2", phoneNumb);
                    intent.putExtra("tokenAktivasi2", token);
                    // finish() is not called, so this activity stays on the back stack under the
                    // next screen.
                    startActivity(intent);
                }else {
                    if (statusCode==400){
                        Global.dialogLoading.dismiss();
                        // Wrong code: reuses the dialog_point_not_enough layout with the wrong-OTP
                        // title and text; tapping outside does not close it and its close icon is
                        // hidden, so OK, which also clears the input, is the only way out.
                        wrongOtpDialog = new MaterialDialog.Builder(OtpActivity.this)
                                .customView(R.layout.dialog_point_not_enough, false)
                                .canceledOnTouchOutside(false)
                                .show();
                        // A transparent window background leaves only what the custom layout draws
                        // visible.
                        wrongOtpDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                        View viewDialog = wrongOtpDialog.getCustomView();
                        ImageView btnCloseDialog = viewDialog.findViewById(R.id.btnClosePointNotEnough);
                        FancyButton btnOk = viewDialog.findViewById(R.id.btnOkMengerti);
                        ImageView icAlert =  viewDialog.findViewById(R.id.iconImage);
                        TextView titleInfo = viewDialog.findViewById(R.id.txtTitle);
                        TextView contentInfo = viewDialog.findViewById(R.id.txtContent);

                        titleInfo.setText(R.string.wrong_otp);
                        contentInfo.setText(R.string.content_wrong_otp);
                        // bringToFront raises the icon above its siblings in the layout's drawing
                        // order.
                        icAlert.bringToFront();
                        btnCloseDialog.setVisibility(View.INVISIBLE);
                        btnOk.setOnClickListener(v -> {
                            wrongOtpDialog.dismiss();
                            otpView.setText("");
                        });
                    } else if (statusCode==405){
                        Global.dialogLoading.dismiss();
                        expiredOtpDialog = new MaterialDialog.Builder(OtpActivity.this)
                                .customView(R.layout.dialog_point_not_enough, false)
                                .canceledOnTouchOutside(false)
                                .show();
                        expiredOtpDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                        View viewDialog = expiredOtpDialog.getCustomView();
                        ImageView btnCloseDialog = viewDialog.findViewById(R.id.btnClosePointNotEnough);
                        FancyButton btnOk = viewDialog.findViewById(R.id.btnOkMengerti);
                        ImageView icAlert =  viewDialog.findViewById(R.id.iconImage);
                        TextView titleInfo = viewDialog.findViewById(R.id.txtTitle);
                        TextView contentInfo = viewDialog.findViewById(R.id.txtContent);

                        titleInfo.setText(R.string.expired_otp);
                        contentInfo.setText(R.string.content_expired_otp);
                        icAlert.bringToFront();
                        btnCloseDialog.setVisibility(View.INVISIBLE);
                        btnOk.setOnClickListener(v -> {
                            expiredOtpDialog.dismiss();
                            otpView.setText("");
                            countdownView.stop();
                            layoutCountDown.setVisibility(View.INVISIBLE);
                            btnResend.setVisibility(View.VISIBLE);
                            btnResend.setEnabled(true);
                        });
                    } else {
                        // Any other non-success status is handed to Global.showErrorMessage with
                        // the raw response.
                        Global.dialogLoading.dismiss();
                        Global.showErrorMessage(OtpActivity.this, response);
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // The loading dialog is dismissed only if it exists and is still showing; a failed
                // verification gets a plain long snackbar with no retry, unlike a failed code
                // request.
                if (Global.dialogLoading != null && Global.dialogLoading.isShowing()) {
                    Global.dialogLoading.dismiss();
                }
                Snackbar.make(findViewById(android.R.id.content), R.string.connection_error, Snackbar.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Closes the soft keyboard for the window that holds the OTP input, with no extra flags.
     */
    private void hideKeypad(){
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(otpView.getWindowToken(),0);
    }

    /**
     * Refreshes the prompt, hides and disables resend, then posts the device id with the number;
     * on success the data.otp_sent flag chooses between a 60-second countdown and offering resend
     * at once. Called from onCreate, clickResend and the snackbar's retry action.
     */
    private void requestOtp(String number){
        Global.showLoadingOnly(OtpActivity.this);

        String content= "Masukkan 6-digit kode verifikasi yang telah dikirimkan ke nomor: " + number;
        contentOtp.setText(content);
        btnResend.setEnabled(false);
        btnResend.setVisibility(View.GONE);

        // ANDROID_ID identifies this device to the server in the Devices body.
        String deviceId = Settings.Secure.getString(this.getContentResolver(),Settings.Secure.ANDROID_ID);

        Devices devices = new Devices(deviceId);

        ApiService service = NewServiceGenerator.createService(ApiService.class);
        Call<JsonElement> call = service.requestOtp(devices, number);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (response.isSuccessful()){
                    Global.dialogLoading.dismiss();
                    layoutCountDown.setVisibility(View.VISIBLE);
                    JsonObject data = response.body().getAsJsonObject().get("data").getAsJsonObject();
                    // true: start(60000) counts one minute in milliseconds and resend reappears
                    // when it ends; false: no code was sent, so the countdown is hidden and resend
                    // is offered immediately.
                    if (data.get("otp_sent").getAsBoolean()){
                        countdownView.start(60000);
                        // Set again after each start, replacing any earlier end listener.
                        countdownView.setOnCountdownEndListener(cd -> {
                            btnResend.setVisibility(View.VISIBLE);
                            btnResend.setEnabled(true);
                        });
                    } else {
                        layoutCountDown.setVisibility(View.INVISIBLE);
                        btnResend.setVisibility(View.VISIBLE);
                        btnResend.setEnabled(true);
                    }
                }else {
                    // Error replies go to Global.showErrorMessage; resend stays hidden as it was
                    // set at the start of this request.
                    Global.dialogLoading.dismiss();
                    Global.showErrorMessage(OtpActivity.this, response);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // A network failure, unlike an error reply, offers a retry snackbar.
                snackbarRetry(R.string.connection_error);
            }
        });
    }

    /**
     * Dismisses a loading dialog that is still showing, then shows a snackbar that stays until
     * acted on; its retry action reruns requestOtp with phoneNumber, which shows the loading
     * dialog again.
     */
    private void snackbarRetry(@StringRes int stringResId){
        if (Global.dialogLoading != null && Global.dialogLoading.isShowing()) {
            Global.dialogLoading.dismiss();
        }
        // The message is wrapped in a font tag so Html.fromHtml renders it in white.
        Snackbar snackbar = Snackbar.make(getWindow().getDecorView().findViewById(android.R.id.content),
                Html.fromHtml("<font color=\"#ffffff\">"+getString(stringResId)+"</font>"), Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(R.string.retry, v -> {
            String number = phoneNumber;
            requestOtp(number);
        });
        // Changing action button text color
        snackbar.setActionTextColor(getResources().getColor(R.color.btnColor));
        snackbar.show();
    }
}
