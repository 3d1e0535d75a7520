/*
 * Shows one voucher from the user's collection, loaded by the integer id in the launching intent,
 * and offers two ways to redeem it, chosen by the server's "confirm" value. One is a slider on the
 * page that claims the voucher at once and then shows its code as text and as a CODE_128 barcode.
 * The other is a cashier bottom sheet where an outlet code is typed or scanned and sent to the
 * server. The detail is fetched in onStart and again on every EventBus MessageEvent, which this
 * screen itself posts after the sheet's slider completes and on back press. Fetched values live in
 * instance fields that the load callback, both redeem flows and the static accessors share.
 * FLAG_SECURE is set while a code can be on screen and cleared when the sheet closes, after its
 * slider and in onDestroy.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.redeem;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;
import com.appsflyer.AppsFlyerLib;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.ncorti.slidetoact.SlideToActView;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

import mehdi.sakout.fancybuttons.FancyButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.app.Global;
import ponta.mhn.com.new_ponta_andorid.app.utils.MessageEvent;
import ponta.mhn.com.new_ponta_andorid.app.utils.StandardLocalization;
import ponta.mhn.com.new_ponta_andorid.model.ClaimVoucherCashier;
import ponta.mhn.com.new_ponta_andorid.rest.ApiService;
import ponta.mhn.com.new_ponta_andorid.rest.NewServiceGenerator;
import ponta.mhn.com.new_ponta_andorid.ui.activity.login.CardScannerActivity;
import ponta.mhn.com.new_ponta_andorid.ui.adapter.FiskBottomsheetDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All state sits in public fields; the static get and set methods at the end only read or write
 * those fields on the instance passed in, so anonymous callbacks can reach them through
 * MyVoucherDetailActivity.this.
 */
public class MyVoucherDetailActivity extends AppCompatActivity {
    @BindView(R.id.imgHeaderVoucherDetail)
    public ImageView imgHeader;
    @BindView(R.id.txtHeaderMyVoucherDetail)
    public TextView txtHeader;
    @BindView(R.id.txtTitleDetailVoucher)
    public TextView txtTitle;
    @BindView(R.id.imgVoucherDetail)
    public ImageView imgVoucher;
    @BindView(R.id.txtExpireDate)
    public TextView txtExpireDate;
    @BindView(R.id.txtContentDetailVoucher)
    public WebView txtContent;
    @BindView(R.id.btnUseMyVouchers)
    public FancyButton btnUseVoucher;
    @BindView(R.id.scrollViewDetailVoucher)
    public NestedScrollView nestedScrollView;
    @BindView(R.id.slideViewMyVouchers)
    public SlideToActView slideVoucher;
    @BindView(R.id.txtVoucherStartDate)
    public TextView txtStartDate;
    /**
     * These three views are not bound by ButterKnife. showVoucherCodeCashier assigns them from the
     * bottom sheet's layout and the PIN dialog, so they stay null until the sheet has been opened
     * and processClaimCashier must not run before that.
     */
    public CardView layoutVoucherCode;
    public LinearLayout layoutCashierPin;
    public EditText txtPin;

    @BindView(R.id.cardVoucherCode)
    public CardView cardVoucher;
    @BindView(R.id.cardVoucherUnavailable)
    public CardView cardUnavailable;
    @BindView(R.id.txtVoucherCode)
    public TextView txtVoucherCode;
    @BindView(R.id.imgBarcodeMyVoucher)
    public ImageView imgBarcodeMyVoucher;
    @BindView(R.id.btnCopyVoucher)
    public TextView btnCopy;
    @BindView(R.id.shimmer_my_voucher_detail)
    public ShimmerFrameLayout shimmerFrameLayout;

    /**
     * Each dialog is built again every time it is shown, and its field always holds the latest
     * instance, which the button lambdas dismiss.
     */
    public MaterialDialog dialogConfirmation, dialogWarning, dialogConfirmCashier;
    public TextView txtExpiredVoucher;
    /**
     * Reset to false whenever the cashier sheet opens and set to true only after a successful
     * cashier claim. The sheet's close button reads it to decide between closing at once and
     * asking for confirmation first.
     */
    public boolean code_isShowing = false;

    public FiskBottomsheetDialog dialogCashier;
    /**
     * The slider inside the cashier bottom sheet, separate from slideVoucher on the page. The
     * warning dialog completes it in code so closing after a claim takes the same path as sliding.
     */
    public SlideToActView slideToActView;

