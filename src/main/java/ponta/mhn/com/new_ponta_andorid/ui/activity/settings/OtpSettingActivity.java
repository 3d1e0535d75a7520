/*
 * Runs the OTP check for a new phone number in three server calls: requestOtp sends the code,
 * verifikasiOtp checks the entered code, and changePhone applies the new number with that same
 * code. A shared loading dialog in Global is shown before each chain and must be dismissed on
 * every ending path, so verifikasiOtp leaves it open on success and changePhone closes it. The
 * countdown controls resend: the button stays hidden until the one-minute timer ends, or appears
 * at once when no code was sent or the code expired.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.settings;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import cn.iwgang.countdownview.CountdownView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mukesh.OtpView;

import mehdi.sakout.fancybuttons.FancyButton;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.app.Global;
import ponta.mhn.com.new_ponta_andorid.model.ChangePhone;
import ponta.mhn.com.new_ponta_andorid.model.Devices;
import ponta.mhn.com.new_ponta_andorid.model.VerifyOtp;
import ponta.mhn.com.new_ponta_andorid.rest.ApiService;
import ponta.mhn.com.new_ponta_andorid.rest.NewServiceGenerator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * OTP step of a phone number change: requests and checks the code sent to the new number (extra
 * "phone"), then changes the account's number and returns resultChange="success".
 */
public class OtpSettingActivity extends AppCompatActivity {

    public OtpView otpView;
    public FancyButton btnVerifikasi, btnResend;
    public CountdownView countdownView;
    public TextView contentOtp;
    public LinearLayout layoutCountDown;

