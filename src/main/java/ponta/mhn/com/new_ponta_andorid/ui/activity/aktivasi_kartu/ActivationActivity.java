/*
 * Collects a card number and a phone number, checks their lengths locally, and asks the
 * verify-account endpoint whether either one is already registered. The card number can be typed
 * or filled in from CardScannerActivity, whose result comes back through onActivityResult under
 * request code 1. connectCard shows a loading indicator and enqueues the Retrofit call. Its
 * callbacks then either show a blocking account-exists dialog or start OtpActivity with both
 * numbers. The scroll listener registered in onCreate ties the header image's opacity to the
 * scroll offset.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.aktivasi_kartu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import mehdi.sakout.fancybuttons.FancyButton;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.app.Global;
import ponta.mhn.com.new_ponta_andorid.rest.ApiService;
import ponta.mhn.com.new_ponta_andorid.rest.NewServiceGenerator;
import ponta.mhn.com.new_ponta_andorid.ui.activity.login.CardScannerActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivationActivity extends AppCompatActivity {
    /**
     * Built anew on each response that reports an existing account, and kept in a field so the
     * button listeners can dismiss it.
     */
    public MaterialDialog dialogAccountExist;
    public FirebaseAnalytics firebaseAnalytics;

    @BindView(R.id.txtIdAktivasi)
    public EditText txtId;
    @BindView(R.id.txtPhoneNumberAktivasi)
    public EditText txtPhoneNumber;
    @BindView(R.id.scrollViewActivation)
    public NestedScrollView nestedScrollView;
    @BindView(R.id.imgHeaderActivation)
    public ImageView imgHeader;
    public Integer count = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activation);
        // Binding must follow setContentView so the annotated views already exist; it fills the
        // four view fields used below and wires the three click handlers.
        ButterKnife.bind(this);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Fade the header in as the content scrolls
        nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                float y = nestedScrollView.getScrollY();
                // Opacity grows linearly with scroll distance: at scrollY 0 the header is fully
                // transparent, at 125 it is 0.5, and at 250 it reaches 1.
                imgHeader.setAlpha(Math.abs(y)/250f);
            }
        });
    }

    @OnClick(R.id.btnScannerAktivasi)
    public void openScanner() {
        Intent intent = new Intent(this, CardScannerActivity.class);
        // The request code 1 passed here must match the check in onActivityResult, or the scanned
        // number is ignored.
        intent.putExtra("scanner", "aktivasi");
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.btnConnectCard)
    public void connectCard() {
        final String cardNumber = txtId.getText().toString();
        final String phoneNumber = txtPhoneNumber.getText().toString();

        // Rejects an empty number or one shorter than 16 characters; longer typed input is not
        // rejected here, while the scanner path caps the number at 16 digits.
        if (cardNumber.matches("") || cardNumber.length() < 16) {
            Global.showShortToast(this, R.string.invalid_ponta_number);
        }
        else if (phoneNumber.length() < 7 || phoneNumber.length() > 14) {
            // Reached only when the card length is valid; the phone number must be 7 to 14
            // characters inclusive, so 7 passes and 15 fails.
            Global.showShortToast(this, R.string.invalid_user_hp);
        }
        else {
            Global.showLoadingOnly(this);

            // The request runs off the main thread; Retrofit on Android delivers both callbacks on
            // the main thread, so they can update views directly.
            Call<JsonElement> call = NewServiceGenerator.createService(ApiService.class).verifyAccount(phoneNumber, cardNumber);
            call.enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    // Dismissed first in both callbacks so the loading indicator does not stay up
                    // whatever the outcome.
                    Global.dialogLoading.dismiss();
                    if (response.isSuccessful()) {
                        // Expects a body whose data object carries the mobile_verified and
                        // card_verified booleans.
                        JsonObject mainObj = response.body().getAsJsonObject();
                        JsonObject dataObj = mainObj.get("data").getAsJsonObject();
                        final boolean isMobileVerified = dataObj.get("mobile_verified").getAsBoolean();
                        final boolean isCardVerified = dataObj.get("card_verified").getAsBoolean();

                        // If either the phone or the card is already verified, activation stops
                        // here; only when both are false does the flow go on to OTP.
                        if (isMobileVerified || isCardVerified) {
                            dialogAccountExist = new MaterialDialog.Builder(ActivationActivity.this)
                                    .customView(R.layout.dialog_card_not_connected, false)
                                    .canceledOnTouchOutside(false)
                                    .show();

                            // Together with canceledOnTouchOutside(false) and the hidden close
                            // icon, this leaves the two buttons as the only way out of the dialog.
                            dialogAccountExist.setCancelable(false);
                            dialogAccountExist.getWindow().setBackgroundDrawableResource(R.color.transparent);

                            View customView = dialogAccountExist.getCustomView();
                            final ImageView btnCloseDialog = customView.findViewById(R.id.btnCloseDialogConf);
                            final FancyButton btnPositive = customView.findViewById(R.id.btnPositiveConf);
                            final FancyButton btnNegative = customView.findViewById(R.id.btnNegativeConf);
                            final ImageView imgImage = customView.findViewById(R.id.iconImage);
                            final TextView txtTitle = customView.findViewById(R.id.txtTitle);
                            final TextView txtContent = customView.findViewById(R.id.txtContent);

                            txtTitle.setText(R.string.account_exist);
                            txtContent.setText(R.string.content_account_exist);

                            btnPositive.setText("Masuk");
                            btnNegative.setText("Batal");

                            btnNegative.setOnClickListener(view1 -> dialogAccountExist.dismiss());
                            imgImage.bringToFront();

                            btnCloseDialog.setVisibility(View.INVISIBLE);

                            // The positive button closes both the dialog and this activity.
                            btnPositive.setOnClickListener(view12 -> {
                                dialogAccountExist.dismiss();
                                finish();
                            });
                        }
                        else {
                            // Both numbers go to the OTP step under these keys, which OtpActivity
                            // has to read under the same names.
                            Intent intentOtp = new Intent(getApplicationContext(), OtpActivity.class);
                            intentOtp.putExtra("pontanumberAktivasi1", cardNumber);
                            intentOtp.putExtra("phonenumberAktivasi1", phoneNumber);
                            startActivity(intentOtp);
                        }
                    }
                    else {
                        // Non-2xx responses go to the shared error display instead of being
                        // parsed.
                        Global.showErrorMessage(ActivationActivity.this, response);
                    }
                }

                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    Global.dialogLoading.dismiss();
                    // Network or conversion failures end here; nothing clears the form, so the
                    // user can retry with the same input.
                    Global.showShortToast(ActivationActivity.this, "Koneksi gagal, silakan coba lagi");
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Request code 1 is the card scanner started from openScanner()
        if (requestCode == 1 && resultCode == RESULT_OK) {
            String result = data.getStringExtra("resultCard");
            // Accepts only all-digit results of at most 16 characters. For example, a 16-digit
            // result fills the field, while one containing a letter or having 17 digits shows a
            // toast and clears it.
            if (result.matches("[0-9]+") && result.length() < 17) {
                txtId.setText(result);
                // Focus then moves to the phone field and the soft keyboard is forced open so the
                // user can type straight away.
                txtPhoneNumber.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
            else {
                Global.showShortToast(getApplicationContext(), "Nomor tidak valid");
                txtId.setText("");
            }
        }
    }

    @OnClick(R.id.btnBackAktivasi)
    public void closeAktivasi() {
        // Behaves like the system back action.
        super.onBackPressed();
    }
}