    /**
     * token comes from the "prefs" shared preferences in prepareVoucherDetail. title, image,
     * expire_date and voucher_code come from the detail response, and the claim callback later
     * replaces voucher_code.
     */
    public String token, title, image, voucher_code, expire_date;
    /**
     * uniqueID is the "user_id" preference, which defaults to 0 when absent. The intent sets id,
     * and Bundle.getInt gives 0 if the "id" extra is missing.
     */
    public Integer id, uniqueID;
    public SharedPreferences mSharedPreferences;

    public FirebaseAnalytics firebaseAnalytics;


    /**
     * Sends an AppsFlyer content-view event with both ids as strings. prepareVoucherDetail calls
     * it on every load, so a retry, a MessageEvent or a return from the scanner logs the view
     * again.
     */
    private void eventTracking(int id, int uniqueID) {
        String af_content_id = String.valueOf(id);
        String af_customer_user_id = String.valueOf(uniqueID);
        Map<String, Object> eventViewContentValues = new HashMap<>();
        eventViewContentValues.put(AFInAppEventParameterName.CONTENT_TYPE, "myvoucher_detail");
        eventViewContentValues.put(AFInAppEventParameterName.CONTENT_ID, af_content_id);
        eventViewContentValues.put(AFInAppEventParameterName.CUSTOMER_USER_ID, af_customer_user_id);
        AppsFlyerLib.getInstance().trackEvent(getApplicationContext(), AFInAppEventType.CONTENT_VIEW, eventViewContentValues);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myvoucher_detail);
        ButterKnife.bind(this);
        firebaseAnalytics = FirebaseAnalytics.getInstance(MyVoucherDetailActivity.this);

        shimmerFrameLayout.startShimmer();
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        nestedScrollView.setVisibility(View.INVISIBLE);

