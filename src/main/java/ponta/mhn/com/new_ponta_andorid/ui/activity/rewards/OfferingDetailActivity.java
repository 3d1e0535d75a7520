/*
 * Shows one reward offer. onCreate reads the offer id from the launching intent, shows a shimmer
 * placeholder, and calls prepareOfferDetail. prepareOfferDetail logs an AppsFlyer content-view
 * event and fetches the offer JSON asynchronously. The response callback replaces the shimmer with
 * the scroll view, fills in the image, title, expiry and HTML body, and stores title and
 * offer_link. doOffer later logs those values to Firebase and passes them to AllWebViewActivity. A
 * failed call shows a persistent snackbar whose retry action reruns prepareOfferDetail, so each
 * retry sends the tracking event again.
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

import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;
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

public class OfferingDetailActivity extends AppCompatActivity {

    @BindView(R.id.imgOfferDetail)
    public ImageView imgOffer;
    @BindView(R.id.txtTitleDetailOffer)
    public TextView txtTitle;
    @BindView(R.id.txtExpireOffer)
    public TextView txtExpireDate;
    @BindView(R.id.txtContentDetailOffer)
    public TextView txtDetail;

    @BindView(R.id.nestedScrollViewDetailOffer)
    public NestedScrollView nestedScrollView;

    @BindView(R.id.imgHeaderOfferDetail)
    public ImageView imgHeader;

    @BindView(R.id.txtHeaderOfferDetail)
    public TextView txtHeader;

    @BindView(R.id.shimmer_offering_detail)
    public ShimmerFrameLayout shimmer;

    /**
     * Offer id taken from the "idoffer" extra. It stays 0 when the intent has no extras, and it is
     * used both for the request and for analytics.
     */
    public int id;
    /**
     * title and offer_link are filled only by a successful response, so doOffer sees null for both
     * if pressed before that.
     */
    public String title;
    public String offer_link;

    public FirebaseAnalytics firebaseAnalytics;

    /**
     * Read from the "user_id" preference, and 0 when that key is absent.
     */
    public int uniqueID;
    public String token;
    public SharedPreferences mSharedPreferences;

    /**
     * Sends AppsFlyer's standard content-view event, tagged with content type "offering_detail",
     * with the offer id and user id converted to strings.
     */
    private void eventTracking(int OfferID, int uniqueID) {
        String strOfferID = String.valueOf(OfferID);
        String strUniqueID = String.valueOf(uniqueID);

        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put(AFInAppEventParameterName.CONTENT_TYPE, "offering_detail");
        eventValue.put(AFInAppEventParameterName.CONTENT_ID, strOfferID);
        eventValue.put(AFInAppEventParameterName.CUSTOMER_USER_ID, strUniqueID);

        AppsFlyerLib.getInstance().trackEvent(getApplicationContext(),
                AFInAppEventType.CONTENT_VIEW,
                eventValue);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offering_detail);
        ButterKnife.bind(this);

        //FireBaseAnalytic
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // The placeholder stays visible and the content hidden until the request answers.
        // INVISIBLE keeps the scroll view's space in the layout.
        shimmer.startShimmer();
        shimmer.setVisibility(View.VISIBLE);
        nestedScrollView.setVisibility(View.INVISIBLE);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Must be set before prepareOfferDetail runs below, because that method sends id in
            // the request.
            id = extras.getInt("idoffer");
        }

        // fade the header in as the content scrolls
        nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                int scrollOffset = Math.abs(nestedScrollView.getScrollY());
                float fadeDistance = 250;
                // Opacity grows linearly with scroll distance: at 125 px the header is at 0.5, and
                // at 250 px it reaches 1.
                float alpha = scrollOffset / fadeDistance;
                imgHeader.setAlpha(alpha);
                txtHeader.setAlpha(alpha);
            }
        });

        prepareOfferDetail();
    }

    private void prepareOfferDetail() {
        mSharedPreferences = getSharedPreferences("prefs", Context.MODE_PRIVATE);
        token = mSharedPreferences.getString("token", "");

        uniqueID = mSharedPreferences.getInt("user_id", 0);

        eventTracking(id, uniqueID);

        ApiService client = NewServiceGenerator.createService(ApiService.class);
        Call<JsonElement> result = client.getOfferDetail(id);
        // Retrofit delivers these callbacks on Android's main thread, so the views are updated
        // directly.
        result.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // The placeholder is removed for any HTTP response, success or error. onFailure
                // leaves it running.
                shimmer.stopShimmer();
                shimmer.setVisibility(View.GONE);
                nestedScrollView.setVisibility(View.VISIBLE);

                if (response.isSuccessful()) {
                    JsonObject jsonObject = response.body().getAsJsonObject();
                    // The fields are expected under a "data" object, and title, content,
                    // end_offer, image and link are all read as strings.
                    JsonObject dataObject = jsonObject.get("data").getAsJsonObject();

                    title = dataObject.get("title").getAsString();
                    String content = dataObject.get("content").getAsString();
                    String end_offer = dataObject.get("end_offer").getAsString();
                    String image = dataObject.get("image").getAsString();
                    offer_link = dataObject.get("link").getAsString();

                    Picasso.get().load(image).into(imgOffer);
                    txtTitle.setText(title);
                    txtHeader.setText(title);
                    end_offer = "Berlaku hingga " + end_offer;
                    txtExpireDate.setText(end_offer);
                    // content is HTML and is rendered into styled text by Html.fromHtml.
                    txtDetail.setText(Html.fromHtml(content));

                    // Posted so it runs after layout, when getWidth returns the measured width
                    // rather than 0.
                    imgOffer.post(() -> {
                        int height = imgOffer.getHeight();
                        int width = imgOffer.getWidth();

                        // find bitmap ratio
                        Point size = new Point(3, 1);

                        float scale = getResources().getDisplayMetrics().density;

                        ViewGroup.LayoutParams params = imgOffer.getLayoutParams();
                        imgOffer.setPadding(0, 0, 0, 0);
                        // Density cancels out, so the height is width*2*1/3. For example, a 300 px
                        // wide image gets a 200 px height.
                        params.height = (int) ((width*2)/scale * size.y / size.x * scale);
                        imgOffer.setLayoutParams(params);
                        imgOffer.requestLayout();
                    });
                } else {
                    // Non-success responses go to the shared error handler, and title and
                    // offer_link stay unset.
                    Global.showErrorMessage(OfferingDetailActivity.this, response);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // On a network or parsing failure the shimmer keeps running, and the user can
                // retry from the snackbar.
                snackbarRetry(R.string.connection_error);
            }
        });
    }

    @OnClick(R.id.btnBackDetailOffer)
    public void closeOfferDetail() {
        // Behaves like the system back action, which finishes this screen.
        super.onBackPressed();
    }

    @OnClick(R.id.btnOffer)
    public void doOffer() {
        Bundle bundle = new Bundle();
        bundle.putInt("uniqueID", uniqueID);
        bundle.putString("type", "offer");
        bundle.putInt("id", id);
        bundle.putString("title", title);
        // Logs the claim with the user id, offer id and title before opening the offer link in the
        // in-app web view.
        firebaseAnalytics.logEvent("OfferClaim", bundle);

        Intent i = new Intent(getApplicationContext(), AllWebViewActivity.class);
        i.putExtra("type", title);
        i.putExtra("link", offer_link);
        startActivity(i);
    }

    public void snackbarRetry(@StringRes int message) {
        // The message is wrapped in an HTML font tag so the text shows white. LENGTH_INDEFINITE
        // keeps the snackbar up until its retry action or another snackbar dismisses it.
        Snackbar.make(getWindow().getDecorView().findViewById(android.R.id.content),
                Html.fromHtml("<font color=\"#ffffff\">" + getString(message) + "</font>"),
                Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.retry, view -> prepareOfferDetail())
                .setActionTextColor(getResources().getColor(R.color.btnColor))
                .show();
    }
}
