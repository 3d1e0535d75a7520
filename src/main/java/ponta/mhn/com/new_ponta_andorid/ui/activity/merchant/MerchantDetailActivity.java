/*
 * Shows one merchant's details, loaded in one of two ways chosen in onCreate. When the launching
 * intent has no nonzero int "merchant_id" (and the SDK is Lollipop or newer), every field comes
 * from string extras, and the header image drives a postponed shared-element enter transition.
 * Otherwise prepareMerchantList fetches the merchant from the API and shows a shimmer placeholder
 * until a response arrives. Both paths fill the same views and set latitude and longitude, which
 * onMapOpen later uses to start Google Maps navigation. Scrolling fades the header in, a toggle
 * expands or collapses the description, and analytics events carry the user id that getUniqueID
 * reads from shared preferences.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.merchant;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.transition.TransitionInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;
import com.appsflyer.AppsFlyerLib;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.app.Global;
import ponta.mhn.com.new_ponta_andorid.model.Merchant;
import ponta.mhn.com.new_ponta_andorid.model.Model;
import ponta.mhn.com.new_ponta_andorid.rest.ApiService;
import ponta.mhn.com.new_ponta_andorid.rest.ServiceGeneratorGoLang;
import ponta.mhn.com.new_ponta_andorid.rest.callbacks.RetrofitCallback;

import retrofit2.Call;
import retrofit2.Response;

public class MerchantDetailActivity extends AppCompatActivity {

	/**
	 * View fields filled by ButterKnife.bind in onCreate; they must not be touched before that
	 * call.
	 */
	@BindView(R.id.txt_name) TextView txt_name;
	@BindView(R.id.txt_description) TextView txt_description;
	@BindView(R.id.txt_range) TextView txt_range;
	@BindView(R.id.img_header) ImageView img_header;
	@BindView(R.id.nested_scroll_view) NestedScrollView nested_scroll_view;
    @BindView(R.id.header_img) ImageView header_img;
    @BindView(R.id.txtMerchantDetail) TextView txtHeader;
    @BindView(R.id.txt_benefit) TextView txt_benefit;
    @BindView(R.id.txt_issuepoint) TextView txt_issuepoint;
    @BindView(R.id.empty_view) LinearLayout empty_view;
    @BindView(R.id.shimmer_merchant_detail) ShimmerFrameLayout shimmer;
    @BindView(R.id.btn_toggle_description) TextView btn_toggle_description;

    private SharedPreferences mSharedPreferences;
    /**
     * Merchant coordinates set by whichever load path runs; they stay 0.0 until then, and
     * onMapOpen builds its navigation URI from them.
     */
    private double latitude, longitude;

    /**
     * Stays 0 on the extras path, which makes onMapOpen fall back to the string extra
     * "merchant_id" for its analytics id.
     */
    private int merchant_id=0;
    /**
     * Filled by getUniqueID from the "user_id" preference, 0 when none is stored.
     */
    private int uniqueID;

    private FirebaseAnalytics firebaseAnalytics;

    /**
     * True while the description is in its short form; onDescriptionToggle reads it before
     * flipping it.
     */
    private boolean descriptionCollapsed = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_merchant_detail);
		// Must run before anything below, because every @BindView field is null until bind
		// resolves it.
		ButterKnife.bind(this);

		firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        nested_scroll_view.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                float  scrollY = Math.abs(nested_scroll_view.getScrollY());
                float fadeDistance = 250;
                // Header opacity grows linearly with scroll, reaching 1 at 250 px; for example,
                // scrollY 125 gives alpha 0.5.
                float alpha = scrollY/fadeDistance;
                header_img.setAlpha(alpha);
                txtHeader.setAlpha(alpha);
            }
        });

        // A zero or absent int "merchant_id" selects the extras path; any other value loads by id
        // from the API.
        if(getIntent().getExtras().getInt("merchant_id", 0) == 0){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setSharedElementEnterTransition(TransitionInflater.from(this).inflateTransition(R.transition.shared_element_transition));
                // The enter transition waits for the header image, and Picasso resumes it in both
                // onSuccess and onError, so a failed image still lets the screen animate in.
                supportPostponeEnterTransition();

                txt_name.setText(Html.fromHtml(getIntent().getStringExtra("merchant_name")));
                txtHeader.setText(getIntent().getStringExtra("merchant_name"));
                txt_description.setText(Html.fromHtml(getIntent().getStringExtra("merchant_description")));
                txt_description.setLinksClickable(true);
                txt_range.setText(getIntent().getStringExtra("merchant_distance"));

                // Coordinates arrive as strings and are parsed here; an unparsable value throws
                // NumberFormatException.
                latitude = Double.valueOf(getIntent().getStringExtra("merchant_latitude"));
                longitude = Double.valueOf(getIntent().getStringExtra("merchant_longitude"));

                // isPartner is the string "true" for partners, which get the "Redeem" label, the
                // tukar icon and a visible issue-point row; any other value gives "Discount", the
                // diskon icon and a hidden row.
                String text = getIntent().getStringExtra("merchant_isPartner").equals("true") ? "Redeem" : "Discount";
                int image = getIntent().getStringExtra("merchant_isPartner").equals("true") ? R.drawable.ic_tukar : R.drawable.ic_diskon;

                txt_benefit.setText(text);
                txt_benefit.setCompoundDrawablesWithIntrinsicBounds(image, 0, 0, 0);
                txt_issuepoint.setVisibility(getIntent().getStringExtra("merchant_isPartner").equals("true") ? View.VISIBLE : View.GONE);


                Picasso.get().load(getIntent().getStringExtra("merchant_image"))
                        .error(R.drawable.graphic_ponta_ask)
                        .into(img_header,
                                new com.squareup.picasso.Callback() {
                                    @Override
                                    public void onSuccess() {
                                        MerchantDetailActivity.this.supportStartPostponedEnterTransition();
                                    }

                                    @Override
                                    public void onError(Exception ex) {
                                        MerchantDetailActivity.this.supportStartPostponedEnterTransition();
                                    }
                                });

                // Names the header image "img_merchant" for the shared-element transition.
                img_header.setTransitionName("img_merchant");

            }
        } else {
            prepareMerchantList();
        }

        nested_scroll_view.scrollTo(0, 0);
        // On the API path this repeats the call prepareMerchantList already made; on the extras
        // path it is the only call.
        getUniqueID();
	}

    /**
     * Sends an AppsFlyer content-view event of type "merchant_detail" with the merchant id and the
     * user id as a string.
     */
    private void eventTracking(Integer merchantId, int uniqueId  ) {
        final String userId = String.valueOf(uniqueId);

        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put(AFInAppEventParameterName.CONTENT_TYPE, "merchant_detail");
        eventValue.put(AFInAppEventParameterName.CONTENT_ID, merchantId);
        eventValue.put(AFInAppEventParameterName.CUSTOMER_USER_ID, userId);

        AppsFlyerLib.getInstance().trackEvent(getApplicationContext(), AFInAppEventType.CONTENT_VIEW, eventValue);
    }

	/**
	 * The on-screen back button runs the same path as the system back key.
	 */
	@OnClick(R.id.btn_back)
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Logs a Firebase event first, using merchant_id when the API path set it and otherwise the
	 * "merchant_id" string extra, then tries to open navigation.
	 */
	@OnClick(R.id.btn_openMap)
	public void onMapOpen() {
        Bundle bundle = new Bundle();
        bundle.putInt("uniqueID", uniqueID);
        bundle.putString("type", "openMaps");
        bundle.putString("id", merchant_id != 0 ? String.valueOf(merchant_id) : this.getIntent().getStringExtra("merchant_id"));
        bundle.putString("name", this.getIntent().getStringExtra("merchant_name"));
        firebaseAnalytics.logEvent("MerchantDetailMapsClicked", bundle);

        // Builds a Google Maps navigation URI in driving mode; for example, latitude -6.2 and
        // longitude 106.8 give "google.navigation:q=-6.2,106.8&mode=d".
        Uri gmmIntentUri = Uri.parse("google.navigation:q="+latitude+","+longitude+"&mode=d");
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);

        // The intent is pinned to the Maps package, so the same toast appears when that package is
        // absent and when it cannot handle the intent.
        if(isPackageInstalled("com.google.android.apps.maps", getPackageManager())) {
            mapIntent.setPackage("com.google.android.apps.maps");
            try {
                startActivity(mapIntent);
            } catch (ActivityNotFoundException ex) {
                Global.showShortToast(getApplicationContext(), "Sobat tidak memiliki Google Maps");
            }
        }
        else Global.showShortToast(getApplicationContext(), "Sobat tidak memiliki Google Maps");
	}

    @OnClick(R.id.btn_toggle_description)
    public void onDescriptionToggle() {
        // The scroll runs 100 ms later, after the max-lines change below has been applied, and
        // targets the image header's height minus the content header's height.
        nested_scroll_view.postDelayed(() -> {
            View imgFrameLayout = findViewById(R.id.layout_img_header);
            View contentFrameLayout = findViewById(R.id.layoutHeaderNews);
            nested_scroll_view.smoothScrollTo(0, imgFrameLayout.getHeight() - contentFrameLayout.getHeight());
        }, 100);

        // Reads the state before the flip: a collapsed description expands to 1000 lines with no
        // ellipsis, and an expanded one shrinks to 3 lines ending in an ellipsis.
        txt_description.setMaxLines(descriptionCollapsed ? 1000 : 3 );

        txt_description.setEllipsize(descriptionCollapsed ? null : TextUtils.TruncateAt.END);

        Drawable arrowDown = getResources().getDrawable(R.drawable.ic_chevron_down24);
        Drawable arrowUp = getResources().getDrawable(R.drawable.ic_chevron_up24);

        // Setting the bounds for the image
        arrowDown.setBounds(0, 0, 60, 60);
        arrowUp.setBounds(0, 0, 60, 60);

        // Flipped only after the text is resized, so the icon and label show the new state: a down
        // arrow with "Lihat Lebih Banyak" when collapsed, an up arrow with "Tutup" when expanded.
        descriptionCollapsed = !descriptionCollapsed;
        btn_toggle_description.setCompoundDrawables(null, null, descriptionCollapsed ? arrowDown : arrowUp, null);
        btn_toggle_description.setText(descriptionCollapsed ? "Lihat Lebih Banyak" : "Tutup");

    }

    private boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed,
            // which is turned into false.
            packageManager.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Reads the merchant id from the extras and loads the merchant details
     */
    private void prepareMerchantList() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getInt returns 0 when the key is missing.
            merchant_id = extras.getInt("merchant_id");
        }

        // The user id is read here because onCreate calls getUniqueID only after this method
        // returns, and eventTracking needs it now.
        getUniqueID();
        this.eventTracking(merchant_id, uniqueID);
        // The shimmer replaces the content until onResponse swaps them back.
        shimmer.setVisibility(View.VISIBLE);
        shimmer.startShimmer();
        nested_scroll_view.setVisibility(View.GONE);
        ApiService service = ServiceGeneratorGoLang.createService(ApiService.class);
        Call<Model<Merchant[]>> call = service.getMerchantDetail(merchant_id);
        call.enqueue(new RetrofitCallback<Model<Merchant[]>>(this) {
            @Override
            public void onSuccess(@NonNull Model<Merchant[]> model) {
                // A null or empty data array shows the empty view instead of the details.
                if(model.getData() == null || model.getData().length == 0) {
                    empty_view.setVisibility(View.VISIBLE);
                    nested_scroll_view.setVisibility(View.GONE);
                    return;
                }

                Merchant resultData = model.getData()[0];
                DecimalFormat df = new DecimalFormat("#.##");
                // Distance keeps at most two decimals; for example, 3.456 becomes "3.46 km" and
                // 2.0 becomes "2 km".
                String formattedDistance = String.format("%s km", df.format(resultData.getDistance()));
                txt_name.setText(Html.fromHtml(resultData.getTitle()));
                txtHeader.setText(resultData.getTitle());
                txt_description.setText(Html.fromHtml(resultData.getContent()));
                txt_description.setLinksClickable(true);
                txt_range.setText(formattedDistance);
                latitude = Double.valueOf(resultData.getLatitude());
                longitude =  Double.valueOf(resultData.getLongitude());

                // Loads the header image without a callback, because no transition is postponed on
                // this path.
                Picasso.get().load(resultData.getThumb_image())
                        .error(R.drawable.graphic_ponta_ask)
                        .into(img_header);

                String text = resultData.getIs_partner().equals("true") ? "Redeem" : "Discount";
                int image = resultData.getIs_partner().equals("true") ? R.drawable.ic_tukar : R.drawable.ic_diskon;

                txt_benefit.setText(text);
                txt_benefit.setCompoundDrawablesWithIntrinsicBounds(image, 0, 0, 0);
                txt_issuepoint.setVisibility(resultData.getIs_partner().equals("true") ? View.VISIBLE : View.GONE);

                nested_scroll_view.setVisibility(View.VISIBLE);
                empty_view.setVisibility(View.GONE);
            }

            // For any response, hides the shimmer and reveals the content before passing the
            // response to RetrofitCallback.onResponse.
            @Override
            public void onResponse(@NonNull Call<Model<Merchant[]>> call,
                                   @NonNull Response<Model<Merchant[]>> response) {
                shimmer.setVisibility(View.GONE);
                shimmer.stopShimmer();
                nested_scroll_view.setVisibility(View.VISIBLE);
                super.onResponse(call, response);
            }
        });
    }

    /**
     * Reads "user_id" from the private "prefs" file into uniqueID, defaulting to 0.
     */
    private void getUniqueID(){
        mSharedPreferences = getSharedPreferences("prefs", Context.MODE_PRIVATE);
        uniqueID = mSharedPreferences.getInt("user_id", 0);
    }
}