        // With no extras the activity finishes. A finish() call inside onCreate makes Android go
        // straight to onDestroy without onStart, so prepareVoucherDetail never runs with a null
        // id.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            finish();
        } else {
            id = bundle.getInt("id");
        }

        // Fades the header in as the page scrolls. alpha = scrollY / 250, so a scroll of 125 px
        // gives 0.5 and 250 px gives full opacity; beyond that the ratio grows past 1.
        nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                int height = 250;
                int scrollY = Math.abs(nestedScrollView.getScrollY());
                float alpha = (float) scrollY / height;
                imgHeader.setAlpha(alpha);
                txtHeader.setAlpha(alpha);
            }
        });

        // slideVoucher appears only in the last branch of the status check when confirm is not 0.
        // Completing it claims the voucher directly, with no outlet code.
        slideVoucher.setOnSlideToActAnimationEventListener(new SlideToActView.OnSlideToActAnimationEventListener() {
            @Override
            public void onSlideCompleteAnimationStarted(@NotNull SlideToActView view, float threshold) {

            }

            @Override
            public void onSlideCompleteAnimationEnded(@NotNull SlideToActView view) {
                // The no-argument Handler binds to the looper of the creating thread, here the
                // main thread, so the delayed block can touch views. The 500 ms wait lets the
                // completion animation finish before the slider is hidden.
                Handler handler = new Handler();
                handler.postDelayed(() -> {
                    view.setVisibility(View.GONE);

                    // Unlike the detail request, this call passes the token read by the last
                    // prepareVoucherDetail. The activity's id identifies the voucher.
                    Call<JsonElement> c = NewServiceGenerator.createService(ApiService.class, getToken(MyVoucherDetailActivity.this)).claimMyVoucher(getId(MyVoucherDetailActivity.this));
                    c.enqueue(new Callback<JsonElement>() {
                        @Override
                        public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                            if (response.isSuccessful()) {
                                Bundle bconfirm = new Bundle();
                                bconfirm.putString("type", "inventory_claim");
                                bconfirm.putInt("user", getUniqueID(MyVoucherDetailActivity.this));
                                bconfirm.putString("id", String.valueOf(getId(MyVoucherDetailActivity.this)));
                                bconfirm.putString("name", getTitle(MyVoucherDetailActivity.this));
                                FirebaseAnalytics firebaseAnalytics = getFirebaseAnalytics(MyVoucherDetailActivity.this);
                                firebaseAnalytics.logEvent("ClaimMyVouchers", bconfirm);

                                // Expects a "data" object with string members "voucher_code" and
                                // "expired_date". JsonObject.get returns null for a missing
                                // member, so a response without them throws here.
                                JsonObject userObj = response.body().getAsJsonObject();
                                JsonObject voucherObj = userObj.get("data").getAsJsonObject();

                                // Replaces the stored voucher_code with the one the claim returns,
                                // so the barcode, the copy button and the cashier sheet all use it
                                // from now on.
                                setVoucherCode(MyVoucherDetailActivity.this, voucherObj.get("voucher_code").getAsString());
                                // The date is shown as the server sends it. The load path instead
                                // formats "expiry_date" with StandardLocalization.getMonth, and
                                // the expire_date field is not updated here.
                                String expired = voucherObj.get("expired_date").getAsString();

                                String expiredDate = "Berlaku hingga " + expired;
                                txtExpireDate.setText(expiredDate);
                                imgBarcodeMyVoucher.setVisibility(View.VISIBLE);
                                cardVoucher.setVisibility(View.VISIBLE);

                                String code = "KODE VOUCHER: <b>" + getVoucherCode(MyVoucherDetailActivity.this) + "</b>";
                                txtVoucherCode.setText(Html.fromHtml(code));

                                //Generate barcode
                                MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
                                try {
                                    // Encodes the code as CODE_128 at 600 x 150. If the writer
                                    // rejects the content, the exception is only printed and the
                                    // barcode image keeps whatever it showed before.
                                    BitMatrix bitMatrix = multiFormatWriter.encode(getVoucherCode(MyVoucherDetailActivity.this), BarcodeFormat.CODE_128, 600, 150);
                                    BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
                                    Bitmap bitmap = barcodeEncoder.createBitmap(bitMatrix);
                                    imgBarcodeMyVoucher.setImageBitmap(bitmap);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                Global.showErrorMessageNoAct(MyVoucherDetailActivity.this, response);
                                // On an error response or network failure the slider is reset and
                                // shown again so the user can retry.
                                view.resetSlider();
                                view.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonElement> call, Throwable t) {
                            Global.showShortToast(MyVoucherDetailActivity.this, "Gagal terhubung ke server Ponta, silahkan coba lagi");
                            view.resetSlider();
                            view.setVisibility(View.VISIBLE);
                        }
                    });
                }, 500);
            }

            @Override
            public void onSlideResetAnimationStarted(@NotNull SlideToActView view) {

            }

            @Override
            public void onSlideResetAnimationEnded(@NotNull SlideToActView view) {

            }
        });
    }


    @Override
    public void onStart() {
        super.onStart();
        // Registration here is paired with unregistering in onStop, so the activity is subscribed
        // exactly while started. Because each onStart reloads, coming back from
        // CardScannerActivity also refetches the detail.
        EventBus.getDefault().register(this);
        prepareVoucherDetail();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        prepareVoucherDetail();
    }

    /**
     * Rereads the token and user id on every call, defaulting to "" and 0. The detail request
     * itself is built without the token, and only the claim requests use it.
     */
    private void prepareVoucherDetail() {
        mSharedPreferences = getSharedPreferences("prefs", Context.MODE_PRIVATE);
        token = mSharedPreferences.getString("token", "");
        uniqueID = mSharedPreferences.getInt("user_id", 0);

        eventTracking(id, uniqueID);

        Call<JsonElement> c = NewServiceGenerator.createService(ApiService.class).getDetailVouchers(id);

        c.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // The placeholder is removed on any HTTP response, success or not. It stays only
                // when the request fails outright.
                shimmerFrameLayout.stopShimmer();
                shimmerFrameLayout.setVisibility(View.GONE);
                nestedScrollView.setVisibility(View.VISIBLE);
                if (response.isSuccessful()) {
                    JsonObject userObj = response.body().getAsJsonObject();
                    JsonObject voucherObj = userObj.get("data").getAsJsonObject();

                    // Each listed member must exist and be a primitive, or the getAs calls throw.
                    // expire_date is stored already formatted by StandardLocalization.getMonth,
                    // and the cashier sheet shows that same value.
                    setTitle(MyVoucherDetailActivity.this, voucherObj.get("title").getAsString());
                    String content = voucherObj.get("description").getAsString();
                    setImage(MyVoucherDetailActivity.this, voucherObj.get("image").getAsString());
                    setExpireDate(MyVoucherDetailActivity.this, StandardLocalization.getMonth(voucherObj.get("expiry_date").getAsString()));
                    setVoucherCode(MyVoucherDetailActivity.this, voucherObj.get("voucher_code").getAsString());
                    // "confirm" picks the redeem path in the final else below: 0 shows the use
                    // button for the cashier flow, anything else shows slideVoucher.
                    Integer confirm = voucherObj.get("confirm").getAsInt();
                    String startUseDate = voucherObj.get("start_use_date").getAsString();
                    String status = voucherObj.get("status").getAsString();

                    txtTitle.setText(MyVoucherDetailActivity.getTitle(MyVoucherDetailActivity.this));
                    txtHeader.setText(MyVoucherDetailActivity.getTitle(MyVoucherDetailActivity.this));
                    txtContent.setVerticalScrollBarEnabled(false);
                    txtContent.setHorizontalScrollBarEnabled(false);
                    // The description is HTML and loads with a null base URL, so relative links in
                    // it have nothing to resolve against. Disabling the scroll bars leaves
                    // scrolling to the NestedScrollView.
                    txtContent.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
                    Picasso.get().load(MyVoucherDetailActivity.getImage(MyVoucherDetailActivity.this)).into(imgVoucher);
                    String expired = "Berlaku hingga " + MyVoucherDetailActivity.getExpireDate(MyVoucherDetailActivity.this);
                    txtExpireDate.setText(expired);

                    // Status decides the layout. "used" shows code and barcode without the use
                    // actions an earlier load showed, "unavailable" shows the start date, and
                    // "expired" hides every action. Any other status shows a claim path chosen by
                    // confirm. Matching is case-insensitive.
                    if (status.toLowerCase().equals("used")) {
                        // Views are only ever switched on in the other branches. So on a reload,
                        // for example after a MessageEvent, the use button and slider have to be
                        // hidden explicitly here.
                        imgBarcodeMyVoucher.setVisibility(View.VISIBLE);
                        cardVoucher.setVisibility(View.VISIBLE);
                        btnUseVoucher.setVisibility(View.GONE);
                        slideVoucher.setVisibility(View.GONE);
                        String code = "KODE VOUCHER: <b>" + MyVoucherDetailActivity.getVoucherCode(MyVoucherDetailActivity.this) + "</b>";

                        txtVoucherCode.setText(Html.fromHtml(code));

                        //Generate barcode
                        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
                        try {
                            BitMatrix bitMatrix = multiFormatWriter.encode(MyVoucherDetailActivity.getVoucherCode(MyVoucherDetailActivity.this), BarcodeFormat.CODE_128, 600, 150);
                            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
                            Bitmap bitmap = barcodeEncoder.createBitmap(bitMatrix);
                            imgBarcodeMyVoucher.setImageBitmap(bitmap);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The copy button gets its underlined "SALIN" label only in this branch.
                        SpannableString spanString = new SpannableString("SALIN");
                        spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
                        btnCopy.setText(spanString);
                    } else if (status.toLowerCase().equals("unavailable")) {
                        // Only the unavailable card is shown; other views keep the visibility they
                        // already had. The start date is shown exactly as the server sends it.
                        cardUnavailable.setVisibility(View.VISIBLE);
                        String startUse = "Voucher baru dapat digunakan pada " + startUseDate;
                        txtStartDate.setText(startUse);
                    } else if (status.toLowerCase().equals("expired")) {
                        imgBarcodeMyVoucher.setVisibility(View.GONE);
                        cardVoucher.setVisibility(View.GONE);
                        cardUnavailable.setVisibility(View.GONE);
                        btnUseVoucher.setVisibility(View.GONE);
                        slideVoucher.setVisibility(View.GONE);
                    } else {
                        if (confirm == 0) {
                            btnUseVoucher.setVisibility(View.VISIBLE);
                        } else {
                            slideVoucher.setVisibility(View.VISIBLE);
                            // Blocks screenshots and recording while the slider is offered. The
                            // same flag is cleared when the cashier sheet is dismissed and in
                            // onDestroy.
                            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
                        }
                    }

                    // Posted so it runs after layout, when the width is known. The height works
                    // out to about two thirds of the width: with width 900 px and density 3,
                    // 900*2/3 = 600, 600*1/3 = 200, then 200*3 = 600 px.
                    imgVoucher.post(() -> {
                        int img_height = imgVoucher.getHeight();
                        int img_width = imgVoucher.getWidth();

                        Point ratio = new Point(3, 1);
                        float dp = getResources().getDisplayMetrics().density;

                        ViewGroup.LayoutParams params = imgVoucher.getLayoutParams();
                        imgVoucher.setPadding(0, 0, 0, 0);
                        params.height = (int) (((img_width * 2 / dp) * ratio.y / ratio.x) * dp);
                        imgVoucher.setLayoutParams(params);
                        imgVoucher.requestLayout();
                    });

                } else {
                    // On an error response the page is already uncovered above, and the error
                    // handling is left to Global.showErrorMessage.
                    Global.showErrorMessage(MyVoucherDetailActivity.this, response);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // On a network failure the shimmer keeps running and the content stays invisible
                // until the Snackbar's retry succeeds.
                snackbarRetry(R.string.connection_error);
            }
        });
    }

    /**
     * The Snackbar is indefinite, so it stays until its action is tapped. The action runs
     * prepareVoucherDetail again, and a second failure shows a new Snackbar.
     */
    public void snackbarRetry(@StringRes int stringRes) {
        Snackbar snack = Snackbar.make(getWindow().getDecorView().findViewById(android.R.id.content), Html.fromHtml("<font color=\"#ffffff\">" + getString(stringRes) + "</font>"), Snackbar.LENGTH_INDEFINITE);
        snack.setAction(R.string.retry, v -> prepareVoucherDetail());
        snack.setActionTextColor(getResources().getColor(R.color.btnColor));
        snack.show();
    }

    /**
     * Sends the outlet code, typed or scanned, with the token and voucher id. On success it turns
     * the open cashier sheet into its code view: new instruction text, code layout shown, PIN
     * layout hidden, code_isShowing set and FLAG_SECURE applied. It relies on
     * showVoucherCodeCashier having set txtExpiredVoucher, layoutVoucherCode and layoutCashierPin.
     */
    private void processClaimCashier(String outletCode) {
        Global.showLoadingOnly(MyVoucherDetailActivity.this);
        ClaimVoucherCashier claimVoucherCashier = new ClaimVoucherCashier(outletCode);
        Call<JsonElement> c = NewServiceGenerator.createService(ApiService.class, token).claimVoucherCashier(id, claimVoucherCashier);
        c.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (Global.dialogLoading.isShowing() && Global.dialogLoading != null)
                    Global.dialogLoading.dismiss();
                if (response.isSuccessful()) {
                    Bundle bconfirm = new Bundle();
                    bconfirm.putString("type", "inventory_claim");
                    bconfirm.putInt("user", getUniqueID(MyVoucherDetailActivity.this));
                    bconfirm.putString("id", String.valueOf(getId(MyVoucherDetailActivity.this)));
                    bconfirm.putString("name", getTitle(MyVoucherDetailActivity.this));
                    FirebaseAnalytics firebaseAnalytics = getFirebaseAnalytics(MyVoucherDetailActivity.this);
                    firebaseAnalytics.logEvent("ClaimMyVouchers", bconfirm);

                    String info = "Tunjukkan barcode ini ke kasir untuk menukarkan voucher Sobat";
                    getTxtExpiredVoucher(MyVoucherDetailActivity.this).setText(Html.fromHtml(info));

                    getLayoutVoucherCode(MyVoucherDetailActivity.this).setVisibility(View.VISIBLE);
                    getLayoutCashierPin(MyVoucherDetailActivity.this).setVisibility(View.GONE);
                    setCodeIsShowing(MyVoucherDetailActivity.this, true);
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
                } else {
                    Global.showErrorMessageNoAct(MyVoucherDetailActivity.this, response);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                if (Global.dialogLoading.isShowing() && Global.dialogLoading != null)
                    Global.dialogLoading.dismiss();
                Global.showShortToast(MyVoucherDetailActivity.this, "Gagal terhubung ke server Ponta, silahkan coba lagi");
            }
        });
    }

    /**
     * The use button is shown only when confirm is 0. Its confirmation dialog cannot be dismissed
     * by touching outside, and "Gunakan" logs ShowMyVouchers and then opens the cashier sheet.
     */
    @OnClick(R.id.btnUseMyVouchers)
    public void useVoucher() {
        dialogConfirmation = new MaterialDialog.Builder(this)
                .customView(R.layout.dialog_use_voucher, false)
                .canceledOnTouchOutside(false)
                .show();
        dialogConfirmation.getWindow().setBackgroundDrawableResource(R.color.transparent);
        View customVieW = dialogConfirmation.getCustomView();

        ImageView img = customVieW.findViewById(R.id.iconImage);
        img.bringToFront();

        FancyButton btnBatal = customVieW.findViewById(R.id.btnCancel);
        btnBatal.setText("Batal");
        btnBatal.setOnClickListener(v -> dialogConfirmation.dismiss());

        FancyButton btnClaimVoucher = customVieW.findViewById(R.id.btnUse);
        btnClaimVoucher.setText("Gunakan");
        btnClaimVoucher.setOnClickListener(v -> {
            Bundle bprofile = new Bundle();
            bprofile.putString("type", "inventory_claim");
            bprofile.putString("id", String.valueOf(id));
            // title here is the voucher title field. The TextView local named title is declared
            // further down, so it is not yet in scope inside this lambda.
            bprofile.putString("name", title);
            firebaseAnalytics.logEvent("ShowMyVouchers", bprofile);

            dialogConfirmation.dismiss();
            showVoucherCodeCashier();
        });

        TextView title = customVieW.findViewById(R.id.txtTitle);
        title.setText("Apakah Sobat yakin akan menggunakan voucher ini?");
        TextView content = customVieW.findViewById(R.id.txtContent);
        content.setText("Pastikan Sobat sudah berada di lokasi outlet");

        ImageView btnCloseDialog = customVieW.findViewById(R.id.btnCloseDialogUseVoucher);
        btnCloseDialog.setOnClickListener(v -> dialogConfirmation.dismiss());
    }

    /**
     * Highlights btnUseVoucher with a TapTargetView. cancelable(false) keeps it from closing on an
     * outside tap, and tapping the target only runs the listener's default handling.
     */
    private void showPrompUse() {
        TapTargetView.showFor(this,
                TapTarget.forView(btnUseVoucher, "Use Voucher", "Tombol Untuk Menggunakan Voucher")
                        .outerCircleColor(R.color.card_pontaku_detail)      // Specify a color for the outer circle
                        .targetCircleColor(R.color.red)   // Specify a color for the target circle
                        .titleTextSize(20)
                        .titleTextColor(R.color.black)      // Specify the color of the title text
                        .tintTarget(true)

                        .descriptionTextSize(14)            // Specify the size (in sp) of the description text
                        .descriptionTextColor(R.color.blue)  // Specify the color of the description text
                        .textColor(R.color.black)            // Specify a color for both the title and description text

                        .cancelable(false)
                        .targetRadius(40)
                        .dimColor(R.color.black)
                        .transparentTarget(true),

                new TapTargetView.Listener() {
                    @Override
                    public void onTargetClick(TapTargetView view) {
                        super.onTargetClick(view);
                    }
                });
    }

    /**
     * Builds and shows the cashier bottom sheet each time it is called. The sheet shows the image,
     * title, code and barcode from the last load, offers cashier confirmation through an outlet
     * code, and has its own slider that finishes the flow.
     */
    private void showVoucherCodeCashier() {
        code_isShowing = false;

        dialogCashier = new FiskBottomsheetDialog(MyVoucherDetailActivity.this, R.layout.bottom_sheet_voucher_cashier, R.style.AppTheme);
        View view = dialogCashier.getContentView();

        ImageView btnClose = view.findViewById(R.id.btnCloseVoucherCashier);
        btnClose.setOnClickListener(v -> {
            // Once a cashier claim has succeeded, closing asks for confirmation, and "Konfirmasi"
            // completes the sheet's slider in code. Before that the sheet just closes.
            if (code_isShowing) {
                dialogWarning = new MaterialDialog.Builder(this)
                        .customView(R.layout.dialog_warning_voucher, false)
                        .show();
                dialogWarning.getWindow().setBackgroundDrawableResource(R.color.transparent);
                View customView = dialogWarning.getCustomView();

                ImageView btnClose1 = customView.findViewById(R.id.btnCloseWarning);
                TextView txtCodeVoucher = customView.findViewById(R.id.txtKodeVoucherWarning);
                TextView btnBatal = customView.findViewById(R.id.btnBatal);
                TextView btnKonfirmasi = customView.findViewById(R.id.btnKonfirmasi);

                btnBatal.setOnClickListener(v1 -> dialogWarning.dismiss());
                btnClose1.setOnClickListener(v1 -> dialogWarning.dismiss());
                btnKonfirmasi.setOnClickListener(v1 -> {
                    dialogWarning.dismiss();
                    slideToActView.completeSlider();
                });
                dialogWarning.setOnCancelListener(dialog -> dialogWarning.dismiss());
                String codeWarning = "Kode Voucher: <b>" + voucher_code + "</b>";
                txtCodeVoucher.setText(Html.fromHtml(codeWarning));
            } else {
                dialogCashier.dismiss();
            }
        });

        // Whatever set FLAG_SECURE, the page slider or a successful cashier claim, dismissing the
        // sheet clears it.
        dialogCashier.setOnDismissListener(dialog -> getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE));

        String expired = "Tunjukkan voucher ini ke kasir untuk menukarkan voucher Sobat sebelum <b>" + expire_date + "<b>";
        txtExpiredVoucher = view.findViewById(R.id.txtVoucherCashierExp);
        txtExpiredVoucher.setText(Html.fromHtml(expired));

        ImageView imgView = view.findViewById(R.id.imgVoucherCashier);

        // If the image URL fails to load, a bundled placeholder drawable is shown instead.
        Picasso.get().load(image).error(R.drawable.graphic_ponta_ask).into(imgView);

        TextView codeVoucher = view.findViewById(R.id.txtKodeVoucherCashier);
        ImageView imgBarcode = view.findViewById(R.id.imgBarcodeVoucherCashier);

        FrameLayout cardView = view.findViewById(R.id.cardMyVoucherCashier);
        TextView txtTitleVoucher = view.findViewById(R.id.txtTitleMyVoucherCashier);
        // Stored in fields because processClaimCashier later switches these two layouts from
        // inside its network callback.
        layoutVoucherCode = view.findViewById(R.id.layoutVoucherCashier);
        FancyButton btnKonfirmasiKasir = view.findViewById(R.id.btnKonfirmasiKasir);
        layoutCashierPin = view.findViewById(R.id.layoutCashierPin);

        txtTitleVoucher.setText(title);
        cardView.bringToFront();

        slideToActView = view.findViewById(R.id.slideViewMyVouchersCashier);
        slideToActView.setOnSlideToActAnimationEventListener(new SlideToActView.OnSlideToActAnimationEventListener() {
            @Override
            public void onSlideCompleteAnimationStarted(@NotNull SlideToActView view, float threshold) {

            }

            @Override
            public void onSlideCompleteAnimationEnded(@NotNull SlideToActView view) {
                // After the 500 ms animation delay the slider is hidden and a MessageEvent is
                // posted, which reloads this screen's detail synchronously while it is registered.
                // Then the sheet is dismissed and the screen flag is cleared. No request is sent
                // from this path.
                Handler handler = new Handler();
                handler.postDelayed(() -> {
                    view.setVisibility(View.GONE);

                    EventBus.getDefault().post(new MessageEvent());

                    getDialogCashier(MyVoucherDetailActivity.this).dismiss();

                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                }, 500);
            }

            @Override
            public void onSlideResetAnimationStarted(@NotNull SlideToActView view) {

            }

            @Override
            public void onSlideResetAnimationEnded(@NotNull SlideToActView view) {

            }
        });

        //Generate barcode
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        try {
            // Encodes the voucher_code stored by the last load or claim; on an encoding failure
            // the barcode stays empty while the text code below still shows.
            BitMatrix bitMatrix = multiFormatWriter.encode(voucher_code, BarcodeFormat.CODE_128, 600, 150);
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            Bitmap bitmap = barcodeEncoder.createBitmap(bitMatrix);
            imgBarcode.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        codeVoucher.setText(voucher_code);

        // The cashier confirmation dialog takes the outlet code either typed into txtPin or
        // scanned. Touching outside does not dismiss it, so it closes only through its buttons or
        // a successful scan.
        btnKonfirmasiKasir.setOnClickListener(v -> {
            dialogConfirmCashier = new MaterialDialog.Builder(this)
                    .canceledOnTouchOutside(false)
                    .customView(R.layout.dialog_pin_kasir_voucher, false)
                    .show();
            dialogConfirmCashier.getWindow().setBackgroundDrawableResource(R.color.transparent);
            View customView = dialogConfirmCashier.getCustomView();

            TextView btnBatal = customView.findViewById(R.id.btnBatal);
            TextView btnKonfirmasi = customView.findViewById(R.id.btnKonfirmasi);
            TextView txtContent = customView.findViewById(R.id.txtContent);
            txtPin = customView.findViewById(R.id.inputPinCashierVoucher);
            ImageView btnCloseDialog = customView.findViewById(R.id.btnCloseConfCashier);
            ImageView btnScan = customView.findViewById(R.id.btnBarcodeKasir);

            String info = "Masukkan Kode Outlet untuk melanjutkan penggunaan voucher ini (diisi oleh pihak kasir)";
            txtContent.setText(Html.fromHtml(info));

            btnBatal.setOnClickListener(v1 -> dialogConfirmCashier.dismiss());

            btnCloseDialog.setOnClickListener(v1 -> dialogConfirmCashier.dismiss());

            // Starts the scanner with request code 1 and the extras that scanner reads. The
            // scanned value comes back through onActivityResult, which also dismisses this dialog.
            btnScan.setOnClickListener(v1 -> {
                Intent intent = new Intent(MyVoucherDetailActivity.this, CardScannerActivity.class);
                intent.putExtra("scanner", "login");
                intent.putExtra("myvoucherscan", "Scan Outlet Code");
                startActivityForResult(intent, 1);
            });

            btnKonfirmasi.setOnClickListener(v1 -> {
                String codeCashier = txtPin.getText().toString();
                // An empty field only shows a toast and keeps the dialog open; a non-empty code
                // closes the dialog and starts the claim.
                if (!codeCashier.equals("")) {
                    dialogConfirmCashier.dismiss();
                    processClaimCashier(codeCashier);
                } else
                    Global.showShortToast(this, "Kode outlet harus diisi");
            });
        });

        // Back presses and outside touches cannot dismiss the sheet, so it closes only through its
        // close button or its slider.
        dialogCashier.setCancelable(false);
        dialogCashier.show();
    }

    /**
     * These static accessors return or assign the named field of the given instance. The setters
     * return the value they assign, and none of them checks for null.
     */
    public static Integer getId(MyVoucherDetailActivity myVoucherDetailActivity) {
        return myVoucherDetailActivity.id;
    }

    public static String getToken(MyVoucherDetailActivity myVoucherDetailActivity) {
        return myVoucherDetailActivity.token;
    }

    public static String getTitle(MyVoucherDetailActivity myVoucherDetailActivity) {
        return myVoucherDetailActivity.title;
    }

    public static String getImage(MyVoucherDetailActivity myVoucherDetailActivity) {
        return myVoucherDetailActivity.image;
    }

    public static String getExpireDate(MyVoucherDetailActivity myVoucherDetailActivity) {
        return myVoucherDetailActivity.expire_date;
    }

    public static TextView getTxtExpiredVoucher(MyVoucherDetailActivity myVoucherDetailActivity) {
        return myVoucherDetailActivity.txtExpiredVoucher;
    }

    public static FiskBottomsheetDialog getDialogCashier(MyVoucherDetailActivity myVoucherDetailActivity) {
        return myVoucherDetailActivity.dialogCashier;
    }

    public static String getVoucherCode(MyVoucherDetailActivity myVoucherDetailActivity) {
        return myVoucherDetailActivity.voucher_code;
    }

    public static boolean setCodeIsShowing(MyVoucherDetailActivity myVoucherDetailActivity, boolean b) {
        return myVoucherDetailActivity.code_isShowing = b;
    }

    public static String setExpireDate(MyVoucherDetailActivity myVoucherDetailActivity, String s) {
        return myVoucherDetailActivity.expire_date = s;
    }

    public static String setImage(MyVoucherDetailActivity myVoucherDetailActivity, String s) {
        return myVoucherDetailActivity.image = s;
    }

    public static String setVoucherCode(MyVoucherDetailActivity myVoucherDetailActivity, String s) {
        return myVoucherDetailActivity.voucher_code = s;
    }

    public static String setTitle(MyVoucherDetailActivity myVoucherDetailActivity, String s) {
        return myVoucherDetailActivity.title = s;
    }

    public static FirebaseAnalytics getFirebaseAnalytics(MyVoucherDetailActivity myVoucherDetailActivity) {
        return myVoucherDetailActivity.firebaseAnalytics;
    }

    public static Integer getUniqueID(MyVoucherDetailActivity myVoucherDetailActivity) {
        return myVoucherDetailActivity.uniqueID;
    }

    public static CardView getLayoutVoucherCode(MyVoucherDetailActivity myVoucherDetailActivity) {
        return myVoucherDetailActivity.layoutVoucherCode;
    }

    public static LinearLayout getLayoutCashierPin(MyVoucherDetailActivity myVoucherDetailActivity) {
        return myVoucherDetailActivity.layoutCashierPin;
    }

    /**
     * Copies the stored voucher_code, from the last load or claim, using the older
     * ClipboardManager.setText call, then confirms with a toast.
     */
    @OnClick(R.id.btnCopyVoucher)
    public void copyVoucherCode() {
        ClipboardManager clipboardManager = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setText(voucher_code);
        Global.showShortToast(getApplicationContext(), "Kode Voucher Berhasil di Salin");
    }

    /**
     * Calls the superclass back handling directly and skips this class's onBackPressed override,
     * so leaving through the back icon posts no MessageEvent.
     */
    @OnClick(R.id.imgBackMyVoucherDetail)
    public void closeDetail() {
        super.onBackPressed();
    }

    /**
     * The event is posted after the superclass back handling, while this activity is still
     * registered, since onStop has not run yet. Every registered subscriber receives it, this
     * screen included, which reloads its detail once more.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        EventBus.getDefault().post(new MessageEvent());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only results from the outlet-code scanner, request code 1, are handled. Its "resultCard"
        // extra is used as the outlet code, and the PIN dialog opened before the scan is closed
        // first.
        if ((requestCode == 1) && resultCode == RESULT_OK) {
            if (data != null) {
                dialogConfirmCashier.dismiss();
                processClaimCashier(data.getStringExtra("resultCard"));
            }
        }
    }

    /**
     * Clears the screenshot block in case no sheet dismissal or slider completion cleared it
     * earlier.
     */
    @Override
    public void onDestroy() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        super.onDestroy();
    }
}
