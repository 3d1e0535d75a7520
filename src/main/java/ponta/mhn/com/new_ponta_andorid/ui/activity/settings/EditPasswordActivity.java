/*
 * Lets the user change their password from three masked fields: old, new and confirmation. Each
 * field has an eye icon that appears once the field holds text and switches it between plain and
 * masked display. A boolean per field tracks that state, and emptying a field hides the icon and
 * masks the field again. changePassword checks the input, sends the old and new passwords with the
 * stored token, and on success shows the server's message. That dialog's OK clears the fields,
 * logs an analytics event and finishes with RESULT_OK; the back button clears the fields and
 * finishes without a result.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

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
import ponta.mhn.com.new_ponta_andorid.model.ChangePassword;
import ponta.mhn.com.new_ponta_andorid.rest.ApiService;
import ponta.mhn.com.new_ponta_andorid.rest.NewServiceGenerator;

import retrofit2.Call;
import retrofit2.Callback;

public class EditPasswordActivity extends AppCompatActivity {

    @BindView(R.id.txtOldPassword)
    EditText txtOldPassword;
    @BindView(R.id.txtNewPassword)
    EditText txtNewPassword;
    @BindView(R.id.txtConfirmationPassword)
    EditText txtNewPasswordConf;
    @BindView(R.id.btnVisibilityOldPassword)
    ImageView btnShowOldPassword;
    @BindView(R.id.btnVisibilityNewPassword)
    ImageView btnShowNewPassword;
    @BindView(R.id.btnVisibilityNewPasswordConf)
    ImageView btnShowNewPasswordConf;

    /**
     * Holds the success dialog shown after a password change, built from the
     * dialog_point_not_enough layout.
     */
    private MaterialDialog dialogPointNotEnough;

    private SharedPreferences sharedPreferences;

    private FirebaseAnalytics firebaseAnalytics;

    /**
     * Each flag is true while its field shows plain text, and is reset to false whenever that
     * field is emptied.
     */
    private boolean oldPasswordShow = false, newPasswordShow = false, passConfShow = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_password);
        ButterKnife.bind(this);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // The three watchers are identical apart from their field, icon and flag. They read the
        // field's current length, so a paste or a deletion is handled the same as typing one
        // character.
        txtOldPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (txtOldPassword.length() >= 1) {
                    btnShowOldPassword.setVisibility(View.VISIBLE);
                } else if (txtOldPassword.length() < 1) {
                    btnShowOldPassword.setVisibility(View.GONE);
                    txtOldPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    oldPasswordShow = false;
                    btnShowOldPassword.setImageResource(R.drawable.ic_visibility_black_24dp);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        txtNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (txtNewPassword.length() >= 1) {
                    btnShowNewPassword.setVisibility(View.VISIBLE);
                } else if (txtNewPassword.length() < 1) {
                    btnShowNewPassword.setVisibility(View.GONE);
                    txtNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    newPasswordShow = false;
                    btnShowNewPassword.setImageResource(R.drawable.ic_visibility_black_24dp);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        txtNewPasswordConf.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (txtNewPasswordConf.length() >= 1) {
                    btnShowNewPasswordConf.setVisibility(View.VISIBLE);
                } else if (txtNewPasswordConf.length() < 1) {
                    btnShowNewPasswordConf.setVisibility(View.GONE);
                    txtNewPasswordConf.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passConfShow = false;
                    btnShowNewPasswordConf.setImageResource(R.drawable.ic_visibility_black_24dp);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Switches between plain and masked display according to the flag and swaps the icon to match.
     * After each switch the caret is put at the end of the text, so typing continues after the
     * last character.
     */
    @OnClick(R.id.btnVisibilityOldPassword)
    public void showPasswordOld() {
        if (!oldPasswordShow) {
            txtOldPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            oldPasswordShow = true;
            btnShowOldPassword.setImageResource(R.drawable.ic_visibility_off_black_24dp);
            txtOldPassword.setSelection(txtOldPassword.getText().length());
        } else {
            txtOldPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            oldPasswordShow = false;
            btnShowOldPassword.setImageResource(R.drawable.ic_visibility_black_24dp);
            txtOldPassword.setSelection(txtOldPassword.getText().length());
        }
    }

    /**
     * Same toggle as showPasswordOld, for the new-password field and its flag.
     */
    @OnClick(R.id.btnVisibilityNewPassword)
    public void showPasswordNew() {
        if (!newPasswordShow) {
            txtNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            newPasswordShow = true;
            btnShowNewPassword.setImageResource(R.drawable.ic_visibility_off_black_24dp);
            txtNewPassword.setSelection(txtNewPassword.getText().length());
        } else {
            txtNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            newPasswordShow = false;
            btnShowNewPassword.setImageResource(R.drawable.ic_visibility_black_24dp);
            txtNewPassword.setSelection(txtNewPassword.getText().length());
        }
    }


    /**
     * Same toggle as showPasswordOld, for the confirmation field and its flag.
     */
    @OnClick(R.id.btnVisibilityNewPasswordConf)
    public void showPasswordNewConf() {
        if (!passConfShow) {
            txtNewPasswordConf.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            passConfShow = true;
            btnShowNewPasswordConf.setImageResource(R.drawable.ic_visibility_off_black_24dp);
            txtNewPasswordConf.setSelection(txtNewPasswordConf.getText().length());
        } else {
            txtNewPasswordConf.setTransformationMethod(PasswordTransformationMethod.getInstance());
            passConfShow = false;
            btnShowNewPasswordConf.setImageResource(R.drawable.ic_visibility_black_24dp);
            txtNewPasswordConf.setSelection(txtNewPasswordConf.getText().length());
        }
    }

    @OnClick(R.id.btnChangePassword)
    public void changePassword() {

        String changeOldPassword = txtOldPassword.getText().toString();
        String newPassword = txtNewPassword.getText().toString();
        String newPasswordConf = txtNewPasswordConf.getText().toString();

        if (changeOldPassword.matches("") || newPassword.matches("") || newPasswordConf.matches("")) {
            Global.showShortToast(getApplicationContext(), R.string.warn_all);
        } else if (newPassword.length() < 8) {
            Global.showShortToast(this, R.string.password_too_short);
        } else if (!newPassword.equals(newPasswordConf)) {
            Global.showShortToast(getApplicationContext(), R.string.difference_password);
        } else {
            Global.showLoadingOnly(this);

            sharedPreferences = getSharedPreferences("prefs", Context.MODE_PRIVATE);
            // The token is read at submit time, and an empty string is sent when none is stored.
            String token = sharedPreferences.getString("token", "");

            ChangePassword changePassword = new ChangePassword(changeOldPassword, newPassword);
            NewServiceGenerator.createService(ApiService.class, token).changePassword(changePassword).enqueue(new Callback<JsonElement>() {
                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    // A network failure closes the loading dialog and shows the error. The fields
                    // keep their text and no retry is offered.
                    Global.dialogLoading.dismiss();
                    Global.showShortToast(EditPasswordActivity.this, R.string.connection_error);
                }

                @Override
                public void onResponse(Call<JsonElement> call, retrofit2.Response<JsonElement> response) {
                    // The loading dialog is dismissed before the status is checked, so it closes
                    // on both outcomes.
                    Global.dialogLoading.dismiss();
                    int statusCode = response.code();
                    if (response.isSuccessful()) {
                        // A success body has to carry a string "message", which is shown as the
                        // dialog text under the success title.
                        JsonObject parse = response.body().getAsJsonObject();
                        String message = parse.get("message").getAsString();
                        dialogPointNotEnough = new MaterialDialog.Builder(EditPasswordActivity.this)
                                .customView(R.layout.dialog_point_not_enough, false)
                                .canceledOnTouchOutside(false)
                                .show();
                        dialogPointNotEnough.getWindow().setBackgroundDrawableResource(R.color.transparent);

                        View dialogLayout = dialogPointNotEnough.getCustomView();

                        ImageView btnClose = dialogLayout.findViewById(R.id.btnClosePointNotEnough);
                        FancyButton btnOk = dialogLayout.findViewById(R.id.btnOkMengerti);
                        ImageView icon = dialogLayout.findViewById(R.id.iconImage);

                        TextView title = dialogLayout.findViewById(R.id.txtTitle);
                        TextView description = dialogLayout.findViewById(R.id.txtContent);
                        title.setText(R.string.success);
                        description.setText(message);
                        icon.bringToFront();

                        // With the close icon hidden and outside touches ignored, OK is the
                        // control that leads to returnToMain.
                        btnClose.setVisibility(View.INVISIBLE);
                        btnOk.setText("OK");
                        btnOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialogPointNotEnough.dismiss();
                                returnToMain();
                            }
                        });

                    } else {
                        // On an error status the fields keep their text, so the user can correct
                        // them and submit again.
                        Global.showErrorMessageNoAct(EditPasswordActivity.this, response);
                    }
                }
            });

        }
    }

    /**
     * Setting each field to empty fires its watcher, which hides the eye icon and masks the field
     * again.
     */
    private void clearData(){
        txtOldPassword.setText("");
        txtNewPassword.setText("");
        txtNewPasswordConf.setText("");
    }

    /**
     * Logs EditPasswordSuccess with type ubah_password, then finishes with RESULT_OK and
     * resultChange set to success on the reused launching intent.
     */
    private void returnToMain(){
        clearData();
        Bundle bundle = new Bundle();
        bundle.putString("type", "ubah_password");
        firebaseAnalytics.logEvent("EditPasswordSuccess", bundle);
        Intent resultIntent = getIntent();
        resultIntent.putExtra("resultChange", "success");
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }

    /**
     * No result is set, so the caller receives RESULT_CANCELED, Android's default.
     */
    @OnClick(R.id.btnBack)
    public void closeChange() {
        clearData();
        finish();
    }
}
