/*
 * Lets the signed-in user replace their phone number. On start it fetches the account with the
 * stored token and shows the current number, kept in _currPhone. Save checks that the new number's
 * length is in range and that it differs from the current one, then opens a bottom sheet asking
 * for the password and logs in again through Auth.login with the current number, tagged
 * "editphone". changePhoneNumber closes that sheet and asks the server whether the new number is
 * already verified. If so, it shows a notice and reloads; otherwise it opens OtpSettingActivity,
 * whose "success" result is passed back to this screen's caller before the screen finishes.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import mehdi.sakout.fancybuttons.FancyButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.app.Auth;
import ponta.mhn.com.new_ponta_andorid.app.Global;
import ponta.mhn.com.new_ponta_andorid.app.utils.MessageEvent;
import ponta.mhn.com.new_ponta_andorid.model.Login;
import ponta.mhn.com.new_ponta_andorid.rest.ApiService;
import ponta.mhn.com.new_ponta_andorid.rest.NewServiceGenerator;
import ponta.mhn.com.new_ponta_andorid.ui.adapter.FiskBottomsheetDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditPhoneActivity extends AppCompatActivity {

    public static final String TAG = "EditPhoneActivity";

    @BindView(R.id.txtCurrentPhone)
    public TextView txtCurrPhone;
    @BindView(R.id.txtPhoneNumber)
    public EditText txtNewPhone;

    /**
     * Password bottom sheet built in verifyUser. changePhoneNumber dismisses it, so verifyUser
     * must have run before that call.
     */
    public FiskBottomsheetDialog dialog;
    /**
     * Only deviceToken is initialised, to an empty string, and the others stay null until set.
     * _currPhone is the number from the last account fetch and is also the login user name.
     * txtPhone holds the new number for changePhoneNumber and the OTP screen.
     */
    public String _currPhone, txtPhone, token, deviceToken = "";
    /**
     * Request code for OtpSettingActivity, checked again in onActivityResult.
     */
    public static final int EDIT_PROFILE_REQUEST_CODE = 1;

    public FirebaseAnalytics firebaseAnalytics;
    public MaterialDialog pointDialog;
    public SharedPreferences prefs;

    @OnClick(R.id.btnBackPhone)
    public void closeEditPhone() {
        // Calls the superclass back handling directly, so the screen closes just as if back had
        // been pressed.
        super.onBackPressed();
    }

    @OnClick(R.id.btnSavePhone)
    public void changePhone() {
        txtPhone = txtNewPhone.getText().toString();
        // matches("") is true only for an empty string, so input of spaces passes this check and
        // goes on to the length check.
        if(txtPhone.matches("")) {
            Global.showShortToast(getApplicationContext(), R.string.warn_all);
        } else {
            // Bounds are inclusive: "12345" and a 15-character entry pass, while "1234" or 16
            // characters fail. This check does not look at which characters are entered.
            if(txtPhone.length() < 5  || txtPhone.length() > 15) {
                Global.showShortToast(this, R.string.invalid_user_hp);
            } else {
                // Compares against the number from the last account fetch. While _currPhone is
                // still null, equals returns false and verification goes ahead.
                if(txtPhone.equals(_currPhone)) {
                    Global.showShortToast(getApplicationContext(), getString(R.string.warn_same_phone_number));
                } else {
                    verifyUser();
                }
            }
        }
    }

    /**
     * Asks Firebase for the instance-id token asynchronously and caches it in deviceToken and
     * under "device_token" in the "prefs" store. On failure it only logs, leaving deviceToken
     * unchanged.
     */
    private void getDeviceToken() {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) {
                        Log.w(TAG, "getInstanceId failed", task.getException());
                        return;
                    }

                    deviceToken = task.getResult().getToken();
                    SharedPreferences.Editor editor = getSharedPreferences("prefs", MODE_PRIVATE).edit();
                    editor.putString("device_token", deviceToken);
                    editor.apply();
                });
    }

    // Asks for the account password and logs in again before the phone number may change
    private void verifyUser() {
        dialog = new FiskBottomsheetDialog(this, R.layout.bottom_sheet_verify_user, R.style.AppTheme);
        View contactView = dialog.getContentView();

        ImageView close;
        close = contactView.findViewById(R.id.btnCloseVerify);
        close.setOnClickListener(view -> dialog.dismiss());

        EditText verifyPass;
        FancyButton btnVerify;

        verifyPass = contactView.findViewById(R.id.txtPasswordVerify);
        btnVerify = contactView.findViewById(R.id.btnVerifyUser);

        btnVerify.setOnClickListener(view -> {
            // Logs in with the current number as the user name, so the password is checked against
            // the existing account.
            String userName = _currPhone;
            String userPassword = verifyPass.getText().toString();

            // An empty password stops here with a toast, before the loading dialog is shown.
            if(userPassword.matches("")) {
                Global.showShortToast(getApplicationContext(), R.string.warn_all);
            } else {
                Global.showLoadingOnly(this);

                // If no token has arrived yet from the fetch started in prepareUserData, one is
                // requested first and the login runs when it completes.
                if(deviceToken.matches("")) {
                    FirebaseInstanceId.getInstance().getInstanceId()
                            .addOnCompleteListener(task -> {
                                if (task.isSuccessful()) {
                                    deviceToken = task.getResult().getToken();
                                    getSharedPreferences("prefs", MODE_PRIVATE).edit().putString("device_token", deviceToken).apply();
                                } else {
                                    Log.w(TAG, "getInstanceId failed", task.getException());
                                }
                                // Runs on both branches, so a failed token request still logs in,
                                // with deviceToken left at its previous value.
                                Auth.login(this, new Login(userName, userPassword, deviceToken), "editphone", firebaseAnalytics);
                            });
                } else {
                    Auth.login(this, new Login(userName, userPassword, deviceToken), "editphone", firebaseAnalytics);
                }
            }
        });

        dialog.show();
    }

    /**
     * Runs after the password check. It closes the sheet and calls verifyAccount with txtPhone and
     * an empty second argument. A true mobile_verified makes the number count as already used and
     * shows the point dialog layout with phone-specific text; false moves on to OTP entry.
     */
    public void changePhoneNumber() {
        dialog.dismiss();
        Global.showLoadingOnly(this);

        NewServiceGenerator.createService(ApiService.class).verifyAccount(txtPhone, "").enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // Global.dialogLoading is the shared loading dialog opened by showLoadingOnly. It
                // is dismissed before either branch runs.
                Global.dialogLoading.dismiss();
                if(response.isSuccessful()) {
                    // Expects a body shaped like {"data": {"mobile_verified": boolean}}.
                    JsonObject objItem = response.body().getAsJsonObject();
                    JsonObject obj = objItem.get("data").getAsJsonObject();

                    if(obj.get("mobile_verified").getAsBoolean()) {
                        pointDialog = new MaterialDialog.Builder(EditPhoneActivity.this)
                                .customView(R.layout.dialog_point_not_enough, false)
                                .canceledOnTouchOutside(false)
                                .show();
                        pointDialog.setCancelable(false);
                        pointDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

                        View pointView = pointDialog.getCustomView();
                        ImageView closePoin = pointView.findViewById(R.id.btnClosePointNotEnough), iconCall = pointView.findViewById(R.id.iconImage);
                        FancyButton btnOkMengerti = pointView.findViewById(R.id.btnOkMengerti);
                        TextView title = pointView.findViewById(R.id.txtTitle), content = pointView.findViewById(R.id.txtContent);

                        title.setText(R.string.phone_already_used);
                        content.setText(R.string.content_phone_already_used);

                        iconCall.bringToFront();

                        // The close icon is hidden and cancelling is disabled, so the OK button is
                        // the only way out. That button clears the entered number and reloads the
                        // account.
                        closePoin.setVisibility(View.INVISIBLE);
                        btnOkMengerti.setOnClickListener(view -> {
                            dialog.dismiss();
                            pointDialog.dismiss();

                            prepareUserData();
                            txtNewPhone.setText("");
                        });
                    } else {
                        Intent intent = new Intent(getApplicationContext(), OtpSettingActivity.class);
                        intent.putExtra("phone", txtPhone);
                        // The outcome comes back through onActivityResult with this request code.
                        startActivityForResult(intent, EDIT_PROFILE_REQUEST_CODE);
                    }
                } else {
                    Global.showErrorMessageNoAct(EditPhoneActivity.this, response);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // snackbarRetry also dismisses the loading dialog. Its Retry action calls
                // prepareUserData.
                snackbarRetry(R.string.connection_error);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only RESULT_OK for the OTP request code is handled. The extra is lowercased before
        // comparing, so "Success" also counts.
        if(resultCode == RESULT_OK) {
            if(requestCode == EDIT_PROFILE_REQUEST_CODE) {
                String result = data.getStringExtra("resultChange");
                if(result.toLowerCase().equals("success")) {
                    // Reuses the launching intent to carry resultChange back to this activity's
                    // caller.
                    Intent intent = getIntent();
                    intent.putExtra("resultChange", "success");
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Log.e("ResultPhoneError", "no result");
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_phone);
        // Fills txtCurrPhone and txtNewPhone and wires the two @OnClick buttons. It must follow
        // setContentView so the views can be found.
        ButterKnife.bind(this);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }

    /**
     * Any MessageEvent, whatever it carries, triggers a reload. Events arrive only between onStart
     * and onStop.
     */
    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        prepareUserData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop. The two calls must stay balanced, because EventBus
        // rejects registering the same subscriber twice.
        EventBus.getDefault().register(this);
        prepareUserData();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows the loading dialog, refreshes the device token in the background, and fetches the
     * account using the saved auth token, or an empty string if none is saved. On success it
     * stores phone_number in _currPhone and displays it.
     */
    private void prepareUserData() {
        Global.showLoadingOnly(this);
        getDeviceToken();
        prefs = getSharedPreferences("prefs", MODE_PRIVATE);
        token = prefs.getString("token", "");

        NewServiceGenerator.createService(ApiService.class, token).account().enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Global.dialogLoading.dismiss();
                if (response.isSuccessful()) {
                    JsonObject objItem = response.body().getAsJsonObject();
                    JsonObject obj = objItem.get("data").getAsJsonObject();

                    _currPhone = obj.get("phone_number").getAsString();
                    txtCurrPhone.setText(_currPhone);
                } else {
                    Global.showErrorMessage(EditPhoneActivity.this, response);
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
     * Dismisses the loading dialog if it is still showing, then shows an indefinite snackbar whose
     * Retry action reruns prepareUserData.
     */
    public void snackbarRetry(@StringRes int message) {
        if (Global.dialogLoading.isShowing()) {
            Global.dialogLoading.dismiss();
        }
        // The message is wrapped in an HTML font tag so the snackbar text renders white.
        Snackbar.make(getWindow().getDecorView().findViewById(android.R.id.content),
                Html.fromHtml("<font color=\"#ffffff\">" + getString(message) + "</font>"), Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.retry, view -> prepareUserData())
                .setActionTextColor(getResources().getColor(R.color.btnColor))
                .show();
    }

}
