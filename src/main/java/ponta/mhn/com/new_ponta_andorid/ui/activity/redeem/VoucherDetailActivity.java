/*
 * Shows a single voucher fetched from the server and lets the user go on to redeem it when their
 * stored points cover its price. onCreate binds the views, starts a shimmer placeholder and reads
 * the voucher id from the launching intent. Every onStart registers with the event bus and calls
 * prepareVoucherDetail, which reads the token, points and user id from shared preferences, records
 * a view event and requests the detail. The response fills the views and sets point_item.
 * buyVoucher compares point_item with point_user to choose between the confirmation screen and a
 * not-enough-points dialog. A bus event or the snackbar's retry action runs the same load again.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.redeem;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.ImageView;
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
import com.google.firebase.analytics.FirebaseAnalytics;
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
import ponta.mhn.com.new_ponta_andorid.app.utils.MessageEvent;
import ponta.mhn.com.new_ponta_andorid.rest.ApiService;
import ponta.mhn.com.new_ponta_andorid.rest.NewServiceGenerator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VoucherDetailActivity extends AppCompatActivity {

    @BindView(R.id.shimmer_voucher_detail)
    public ShimmerFrameLayout shimmer;

    @BindView(R.id.imgVoucherDetail)
    public ImageView imgDetail;

    @BindView(R.id.txtTitleDetailVoucher)
    public TextView txtTitle;

    @BindView(R.id.txtExpireDate)
    public TextView txtExpireDate;

    @BindView(R.id.txtNominal)
    public TextView txtPrice;

    @BindView(R.id.txtAvailable)
    public TextView txtAmountAvailable;

    @BindView(R.id.txtContentDetailVoucher)
    public WebView txtDetail;

    @BindView(R.id.scrollViewVoucherDetail)
    public NestedScrollView nestedScrollView;

    @BindView(R.id.imgHeaderVoucherDetail)
    public ImageView imgHeader;

    @BindView(R.id.btnBuyVoucher)
    public FancyButton btnBuy;

    @BindView(R.id.txtMerchant)
    public TextView txtMerchant;

    @BindView(R.id.txtHeaderVoucherDetail)
    public TextView txtHeader;

    /**
     * Voucher id from the intent extras; it is sent to the detail request, both analytics trackers
     * and the confirmation screen.
     */
    public Integer id;
    public Integer uniqueID;
    /**
     * harga holds the formatted price with a " poin" suffix and is passed on to the confirmation
     * screen.
     */
    public String merchant, title, harga;

    /**
     * Points the user holds, read from preferences on each load, with 0 when the key is missing.
     */
    public Integer point_user;

    /**
     * Price in points, set only by a successful response: the happy-hour price when that flag is
     * on, otherwise the normal price.
     */
    public Integer point_item;

    public SharedPreferences mSharedPreferences;

    public String token;

    public FirebaseAnalytics firebaseAnalytics;

    public MaterialDialog dialogPointNotEnough;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voucher_detail);

        ButterKnife.bind(this);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // The shimmer shows and the scroll content stays invisible until the first response
        // arrives; onFailure does not hide the shimmer.
        shimmer.startShimmer();
        shimmer.setVisibility(View.VISIBLE);
        nestedScrollView.setVisibility(View.INVISIBLE);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            // getInt returns 0 when the extras have no "id" key.
            id = bundle.getInt("id");
        }

        nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                float alpha;
                int mHeaderHeight = 250;
                // The header fades in as the content scrolls: at a scroll of 125 px the alpha is
                // 125 / 250 = 0.5, and it reaches 1 at 250 px.
                alpha = Math.abs(nestedScrollView.getScrollY()) / (float) mHeaderHeight;
                imgHeader.setAlpha(alpha);
                txtHeader.setAlpha(alpha);
            }
        });

    }

    @OnClick(R.id.btnBuyVoucher)
    public void buyVoucher() {
        // Equal points are enough, so a user with 15000 points can redeem a voucher priced at
        // 15000.
        if (point_user >= point_item){
            Bundle bundle = new Bundle();
            bundle.putInt("uniqueID", uniqueID);
            bundle.putString("type", "voucher");
            // The analytics bundle carries the id as a string, while the intent below carries it
            // as an int.
            bundle.putString("id", String.valueOf(id));
            bundle.putString("name", title);
            bundle.putString("merchant", merchant);
            firebaseAnalytics.logEvent("RedeemVoucher", bundle);
            // The confirmation screen gets both the raw price in points ("price") and the
            // formatted text ("harga").
            Intent intent = new Intent(getApplicationContext(), KonfirmasiRedeemActivity.class);
            intent.putExtra("tipe", "voucher");
            intent.putExtra("id", id);
            intent.putExtra("title", title);
            intent.putExtra("merchant", merchant);
            intent.putExtra("harga", harga);
            intent.putExtra("price", point_item);
            startActivity(intent);
        } else {
            // The dialog ignores outside taps and can't be cancelled, and its close icon is hidden
            // below, so the OK button is the only way to close it.
            dialogPointNotEnough = new MaterialDialog.Builder(this)
                    .customView(R.layout.dialog_point_not_enough, false)
                    .canceledOnTouchOutside(false)
                    .show();
            // A transparent window background lets the custom layout's own shape show instead of
            // the default dialog frame.
            dialogPointNotEnough.getWindow().setBackgroundDrawableResource(R.color.transparent);
            dialogPointNotEnough.setCancelable(false);
            View view = dialogPointNotEnough.getCustomView();

            ImageView btnClose = view.findViewById(R.id.btnClosePointNotEnough);
            FancyButton btnOk = view.findViewById(R.id.btnOkMengerti);
            ImageView imageView = view.findViewById(R.id.iconImage);
            TextView title = view.findViewById(R.id.txtTitle);
            TextView body = view.findViewById(R.id.txtContent);

            title.setText(R.string.title_point_not_enough);
            body.setText(R.string.point_not_enough);
            imageView.bringToFront();

            btnClose.setVisibility(View.INVISIBLE);

            btnOk.setText("Ok, Mengerti");
            btnOk.setOnClickListener(v -> dialogPointNotEnough.dismiss());
        }
    }

    @OnClick(R.id.btnBackDetailVoucher)
    public void closeDetail() {
        // Goes straight to the base back handling, so the detail screen closes just as with the
        // system back button.
        super.onBackPressed();
    }

    /**
     * Sends an AppsFlyer content-view event tagged "voucher_detail", with the voucher and user ids
     * as strings.
     */
    private void eventTracking(int voucherId, int userId){
        String idVoucher = String.valueOf(voucherId);
        String uniqueId = String.valueOf(userId);
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("af_content_type", "voucher_detail");
        eventValue.put("af_content_id", idVoucher);
        eventValue.put("af_customer_user_id", uniqueId);
        AppsFlyerLib.getInstance().trackEvent(getApplicationContext(), "af_content_view", eventValue);
    }

    private void prepareVoucherDetail(){
        // Token, points and user id are read again on every load, so changes written to "prefs"
        // since the last load are picked up on reload.
        mSharedPreferences = getSharedPreferences("prefs", MODE_PRIVATE);
        token = mSharedPreferences.getString("token", "");
        point_user = mSharedPreferences.getInt("point", 0);
        uniqueID = mSharedPreferences.getInt("user_id", 0);
        // The view event is recorded before the request is sent, so each load or retry logs it
        // whether or not the request succeeds.
        eventTracking(id, uniqueID);
        ApiService service = NewServiceGenerator.createService(ApiService.class, token);
        Call<JsonElement> call = service.getVoucherDetail(id);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // The shimmer is hidden on any server response, success or error, before the body
                // is checked.
                shimmer.stopShimmer();
                shimmer.setVisibility(View.GONE);
                nestedScrollView.setVisibility(View.VISIBLE);
                if (response.isSuccessful()){
                    // Fields are read from the "data" object of the body.
                    JsonObject data = response.body().getAsJsonObject().get("data").getAsJsonObject();
                    merchant = data.get("merchant").getAsString();
                    title = data.get("title").getAsString();
                    String content = data.get("content").getAsString();
                    String image = data.get("image").getAsString();
                    boolean isHappyHour = data.get("is_happy_hour").getAsBoolean();
                    Integer remainingAmount = data.get("remaining_amount").getAsInt();
                    String expireDate = data.get("promotion_end_date").getAsString();

                    Picasso.get().load(image).into(imgDetail);
                    txtMerchant.setText(merchant);
                    txtTitle.setText(title);
                    txtHeader.setText(title);
                    String strExpire = "Berlaku hingga " + expireDate;
                    txtExpireDate.setText(strExpire);

                    if (isHappyHour){
                        int happyHourPoint = data.get("happy_hour_point").getAsInt();
                        point_item = happyHourPoint;
                    } else {
                        int point = data.get("point").getAsInt();
                        point_item = point;
                    }

                    // The points are grouped in US style and the commas become dots, so 15000 is
                    // shown as "15.000" and harga becomes "15.000 poin".
                    String price = String.format(Locale.US,"%,d", Long.parseLong(String.valueOf(point_item)));
                    price = price.replace(",", ".");
                    txtPrice.setText(price);
                    harga = price + " poin";

                    String amountAvailable = String.format(Locale.US, "%,d", Long.parseLong(String.valueOf(remainingAmount)));
                    amountAvailable = amountAvailable.replace(",", ".");
                    txtAmountAvailable.setText(amountAvailable);

                    // When none are left the button stays visible but disabled and labelled as
                    // sold out.
                    if (remainingAmount == 0){
                        btnBuy.setEnabled(false);
                        btnBuy.setText("Voucher Habis");
                    } else {
                        btnBuy.setEnabled(true);
                        btnBuy.setText("Beli Voucher");
                    }
                    btnBuy.setVisibility(View.VISIBLE);

                    if (content == null) content = "";
                    txtDetail.setVerticalScrollBarEnabled(false);
                    txtDetail.setHorizontalScrollBarEnabled(false);
                    // The HTML content is loaded with no base URL, as UTF-8 text.
                    txtDetail.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);

                    // Resize the image so its height is two thirds of its width
                    imgDetail.post(() -> {
                        // The size is read inside post so that the view has been laid out and has
                        // a real width.
                        int height = imgDetail.getHeight();
                        int width = imgDetail.getWidth();
                        Point deviceSize = new Point(3, 1);
                        float scale = getResources().getDisplayMetrics().density;
                        ViewGroup.LayoutParams params = imgDetail.getLayoutParams();
                        imgDetail.setPadding(0,0,0,0);
                        // With the 3 by 1 point, a width of 900 px and a density of 3 give 1800 /
                        // 3 = 600, then 600 * 1 / 3 = 200, then 200 * 3 = 600 px, which is two
                        // thirds of the width.
                        params.height = (int)(((width*2)/scale*deviceSize.y/deviceSize.x)*scale);
                        imgDetail.setLayoutParams(params);
                        imgDetail.requestLayout();
                    });
                } else {
                    // Unsuccessful responses go to the shared error display, and the detail views
                    // stay unfilled.
                    Global.showErrorMessage(VoucherDetailActivity.this, response);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // A network failure leaves an indefinite snackbar whose retry action repeats the
                // whole load.
                snackbarRetry(R.string.connection_error);
            }
        });

    }

    @Subscribe
    public void onMessageEvent(MessageEvent event){
        prepareVoucherDetail();
    }

    @Override
    public void onStart(){
        super.onStart();
        // Registering here and unregistering in onStop keeps bus events out while the activity is
        // stopped, and each return to the screen loads the detail again.
        EventBus.getDefault().register(this);
        prepareVoucherDetail();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    public void snackbarRetry(@StringRes int message){
        // Any open shared loading dialog is closed first so that it doesn't cover the snackbar.
        if (Global.dialogLoading != null) {
            if (Global.dialogLoading.isShowing()) {
                Global.dialogLoading.dismiss();
            }
        }
        // The snackbar is attached to the content root, and its message is wrapped in a white font
        // tag so the text shows as white.
        Snackbar snackbar = Snackbar.make(getWindow().getDecorView().findViewById(android.R.id.content),
                Html.fromHtml("<font color=\"#ffffff\">" + getString(message) + "</font>"), Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.retry, v -> {
                    prepareVoucherDetail();
                })
                .setActionTextColor(getResources().getColor(R.color.btnColor));
        snackbar.show();
    }
}
