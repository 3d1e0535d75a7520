/*
 * Runs the sign-in session. login posts credentials and, for the login or activation flows, passes
 * the returned tokens to getAccountDetails, which stores them with the profile in the "prefs"
 * SharedPreferences and then opens the main screen. If the account fetch gets a 403, refreshToken
 * is called with the refresh token that getAccountDetails saved in a static field, and the fetch
 * is retried once with the tokens read back from prefs. A 401 from either call ends in logout,
 * which clears prefs, cancels the shared timer, resets the flags and restarts at onboarding.
 * Almost all state lives in static fields; the single instance holds only AuthCheck.
 */
package ponta.mhn.com.new_ponta_andorid.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.TaskStackBuilder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.appsflyer.AppsFlyerLib;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import mehdi.sakout.fancybuttons.FancyButton;

import org.json.JSONObject;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.model.Account;
import ponta.mhn.com.new_ponta_andorid.model.Login;
import ponta.mhn.com.new_ponta_andorid.model.Model;
import ponta.mhn.com.new_ponta_andorid.model.Token;
import ponta.mhn.com.new_ponta_andorid.rest.ApiService;
import ponta.mhn.com.new_ponta_andorid.rest.NewServiceGenerator;
import ponta.mhn.com.new_ponta_andorid.rest.callbacks.RetrofitCallback;
import ponta.mhn.com.new_ponta_andorid.ui.activity.MainActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.login.LoginActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.onboarding.OnboardingActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.settings.EditPhoneActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Auth {

    /**
     * Whenever timer is non-null, doAsynchronousTask must be set as well, because logout cancels
     * both once timer is non-null.
     */
    public static Timer timer = null;
    public static TimerTask doAsynchronousTask = null;
    public static Timer getTimer() {
        return timer;
    }
    public static TimerTask getDoAsynchronousTask() {
        return doAsynchronousTask;
    }
    /**
     * Returns the value just stored; doAsynchronousTask is left as it was.
     */
    public static Timer setTimer(Timer time) {
        timer = time;
        return timer;
    }

    /**
     * Static so the OK button listener inside login's error dialog can dismiss it; each login
     * error replaces it with a new dialog.
     */
    public static MaterialDialog dialogGagal;
    /**
     * Cleared by logout through getInstance(); nothing here sets it to true.
     */
    public boolean AuthCheck=false;

    public void setAuthCheck(boolean b){
        AuthCheck=b;
    }

    public static Auth instance;
    /**
     * Set true after account details are saved, and false on logout or on a 401 from the account
     * fetch or the token refresh.
     */
    public static boolean loggedIn = false;
    /**
     * The methods here read the access token from prefs, not from this field.
     */
    public static String token;
    /**
     * new Handler() binds to the looper of the thread that first loads Auth, and throws if that
     * thread has none.
     */
    public static Handler handler = new Handler();
    /**
     * Used only by refreshToken as its credential; getAccountDetails updates it, and refresh
     * responses never do.
     */
    public static String _refreshToken="";

    /**
     * synchronized so concurrent first calls cannot create two instances.
     */
    public static synchronized Auth getInstance() {
        if (instance == null) {
            instance = new Auth();

        }
        return instance;
    }

    public static boolean isLoggedIn() {
        return loggedIn;
    }

    public static void setLoggedIn(boolean b) {
        loggedIn = b;
    }

    /**
     * onSuccess runs after the account is saved to prefs; onFailure runs only for an error HTTP
     * response, not for network failures.
     */
    public interface OnAccountDetailsRetrieved {
        void onSuccess();
        void onFailure(Response<Model<Account>> response);
    }

    public static void setToken(String token) {
        Auth.token = token;
    }

    public static String getToken() {
        return token;
    }


    /**
     * context must be an Activity, since both outcomes cast it and finish it. The request uses the
     * stored token, or "" if none is stored.
     */
    public static void logout(Context context) {
        SharedPreferences sharedPrefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPrefs.edit();

        ApiService apiService = NewServiceGenerator.createService(ApiService.class, sharedPrefs.getString("token", ""));
        Call<JsonElement> call=apiService.logout();
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // Every pref key is wiped, tokens and profile included, even when the server
                // rejected the logout.
                editor.clear();
                editor.apply();

                //it's boolean which tells you is there any user logged in.
                Auth.getInstance().setAuthCheck(false);

                // Stops the repeating task so it cannot fire after sign-out.
                if(Auth.getTimer()!= null){
                    Auth.getTimer().cancel();
                    Auth.getDoAsynchronousTask().cancel();
                    Auth.setTimer(null);
                }

                Auth.setLoggedIn(false);

                // CLEAR_TASK with NEW_TASK drops the old activities and makes onboarding the root;
                // login is started on top of it.
                Intent intent = new Intent(context, OnboardingActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                Intent loginIntent = new Intent(context, LoginActivity.class);
                TaskStackBuilder.create(context)
                        .addNextIntent(intent)
                        .addNextIntentWithParentStack(loginIntent)
                        .startActivities();
                ((Activity) context).finish();
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // Same teardown as onResponse, so a network failure still signs the user out on
                // the device.
                editor.clear();
                editor.apply();

                //it's boolean which tells you is there any user logged in.
                Auth.getInstance().setAuthCheck(false);

                if(Auth.getTimer()!= null){
                    Auth.getTimer().cancel();
                    Auth.getDoAsynchronousTask().cancel();
                    Auth.setTimer(null);
                }

                Auth.setLoggedIn(false);

                Intent intent = new Intent(context, OnboardingActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                Intent loginIntent = new Intent(context, LoginActivity.class);
                TaskStackBuilder.create(context)
                        .addNextIntent(intent)
                        .addNextIntentWithParentStack(loginIntent)
                        .startActivities();
                ((Activity) context).finish();
            }
        });

    }

    /**
     * The refresh token is saved before the request, so a refresh after a failed fetch can still
     * use it. Nothing reaches prefs unless the fetch succeeds.
     */
    public static void getAccountDetails(final Context context, final String token, final String refreshToken, @Nullable final OnAccountDetailsRetrieved callback) {
        _refreshToken = refreshToken;
        ApiService apiService = NewServiceGenerator.createService(ApiService.class, token);

        Call<Model<Account>> call = apiService.account2();

        call.enqueue(new RetrofitCallback<Model<Account>>(context) {
            @Override
            public void onSuccess(@NonNull Model<Account> accountModel) {
                // acc.getPoint() and acc.getMembership() must be non-null, or this throws before
                // any field is written.
                Account acc = accountModel.getData();
                SharedPreferences sharedPrefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPrefs.edit();
                editor.putString("token", token);
                editor.putString("refresh_token", refreshToken);
                editor.putInt("user_id", acc.getId());
                editor.putString("name", acc.getName());
                editor.putString("avatar", acc.getAvatar());
                editor.putString("card_number", acc.getCard_number());
                editor.putString("card_image", acc.getCard_image());
                editor.putString("email", acc.getEmail());
                editor.putString("phone", acc.getPhone_number());
                editor.putInt("point", acc.getPoint().getPoint());
                editor.putInt("expired_point", acc.getPoint().getExpire_point());
                editor.putString("expired_date", acc.getPoint().getExpire_date());
                editor.putInt("validate_email", acc.getEmail_validate());
                editor.putBoolean("complete", acc.isComplete());
                editor.putInt("register_year", acc.getRegister_year());
                editor.putBoolean("secure", acc.isSecure_redeem());
                editor.putString("grade", acc.getMembership().getStatus());
                editor.apply();

                //it's boolean which tells you is there any user logged in.
                Auth.setLoggedIn(true);

                // Runs only after the tokens are applied, so the callback can read the new token
                // from prefs.
                if (callback != null) callback.onSuccess();
            }

            @Override
            public void onFailure(@NonNull Call<Model<Account>> call, @NonNull Throwable t) {
                // Network failures get only the base handling; the caller's callback is not told,
                // so login's retry path does not run.
                super.onFailure(call, t);

            }

            @Override
            public void onResponseFailure(Response<Model<Account>> response) {
                super.onResponseFailure(response);
                // Base handling runs first, then the caller decides how to react to the status
                // code.
                if (callback != null) callback.onFailure(response);
            }
        });
    }

    /**
     * type picks the path, compared without case. "login" and "activation" fetch the account and
     * open the main screen. "editphone" saves the new tokens and calls changePhoneNumber, so
     * context must then be an EditPhoneActivity. Global.dialogLoading is expected to be non-null.
     */
    public static void login(final Context context, final Login login, final String type, final FirebaseAnalytics mFirebaseAnalytics) {

            // No token is passed, since the credentials are in the login body.
            ApiService apiService = NewServiceGenerator.createService(ApiService.class);

        Call<Model<Token>> call = apiService.login(login);
            call.enqueue(new RetrofitCallback<Model<Token>>(context) {
                @Override
                public void onResponseFailure(@NonNull Response<Model<Token>> response) {
                    // The loading dialog is dismissed first so it cannot stay over the error
                    // dialog.
                    if(Global.dialogLoading.isShowing()){
                        Global.dialogLoading.dismiss();
                    }
                    try {
                        // A null or non-JSON error body falls back to the default texts.
                        // Example: a 422 with no "message" or "name" shows title "Oops
                        // Error 422" and text "Error 422".
                        JSONObject object;
                        try {
                            // An empty or unreadable body leaves an empty object, so the defaults
                            // below stay.
                            object = new JSONObject(response.errorBody().string());
                        } catch (Exception ex) {
                            object = new JSONObject();
                        }

                        String messages="Error "+response.code();
                        String title="Oops Error "+response.code();

                        if(object.has("message")){
                            messages = object.getString("message");
                        }
                        if(object.has("name")){
                            title = object.getString("name");
                        }

                        // Reuses the dialog_point_not_enough layout and fills in the title and
                        // message worked out above.
                        dialogGagal = new MaterialDialog.Builder(context)
                                .customView(R.layout.dialog_point_not_enough,false)
                                .canceledOnTouchOutside(false).show();

                        dialogGagal.getWindow().setBackgroundDrawableResource(R.color.transparent);
                        dialogGagal.setCancelable(false);

                        View dialogView = dialogGagal.getCustomView();

                        ImageView btnClosePointNotEnough = dialogView.findViewById(R.id.btnClosePointNotEnough);
                        FancyButton btnOk = dialogView.findViewById(R.id.btnOkMengerti);
                        ImageView iconImage = dialogView.findViewById(R.id.iconImage);
                        TextView txtTitle = dialogView.findViewById(R.id.txtTitle);
                        TextView txtContent = dialogView.findViewById(R.id.txtContent);


                        txtTitle.setText(title);
                        txtContent.setText(messages);

                        iconImage.bringToFront();
                        // Hiding the close icon, with setCancelable(false) and no outside tap,
                        // leaves OK as the only way to dismiss.
                        btnClosePointNotEnough.setVisibility(View.INVISIBLE);
                        btnOk.setText("Ok");
                        btnOk.setOnClickListener(v -> {
                            dialogGagal.dismiss();
                            // Only a failed activation sends the user back to onboarding and
                            // login; other types just close the dialog.
                            if (type.equalsIgnoreCase("activation")) {
                                Intent intent = new Intent(context, OnboardingActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                                Intent loginIntent = new Intent(context, LoginActivity.class);
                                TaskStackBuilder.create(context)
                                        .addNextIntent(intent)
                                        .addNextIntentWithParentStack(loginIntent)
                                        .startActivities();
                                ((Activity) context).finish();
                            }
                        });
                    } catch (Exception e) {
                        // If building the dialog fails, the error is only printed and no dialog is
                        // shown.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onSuccess(Model<Token> model) {
                    Token tok = model.getData();
                    // If from login page or activation page
                    if (type.equalsIgnoreCase("login") || type.equalsIgnoreCase("activation")) {
                        // firstTime is 1 only for activation; "Activation" also counts, because
                        // the match ignores case.
                        boolean isFirstTime = type.equalsIgnoreCase("activation");
                        Bundle bundle = new Bundle();
                        bundle.putInt("uniqueID", tok.getId());
                        bundle.putString("login", login.getUsername());
                        bundle.putInt("firstTime", isFirstTime ? 1 : 0);
                        bundle.putString("platform", "android");
                        mFirebaseAnalytics.logEvent("login", bundle);

                        final Map<String, Object> eventValues = new HashMap<>();
                        // Sends the AppsFlyer login event, keyed by the user id from the token
                        // response.
                        eventValues.put("af_customer_user_id", tok.getId());
                        AppsFlyerLib.getInstance().trackEvent(context, "af_login", eventValues);

                        // The new tokens reach prefs only through this fetch, and only if it
                        // succeeds.
                        Auth.getAccountDetails(context, tok.getAuth_token(), tok.getRefresh_token(), new OnAccountDetailsRetrieved() {
                            // The retry passes this same object, so a second 403 finds retried
                            // already true and stops. A login refreshes at most once.
                            private boolean retried = false;

                            @Override
                            public void onSuccess() {
                                if(Global.dialogLoading.isShowing()){
                                    Global.dialogLoading.dismiss();
                                }
                                // The main screen replaces the whole task, so back does not return
                                // to login.
                                Intent intent = new Intent(context, MainActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                context.startActivity(intent);
                                ((Activity) context).finish();
                            }

                            @Override
                            public void onFailure(Response<Model<Account>> response) {
                                if(Global.dialogLoading.isShowing()){
                                    Global.dialogLoading.dismiss();
                                }
                                int responseCode= response.code();
                                // A 403 starts a token refresh and retries the account fetch
                                // once. A 401 logs out. Any other code only dismisses the loading
                                // dialog.
                                if (responseCode==403)
                                {
                                    if (!retried) {
                                        retried = true;
                                        // refreshToken authorizes with the refresh token just set
                                        // by getAccountDetails. On success it writes the new
                                        // tokens to prefs and then runs this retry. If the refresh
                                        // fails with a code other than 401, or over the network,
                                        // the retry never runs and the user stays on this screen.
                                        refreshToken(context, () -> {
                                            SharedPreferences prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
                                            getAccountDetails(context, prefs.getString("token", ""), prefs.getString("refresh_token", ""), this);
                                        });
                                    }
                                }else
                                if (responseCode==401)
                                {
                                    // logout also clears this flag; it is set first so the state
                                    // is off before the logout request returns.
                                    setLoggedIn(false);
                                    logout(context);
                                }
                            }
                        });
                    }

                    // if from edit phone page
                    if (type.equalsIgnoreCase("editphone")) {
                        // This path skips the account fetch; only the two tokens are replaced.
                        if(Global.dialogLoading.isShowing()){
                            Global.dialogLoading.dismiss();
                        }
                        SharedPreferences sharedPrefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPrefs.edit();
                        editor.putString("token", tok.getAuth_token());
                        editor.putString("refresh_token", tok.getRefresh_token());
                        editor.apply();
                        ((EditPhoneActivity) context).changePhoneNumber();
                    }
                }
            });
    }

    /**
     * Refreshes with no follow-up; a successful result is only written to prefs.
     */
    public static void refreshToken(final Context context) {
        refreshToken(context, null);
    }

    private static void refreshToken(final Context context, @Nullable final Runnable onRefreshed) {
        // Authorizes with the stored refresh token, not the access token.
        ApiService apiService = NewServiceGenerator.createService(ApiService.class, _refreshToken);

        Call<JsonElement> call = apiService.refreshToken();

        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (response.isSuccessful()) {
                    // Expects a body of the form {"data":{"id","auth_token","refresh_token"}}; a
                    // missing field throws.
                    JsonObject refreshBody = response.body().getAsJsonObject();
                    JsonObject refreshData = refreshBody.get("data").getAsJsonObject();

                    int id  = refreshData.get("id").getAsInt();
                    String token = refreshData.get("auth_token").getAsString();
                    // This local hides the static _refreshToken, so the static keeps the old
                    // value; only prefs get the new one.
                    String _refreshToken = refreshData.get("refresh_token").getAsString();

                    SharedPreferences sharedPrefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPrefs.edit();

                    editor.putString("token", token);
                    editor.putString("refresh_token", _refreshToken);
                    editor.putInt("user_id", id);
                    editor.apply();
                    // apply() updates the in-memory prefs at once, so the follow-up reads the new
                    // tokens.
                    if (onRefreshed != null) onRefreshed.run();
                }else{
                    int responseCode= response.code();
                    // Only a 401 logs out; any other error code is ignored, and onRefreshed does
                    // not run.
                    if (responseCode==401)
                    {
                        setLoggedIn(false);
                        logout(context);
                    }
                }
            }

            // Network failures are ignored, and onRefreshed does not run.
            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
            }
        });
    }
}
