/*
 * Screen that takes an entered ID and asks the server to reset its password. onCreate inflates the
 * layout, binds views, gets the analytics instance and prefills the field from the "userid" extra.
 * The submit handler checks the input length, shows a loading dialog and sends the reset call
 * asynchronously. On success it logs an event and shows the server's message in a dialog whose OK
 * button closes the screen. Two help buttons open the same bottom sheet, which offers a link that
 * opens a WhatsApp chat.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.lupa_password;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import carbon.widget.Button;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import mehdi.sakout.fancybuttons.FancyButton;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.app.Global;
import ponta.mhn.com.new_ponta_andorid.model.ResetPassword;
import ponta.mhn.com.new_ponta_andorid.rest.ApiService;
import ponta.mhn.com.new_ponta_andorid.rest.NewServiceGenerator;
import ponta.mhn.com.new_ponta_andorid.ui.adapter.FiskBottomsheetDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgetPasswordActivity extends AppCompatActivity {
    /**
     * Set in onCreate. Every click handler logs through it, so the handlers must run after
     * onCreate.
     */
    public FirebaseAnalytics firebaseAnalytics;

    @BindView(R.id.txtNumberForgetPassword)
    public EditText txtNumber;

    /**
     * Holds the latest reset-result dialog, which its own close and OK buttons dismiss.
     */
    public MaterialDialog resetDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout; txtNumber stays null before this line.
        ButterKnife.bind(this);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle extras = getIntent().getExtras();
        // Without extras the field is left as the layout defines it.
        if (extras != null){
            String userId = extras.getString("userid");
            txtNumber.setText(userId);
        }
    }

    @OnClick(R.id.btnForgotPasswordNext)
    public void forgetPass(){
        String phoneNumber = txtNumber.getText().toString();

        // Accepts 5 to 16 characters inclusive. An empty field or "1234" (length 4) gets the
        // toast, while "12345" goes on to the request.
        if (phoneNumber.matches("") || phoneNumber.length() < 5 || phoneNumber.length() > 16){
            Global.showShortToast(ForgetPasswordActivity.this,R.string.invalid_username);
        } else {
            // The loading dialog is dismissed in both callbacks, so every completed request clears
            // it.
            Global.showLoadingOnly(ForgetPasswordActivity.this);
            ApiService apiProfil = NewServiceGenerator.createService(ApiService.class);
            Call<JsonElement> call = apiProfil.resetPassword(new ResetPassword(phoneNumber));
            // On Android, enqueue runs the call off the main thread and delivers both callbacks on
            // the main thread, which lets them touch views directly.
            call.enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    Global.dialogLoading.dismiss();
                    // Only a 2xx status counts as success; any other status goes to the shared
                    // error display.
                    if (response.isSuccessful()){
                        Bundle bundle = new Bundle();
                        bundle.putString("action", "forgetpassword");
                        bundle.putString("username", phoneNumber);
                        firebaseAnalytics.logEvent("ForgetPasswordSuccess", bundle);
                        // The success body is read as a JSON object with a string "message", which
                        // becomes the dialog text.
                        JsonObject jsonObject = response.body().getAsJsonObject();
                        String s = jsonObject.get("message").getAsString();

                        // Outside touches do not dismiss the dialog, so the user leaves it through
                        // the close icon or OK.
                        resetDialog = new MaterialDialog.Builder(ForgetPasswordActivity.this)
                                .customView(R.layout.dialog_reset_password,false)
                                .canceledOnTouchOutside(false)
                                .show();
                        // The transparent window background means only the custom layout's own
                        // drawing is visible.
                        resetDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

                        View customView = resetDialog.getCustomView();
                        ImageView closeReset = customView.findViewById(R.id.btnCloseDialogResetPw);
                        TextView txtReset = customView.findViewById(R.id.txtContentResetPw);
                        FancyButton btnOk = customView.findViewById(R.id.btnOkDialogResetPassword);
                        txtReset.setText(s);

                        // Close only hides the dialog and stays on this screen; OK also finishes
                        // the activity.
                        closeReset.setOnClickListener(view -> resetDialog.dismiss());
                        btnOk.setOnClickListener(view -> {
                            resetDialog.dismiss();
                            finish();
                        });

                    } else {
                        Global.showErrorMessageNoAct(ForgetPasswordActivity.this,response);
                    }
                }

                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    // On a network or conversion failure, the same loading cleanup runs, then a
                    // fixed retry toast is shown on the application context.
                    Global.dialogLoading.dismiss();
                    Global.showShortToast(getApplicationContext(), "Silahkan coba beberapa saat lagi.");
                }
            });
        }

    }

    /**
     * Delegates so that both help buttons open the same sheet and log the same event.
     */
    @OnClick(R.id.btnShowHelpForgetPass)
    public void showForgetHelp(){
        showHelpForgetPass();
    }

    @OnClick(R.id.btnHelpForgetPass)
    public void showHelpForgetPass(){
        Bundle bundle = new Bundle();
        bundle.putString("type", "helpForgetPass");
        firebaseAnalytics.logEvent("ForgetPassHelpClicked", bundle);

        // The sheet inflates the given layout. Its views are looked up through getContentView and
        // wired before show.
        FiskBottomsheetDialog fiskBottomsheetDialog = new FiskBottomsheetDialog(ForgetPasswordActivity.this,R.layout.bottom_sheet_help_forgetpass, R.style.AppTheme);
        View contentView = fiskBottomsheetDialog.getContentView();

        ImageView closeDialog = contentView.findViewById(R.id.btnCloseHelpForgetPass);
        Button btnChangNumber = contentView.findViewById(R.id.btnChangePhoneForget);
        closeDialog.setOnClickListener(view -> fiskBottomsheetDialog.dismiss());

        // Logs its own event, then opens a chat link with prefilled text through ACTION_VIEW. If
        // starting the activity throws, for example when no app handles the link, the exception is
        // only printed and the sheet stays open.
        btnChangNumber.setOnClickListener(view -> {
            Bundle b = new Bundle();
            b.putString("type", "changePhoneViaWa");
            firebaseAnalytics.logEvent("ChangePhoneViaWAClicked", b);
            getPackageManager();
            try {
                Intent i = new Intent(Intent.ACTION_VIEW);
                String url = "http://api.whatsapp.com/send?phone=" + "620000000000" + "&text=" + "ubah nomor HP";
                i.setData(Uri.parse(url));
                startActivity(i);
            } catch (Exception e){
                e.printStackTrace();
            }
        });
        fiskBottomsheetDialog.show();
    }
}
