/*
 * Shows one promotion's details. It resolves a promo id from a deep link or from the launching
 * extras, then on every start reads the user's card, token, points and id from the "prefs" store
 * and requests the promotion from the API. The response callback fills the header, image,
 * merchant, title, end date, HTML content, price and remaining quota, and chooses which action
 * button to show from the login state and the promotion type. The parsed values live in instance
 * fields, read and written through static accessors, and the share, redeem and barcode click
 * handlers read those same fields afterwards. An EventBus subscription and a retry snackbar both
 * re-run the same load path.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.promotion;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.appsflyer.AppsFlyerLib;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import mehdi.sakout.fancybuttons.FancyButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.app.Global;
import ponta.mhn.com.new_ponta_andorid.app.utils.BarcodeHandler;
import ponta.mhn.com.new_ponta_andorid.app.utils.MessageEvent;
import ponta.mhn.com.new_ponta_andorid.rest.ApiService;
import ponta.mhn.com.new_ponta_andorid.rest.ServiceGeneratorGoLang;
import ponta.mhn.com.new_ponta_andorid.ui.activity.login.LoginActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.redeem.KonfirmasiRedeemActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DetailPromotionActivity extends AppCompatActivity {
    // butterknife
    @BindView(R.id.imgPromotionDetail)
    public ImageView imgDetail;
    @BindView(R.id.nestedScrollViewDetailPromo)
    public NestedScrollView nestedScrollView;
    @BindView(R.id.imgHeaderRewardDetail)
    public ImageView imgHeader;
    @BindView(R.id.txtHeaderPromoDetail)
    public TextView txtHeader;
    @BindView(R.id.txtMerchantDetailPromotion)
    public TextView txtMerchant;
    @BindView(R.id.txtTitleDetailPromotion)
    public TextView txtTitle;
    @BindView(R.id.txtExpireDateDetailPromotion)
    public TextView txtEndDate;
    @BindView(R.id.txtContentDetailPromo)
    public WebView txtContent;
    @BindView(R.id.btnShowBarcodePromotion)
    public FancyButton btnShowBarcode;
    @BindView(R.id.btnRedeemPromotion)
    public FancyButton btnRedeem;
    @BindView(R.id.txtAvailable)
    public TextView txtAmountAvailable;
    @BindView(R.id.txtNominal)
    public TextView txtNominal;
    @BindView(R.id.layoutAmount)
    public LinearLayout layoutAmount;
    @BindView(R.id.shimmer_promotion_detail)
    public ShimmerFrameLayout shimmer;
    @BindView(R.id.layoutPromotionDetail)
    public RelativeLayout layoutPromotionDetail;
    @BindView(R.id.empty_view)
    public LinearLayout emptyView;
    @BindView(R.id.btnSharePromo)
    public ImageView btnSharePromo;

    /**
     * Reloaded from the "prefs" store by prepareUserData on each start, event and retry.
     * card_number feeds the barcode, and point is compared with the promo price on redeem.
     */
    public SharedPreferences mSharedPreferences;
    public String card_number;
    /**
     * Promotion values copied from the API response. price keeps the raw point string used for
     * arithmetic, while pricenya holds the dotted display form such as "12.500".
     */
    public String merchant, title, image, end_date, link, price, pricenya;
    public String token;
    /**
     * True when the stored token is non-empty. It decides both the button setup in the response
     * callback and whether redeem opens the login screen.
     */
    public boolean loggedIn;
    public int point;
    public int userID;

    /**
     * Promo id from the deep link or the "id" extra, or 0 when neither supplies one. It is sent to
     * the detail request, to tracking and to the redeem confirmation.
     */
    public Integer id;
    /**
     * Kept as a field so the button listener created in redeemPromo can dismiss this dialog.
     */
    public MaterialDialog dialogPointNotEnough;
    /**
     * These static accessors read or write fields on the instance passed in. The response callback
     * stores values through the setters, each of which returns the value it stored, and then reads
     * them back to fill the views.
     */
    public static String getMerchant(DetailPromotionActivity currentInstance) {
        return currentInstance.merchant;
    }

    public static String getPromoTitle(DetailPromotionActivity currentInstance) {
        return currentInstance.title;
    }

    public static String getImage(DetailPromotionActivity currentInstance) {
        return currentInstance.image;
    }

    public static String getEndDate(DetailPromotionActivity currentInstance) {
        return currentInstance.end_date;
    }

    public static String getPrice(DetailPromotionActivity currentInstance) {
        return currentInstance.price;
    }

    /**
     * Reports a promo_detail content view to AppsFlyer, with the promo and user ids converted to
     * strings. It runs on every setupContent call, so each reload logs another view.
     */
    private void eventTracking(int id_promotion, int user_id) {
        String userId = String.valueOf(user_id);
        String promoId = String.valueOf(id_promotion);
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("af_content_type", "promo_detail");
        eventValue.put("af_content_id", promoId);
        eventValue.put("af_customer_user_id", userId);
        AppsFlyerLib.getInstance().trackEvent(getApplicationContext(), "af_content_view", eventValue);
    }

    public static String setMerchant(DetailPromotionActivity currentInstance, String merchant) {
        currentInstance.merchant = merchant;
        return merchant;
    }

    public static String getPricenya(DetailPromotionActivity currentInstance) {
        return currentInstance.pricenya;
    }

    public static String setLink(DetailPromotionActivity currentInstance, String link) {
        currentInstance.link = link;
        return link;
    }

    public static String setPromoTitle(DetailPromotionActivity currentInstance, String title) {
        currentInstance.title = title;
        return title;
    }

    public static String setImage(DetailPromotionActivity currentInstance, String image) {
        currentInstance.image = image;
        return image;
    }

    public static String setEndDate(DetailPromotionActivity currentInstance, String date) {
        currentInstance.end_date = date;
        return date;
    }

    public static String setPrice(DetailPromotionActivity currentInstance, String price) {
        currentInstance.price = price;
        return price;
    }

    public static String setPricenya(DetailPromotionActivity currentInstance, String price) {
        currentInstance.pricenya = price;
        return price;
    }

    /**
     * Hides the detail layout and shows the empty view instead. The response callback uses it when
     * the data member is JSON null.
     */
    public static void showEmptyView(DetailPromotionActivity currentInstance) {
        currentInstance.attachAdapter();
    }

    private void attachAdapter() {
        layoutPromotionDetail.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }



    /**
     * Shows the shimmer placeholder and hides the scroll content until the response callback
     * reverses this. The data load itself starts in onStart, not here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_promotion);

        // butterknife
        ButterKnife.bind(this);
        shimmer.startShimmer();
        shimmer.setVisibility(View.VISIBLE);
        nestedScrollView.setVisibility(View.INVISIBLE);
        final Intent intent = getIntent();
        Bundle bundle = getIntent().getExtras();
        // A data URI takes priority over the extras bundle when choosing the promo id.
        if (intent != null && intent.getData() != null) {
            // the promo id is taken from a fixed position in the deep link
            Uri dataUri = intent.getData();
            String datastring = dataUri.toString();
            String id;
            // A link of 44 or more characters gives indices 40–43; one of 43 gives 40–42, and a
            // shorter one gives no slice. Non-digits are stripped next, so a slice like "57/x"
            // becomes 57; a slice with no digits gives 0.
            if (datastring.length() >= 44){
                id = datastring.substring(40, 44);
            }else if (datastring.length() >= 43) {
                id = datastring.substring(40, 43);
            } else {
                id = "";
            }
            String ids = id.replaceAll("[^0-9]", "");
            Log.d("deeplinksatu", datastring);
            Log.d("deeplinkdua", id);
            Log.d("deeplinktiga", ids);
            // An empty digit string maps to 0 instead of being passed to parseInt, which would
            // throw on it.
            this.id = ids.isEmpty() ? 0 : Integer.parseInt(ids);
        } else {
            if (bundle != null) {
                // getInt returns 0 when the "id" extra is absent.
                this.id = bundle.getInt("id");
            } else {
                this.id = 0;
            }
        }
        this.nestedScrollView.setFillViewport(true);
        // Fades the header in as the page scrolls. Alpha is scrollY / 250, so it is 0 at the top,
        // 0.5 at 125 px and 1 at 250 px.
        this.nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                int scrollY = Math.abs(nestedScrollView.getScrollY());
                float alpha = scrollY / 250.0f;
                imgHeader.setAlpha(alpha);
                txtHeader.setAlpha(alpha);
            }
        });
    }

    /**
     * Any MessageEvent posted while the activity is started reloads the session values and fetches
     * the promotion again.
     */
    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        prepareUserData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with unregister in onStop, so events arrive only between start
        // and stop. The load on every start also refreshes login state and points when the user
        // returns from the login or redeem screens.
        EventBus.getDefault().register(this);
        prepareUserData();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reads the stored session values and then always starts the network load, so every caller
     * (start, event and retry) triggers a new request.
     */
    private void prepareUserData() {
        mSharedPreferences = getSharedPreferences("prefs", MODE_PRIVATE);
        card_number = mSharedPreferences.getString("card_number", "");
        token = mSharedPreferences.getString("token", "");
        point = mSharedPreferences.getInt("point", 0);
        userID = mSharedPreferences.getInt("user_id", 0);
        loggedIn = (!token.equals(""));
        setupContent();
    }

    /**
     * Fires the tracking event, then enqueues an asynchronous detail request for the current id.
     * Retrofit delivers the callback on the main thread, where it updates the views directly.
     */
    private void setupContent() {
        eventTracking(id, userID);
        ApiService service = ServiceGeneratorGoLang.createService(ApiService.class);
        Call<JsonElement> call = service.getDetailPromo(this.id);
        Callback<JsonElement> responseCallback = new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // The shimmer is cleared on any HTTP response, success or error. A network failure
                // skips this and offers a retry instead.
                shimmer.stopShimmer(); //stop shimmer loading
                shimmer.setVisibility(View.GONE);//hide shimmer loading
                nestedScrollView.setVisibility(View.VISIBLE);
                if (response.isSuccessful()) {
                    JsonObject jsonObject = response.body().getAsJsonObject();
                    // A JSON null data member means there is no promotion to show, and the else
                    // branch switches to the empty view.
                    if (!jsonObject.get("data").isJsonNull()) {
                        JsonObject result = jsonObject.get("data").getAsJsonObject();
                        setMerchant(DetailPromotionActivity.this, result.get("Merchant_name").getAsString());
                        setPromoTitle(DetailPromotionActivity.this, result.get("title").getAsString());
                        setImage(DetailPromotionActivity.this, result.get("image").getAsString());
                        setEndDate(DetailPromotionActivity.this, result.get("promotion_end_date").getAsString());
                        String content = result.get("content").getAsString();
                        String tipe = result.get("type").getAsString();
                        setPrice(DetailPromotionActivity.this, result.get("point").getAsString());
                        int remain_quota = result.get("remain_quota").getAsInt();
                        // The point price is formatted with US digit grouping and the commas are
                        // then swapped for dots: "12500" becomes "12,500" and then "12.500".
                        String point = String.format(Locale.US, "%,d", Long.parseLong(getPrice(DetailPromotionActivity.this)));
                        setPricenya(DetailPromotionActivity.this, point.replace(",", "."));
                        txtNominal.setText(getPricenya(DetailPromotionActivity.this));
                        setLink(DetailPromotionActivity.this, result.get("link").getAsString());

                        btnSharePromo.setVisibility(View.VISIBLE);
                        Picasso.get().load(getImage(DetailPromotionActivity.this)).into(imgDetail);
                        txtMerchant.setText(getMerchant(DetailPromotionActivity.this));
                        txtTitle.setText(getPromoTitle(DetailPromotionActivity.this));
                        txtHeader.setText(getPromoTitle(DetailPromotionActivity.this));

                        String formattedEndDate = "Berlaku hingga " + getEndDate(DetailPromotionActivity.this);
                        txtEndDate.setText(formattedEndDate);
                        if (content == null)
                            content = "";
                        txtContent.setVerticalScrollBarEnabled(false);
                        txtContent.setHorizontalScrollBarEnabled(false);
                        txtContent.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
                        // Same grouping for the remaining quota: 1500 becomes "1.500".
                        String amount = String.format(Locale.US, "%,d", Long.parseLong(String.valueOf(remain_quota))).replace(",", ".");
                        txtAmountAvailable.setText(amount);
                        // A logged-in user sees either the quota and the redeem button, for type
                        // "redemption" in any letter case, or the barcode button for any other
                        // type. A logged-out user sees the redeem button relabelled, and
                        // redeemPromo sends that tap to the login screen.
                        if (loggedIn) {
                            if (tipe.toLowerCase().equals("redemption")) {
                                layoutAmount.setVisibility(View.VISIBLE);
                                // A quota of zero disables the button and shows the sold-out
                                // label. Any other quota enables it for purchase.
                                if (remain_quota == 0) {
                                    btnRedeem.setEnabled(false);
                                    btnRedeem.setText("Promo Habis");
                                } else {
                                    btnRedeem.setEnabled(true);
                                    btnRedeem.setText("Beli Voucher");
                                }

                                btnRedeem.setVisibility(View.VISIBLE);
                            } else {
                                layoutAmount.setVisibility(View.GONE);
                                btnRedeem.setVisibility(View.GONE);
                                btnShowBarcode.setVisibility(View.VISIBLE);
                            }
                        } else {
                            btnRedeem.setText("Masuk untuk Menggunakan Promo");
                            btnRedeem.setVisibility(View.VISIBLE);
                        }
                        // Posting defers the resize until imgDetail has been laid out, so its
                        // width is measured. The density cancels out, leaving a height of
                        // two-thirds of the width: for 900 px at density 3, w is 600 and the
                        // height is 3 × (600 / 3) = 600 px.
                        imgDetail.post(new Runnable() {
                            @Override
                            public void run() {
                                int imgHeight = imgDetail.getHeight();
                                int imgWidth = imgDetail.getWidth();
                                Point ratio = new Point(3, 1);

                                final float scale = getResources().getDisplayMetrics().density;

                                ViewGroup.LayoutParams params = imgDetail.getLayoutParams();
                                imgDetail.setPadding(0, 0, 0, 0);

                                float w = 2 * imgWidth / scale;
                                params.height = (int) (scale * ((w * ratio.y) / ratio.x));
                                imgDetail.setLayoutParams(params);
                                imgDetail.requestLayout();
                            }
                        });
                    } else {
                        showEmptyView(DetailPromotionActivity.this);
                    }
                } else {
                    // Non-successful HTTP responses are passed to Global.showErrorMessage together
                    // with the raw response.
                    Global.showErrorMessage(DetailPromotionActivity.this, response);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // A network failure leaves the shimmer running and shows an indefinite retry
                // snackbar.
                snackbarRetry(R.string.connection_error);
            }
        };
        call.enqueue(responseCallback);
    }

    /**
     * Shares the title and link as plain text through a system chooser. Both fields are filled by
     * the response callback.
     */
    @OnClick(R.id.btnSharePromo)
    public void sharePromo() {
        try {
            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Ponta");
            shareIntent.putExtra(Intent.EXTRA_TEXT, title + " "+ link);
            startActivity(Intent.createChooser(shareIntent, "Share via"));
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.btnBackDetailPromotion)
    public void closeDetail() {
        // Calls the superclass back handling directly.
        super.onBackPressed();
    }

    /**
     * Converts the raw price string into points. With enough points it opens the redeem
     * confirmation with the id, title, merchant, display price and numeric price; otherwise it
     * shows a dialog explaining the shortfall. Logged-out users are sent to LoginActivity instead.
     */
    @OnClick(R.id.btnRedeemPromotion)
    public void redeemPromo() {
        if (loggedIn) {
            int priceInt = Integer.valueOf(price);
            // An exact match counts as enough: 500 points buys a 500-point voucher.
            if (point >= priceInt) {
                Intent intentKonfirmasi = new Intent(getApplicationContext(), KonfirmasiRedeemActivity.class);
                intentKonfirmasi.putExtra("tipe", "voucher");
                intentKonfirmasi.putExtra("id", id);
                intentKonfirmasi.putExtra("title", title);
                intentKonfirmasi.putExtra("merchant", merchant);
                intentKonfirmasi.putExtra("harga", pricenya);
                intentKonfirmasi.putExtra("price", priceInt);
                startActivity(intentKonfirmasi);
            } else {
                dialogPointNotEnough = new MaterialDialog.Builder(this)
                        .customView(R.layout.dialog_point_not_enough, false)
                        .canceledOnTouchOutside(false)
                        .show();
                // A transparent window background lets the custom layout's own shape show through.
                dialogPointNotEnough.getWindow().setBackgroundDrawableResource(R.color.transparent);
                dialogPointNotEnough.setCancelable(false);
                View pointNotEnoughView = dialogPointNotEnough.getCustomView();
                final ImageView btnClose = pointNotEnoughView.findViewById(R.id.btnClosePointNotEnough);
                final FancyButton btnMengerti = pointNotEnoughView.findViewById(R.id.btnOkMengerti);
                final ImageView imageViewKonten = pointNotEnoughView.findViewById(R.id.iconImage);
                final TextView txtTitle= pointNotEnoughView.findViewById(R.id.txtTitle);
                final TextView txtContent= pointNotEnoughView.findViewById(R.id.txtContent);
                txtTitle.setText(R.string.title_point_not_enough);
                txtContent.setText(R.string.point_not_enough);
                imageViewKonten.bringToFront();
                // The close icon is hidden, and cancelling and outside touches are disabled, so
                // the "Ok, Mengerti" button is the only way to dismiss the dialog.
                btnClose.setVisibility(View.INVISIBLE);
                btnMengerti.setText("Ok, Mengerti");
                btnMengerti.setOnClickListener(v -> dialogPointNotEnough.dismiss());
            }
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Passes the card_number read from preferences to BarcodeHandler. It is an empty string when
     * no card is stored.
     */
    @OnClick(R.id.btnShowBarcodePromotion)
    public void showBarcode() {
        final BarcodeHandler barcode = new BarcodeHandler(this);
        barcode.show(card_number);
    }

    /**
     * Dismisses the shared loading dialog if it is showing, then shows an indefinite snackbar with
     * white text. Its retry action re-runs prepareUserData, and with it the whole load.
     */
    public void snackbarRetry(@StringRes int id) {
        if (Global.dialogLoading != null && Global.dialogLoading.isShowing()) {
            Global.dialogLoading.dismiss();
        }

        Snackbar.make(getWindow().getDecorView().findViewById(android.R.id.content), Html.fromHtml("<font color=\"#ffffff\">" + getString(id) + "</font>"), Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.retry, v -> prepareUserData())
                .setActionTextColor(getResources().getColor(R.color.btnColor))
                .show();
    }

}