    public MaterialDialog otpDialog;
    public FirebaseAnalytics firebaseAnalytics;
    public String phoneNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_setting);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        otpView = findViewById(R.id.txtCodeOtpActivation);
        btnVerifikasi = findViewById(R.id.btnVerifikasiOtpAct);
        btnResend = findViewById(R.id.btnReSendOtpActivation);
        countdownView = findViewById(R.id.countDownActivation);
        contentOtp = findViewById(R.id.contentOtp);
        layoutCountDown = findViewById(R.id.layoutCountDown);

        phoneNumber = getIntent().getStringExtra("phone");
        // An absent extra becomes an empty string, which is still sent with the OTP request.
        if (phoneNumber == null) phoneNumber = "";

        findViewById(R.id.btnBackActivationOtp).setOnClickListener(v -> super.onBackPressed());
        btnResend.setOnClickListener(v -> {
            requestOtp();
            // Clearing the code fires the watcher, which disables verify again.
            otpView.setText("");
        });
        btnVerifikasi.setOnClickListener(v -> verifikasiOtp());

        // As in OtpActivity, verify stays disabled until six digits are entered.
        btnVerifikasi.setEnabled(false);
        otpView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the view's whole text rather than s. Six or more characters enable verify,
                // and fewer disable it again.
                btnVerifikasi.setEnabled(otpView.getText().toString().length() >= 6);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The first code is requested automatically when the screen opens.
        requestOtp();
    }

    private void requestOtp() {
        Global.showLoadingOnly(this);
        contentOtp.setText("Masukkan 6-digit kode verifikasi yang telah dikirimkan ke nomor: " + phoneNumber);
        // Resend is blocked until the response decides whether to offer it, so no second request
        // starts while one is in flight.
        btnResend.setEnabled(false);
        btnResend.setVisibility(View.GONE);

        // The device's ANDROID_ID is sent in the request body along with the number.
        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        NewServiceGenerator.createService(ApiService.class).requestOtp(new Devices(deviceId), phoneNumber)
                .enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        Global.dialogLoading.dismiss();
                        if (response.isSuccessful()) {
                            layoutCountDown.setVisibility(View.VISIBLE);
                            JsonObject data = response.body().getAsJsonObject().get("data").getAsJsonObject();
                            // otp_sent false means no new code was sent, so the timer is hidden
                            // and resend is offered right away.
                            if (data.get("otp_sent").getAsBoolean()) {
                                // 60000 ms is one minute. The end listener re-enables resend when
                                // it runs out.
                                countdownView.start(60000);
                                countdownView.setOnCountdownEndListener(cd -> {
                                    btnResend.setVisibility(View.VISIBLE);
                                    btnResend.setEnabled(true);
                                });
                            } else {
                                layoutCountDown.setVisibility(View.INVISIBLE);
                                btnResend.setVisibility(View.VISIBLE);
                                btnResend.setEnabled(true);
                            }
                        } else {
                            Global.showErrorMessage(OtpSettingActivity.this, response);
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        Global.dialogLoading.dismiss();
                        Global.showShortToast(getApplicationContext(), R.string.connection_error);
                    }
                });
    }

    public void verifikasiOtp() {
        Global.showLoadingOnly(this);
        // Parsed as a number, as OtpActivity does.
        Integer otp = Integer.valueOf(otpView.getText().toString());
        NewServiceGenerator.createService(ApiService.class).verifyOtp(new VerifyOtp(phoneNumber, otp))
                .enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        if (response.isSuccessful()) {
                            // The loading dialog stays up here because changePhone continues the
                            // same chain and dismisses it.
                            changePhone(otp);
                        } else {
                            Global.dialogLoading.dismiss();
                            // 400 means a wrong code and 405 an expired one.
                            if (response.code() == 400) {
                                showOtpDialog(R.string.wrong_otp, R.string.content_wrong_otp, false);
                            } else if (response.code() == 405) {
                                showOtpDialog(R.string.expired_otp, R.string.content_expired_otp, true);
                            } else {
                                Global.showErrorMessage(OtpSettingActivity.this, response);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        Global.dialogLoading.dismiss();
                        Global.showShortToast(getApplicationContext(), R.string.connection_error);
                    }
                });
    }

    private void changePhone(int otp) {
        // Unlike the two OTP calls, this request is authorised with the token stored in the
        // "prefs" file.
        String token = getSharedPreferences("prefs", MODE_PRIVATE).getString("token", "");
        NewServiceGenerator.createService(ApiService.class, token).changePhone(new ChangePhone(phoneNumber, otp))
                .enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        Global.dialogLoading.dismiss();
                        if (response.isSuccessful()) {
                            Bundle bundle = new Bundle();
                            bundle.putString("action", "changephone");
                            firebaseAnalytics.logEvent("ChangePhoneSuccess", bundle);
                            // Saving the new number keeps later reads of "phone" in step with the
                            // account.
                            getSharedPreferences("prefs", MODE_PRIVATE).edit().putString("phone", phoneNumber).apply();

                            // The starting intent is reused as the result, so the caller gets back
                            // its own extras plus resultChange.
                            Intent intent = getIntent();
                            intent.putExtra("resultChange", "success");
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            Global.showErrorMessage(OtpSettingActivity.this, response);
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        Global.dialogLoading.dismiss();
                        Global.showShortToast(getApplicationContext(), R.string.connection_error);
                    }
                });
    }

    /**
     * The wrong/expired code dialog of OtpActivity; after an expired code the timer stops and
     * resend is offered at once.
     */
    private void showOtpDialog(@StringRes int title, @StringRes int content, boolean expired) {
        // Reuses the not-enough-points layout, with title and text filled in per case.
        otpDialog = new MaterialDialog.Builder(this)
                .customView(R.layout.dialog_point_not_enough, false)
                .canceledOnTouchOutside(false)
                .show();
        otpDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        View view = otpDialog.getCustomView();
        ImageView btnClose = view.findViewById(R.id.btnClosePointNotEnough);
        ImageView icAlert = view.findViewById(R.id.iconImage);
        ((TextView) view.findViewById(R.id.txtTitle)).setText(title);
        ((TextView) view.findViewById(R.id.txtContent)).setText(content);
        icAlert.bringToFront();
        btnClose.setVisibility(View.INVISIBLE);
        // The Ok button is the only close control shown. It also clears the entered code, which
        // disables verify.
        view.findViewById(R.id.btnOkMengerti).setOnClickListener(v -> {
            otpDialog.dismiss();
            otpView.setText("");
            // Wrong codes only clear the field, leaving the running timer and the hidden resend
            // button as they were.
            if (expired) {
                countdownView.stop();
                layoutCountDown.setVisibility(View.INVISIBLE);
                btnResend.setVisibility(View.VISIBLE);
                btnResend.setEnabled(true);
            }
        });
    }
}
