/*
 * Shows one survey's details, fetched by id, and hands its link to a web view screen. onCreate
 * reads the id from the launching intent, adds a scroll listener that fades the header in, and
 * calls prepareSurveyDetail. That method logs an AppsFlyer view event and requests the details. A
 * successful response fills the views and stores title and survey_link, which doSurvey later
 * passes on. On a network failure an indefinite snackbar offers to run prepareSurveyDetail again.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.rewards;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.appsflyer.AppsFlyerLib;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.app.Global;
import ponta.mhn.com.new_ponta_andorid.rest.ApiService;
import ponta.mhn.com.new_ponta_andorid.rest.NewServiceGenerator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SurveyDetailActivity extends AppCompatActivity {

    @BindView(R.id.imgSurveyDetail)
    ImageView imgSurvey;
    @BindView(R.id.txtTitleDetailSurvey)
    TextView txtTitle;
    @BindView(R.id.txtExpireSurvey)
    TextView txtExpireDate;
    @BindView(R.id.txtContentDetailSurvey)
    TextView txtDetail;
    @BindView(R.id.nestedScrollViewDetailSurvey)
    NestedScrollView nestedScrollView;
    @BindView(R.id.imgHeaderSurveyDetail)
    ImageView imgHeader;
    @BindView(R.id.txtHeaderSurveyDetail)
    TextView txtHeader;

    @BindView(R.id.shimmer_survey_detail)
    ShimmerFrameLayout shimmer;


    private FirebaseAnalytics firebaseAnalytics;

    /**
     * Set only by a successful response; until then doSurvey passes null for the link and the
     * title.
     */
    private String survey_link;
    private SharedPreferences mSharedPreferences;
    private String token;
    private int uniqueID;

    /**
     * Survey id from the idsurvey extra; it stays 0 when the intent carries no extras.
     */
    private int id;
    private String title;

    @OnClick(R.id.btnBackDetailSurvey)
    public void closeDetailSurvey(){
        super.onBackPressed();
    }

    /**
     * Logs SurveyDetailClicked with the numeric id, then opens AllWebViewActivity with the title
     * under type and the survey link under link.
     */
    @OnClick(R.id.btnSurvey)
    public void doSurvey(){
        Bundle bundle = new Bundle();
        bundle.putInt("uniqueID", uniqueID);
        bundle.putString("type", "surveyDetail");
        bundle.putInt("id", id);
        bundle.putString("name", title);
        firebaseAnalytics.logEvent("SurveyDetailClicked", bundle);

        Intent surveyIntent = new Intent(getApplicationContext(), AllWebViewActivity.class);
        surveyIntent.putExtra("type", title);
        surveyIntent.putExtra("link", survey_link);
        startActivity(surveyIntent);
    }

    /**
     * Sends af_content_view to AppsFlyer with both ids turned into strings; for example, id 12 and
     * user 34 become "12" and "34".
     */
    private void eventTracking(int id, int uniqueID) {
        String idString = String.valueOf(id);
        String uniqueString = String.valueOf(uniqueID);
        Map<String, Object> eventSurveyDetail = new HashMap<>();
        eventSurveyDetail.put("af_content_type", "survey_detail");
        eventSurveyDetail.put("af_content_id", idString);
        eventSurveyDetail.put("af_customer_user_id", uniqueString);
        AppsFlyerLib.getInstance().trackEvent(getApplicationContext(), "af_content_view", eventSurveyDetail);
    }

    /**
     * Runs from onCreate and again on each snackbar retry, so every retry also sends another
     * tracking event.
     */
    private void prepareSurveyDetail() {
        mSharedPreferences = getSharedPreferences("prefs", Context.MODE_PRIVATE);
        token = mSharedPreferences.getString("token", "");
        uniqueID = mSharedPreferences.getInt("user_id", 0);

        eventTracking(id, uniqueID);

        // Unlike the list screen, this request is built without the token read above.
        ApiService api = NewServiceGenerator.createService(ApiService.class);
        Call<JsonElement> surveyData = api.getSurveyDetail(id);
        surveyData.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // The placeholder is swapped for content before success is checked, so an HTTP
                // error leaves the detail view unfilled beside the error message.
                shimmer.setVisibility(View.GONE);
                nestedScrollView.setVisibility(View.VISIBLE);
                if (response.isSuccessful()) {
                    JsonObject obj = response.body().getAsJsonObject();
                    JsonObject objData = obj.get("data").getAsJsonObject();

                    title = objData.get("title").getAsString();
                    String content = objData.get("content").getAsString();
                    String endOffer = objData.get("end_offer").getAsString();
                    String image = objData.get("image").getAsString();
                    survey_link = objData.get("link").getAsString();


                    Picasso.get().load(image).into(imgSurvey);
                    txtTitle.setText(title);
                    txtHeader.setText(title);
                    // The end_offer value is shown after a fixed label.
                    String strExpire = "Berlaku hingga " + endOffer;
                    txtExpireDate.setText(strExpire);
                    txtDetail.setText(Html.fromHtml(content));

                    // Posted so it runs after layout, when getWidth returns the measured width
                    // rather than 0.
                    imgSurvey.post(() -> {
                        int originalHeight = imgSurvey.getHeight();
                        int originalWidth = imgSurvey.getWidth();
                        Point ratio = new Point(3, 1); // x:y
                        float px = getResources().getDisplayMetrics().density;
                        ViewGroup.LayoutParams pa = imgSurvey.getLayoutParams();
                        imgSurvey.setPadding(0, 0, 0, 0);
                        // Height follows twice the width scaled by the y:x ratio
                        pa.height = (int) (originalWidth*2 / px * ratio.y / ratio.x * px);
                        // With width 1080 and density 3, the height above is 2160 / 3 * 1 / 3 * 3
                        // = 720; the density factors cancel, which leaves two thirds of the width.
                        imgSurvey.setLayoutParams(pa);
                        imgSurvey.requestLayout();
                    });

                } else {
                    Global.showErrorMessage(SurveyDetailActivity.this, response);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // The shimmer stays visible on failure, and the snackbar's retry action calls
                // prepareSurveyDetail again.
                snackbarRetry(R.string.connection_error);
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey_detail);
        ButterKnife.bind(this);

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null){
            id = extras.getInt("idsurvey");
        }

        nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Header alpha is the scroll offset over 250 pixels: 0 at the top, 0.5 at 125 and
                // 1 at 250.
                float val = (float) Math.abs(nestedScrollView.getScrollY()) / 250 ;
                imgHeader.setAlpha(val);
                txtHeader.setAlpha(val);
            }
        });

        prepareSurveyDetail();
    }

    /**
     * Shows the message in white on an indefinite snackbar over the content view; its retry action
     * reruns prepareSurveyDetail.
     */
    public void snackbarRetry(@StringRes int msg) {
        View view = getWindow().getDecorView().findViewById(android.R.id.content);
        Snackbar.make(view, Html.fromHtml("<font color=\"#ffffff\">" + getString(msg) + "</font>"), Snackbar.LENGTH_INDEFINITE)
            .setAction(R.string.retry, v -> prepareSurveyDetail())
            .setActionTextColor(getResources().getColor(R.color.btnColor)).show();
    }



}
