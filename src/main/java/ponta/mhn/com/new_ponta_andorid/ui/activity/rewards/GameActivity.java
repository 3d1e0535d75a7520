/*
 * Runs a prize game screen that loads the user's remaining play count from the server. When the
 * play button is tapped, it plays a button animation, a machine animation and a chain of sounds,
 * then asks the server for a prize and shows it in a dialog. The token and user id come from the
 * "prefs" shared preferences, and each request goes through an ApiService built with that token.
 * disableBack is shared state: start sets it to 1, which blocks back navigation and stops onResume
 * from rewinding mid-sequence, and it returns to 0 after the machine animation or on retry. A
 * round follows prepareUserData, start, then showPopup, and the result dialog's OK button starts
 * the cycle over.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.rewards;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.app.Global;
import ponta.mhn.com.new_ponta_andorid.rest.ApiService;
import ponta.mhn.com.new_ponta_andorid.rest.NewServiceGenerator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GameActivity extends AppCompatActivity {
    @BindView(R.id.gifMachine)
    public GifImageView gifMachine;
    @BindView(R.id.gifButton)
    public GifImageView gifButton;
    @BindView(R.id.txtChanceGame)
    public TextView txtChance;
    @BindView(R.id.layoutAmount)
    public LinearLayout layoutAmount;
    /**
     * The play count shown to the user; prepareUserData sets it from the server and showPopup
     * lowers it locally.
     */
    public int chancePonball;
    /**
     * 0 allows back navigation and resume-time resets; 1 means an animation sequence is running.
     */
    public Integer disableBack=0;
    public MaterialDialog resultDialog;
    public MediaPlayer sound1;
    public MediaPlayer sound2;
    public MediaPlayer sound3;
    public MediaPlayer sound4;
    public SharedPreferences mSharedPreferences;
    /**
     * Read from "user_id" with default 0, so analytics events carry 0 when no id is stored.
     */
    public int uniqueID;
    public FirebaseAnalytics firebaseAnalytics;

    @OnClick(R.id.btnBackGame)
    public void closeGame(){
        onBackPressed();
    }

    @OnClick(R.id.gifButton)
    public void start(){
        Bundle analyticsDialog = new Bundle();
        analyticsDialog.putInt("uniqueID",uniqueID);
        analyticsDialog.putString("type", "PontaBall");
        analyticsDialog.putInt("chance",1);
        firebaseAnalytics.logEvent("RewardGamesClicked", analyticsDialog);
        // Set before any sound or animation starts, so a back press during the sequence is ignored
        // by onBackPressed.
        disableBack=1;
        sound1.start();
        // sound2 starts 250 ms before sound1 ends, and sound3 starts when sound2 ends; with sound1
        // at 1000 ms and sound2 at 800 ms, sound2 starts at 750 ms and sound3 at 1550 ms.
        int duration = sound1.getDuration()-250;
        new Handler().postDelayed(() -> sound2.start(),duration);
        duration +=sound2.getDuration();
        new Handler().postDelayed(() -> sound3.start(),duration);
        // Disabled so a second tap cannot restart the sequence; initializeGif enables it again.
        gifButton.setEnabled(false);
        ((GifDrawable) gifButton.getDrawable()).setLoopCount(1);
        ((GifDrawable) gifMachine.getDrawable()).setLoopCount(1);
        // A loop count of 1 makes each GIF stop after one pass, so getDuration is the time until
        // it ends; the machine GIF starts only after the button GIF's duration has passed.
        int buttonGifDuration = ((GifDrawable) gifButton.getDrawable()).getDuration();
        ((GifDrawable) gifButton.getDrawable()).start();
        new Handler().postDelayed(() -> {
            int machineGifDuration = ((GifDrawable) gifMachine.getDrawable()).getDuration();
            ((GifDrawable) gifMachine.getDrawable()).start();
            new Handler().postDelayed(() -> {
                // This loading dialog is dismissed by showPopup's callback through
                // Global.dialogLoading.
                Global.showLoadingOnly(this);
                showPopup();
                disableBack=0;
            },machineGifDuration);

        },buttonGifDuration);
    }

    @OnClick(R.id.btnRankPontaBall)
    public void showLeaderBoard(){
        Bundle analyticsDialog = new Bundle();
        analyticsDialog.putInt("uniqueID",uniqueID);
        analyticsDialog.putString("type", "leaderboardPontaBall");
        firebaseAnalytics.logEvent("PontaBallLeaderBoardClicked", analyticsDialog);
        startActivity(new Intent(getApplicationContext(),LeaderBoardActivity.class));
    }

    @Override
    public void onBackPressed(){
        // While disableBack is 1 the press is swallowed; closeGame routes through here, so the
        // on-screen back button is blocked too.
        if(disableBack==0){
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        ButterKnife.bind(this);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        disableBack=0;
        // initializeGif uses the bound GIF views, so ButterKnife.bind must run first.
        initializeGif();
        prepareUserData();
    }

    private void initializeGif(){
        // Rewinds both GIFs to the first frame and stops them, so the next start plays from the
        // beginning.
        gifButton.setEnabled(true);
        ((GifDrawable) gifMachine.getDrawable()).seekTo(0);
        ((GifDrawable) gifButton.getDrawable()).seekTo(0);
        ((GifDrawable) gifButton.getDrawable()).stop();
        ((GifDrawable) gifMachine.getDrawable()).stop();
        // Each player is released before being replaced, because this method runs from onCreate,
        // onResume and after every round; otherwise each call would leave the old player held.
        if (sound1 != null) sound1.release();
        sound1 = MediaPlayer.create(this, R.raw.sound1);
        if (sound2 != null) sound2.release();
        sound2 = MediaPlayer.create(this, R.raw.sound2);
        if (sound3 != null) sound3.release();
        sound3 = MediaPlayer.create(this, R.raw.sound3);
        if (sound4 != null) sound4.release();
        sound4 = MediaPlayer.create(this, R.raw.sound4);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped while a sequence runs, since rewinding then would cut the animations short;
        // because onResume follows onCreate, the reset runs twice on first launch.
        if (disableBack == 0) initializeGif();
    }

    private void prepareUserData(){
        Global.showLoadingOnly(GameActivity.this);
        mSharedPreferences = getSharedPreferences("prefs", Context.MODE_PRIVATE);
        String token = mSharedPreferences.getString("token","");
        uniqueID = mSharedPreferences.getInt("user_id",0);
        ApiService service = NewServiceGenerator.createService(ApiService.class, token);
        Call<JsonElement> call = service.ponball();
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // The loading dialog is dismissed on both success and error responses, so the
                // overlay from showLoadingOnly is cleared before the result is shown.
                if (Global.dialogLoading != null && Global.dialogLoading.isShowing())
                    Global.dialogLoading.dismiss();
                if (response.isSuccessful()) {
                    JsonObject obj = response.body().getAsJsonObject();
                    JsonObject data = obj.get("data").getAsJsonObject();
                    // Expects a body shaped like {"data":{"chance":n}}; a count of 0 hides the
                    // play button so no round can start.
                    chancePonball = data.get("chance").getAsInt();
                    if(chancePonball==0){
                        gifButton.setVisibility(View.GONE);
                    } else {
                        gifButton.setVisibility(View.VISIBLE);
                    }
                    // HTML so that the count shows in bold and a line break comes before the game
                    // name.
                    String text = "Anda memiliki <b>"+chancePonball+" token</b> untuk <br>memainkan Ponta Ball";
                    txtChance.setText(Html.fromHtml(text));
                    layoutAmount.setVisibility(View.VISIBLE);
                } else {
                    Global.showErrorMessage(GameActivity.this,response);
                }


            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                if (Global.dialogLoading != null && Global.dialogLoading.isShowing())
                    Global.dialogLoading.dismiss();
                // On network failure the screen offers a retry instead of closing.
                snackbarRetry(R.string.connection_error);
            }
        });
    }

    private void showPopup(){
        mSharedPreferences = getSharedPreferences("prefs", Context.MODE_PRIVATE);
        String token = mSharedPreferences.getString("token","");
        ApiService service = NewServiceGenerator.createService(ApiService.class, token);
        Call<JsonElement> call = service.getPrize();
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (Global.dialogLoading != null && Global.dialogLoading.isShowing())
                    Global.dialogLoading.dismiss();
                if (response.isSuccessful()) {
                    JsonObject obj = response.body().getAsJsonObject();
                    JsonObject data = obj.get("data").getAsJsonObject();
                    // The server's chance only decides whether plays remain; the shown count is
                    // the local value lowered by one (local 3 becomes 2), and the OK button later
                    // reloads the server's count.
                    int chance = data.get("chance").getAsInt();
                    String reward = data.get("reward").getAsString();
                    if(chance>0){
                        chancePonball--;
                        String text = "Anda memiliki <b>"+chancePonball+" token</b> untuk <br>memainkan Ponta Ball";
                        txtChance.setText(Html.fromHtml(text));
                    } else{
                        // No plays left, so the count is forced to 0 and the play button is
                        // hidden.
                        chancePonball = 0;
                        String text = "Anda memiliki <b>"+chancePonball+" token</b> untuk <br>memainkan Ponta Ball";
                        txtChance.setText(Html.fromHtml(text));
                        gifButton.setVisibility(View.GONE);
                    }
                    sound4.start();
                    // Tapping outside does not close the dialog, and setCancelable(false) below
                    // also blocks the back key, leaving the OK button as the way out.
                    resultDialog = new MaterialDialog.Builder(GameActivity.this)
                            .customView(R.layout.popup_gacha_result,false)
                            .canceledOnTouchOutside(false).show();
                    resultDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                    View dialog = resultDialog.getCustomView();
                    ImageView glow = dialog.findViewById(R.id.imgHighlight);
                    // Spins the highlight image behind the prize; fillAfter keeps the last
                    // rotation, and the linear interpolator gives a constant speed.
                    Animation r = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.image_rotation);
                    r.setFillAfter(true);
                    r.setInterpolator(new LinearInterpolator());
                    glow.startAnimation(r);
                    TextView txtReward = dialog.findViewById(R.id.txtReward);
                    FancyButton okButton = dialog.findViewById(R.id.btnOkGachaResult);
                    // OK resets sound4, rewinds the GIFs with fresh players, and refetches the
                    // count so the next round starts from the server's value.
                    okButton.setOnClickListener(v -> {
                        resultDialog.dismiss();
                        sound4.reset();
                        initializeGif();
                        prepareUserData();
                    });
                    txtReward.setText("Selamat Kamu Mendapatkan "+reward);
                    resultDialog.setCancelable(false);
                } else {
                    Global.showErrorMessage(GameActivity.this,response);
                    // On an error response the GIFs are reset, so the play button is enabled
                    // again.
                    initializeGif();
                }


            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                if (Global.dialogLoading != null && Global.dialogLoading.isShowing())
                    Global.dialogLoading.dismiss();
                snackbarRetry(R.string.connection_error);
            }
        });
    }

    /**
     * Shows an indefinite snackbar with white text and a retry action; retry clears disableBack,
     * resets animations and sounds, and refetches the play count.
     */
    public void snackbarRetry(@StringRes int textId) {
        Snackbar snackbar = Snackbar
                .make(
                        this.getWindow().getDecorView().findViewById(android.R.id.content),
                        Html.fromHtml("<font color=\"" + "#ffffff" + "\">" + getString(textId) + "</font>"),
                        Snackbar.LENGTH_INDEFINITE
                )
                .setAction(R.string.retry, view -> {
                    disableBack=0;
                    initializeGif();
                    prepareUserData();
                });
        snackbar.setActionTextColor(getResources().getColor(R.color.btnColor));

        snackbar.show();
    }

}
