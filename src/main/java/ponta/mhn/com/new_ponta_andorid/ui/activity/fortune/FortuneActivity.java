/*
 * Shows a daily fortune screen: a shimmer placeholder stays up while the fortune is fetched from
 * the API with the token stored in the "prefs" shared preferences, and the scrollable content is
 * revealed only after a successful response fills the views. A network failure shows an indefinite
 * snackbar whose retry action runs prepareUserData again, and an unsuccessful HTTP response is
 * passed to Global.showErrorMessage. The response callback stores daily_star, which the rating
 * click handler reads later. Scrolling fades in the header image.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.fortune;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;
import com.willy.ratingbar.RotationRatingBar;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.app.Global;
import ponta.mhn.com.new_ponta_andorid.rest.ApiService;
import ponta.mhn.com.new_ponta_andorid.rest.NewServiceGenerator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FortuneActivity extends AppCompatActivity {


    /**
     * These fields are non-private so that FortuneActivity_ViewBinding can assign them; they are
     * null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.scrollViewFortune)  public NestedScrollView    nestedScrollView;
    @BindView(R.id.imgHeaderFortune)   public ImageView           imgHeader;
    @BindView(R.id.imgHeaderLucky)     public ImageView           imgHeaderLucky;
    @BindView(R.id.imgHeaderPersonal)  public ImageView           imgHeaderPersonality;
    @BindView(R.id.txtDailyFortune)    public TextView            txtDailyFortune;
    @BindView(R.id.txtTitleCharacter)  public TextView            txtCharacterTitle;
    @BindView(R.id.txtDailyCharacter)  public TextView            txtDailyCharacter;
    @BindView(R.id.fortuneRatingBar)   public RotationRatingBar   fortuneRating;
    @BindView(R.id.imageLucky)         public ImageView           imgLucky;
    @BindView(R.id.imgKepribadian)     public ImageView           imgPersonal;
    @BindView(R.id.shimmer_fortune)    public ShimmerFrameLayout  shimmer;

    /**
     * Reassigned on every prepareUserData call, including retries.
     */
    public SharedPreferences preferences;
    /**
     * Star count from the last successful response; it stays 0 until then, and setRating replays
     * it.
     */
    public int daily_star;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fortune);
        ButterKnife.bind(this);

        // Loading state: the content stays invisible until the success branch of the response
        // swaps it back in.
        shimmer.startShimmer();
        shimmer.setVisibility(View.VISIBLE);
        nestedScrollView.setVisibility(View.INVISIBLE);

        prepareUserData();

        nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Header opacity grows linearly with scroll distance, for example scrollY 125
                // gives 125 / 250 = 0.5, and it reaches 1 at 250 px.
                float alpha = (Math.abs(nestedScrollView.getScrollY()) / 250f);
                imgHeader.setAlpha(alpha);
            }
        });
    }

    /**
     * Both the on-screen back button and the system back key end up here.
     */
    @OnClick(R.id.btn_back)
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void prepareUserData() {
        preferences = this.getSharedPreferences("prefs", Context.MODE_PRIVATE);

        ApiService service = NewServiceGenerator.createService(ApiService.class,
                preferences.getString("token", ""));
        Call<JsonElement> call = service.getFortune();
        // The request runs asynchronously, and Retrofit on Android delivers the callbacks on the
        // main thread, so the views can be touched directly.
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (response.isSuccessful()) {
                    // The body is expected to be an object with a "data" object holding all the
                    // keys read below.
                    JsonObject dailyObject = response.body().getAsJsonObject().get("data").getAsJsonObject();
                    String daily_color = dailyObject.get("daily_color").getAsString();
                    String daily_image = dailyObject.get("daily_image").getAsString();
                    daily_star = dailyObject.get("daily_star").getAsInt();
                    String daily_fortune = dailyObject.get("daily_fortune").getAsString();

                    String character_title = dailyObject.get("character_title").getAsString();
                    String character_detail = dailyObject.get("character_detail").getAsString();
                    String character_img = dailyObject.get("character_img").getAsString();

                    // daily_color must be a string that Color.parseColor accepts, such as
                    // "#RRGGBB".
                    imgHeaderLucky.setBackgroundColor(Color.parseColor(daily_color));
                    Picasso.get().load(daily_image).error(R.drawable.graphic_ponta_ask).into(imgLucky);
                    Picasso.get().load(character_img).error(R.drawable.graphic_ponta_ask).into(imgPersonal);
                    // The fortune and character texts arrive as HTML and are rendered as styled
                    // text.
                    txtDailyFortune.setText(Html.fromHtml(daily_fortune));
                    txtCharacterTitle.setText(character_title);
                    txtDailyCharacter.setText(Html.fromHtml(character_detail));
                    fortuneRating.setRating(daily_star);

                    // This is the only place the placeholder is removed, so on the error paths the
                    // shimmer keeps running.
                    shimmer.stopShimmer();
                    shimmer.setVisibility(View.GONE);
                    nestedScrollView.setVisibility(View.VISIBLE);

                } else {
                    // An unsuccessful HTTP response gets no retry snackbar.
                    Global.showErrorMessage(FortuneActivity.this, response);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // Network-level failure, which offers a retry.
                snackbarRetry(R.string.connection_error);
            }
        });
    }


    // Re-applies the rating so the bar animates again
    @OnClick(R.id.clickRating)
    public void setRating(){
        // Setting a different value first forces a real change, so with daily_star 4 the bar goes
        // to 3 and then back to 4.
        fortuneRating.setRating(daily_star-1);
        fortuneRating.setRating(daily_star);
    }

    public void snackbarRetry(@StringRes int s) {
        // The snackbar is anchored to the content view and wraps the message in a white font tag;
        // because it is indefinite, it stays until the retry is tapped, and retrying sends a whole
        // new request.
        Snackbar.make(this.getWindow().getDecorView().findViewById(android.R.id.content),
                Html.fromHtml("<font color=\"#ffffff\">" + getString(s) + "</font>"),
                Snackbar.LENGTH_INDEFINITE).setAction(R.string.retry, v -> {
                    prepareUserData();
                }).setActionTextColor(getResources().getColor(R.color.btnColor)).show();
    }
}
