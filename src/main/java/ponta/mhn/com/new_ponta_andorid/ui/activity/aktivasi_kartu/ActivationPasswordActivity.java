/*
 * Collects and confirms a password for card activation, then submits it with the name, phone,
 * date, card number and OTP token taken from the launching intent's extras. onCreate builds the
 * terms sentence with two clickable links, disables the submit button and installs watchers that
 * show or hide each eye icon. Ticking the terms checkbox is what enables submission. nextPassword
 * validates locally, posts an Activation through ApiService behind a loading dialog, and on
 * success logs an analytics event and opens ActivationSuccessActivity in a cleared task with the
 * returned card number and the password.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.aktivasi_kartu;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import mehdi.sakout.fancybuttons.FancyButton;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.app.Global;
import ponta.mhn.com.new_ponta_andorid.model.Activation;
import ponta.mhn.com.new_ponta_andorid.rest.ApiService;
import ponta.mhn.com.new_ponta_andorid.rest.NewServiceGenerator;
import ponta.mhn.com.new_ponta_andorid.ui.adapter.FiskBottomsheetDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivationPasswordActivity extends AppCompatActivity {

    @BindView(R.id.txtPasswordAktivasi)
    public EditText txtPassword;

    @BindView(R.id.txtPasswordConfirmationAktivasi)
    public EditText txtPasswordConf;

    @BindView(R.id.btnVisibilityPasswordAct)
    public ImageView btnShowPassword;

    @BindView(R.id.btnVisibilityPasswordActConf)
    public ImageView btnShowPasswordConf;

    @BindView(R.id.txtAgreeTermcCond)
    public TextView txtAgreeTermCond;

    @BindView(R.id.btnNextPasswordAct)
    public FancyButton btnAktivasi;

    @BindView(R.id.cb_AgreeTcAct)
    public CheckBox cbAgreeTc;

    /**
     * Activation inputs are copied from the extras in onCreate. password and password_confirmation
     * are overwritten from the two fields on every submit attempt, and password is later forwarded
     * to the success screen.
     */
    public String name, phone, date, password, password_confirmation, pontaCard, tokenOtp;
    /**
     * Each flag records whether its field currently shows plain text. The eye icons toggle it, and
     * it resets to false whenever its field is emptied.
     */
    public boolean passwordShow = false, passConfShow = false;

    public FirebaseAnalytics firebaseAnalytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activation_password);
        ButterKnife.bind(this);

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        customTextView(txtAgreeTermCond);

        // The button starts disabled so nothing can be submitted before the terms checkbox is
        // ticked. checkTc is the only code that enables it again.
        btnAktivasi.setEnabled(false);

        // Without extras every input becomes an empty string. With extras, a key that is absent
        // yields null from getString.
        Bundle extras = getIntent().getExtras();
        if (extras == null){
            name = "";
            phone = "";
            date = "";
            pontaCard = "";
            tokenOtp = "";
        } else {
            name = extras.getString("nameAktivasi3");
            phone = extras.getString("phoneAktivasi3");
            date = extras.getString("dateAktivasi3");
            pontaCard = extras.getString("pontaAktivasi3");
            tokenOtp = extras.getString("otpAktivasi3");
        }

        txtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any text makes the eye icon visible. Emptying the field hides the icon and
                // forces the masked state back, so the next entry starts hidden even if the
                // earlier text was shown in plain form.
                if (txtPassword.length()>=1){
                    btnShowPassword.setVisibility(View.VISIBLE);
                } else if (txtPassword.length()<1){
                    btnShowPassword.setVisibility(View.GONE);

                    txtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordShow = false;
                    btnShowPassword.setImageResource(R.drawable.ic_visibility_black_24dp);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        txtPasswordConf.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as the password field, applied to the confirmation field and
                // passConfShow.
                if (txtPasswordConf.length()>=1){
                    btnShowPasswordConf.setVisibility(View.VISIBLE);
                } else if (txtPasswordConf.length()<1){
                    btnShowPasswordConf.setVisibility(View.GONE);

                    txtPasswordConf.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passConfShow = false;
                    btnShowPasswordConf.setImageResource(R.drawable.ic_visibility_black_24dp);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Builds the agreement sentence as a spannable with two links, each opening a bottom sheet
     * whose web view loads a page. Each link's range is computed from the builder's current end
     * right after its label is appended.
     */
    private void customTextView(TextView view) {
        SpannableStringBuilder spanTxt = new SpannableStringBuilder(
                "Dengan aktivasi, Sobat menyetujui ");

        spanTxt.append("Syarat & Ketentuan");
        // The span covers the 18-character label just appended. After the 34-character prefix it
        // runs from 34 to 52.
        spanTxt.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Each click builds a new bottom sheet, and its close icon dismisses only that
                // instance. A wide viewport together with overview mode fits the loaded page to
                // the sheet's width.
                FiskBottomsheetDialog bottomsheetDialog = new FiskBottomsheetDialog(ActivationPasswordActivity.this, R.layout.bottom_sheet_webview, R.style.AppTheme);
                View sheetView = bottomsheetDialog.getContentView();
                TextView title = sheetView.findViewById(R.id.titleBottomSheet);
                title.setText(R.string.term_cond);
                ImageView closeBtn = sheetView.findViewById(R.id.btnCloseFaq);
                closeBtn.setOnClickListener(v1 -> bottomsheetDialog.dismiss());
                WebView webView = sheetView.findViewById(R.id.webViewFaq);
                webView.getSettings().setUseWideViewPort(true);
                webView.getSettings().setLoadWithOverviewMode(true);
                String url = "https://webapi.cardapp.example:8081/v2/about/tc";
                webView.loadUrl(url);
                bottomsheetDialog.show();
            }
        }, spanTxt.length() - "Syarat & Ketentuan".length(), spanTxt.length(), 0);

        spanTxt.append(" dan ");
        // The fixed start 52 is the 34-character prefix plus the 18-character first label, so
        // black covers only " dan " (52 to 57). Editing either string shifts this range, and the
        // number must then be updated to match.
        spanTxt.setSpan(new ForegroundColorSpan(Color.BLACK), 52, spanTxt.length(), 0);
        spanTxt.append("Kebijakan Privasi");
        // Same pattern for the second label: 17 characters starting at 57, so the span runs from
        // 57 to 74.
        spanTxt.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

                FiskBottomsheetDialog bottomsheetDialog = new FiskBottomsheetDialog(ActivationPasswordActivity.this, R.layout.bottom_sheet_webview, R.style.AppTheme);
                View sheetView = bottomsheetDialog.getContentView();
                TextView title = sheetView.findViewById(R.id.titleBottomSheet);
                title.setText(R.string.privacy);
                ImageView closeBtn = sheetView.findViewById(R.id.btnCloseFaq);
                closeBtn.setOnClickListener(v1 -> bottomsheetDialog.dismiss());
                WebView webView = sheetView.findViewById(R.id.webViewFaq);
                webView.getSettings().setUseWideViewPort(true);
                webView.getSettings().setLoadWithOverviewMode(true);
                String url = "https://webapi.cardapp.example:8081/v2/about/privacy";
                webView.loadUrl(url);
                bottomsheetDialog.show();

            }
        }, spanTxt.length() - "Kebijakan Privasi".length(), spanTxt.length(), 0);
        // LinkMovementMethod routes taps to the ClickableSpans. Without it the links are drawn but
        // do not respond.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        view.setText(spanTxt, TextView.BufferType.SPANNABLE);
    }

    /**
     * Copies the checkbox state onto the submit button on every click, so unticking the box
     * disables the button again.
     */
    @OnClick(R.id.cb_AgreeTcAct)
    public void checkTc(){
        if (cbAgreeTc.isChecked()){
            btnAktivasi.setEnabled(true);
        } else {
            btnAktivasi.setEnabled(false);
        }
    }

    @OnClick(R.id.btnBackPasswordActivation)
    public void closePassword(){
        // Uses the superclass back handling directly, which closes this screen and returns to the
        // previous step.
        super.onBackPressed();
    }

    /**
     * Checks run in order: an empty field, then a password shorter than 8 characters, then a
     * mismatch. Only the first failing check shows a toast, and nothing is sent. For example,
     * "abc12345" with confirmation "abc1234" passes the length check (8) and stops at the
     * mismatch.
     */
    @OnClick(R.id.btnNextPasswordAct)
    public void nextPassword(){
        String name = this.name,
                phone = this.phone,
                date = this.date;

        password = txtPassword.getText().toString();
        password_confirmation = txtPasswordConf.getText().toString();

        String pontaCard = this.pontaCard,
                tokenOtp = this.tokenOtp;

        // matches("") is true only for an empty string, so a field holding only spaces counts as
        // filled.
        if (password.matches("") || password_confirmation.matches("")){
            Global.showShortToast(this, R.string.warn_all);
        } else {
            // Only the password's length is checked. Any request that goes out has a confirmation
            // equal to it.
            if (password.length()<8){
                Global.showShortToast(this, R.string.password_too_short);
            } else if (!password.equals(password_confirmation)){
                Global.showShortToast(this, "Password tidak sama");
            } else {
                // The loading dialog kept in Global.dialogLoading is dismissed in both onResponse
                // and onFailure, so every outcome closes it.
                Global.showLoadingOnly(this);

                // The request carries password only. The confirmation is used just for the local
                // comparison.
                Activation activation = new Activation(name, phone, date,
                        password, pontaCard, tokenOtp);
                NewServiceGenerator.createService(ApiService.class)
                        .activation(activation)
                        .enqueue(new Callback<JsonElement>() {
                            @Override
                            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                                Global.dialogLoading.dismiss();

                                if (response.isSuccessful()) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("platform", "android");
                                    firebaseAnalytics.logEvent("ActivationSuccess", bundle);

                                    // Expects a body shaped like {"data":{"card_number":...}}. The
                                    // card number returned by the server, not the one passed in
                                    // the extras, is what the success screen uses to sign in.
                                    JsonObject object = response.body().getAsJsonObject();
                                    JsonObject objectData = object.get("data").getAsJsonObject();
                                    String card_number = objectData.get("card_number").getAsString();

                                    Intent intent = new Intent(ActivationPasswordActivity.this, ActivationSuccessActivity.class);
                                    // NEW_TASK combined with CLEAR_TASK removes this activity and
                                    // the earlier activation steps from the back stack, so back
                                    // from the success screen cannot return here.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    intent.putExtra("card_number", card_number);
                                    intent.putExtra("password", password);
                                    startActivity(intent);
                                } else {
                                    // Any non-2xx response is passed whole to
                                    // Global.showErrorMessageAct.
                                    Global.showErrorMessageAct(ActivationPasswordActivity.this, response);
                                }
                            }

                            @Override
                            public void onFailure(Call<JsonElement> call, Throwable t) {
                                Global.dialogLoading.dismiss();
                                // onFailure covers requests that got no HTTP response at all, such
                                // as a connection error, and shows a fixed toast.
                                Global.showShortToast(ActivationPasswordActivity.this, "Gagal terhubung ke server");
                            }
                        });
            }
        }
    }

    /**
     * Switches between plain and masked text and swaps the icon to match. Both branches move the
     * cursor to the end, so typing continues after the existing characters.
     */
    @OnClick(R.id.btnVisibilityPasswordAct)
    public void showPasswordReg(){
        if (!passwordShow){
            txtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            passwordShow = true;
            btnShowPassword.setImageResource(R.drawable.ic_visibility_off_black_24dp);
            txtPassword.setSelection(txtPassword.getText().length());
        } else {
            txtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            passwordShow = false;
            btnShowPassword.setImageResource(R.drawable.ic_visibility_black_24dp);
            txtPassword.setSelection(txtPassword.getText().length());
        }
    }

    /**
     * Same toggle for the confirmation field, driven by passConfShow.
     */
    @OnClick(R.id.btnVisibilityPasswordActConf)
    public void showPasswordRegConf(){
        if (!passConfShow){
            txtPasswordConf.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            passConfShow = true;
            btnShowPasswordConf.setImageResource(R.drawable.ic_visibility_off_black_24dp);
            txtPasswordConf.setSelection(txtPasswordConf.getText().length());
        } else {
            txtPasswordConf.setTransformationMethod(PasswordTransformationMethod.getInstance());
            passConfShow = false;
            btnShowPasswordConf.setImageResource(R.drawable.ic_visibility_black_24dp);
            txtPasswordConf.setSelection(txtPasswordConf.getText().length());
        }
    }
}
