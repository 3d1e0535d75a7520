/*
 * Holds shared key strings and page addresses, plus static helpers that show toasts, progress and
 * loading dialogs, and one common failure dialog built from a Retrofit error response. The error
 * helpers parse the error body as JSON, take "message" and "name" from it, and fall back to "Error
 * <code>" texts when either is absent. They differ only in how they treat a 401 and in what the Ok
 * button does after closing the dialog. All dialogs live in shared static fields, so each new
 * dialog replaces the earlier reference, and showDialogGagal depends on showLoadingOnly having run
 * first.
 */
package ponta.mhn.com.new_ponta_andorid.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonElement;

import mehdi.sakout.fancybuttons.FancyButton;

import org.json.JSONObject;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.ui.activity.aktivasi_kartu.ActivationActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.register.RegisterDataDiriActivity;

import retrofit2.Response;

public class Global {

    public static final String PREFS = "prefs";

    public static final String AUTH_AVATAR = "avatar";
    public static final String AUTH_DEVICETOKEN = "device_token";
    public static final String AUTH_COMPLETE = "complete";
    public static final String AUTH_REFRESHTOKEN = "refresh_token";
    public static final String AUTH_USER_ID = "user_id";
    public static final String AUTH_POINT = "point";
    public static final String AUTH_CARDNUMBER = "card_number";
    public static final String AUTH_CARDIMAGE = "card_image";
    public static final String AUTH_GRADE = "grade";
    public static final String AUTH_REGISTERYEAR = "register_year";
    public static final String AUTH_PHONE = "phone";
    public static final String AUTH_EXPIREPOINT = "expired_point";
    public static final String AUTH_EXPIREDATE = "expired_date";
    public static final String AUTH_TOKEN = "token";
    public static final String AUTH_NAME = "name";
    public static final String AUTH_EMAIL = "email";
    public static final String AUTH_EMAILVALIDATE = "validate_email";
    public static final String AUTH_ISSECURE = "secure";
    public static final String AGREE_GLOBALALLIANCE = "termcond";
    public static final String GLOBAL_ALLIANCE = "Indonesia";
    public static final String BANNER_GONE = "banner";
    public static final String REDEEM_PLN = "pln";

    /**
     * Unlike the keys above, these address fields are not final, so any caller can reassign them
     * at run time and every later reader sees the new value.
     */
    public static String MERCHANT_PGA_JP = "https://www.ponta.co.id/pga_partner/";
    public static String MERCHANT_PGA_MY = "https://www.ponta.co.id/pga_partner/bonuslink.php";

    public static String TERMCONDPGA_JP = "https://www.ponta.co.id/pga_partner/termcondition.php";
    public static String TERMCONDPGA_MY = "https://www.ponta.co.id/pga_partner/termconditionBL.php";

    /**
     * Each field refers only to the most recent dialog of its kind; showing another one overwrites
     * it, so an earlier dialog can no longer be reached or dismissed through the field.
     */
    public static MaterialDialog dialogLoading, dialogProgress, dialogGagal;

    /**
     * Holds 0 until some caller assigns it.
     */
    public static int splash_screen;

    /**
     * Shows an indeterminate spinner that the user cannot cancel and that stays open after button
     * presses because autoDismiss is off, so the caller must dismiss dialogProgress itself.
     */
    public static void showIndeterminateProgressDialog(
            Context context, boolean horizontal, String title, String content) {
        dialogProgress = new MaterialDialog.Builder(context)
                .title(title)
                .content(content)
                .progress(true, 0)
                .cancelable(false)
                .progressIndeterminateStyle(horizontal)
                .autoDismiss(false)
                .show();
    }

    /**
     * Resolves both string resources through the context before delegating, so unlike the toast
     * helpers a null context is not tolerated here.
     */
    public static void showIndeterminateProgressDialog(
            Context context, boolean horizontal, @StringRes int titleR, @StringRes int contentR) {
        showIndeterminateProgressDialog(
                context, horizontal, context.getString(titleR), context.getString(contentR));
    }

    /**
     * Uses a custom layout with no title or buttons and cannot be cancelled by the user, so
     * dialogLoading must be dismissed in code, as showDialogGagal does.
     */
    public static void showLoadingOnly(final Context context) {
        dialogLoading = new MaterialDialog.Builder(context)
                .customView(R.layout.dialog_loading, false)
                .cancelable(false)
                .show();
        // The window exists only once the dialog is shown, which is why the transparent background
        // is set after show(); it leaves only the layout's own content visible.
        dialogLoading.getWindow().setBackgroundDrawableResource(R.color.transparent);

    }

    /**
     * A null context is ignored silently, so callers may pass a context that is no longer set
     * without a crash.
     */
    public static void showLongToast(Context context, @StringRes int messageId) {
        if (context == null) {
            return;
        }

        showLongToast(context, context.getString(messageId));
    }

