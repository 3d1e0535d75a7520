/*
 * Lets a signed-in user replace their account email. On creation it reads the token and user id
 * from the "prefs" preferences, fetches the account with that token, and shows the current email.
 * It also shows a notice unless the server's email_validate flag is 1. Pressing change opens a
 * confirmation dialog, and confirming sends the new address. A success opens a verification dialog
 * whose OK button logs an analytics event, stores the address as unvalidated and finishes with
 * RESULT_OK. The token read in prepareUserData is reused by changeEmail, so the account load has
 * to run first.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import mehdi.sakout.fancybuttons.FancyButton;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.app.Global;
import ponta.mhn.com.new_ponta_andorid.model.ChangeEmail;
import ponta.mhn.com.new_ponta_andorid.rest.ApiService;
import ponta.mhn.com.new_ponta_andorid.rest.NewServiceGenerator;

import retrofit2.Call;
import retrofit2.Callback;

public class EditEmailActivity extends AppCompatActivity {

    private static final String TAG = "EditEmailActivity";
    @BindView(R.id.txtNewEmail)
    EditText txtNewEmail;
    @BindView(R.id.txtCurrentEmail)
    TextView txtCurrentEmail;
    @BindView(R.id.txtValidasiEmail)
    TextView txtValidate;

    private SharedPreferences sharedPreferences;
    /**
     * Passed to createService for both requests; it is read once in prepareUserData and reused by
     * changeEmail, and is empty when no token is stored.
     */
    private String token;
    /**
     * Read from preferences, defaulting to 0 when absent; it is used only as an analytics
     * parameter.
     */
    private int uniqueID;
    private String currEmail;
    private MaterialDialog dialogKonfirmasi, dialogVerifikasi;
    private FirebaseAnalytics firebaseAnalytics;

    /**
     * Shows the loading dialog, reloads the token and user id, then asks the account endpoint for
     * the user's data. Both callbacks dismiss Global.dialogLoading first, so the indicator closes
     * however the request ends. A network failure offers a retry that calls this method again.
     */
    private void prepareUserData() {
        Global.showLoadingOnly(EditEmailActivity.this);
        sharedPreferences = getSharedPreferences("prefs", Context.MODE_PRIVATE);
        token = sharedPreferences.getString("token", "");
        uniqueID = sharedPreferences.getInt("user_id", 0);

        NewServiceGenerator.createService(ApiService.class, token).account().enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, retrofit2.Response<JsonElement> response) {
                Global.dialogLoading.dismiss();
                if (response.isSuccessful()) {
                    // Expects a body shaped like {"data": {"email": ..., "email_validate": ...}}.
                    // The flag is read as an int and only 1 hides the notice, so 0 or 2 both show
                    // it.
                    JsonObject parse = response.body().getAsJsonObject();
                    JsonObject data = parse.get("data").getAsJsonObject();

                    currEmail = data.get("email").getAsString();
                    int emailValidate = data.get("email_validate").getAsInt();

                    txtCurrentEmail.setText(currEmail);

                    if (emailValidate == 1) {
                        txtValidate.setVisibility(View.INVISIBLE);
                    } else {
                        txtValidate.setVisibility(View.VISIBLE);
                    }

                } else {
                    Global.showErrorMessage(EditEmailActivity.this, response);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Global.dialogLoading.dismiss();
                snackbarRetry(R.string.connection_error);
            }

        });
    }

    /**
     * Shows a snackbar that stays until its action is tapped, with the message wrapped in a white
     * font tag through Html.fromHtml. The retry always reloads the account data, including after a
     * failed email change, so that change is not sent again.
     */
    public void snackbarRetry(@StringRes int errorTextId) {
        Snackbar snackbar =
                Snackbar.make(getWindow().getDecorView().findViewById(android.R.id.content),
                        Html.fromHtml("<font color=\"#ffffff\">" + getString(errorTextId) + "</font>"), Snackbar.LENGTH_INDEFINITE)
                        .setAction(R.string.retry, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                prepareUserData();
                            }
                        });
        snackbar.setActionTextColor(getResources().getColor(R.color.btnColor));
        snackbar.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_email);
        // Binding has to happen before prepareUserData, because its callback writes into
        // txtCurrentEmail and txtValidate.
        ButterKnife.bind(this);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        prepareUserData();
    }

    @OnClick(R.id.btnBackEmail)
    public void closeEditEmail() {
        super.onBackPressed();
    }

    /**
     * Only an empty string is rejected here; whitespace or a malformed address goes to the server
     * unchanged. The address is captured once as a final string, so edits made while the dialog is
     * open are not sent.
     */
    @OnClick(R.id.btnChangeEmail)
    public void changeEmail() {

        final String getNewEmail = txtNewEmail.getText().toString();

        if (getNewEmail.equals("")) {
            Global.showShortToast(this, R.string.warn_all);
        } else {
            dialogKonfirmasi = new MaterialDialog.Builder(this)
                    .customView(R.layout.dialog_konfirmasi_poin, false)
                    .canceledOnTouchOutside(false)
                    .show();
            // The transparent window background lets the custom layout's own shape show instead of
            // the default dialog frame.
            dialogKonfirmasi.getWindow().setBackgroundDrawableResource(R.color.transparent);

            View dialogLayout = dialogKonfirmasi.getCustomView();

            ImageView icon = dialogLayout.findViewById(R.id.iconImage);
            icon.bringToFront();

            FancyButton btnNegative = dialogLayout.findViewById(R.id.btnNegativeConf);
            btnNegative.setText("Batal");
            btnNegative.setOnClickListener(view -> dialogKonfirmasi.dismiss());

            FancyButton btnPositive = dialogLayout.findViewById(R.id.btnPositiveConf);
            btnPositive.setText("Ubah");
            // Confirming leaves the confirmation dialog open under the loading dialog, and each
            // callback branch dismisses both.
            btnPositive.setOnClickListener(view -> {

                Global.showLoadingOnly(EditEmailActivity.this);
                ChangeEmail changeEmail = new ChangeEmail(getNewEmail);
                NewServiceGenerator.createService(ApiService.class, token).changeEmail(changeEmail).enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        Global.dialogLoading.dismiss();
                        dialogKonfirmasi.dismiss();
                        snackbarRetry(R.string.connection_error);
                    }

                    @Override
                    public void onResponse(Call<JsonElement> call, retrofit2.Response<JsonElement> response) {
                        if (response.isSuccessful()) {
                            Global.dialogLoading.dismiss();
                            dialogKonfirmasi.dismiss();

                            dialogVerifikasi = new MaterialDialog.Builder(EditEmailActivity.this)
                                    .customView(R.layout.dialog_change_email, false)
                                    .canceledOnTouchOutside(false)
                                    .show();

                            // Blocking cancel also blocks the back button; with the close icon
                            // hidden below, OK is the only way out of this dialog.
                            dialogVerifikasi.setCancelable(false);
                            dialogVerifikasi.getWindow().setBackgroundDrawableResource(R.color.transparent);

                            View v = dialogVerifikasi.getCustomView();

                            FancyButton btnOk = v.findViewById(R.id.btnOkDialogChangeEmail);
                            btnOk.setText("OK");

                            // A view from the dialog layout that shadows the bound field of the
                            // same name; it only displays the submitted address.
                            TextView txtNewEmail = v.findViewById(R.id.txtNewEmail);
                            txtNewEmail.setText(getNewEmail);

                            ImageView btnClose = v.findViewById(R.id.btnCloseDialogChangeEmail);
                            btnClose.setVisibility(View.GONE);

                            btnOk.setOnClickListener(view -> {
                                Bundle bundle = new Bundle();
                                bundle.putInt("uniqueID", uniqueID);
                                bundle.putString("type", "ubah_email");
                                firebaseAnalytics.logEvent("EditEmailSuccess", bundle);
                                dialogVerifikasi.dismiss();
                                // The new address is saved with validate_email 0, so it is stored
                                // as not yet validated; apply writes in the background.
                                sharedPreferences = getSharedPreferences("prefs", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putString("email", getNewEmail);
                                editor.putInt("validate_email", 0);
                                editor.apply();

                                // The launching intent is reused to carry the result, with
                                // resultChange set to success.
                                Intent resultIntent = getIntent();
                                resultIntent.putExtra("resultChange", "success");
                                setResult(Activity.RESULT_OK, resultIntent);
                                finish();
                            });

                        } else {
                            Global.dialogLoading.dismiss();
                            dialogKonfirmasi.dismiss();
                            Global.showErrorMessage(EditEmailActivity.this, response);
                        }
                    }
                });

            });

            TextView txtAsk = dialogLayout.findViewById(R.id.txtAsk);
            txtAsk.setTypeface(null, Typeface.NORMAL);
            // The question shows the typed address in single quotes.
            txtAsk.setText("Apakah Anda yakin ingin mengubah alamat email menjadi \'" + getNewEmail + "\'?");

            ImageView btnCloseDialogConf = dialogLayout.findViewById(R.id.btnCloseDialogConf);
            btnCloseDialogConf.setVisibility(View.GONE);
        }


    }

}
