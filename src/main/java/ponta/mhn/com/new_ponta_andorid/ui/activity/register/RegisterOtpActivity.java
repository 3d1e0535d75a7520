/*
 * Runs the OTP step of registration. onCreate reads phone, name and date from the previous
 * screen's extras, binds the views and at once requests an OTP for the phone. The verify button is
 * enabled only once six characters are entered; verify sends the phone and code, and on success it
 * opens RegisterPasswordActivity with the three values plus the returned token. HTTP status picks
 * the dialog: 400 for a wrong code, 405 for an expired one and 429 for too many requests. Resend,
 * the countdown and the retry snackbar all lead back into requestOtp, and every path shares the
 * loading dialog held in Global.dialogLoading.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.register;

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

import javax.net.ssl.HttpsURLConnection;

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

public class RegisterOtpActivity extends AppCompatActivity {
    @BindView(R.id.txtCodeOtpRegister)
    public OtpView otpView;

    @BindView(R.id.btnVerifikasiOtpReg)
    public FancyButton btnVerifikasi;

    @BindView(R.id.btnReSendOtpRegister)
    public FancyButton btnResend;

    @BindView(R.id.countDownRegister)
    public CountdownView countdownView;

    @BindView(R.id.contentOtp)
    public TextView contentOtp;

    @BindView(R.id.layoutCountDown)
    public LinearLayout layoutCountDown;

    /**
     * Set once in onCreate, to empty strings when there are no extras, and forwarded unchanged to
     * the next screen.
     */
    public String phone;
    public String name;
    public String date;
    public FirebaseAnalytics firebaseAnalytics;
    /**
     * Kept in fields so the OK-button listeners inside each dialog can dismiss it; each new error
     * response replaces the previous instance.
     */
    public MaterialDialog expiredOtpDialog, wrongOtpDialog, tooManyRequestDialog;

    @OnClick(R.id.btnBackOtpRegister)
    public void closeOtp() {
        super.onBackPressed();
    }

    @OnClick(R.id.btnVerifikasiOtpReg)
    public void verifikasiOtp() {
        // The loading dialog opened here is dismissed in every response branch and on failure
        // below.
        Global.showLoadingOnly(this);
        // Copied into locals so the anonymous callback can capture them.
        String phoneNumber = phone;
        String fullName = name;
        String birthDate = date;
        // The entered text is parsed as a number, so "012345" is sent as 12345.
        Integer code = Integer.valueOf(otpView.getText().toString());
        ApiService apiService = NewServiceGenerator.createService(ApiService.class);

        // Retrofit on Android delivers these callbacks on the main thread, which is why they can
        // touch views directly.
        apiService.verifyOtp(new VerifyOtp(phoneNumber, code)).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                int statusCode = response.code();


                if (response.isSuccessful()) {

                    Global.dialogLoading.dismiss();

                    // Expects a body shaped like {"data": {"token": "..."}}.
                    JsonObject jsonObject = response.body().getAsJsonObject().get("data").getAsJsonObject();

                    String token = jsonObject.get("token").getAsString();

                    // This activity is not finished, so it remains on the back stack behind the
                    // password screen.
                    Intent r = new Intent(RegisterOtpActivity.this.getApplicationContext(), RegisterPasswordActivity.class);
                    r.putExtra("phoneRegister2", phoneNumber);
                    r.putExtra("nameRegister2", fullName);
                    r.putExtra("dateRegister2", birthDate);
                    r.putExtra("tokenRegister2", token);
                    RegisterOtpActivity.this.startActivity(r);

                } else if (statusCode == HttpsURLConnection.HTTP_BAD_REQUEST) {

                    Global.dialogLoading.dismiss();

                    // 400 means a wrong code; the shared dialog_point_not_enough layout is reused
                    // with its title and text replaced, and touches outside it do not close it.
                    wrongOtpDialog = new MaterialDialog.Builder(RegisterOtpActivity.this)
                            .customView(R.layout.dialog_point_not_enough, false)
                            .canceledOnTouchOutside(false)
                            .show();

                    // A transparent window background lets the custom layout's own shape show.
                    wrongOtpDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                    final View dialogView = wrongOtpDialog.getCustomView();
                    ImageView btnClosePointNotEnough = dialogView.findViewById(R.id.btnClosePointNotEnough);
                    FancyButton btnOkMengerti = dialogView.findViewById(R.id.btnOkMengerti);
                    ImageView imgPoint = dialogView.findViewById(R.id.iconImage);
                    TextView mTitle = dialogView.findViewById(R.id.txtTitle);
                    TextView mTxtContent = dialogView.findViewById(R.id.txtContent);
                    mTitle.setText(R.string.wrong_otp);
                    mTxtContent.setText(R.string.content_wrong_otp);
                    imgPoint.bringToFront();
                    // The close icon is hidden, leaving the OK button as the visible way out.
                    btnClosePointNotEnough.setVisibility(View.INVISIBLE);

                    btnOkMengerti.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            wrongOtpDialog.dismiss();
                            // Clearing the entry fires onTextChanged, which disables verify again
                            // until six new characters are typed.
                            otpView.setText("");
                        }
                    });

                } else if (statusCode == 405) {

                    Global.dialogLoading.dismiss();

                    // 405 means an expired code; OK stops and hides the countdown and shows resend
                    // without waiting for it to end.
                    expiredOtpDialog = new MaterialDialog.Builder(RegisterOtpActivity.this)
                            .customView(R.layout.dialog_point_not_enough, false)
                            .canceledOnTouchOutside(false)
                            .show();

                    expiredOtpDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                    final View dialogView = expiredOtpDialog.getCustomView();
                    ImageView btnClosePointNotEnough = dialogView.findViewById(R.id.btnClosePointNotEnough);
                    FancyButton btnOkMengerti = dialogView.findViewById(R.id.btnOkMengerti);
                    ImageView imgPoint = dialogView.findViewById(R.id.iconImage);
                    TextView mTitle = dialogView.findViewById(R.id.txtTitle);
                    TextView mTxtContent = dialogView.findViewById(R.id.txtContent);
                    mTitle.setText(R.string.expired_otp);
                    mTxtContent.setText(R.string.content_expired_otp);
                    imgPoint.bringToFront();
                    btnClosePointNotEnough.setVisibility(View.INVISIBLE);

                    btnOkMengerti.setOnClickListener(v -> {
                        expiredOtpDialog.dismiss();
                        otpView.setText("");
                        countdownView.stop();
                        layoutCountDown.setVisibility(View.INVISIBLE);
                        btnResend.setVisibility(View.VISIBLE);
                        btnResend.setEnabled(true);
                    });


                } else {
                    // Any other status reuses the generic connection-error handling.
                    showVerifyError();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                showVerifyError();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_register_otp);
        ButterKnife.bind(this);

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        Intent i = getIntent();
        Bundle extras = i.getExtras();


        // With no extras, requestOtp still runs, using an empty phone.
        if (extras == null) {
            phone = "";
            name = "";
            date = "";
        } else {
            phone = extras.getString("phoneRegister1");
            name = extras.getString("nameRegister1");
            date = extras.getString("dateRegister1");
        }

        // Stays disabled until six characters are present.
        btnVerifikasi.setEnabled(false);

        otpView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Example: with 5 characters verify is disabled, and with 6 it is enabled;
                // deleting one disables it again.
                if (otpView.getText().toString().length() < 6) {
                    btnVerifikasi.setEnabled(false);
                } else {
                    btnVerifikasi.setEnabled(true);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Called once the OTP view is full; focus and the keyboard are dropped so the verify
        // button is visible.
        otpView.setOtpCompletionListener(s -> {
            otpView.clearFocus();
            btnVerifikasi.setEnabled(true);
            hideKeypad();
        });

        // Runs on every onCreate, so a re-created activity requests another OTP.
        requestOtp(phone);
    }

    private void hideKeypad() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(otpView.getWindowToken(), 0);
    }

    /**
     * Only dismisses the loading dialog when it exists and is showing; unlike snackbarRetry, this
     * snackbar has no retry action.
     */
    private void showVerifyError() {
        if (Global.dialogLoading != null && Global.dialogLoading.isShowing()) {
            Global.dialogLoading.dismiss();
        }
        Snackbar.make(findViewById(android.R.id.content), R.string.connection_error, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Requests an OTP for the phone, tagged with the device's ANDROID_ID. Resend stays hidden
     * until the countdown ends. If "otp_sent" is false, no countdown is started and resend is
     * offered at once.
     */
    private void requestOtp(String nomorHp) {

        // Stays visible until a response or failure reaches one of the dismiss paths.
        Global.showLoadingOnly(this);

        String contentOtpNumberHp = "Masukkan 6-digit kode verifikasi yang telah dikirimkan ke nomor: " + nomorHp;

        contentOtp.setText(contentOtpNumberHp);

        // Resend is disabled and removed from layout while the request is in flight.
        btnResend.setEnabled(false);
        btnResend.setVisibility(View.GONE);
        // The device's ANDROID_ID is sent in the Devices body, and the phone number is passed as a
        // separate argument.
        final String id = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        Devices devices = new Devices(id);
        ApiService mApi = NewServiceGenerator.createService(ApiService.class);
        mApi.requestOtp(devices, nomorHp).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {


                int statusCode = response.code();
                if (response.isSuccessful()) {
                    Global.dialogLoading.dismiss();

                    // The countdown area is shown before otp_sent is checked, and the else branch
                    // hides it again.
                    layoutCountDown.setVisibility(View.VISIBLE);

                    JsonObject data = response.body().getAsJsonObject().get("data").getAsJsonObject();

                    if (data.get("otp_sent").getAsBoolean()){

                       // 60000 ms, so resend reappears after 60 seconds.
                       countdownView.start(60000);

                        // Each successful request sets this listener again, replacing the previous
                        // one.
                        countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                            @Override
                            public void onEnd(CountdownView cv) {
                                btnResend.setVisibility(View.VISIBLE);
                                btnResend.setEnabled(true);
                            }
                        });

                    } else {
                        layoutCountDown.setVisibility(View.INVISIBLE);
                        btnResend.setVisibility(View.VISIBLE);
                        btnResend.setEnabled(true);
                    }

                } else if (statusCode == 429) {

                    Global.dialogLoading.dismiss();

                    // 429 means too many requests; OK finishes this activity instead of letting
                    // the user try again.
                    tooManyRequestDialog = new MaterialDialog.Builder(RegisterOtpActivity.this)
                            .customView(R.layout.dialog_point_not_enough, false)
                            .canceledOnTouchOutside(false)
                            .show();

                    tooManyRequestDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                    final View dialogView = tooManyRequestDialog.getCustomView();
                    ImageView btnClosePointNotEnough = dialogView.findViewById(R.id.btnClosePointNotEnough);
                    FancyButton btnOkMengerti = dialogView.findViewById(R.id.btnOkMengerti);
                    ImageView imgPoint = dialogView.findViewById(R.id.iconImage);
                    TextView mTitle = dialogView.findViewById(R.id.txtTitle);
                    TextView mTxtContent = dialogView.findViewById(R.id.txtContent);
                    mTitle.setText(R.string.too_many_request_otp);
                    mTxtContent.setText(R.string.content_too_many_request_otp);
                    imgPoint.bringToFront();
                    btnClosePointNotEnough.setVisibility(View.INVISIBLE);

                    btnOkMengerti.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tooManyRequestDialog.dismiss();
                            finish();
                        }
                    });


                } else {
                    // Other statuses and network failures show an indefinite snackbar whose action
                    // calls requestOtp again.
                    snackbarRetry(R.string.connection_error);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                snackbarRetry(R.string.connection_error);

            }
        });
    }

    /**
     * Static entry point that lets code holding the activity trigger the private retry snackbar.
     */
    public static void showSnackbarRetry(RegisterOtpActivity activity, @StringRes int content) {
        activity.snackbarRetry(content);
    }

    private void snackbarRetry(@StringRes int content) {
        if (Global.dialogLoading != null) {
            if (Global.dialogLoading.isShowing()) {
                Global.dialogLoading.dismiss();
            }
        }
        // The message is wrapped in an HTML font tag so it shows in white.
        String warna = "#ffffff";
        final View view = getWindow().getDecorView().findViewById(android.R.id.content);
        // LENGTH_INDEFINITE keeps the snackbar up until it is dismissed or replaced; Retry
        // re-requests the OTP for the stored phone.
        Snackbar snackbar = Snackbar.make(view, Html
                .fromHtml("<font color=\"" + warna + "\">" + getString(content) + "</font>"), Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.retry, view1 -> requestOtp(phone)).setActionTextColor(getResources().getColor(R.color.btnColor));


        snackbar.show();
    }

    @OnClick(R.id.btnReSendOtpRegister)
    public void clickResend() {
        // requestOtp hides resend again, while the countdown area is shown straight away, before
        // the response, and the old code is cleared.
        requestOtp(phone);
        layoutCountDown.setVisibility(View.VISIBLE);
        otpView.setText("");
    }
}