    public static void showLongToast(Context context, String message) {
        if (context == null) {
            return;
        }

        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void showShortToast(Context context, @StringRes int messageId) {
        if (context == null) {
            return;
        }

        showShortToast(context, context.getString(messageId));
    }

    public static void showShortToast(Context context, String message) {
        if (context == null) {
            return;
        }

        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }


    /**
     * On 401 shows the session-expired toast and logs out; on any other code shows the failure
     * dialog, whose Ok button restarts RegisterDataDiriActivity in a fresh task. The context must
     * be an Activity, because the button finishes it through a cast.
     */
    public static void errorRegister(final    Context context, Response response) {
        if (response.code() == 401) {
            showShortToast(context, "Sesi Anda telah habis, silahkan login kembali");
            Auth.logout(context);
        }
        // Written as a second test rather than an else, but the two conditions are exclusive, so
        // exactly one branch runs.
        if (response.code() != 401) {

            // For example, code 500 with body {"message":"Data invalid"} gives title "Oops Error
            // 500" and message "Data invalid", because "name" is missing.
            try {
                // string() consumes the error body, so it can be read only once. A missing or
                // non-JSON body throws here, and a toast shows the code instead of the dialog.
                JSONObject error = new JSONObject(response.errorBody().string());
                final String message, title;
                final String defaultMsg = "Error " + response.code();
                final String defaultName = "Oops Error " + response.code();
                message = error.has("message") ? error.getString("message") : defaultMsg;
                title = error.has("name") ? error.getString("name") : defaultName;

                // Turning off touch-outside cancel here together with setCancelable(false) below
                // leaves the Ok button as the only way to close the dialog.
                dialogGagal = new MaterialDialog.Builder(context)
                        .customView(R.layout.dialog_point_not_enough, false)
                        .canceledOnTouchOutside(false)
                        .show();
                dialogGagal.getWindow().setBackgroundDrawableResource(R.color.transparent);
                dialogGagal.setCancelable(false);

                final View view = dialogGagal.getCustomView();
                ImageView close = view.findViewById(R.id.btnClosePointNotEnough);
                FancyButton btn = view.findViewById(R.id.btnOkMengerti);
                ImageView icon = view.findViewById(R.id.iconImage);
                TextView txtTitle = view.findViewById(R.id.txtTitle);
                TextView txtContent = view.findViewById(R.id.txtContent);
                txtTitle.setText(title);
                txtContent.setText(message);
                icon.bringToFront();
                // INVISIBLE rather than GONE hides the close icon but keeps its space, so the rest
                // of the layout does not shift.
                close.setVisibility(View.INVISIBLE);
                btn.setText("Ok");
                // The listener captures this local, so it dismisses the dialog it belongs to even
                // if dialogGagal is later reassigned by another call.
                final MaterialDialog shownDialog = dialogGagal;
                btn.setOnClickListener(v -> {
                    shownDialog.dismiss();

                    Intent intent = new Intent(context, RegisterDataDiriActivity.class);
                    // NEW_TASK with CLEAR_TASK removes every activity behind the new screen, so
                    // Back cannot return to the failed one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);
                    ((Activity) context).finish();
                });

            } catch (Exception e) {
                e.printStackTrace();
                // Reached when the body is missing, is not a JSON object, or any view lookup
                // fails; the user still sees the HTTP code.
                showShortToast(context, "Error " + response.code());
            }
        }
    }

    /**
     * Unlike errorRegister, a 401 logs out only when Auth reports a signed-in user, and a 401
     * while signed out shows nothing; other codes show the failure dialog, whose Ok button only
     * closes it.
     */
    public static void showErrorMessage(final Context context, Response response) {
        if (response.code() == 401) {
            if (Auth.isLoggedIn()) {
                showShortToast(context, "Sesi Anda telah habis, silahkan login kembali");
                Auth.logout(context);
            }
        } else {
            try {
                JSONObject error = new JSONObject(response.errorBody().string());
                final String message, title;
                final String defaultMsg = "Error " + response.code();
                final String defaultName = "Oops Error " + response.code();
                message = error.has("message") ? error.getString("message") : defaultMsg;
                title = error.has("name") ? error.getString("name") : defaultName;

                dialogGagal = new MaterialDialog.Builder(context)
                        .customView(R.layout.dialog_point_not_enough, false)
                        .canceledOnTouchOutside(false)
                        .show();
                dialogGagal.getWindow().setBackgroundDrawableResource(R.color.transparent);
                dialogGagal.setCancelable(false);

                final View view = dialogGagal.getCustomView();
                ImageView close = view.findViewById(R.id.btnClosePointNotEnough);
                FancyButton btn = view.findViewById(R.id.btnOkMengerti);
                ImageView icon = view.findViewById(R.id.iconImage);
                TextView txtTitle = view.findViewById(R.id.txtTitle);
                TextView txtContent = view.findViewById(R.id.txtContent);
                txtTitle.setText(title);
                txtContent.setText(message);
                icon.bringToFront();
                close.setVisibility(View.INVISIBLE);
                btn.setText("Ok");
                final MaterialDialog shownDialog = dialogGagal;
                // No navigation follows, so the user stays on the current screen after the dialog
                // closes.
                btn.setOnClickListener(v -> {
                    shownDialog.dismiss();
                });

            } catch (Exception e) {
                e.printStackTrace();
                showShortToast(context, "Error " + response.code());
            }
        }
    }


    /**
     * Same flow as errorRegister, but typed to a JsonElement response and the Ok button restarts
     * ActivationActivity instead, again requiring an Activity context.
     */
    public static void showErrorMessageAct(final Context context, Response<JsonElement> response) {
        if (response.code() == 401) {
            showShortToast(context, "Sesi Anda telah habis, silahkan login kembali");
            Auth.logout(context);
        }
        if (response.code() != 401) {

            try {
                JSONObject error = new JSONObject(response.errorBody().string());
                final String message, title;
                final String defaultMsg = "Error " + response.code();
                final String defaultName = "Oops Error " + response.code();
                message = error.has("message") ? error.getString("message") : defaultMsg;
                title = error.has("name") ? error.getString("name") : defaultName;

                dialogGagal = new MaterialDialog.Builder(context)
                        .customView(R.layout.dialog_point_not_enough, false)
                        .canceledOnTouchOutside(false)
                        .show();
                dialogGagal.getWindow().setBackgroundDrawableResource(R.color.transparent);
                dialogGagal.setCancelable(false);

                final View view = dialogGagal.getCustomView();
                ImageView close = view.findViewById(R.id.btnClosePointNotEnough);
                FancyButton btn = view.findViewById(R.id.btnOkMengerti);
                ImageView icon = view.findViewById(R.id.iconImage);
                TextView txtTitle = view.findViewById(R.id.txtTitle);
                TextView txtContent = view.findViewById(R.id.txtContent);
                txtTitle.setText(title);
                txtContent.setText(message);
                icon.bringToFront();
                close.setVisibility(View.INVISIBLE);
                btn.setText("Ok");
                final MaterialDialog shownDialog = dialogGagal;
                btn.setOnClickListener(v -> {
                    shownDialog.dismiss();

                    Intent intent = new Intent(context, ActivationActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);
                    ((Activity) context).finish();
                });

            } catch (Exception e) {
                e.printStackTrace();
                showShortToast(context, "Error " + response.code());
            }
        }
    }

    /**
     * Has no 401 case at all: a 401 body is shown in the dialog like any other error, and no
     * logout happens; Ok only closes the dialog.
     */
    public static void showErrorMessageNoAct(Context context, Response response) {

        try {
            JSONObject error = new JSONObject(response.errorBody().string());
            final String message, title;
            final String defaultMsg = "Error " + response.code();
            final String defaultName = "Oops Error " + response.code();
            message = error.has("message") ? error.getString("message") : defaultMsg;
            title = error.has("name") ? error.getString("name") : defaultName;

            dialogGagal = new MaterialDialog.Builder(context)
                    .customView(R.layout.dialog_point_not_enough, false)
                    .canceledOnTouchOutside(false)
                    .show();
            dialogGagal.getWindow().setBackgroundDrawableResource(R.color.transparent);
            dialogGagal.setCancelable(false);

            final View view = dialogGagal.getCustomView();
            ImageView close = view.findViewById(R.id.btnClosePointNotEnough);
            FancyButton btn = view.findViewById(R.id.btnOkMengerti);
            ImageView icon = view.findViewById(R.id.iconImage);
            TextView txtTitle = view.findViewById(R.id.txtTitle);
            TextView txtContent = view.findViewById(R.id.txtContent);
            txtTitle.setText(title);
            txtContent.setText(message);
            icon.bringToFront();
            close.setVisibility(View.INVISIBLE);
            btn.setText("Ok");
            final MaterialDialog shownDialog = dialogGagal;
            btn.setOnClickListener(v -> {
                shownDialog.dismiss();
            });

        } catch (Exception e) {
            e.printStackTrace();
            showShortToast(context, "Error " + response.code());
        }

    }


    /**
     * Dismisses dialogLoading first without a check, so showLoadingOnly must have been called
     * before; the title and message come straight from the caller rather than from a response. The
     * context must be an Activity, since Ok closes the dialog and then finishes the screen.
     */
    public static void showDialogGagal(final Context context, String title, String errorMessage) {
        dialogLoading.dismiss();
        dialogGagal = new MaterialDialog.Builder(context)
                .customView(R.layout.dialog_point_not_enough, false)
                .canceledOnTouchOutside(false)
                .show();
        dialogGagal.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialogGagal.setCancelable(false);

        final View view = dialogGagal.getCustomView();
        ImageView close = view.findViewById(R.id.btnClosePointNotEnough);
        FancyButton btn = view.findViewById(R.id.btnOkMengerti);
        ImageView icon = view.findViewById(R.id.iconImage);
        TextView txtTitle = view.findViewById(R.id.txtTitle);
        TextView txtContent = view.findViewById(R.id.txtContent);
        txtTitle.setText(title);
        txtContent.setText(errorMessage);
        icon.bringToFront();
        close.setVisibility(View.INVISIBLE);
        btn.setText("Ok");
        final MaterialDialog shownDialog = dialogGagal;
        btn.setOnClickListener(v -> {
            shownDialog.dismiss();
            ((Activity) context).finish();
        });
    }


}
