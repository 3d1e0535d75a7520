/*
 * Shows the confirmation screen for a partner transaction and submits it. onCreate reads the
 * outlet, amount, redeemed points and coordinates from the intent extras and fills the summary.
 * onStart registers for EventBus and runs prepareUserData, which loads the token and cached values
 * from shared preferences and refreshes the point balance, then chains prepareDetailTrans to fetch
 * the points this transaction would earn and reveal the summary. The Next button reveals the
 * cashier PIN and invoice section, and processPFP validates those, asks for confirmation, submits
 * the transaction and opens the receipt screen for a result. When the receipt returns RESULT_OK,
 * this screen passes that result on, finishes and posts a MessageEvent.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.partner;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.NumberFormat;
import java.util.Locale;

import mehdi.sakout.fancybuttons.FancyButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.app.Global;
import ponta.mhn.com.new_ponta_andorid.app.utils.MessageEvent;
import ponta.mhn.com.new_ponta_andorid.model.GetPointPartner;
import ponta.mhn.com.new_ponta_andorid.model.Model;
import ponta.mhn.com.new_ponta_andorid.model.PontaPartner;
import ponta.mhn.com.new_ponta_andorid.model.Point;
import ponta.mhn.com.new_ponta_andorid.model.ProcessPartner;
import ponta.mhn.com.new_ponta_andorid.rest.ApiService;
import ponta.mhn.com.new_ponta_andorid.rest.NewServiceGenerator;
import ponta.mhn.com.new_ponta_andorid.rest.callbacks.CallbackPoint;
import ponta.mhn.com.new_ponta_andorid.ui.adapter.FiskBottomsheetDialog;

import retrofit2.Call;
import retrofit2.Response;

public class PFPConfirmationActivity extends AppCompatActivity {

    @BindView(R.id.txtPoint)
    TextView txtPoint;

    @BindView(R.id.txtNominalPartnerConf)
    TextView txtNominal;

    @BindView(R.id.txtUsePointConf)
    TextView txtPointUsed;

    @BindView(R.id.layoutUsePointConf)
    LinearLayout layoutUsePoint;

    @BindView(R.id.txtInfoGetPoint)
    TextView txtInfoGetPoint;

    @BindView(R.id.txtAmountPay)
    TextView txtAmountPay;

    @BindView(R.id.txtPartner)
    TextView txtPartner;

    @BindView(R.id.txtPartnerAddress)
    TextView txtPartnerAddress;

    @BindView(R.id.shimmerReviewPartner)
    ShimmerFrameLayout shimmerFrameLayout;

    @BindView(R.id.layoutReviewPartner)
    LinearLayout layout;

    @BindView(R.id.layoutPinCashier)
    LinearLayout layoutPinCashier;

    @BindView(R.id.btnNextPartnerConf)
    FancyButton btnNext;

    @BindView(R.id.scrollViewPFPConf)
    NestedScrollView scrollView;

    @BindView(R.id.btnPartnerProcess)
    FancyButton btnProcess;

    @BindView(R.id.txtInvoicePFP)
    EditText txtInvoice;

    @BindView(R.id.txtPinCashierPFP)
    EditText txtPin;

    @BindView(R.id.btnReloadPFP)
    ImageView btnReload;

    private SharedPreferences mSharedPreferences;
    /**
     * Values taken from the intent extras in onCreate, except token, which prepareUserData reads
     * from shared preferences and every request in this class sends.
     */
    private String company_code, outlet_name, outlet_address, outlet_code, nominal, token, pointUsed;
    private String lati, longi;
    /**
     * fix_nominal and fix_pointUsed are the integer forms of the amount and redeem extras; point
     * and uniqueID come from preferences or the balance response, and amountToPay is set only once
     * the detail request succeeds.
     */
    private int fix_nominal, fix_pointUsed, point, amountToPay = 0, uniqueID;
    /**
     * Stay 0.0 when the intent carries no extras, and are sent as they are in both the detail
     * request and the submit request.
     */
    private Double longitude = 0.0;
    private Double latitude = 0.0;
    private FirebaseAnalytics firebaseAnalytics;

    /**
     * Request code for the receipt screen; onActivityResult acts only on results that carry it.
     */
    public static final int PONTA_PARTNER_REQUEST_CODE = 10;
    /**
     * Kept in a field so the dialog's button lambdas can dismiss it.
     */
    private MaterialDialog dialogKonfirmasi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pfpconfirmation);
        ButterKnife.bind(this);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // The shimmer runs until prepareDetailTrans succeeds; on a failure it keeps running behind
        // the retry snackbar or error message.
        shimmerFrameLayout.startShimmer();

        // Without extras every field keeps its default, so the later requests send null codes and
        // zero amounts.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            company_code = extras.getString("company_code");
            outlet_code = extras.getString("outlet_code");
            outlet_name = extras.getString("outlet_name");
            outlet_address = extras.getString("outlet_address");
            nominal = extras.getString("amount");
            pointUsed = extras.getString("redeem");
            lati = extras.getString("lati");
            longi = extras.getString("longi");

            txtPartner.setText(outlet_name);
            txtPartnerAddress.setText(outlet_address);

            // Grouped with dots as thousands separator
            NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US);
            // amount must be a whole decimal string, since Long.parseLong and Integer.valueOf
            // throw NumberFormatException on null or on anything else. For "150000" the text shown
            // is 150.000.
            String formatForNominal = numberFormat.format(Long.parseLong(nominal)).replace(",", ".");
            fix_nominal = Integer.valueOf(nominal);
            txtNominal.setText(formatForNominal);


            // redeem follows the same rules as amount; the raw string is also kept in pointUsed
            // for the submit request.
            String formatForPointUsed = numberFormat.format(Long.parseLong(pointUsed)).replace(",", ".");
            fix_pointUsed = Integer.valueOf(pointUsed);
            txtPointUsed.setText(formatForPointUsed);

            // The points-used row is hidden when no points are redeemed, for example when redeem
            // is "0".
            if (fix_pointUsed == 0) {
                layoutUsePoint.setVisibility(View.GONE);
            } else {
                layoutUsePoint.setVisibility(View.VISIBLE);
            }

            // lati and longi must parse as doubles, because Double.valueOf throws on null or
            // malformed text.
            longitude = Double.valueOf(longi);
            latitude = Double.valueOf(lati);
        }
    }

    @OnClick(R.id.btnBackPontaPartnerConf)
    public void closePartnerConf() {
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the receipt screen closes this one: RESULT_OK is passed on
        // to the caller before finishing, and the MessageEvent lets any registered subscriber
        // reload its data.
        if (requestCode == PONTA_PARTNER_REQUEST_CODE && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
            EventBus.getDefault().post(new MessageEvent());
        }
    }

    @OnClick(R.id.btnNextPartnerConf)
    public void toPinKasir() {

        // Reveals the PIN and invoice fields and hides Next; nothing in this class shows Next
        // again.
        layoutPinCashier.setVisibility(View.VISIBLE);
        btnNext.setVisibility(View.GONE);
        // Scrolls toward the bottom so the revealed section comes into view.
        scrollView.fullScroll(View.FOCUS_DOWN);

        // Fades the section background from the given RGB colour to white over 1500 ms to draw
        // attention to it.
        ObjectAnimator colorAnimation = ObjectAnimator.ofObject(
                layoutPinCashier,
                "backgroundColor",
                new ArgbEvaluator(),
                Color.rgb(0, 175, 255),
                Color.WHITE
        );
        colorAnimation.setDuration(1500);
        colorAnimation.start();
    }


    @OnClick(R.id.btnReloadPFP)
    public void reloadPFP() {
        // Uses the token field set by prepareUserData, which onStart runs before the screen is
        // shown.
        final Call<Model<Point>> call = NewServiceGenerator
                .createService(ApiService.class, token).getPoint();
        // CallbackPoint receives the balance view, the reload button and a retry action that
        // reruns prepareUserData; this override caches the new balance in point after the base
        // handling.
        call.enqueue(new CallbackPoint(this, txtPoint, btnReload, view -> prepareUserData()) {
            @Override
            public void onSuccess(@NonNull Model<Point> model) {
                super.onSuccess(model);
                point = model.getData().getPoint();
            }

            // Left empty, whereas prepareUserData uses this hook to start prepareDetailTrans, so a
            // manual reload does not fetch the transaction detail again.
            @Override
            public void onSuccess() {

            }
        });
    }

    /**
     * Starts the loading chain and runs from onStart, on each MessageEvent and from the retry
     * actions. Reads the cached balance, user id and token from the private preferences file, with
     * defaults of 0, 0 and an empty string, then fetches the current balance.
     */
    private void prepareUserData() {

        mSharedPreferences = getSharedPreferences("prefs", MODE_PRIVATE);
        point = mSharedPreferences.getInt("point", 0);
        uniqueID = mSharedPreferences.getInt("user_id", 0);
        token = mSharedPreferences.getString("token", "");

        final Call<Model<Point>> call = NewServiceGenerator
                .createService(ApiService.class, token).getPoint();
        call.enqueue(new CallbackPoint(this, txtPoint, btnReload, view -> prepareUserData()) {
            @Override
            public void onSuccess(@NonNull Model<Point> model) {
                super.onSuccess(model);
                point = model.getData().getPoint();
            }

            @Override
            public void onSuccess() {
                // Chains the detail request so it starts only after the balance request reports
                // success, with token already set.
                prepareDetailTrans();
            }
        });
    }

    private void prepareDetailTrans() {
        // Asks the server how many points this transaction earns, sending the amount, redeemed
        // points and coordinates parsed in onCreate.
        retrofit2.Call<JsonElement> call = NewServiceGenerator.createService(ApiService.class, token).getPartnerPoint(new GetPointPartner(company_code, outlet_code, fix_nominal, fix_pointUsed, latitude, longitude));
        call.enqueue(new retrofit2.Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (response.isSuccessful()) {
                    // Expects a body shaped as a data object holding an integer point; the Gson
                    // calls fail if that shape is missing.
                    JsonObject resultObject = response.body().getAsJsonObject();
                    JsonObject realObject = resultObject.get("data").getAsJsonObject();
                    String valueOfPoint = String.valueOf(realObject.get("point").getAsInt());
                    NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US);
                    // Uses the same dot grouping as onCreate, so 2500 earned points show as 2.500
                    // POIN.
                    String formatForNominal = numberFormat.format(Long.parseLong(valueOfPoint)).replace(",", ".");

                    String infoGetPoint = "Poin kamu akan bertambah <b>" + formatForNominal + " POIN</b>";
                    txtInfoGetPoint.setText(Html.fromHtml(infoGetPoint));

                    // The amount to pay is computed locally, not taken from the response: an
                    // amount of 150000 with 20000 points redeemed gives 130000, shown as 130.000.
                    amountToPay = fix_nominal - fix_pointUsed;

                    String valueAmountToPay = String.valueOf(amountToPay);
                    String formatAmountToPay = numberFormat.format(Long.parseLong(valueAmountToPay)).replace(",", ".");

                    txtAmountPay.setText(formatAmountToPay);
                    // Swaps the placeholder shimmer for the filled summary only on success.
                    shimmerFrameLayout.stopShimmer();
                    shimmerFrameLayout.setVisibility(View.GONE);
                    layout.setVisibility(View.VISIBLE);

                } else {
                    // A non-2xx response shows the error but leaves the shimmer running and the
                    // summary hidden.
                    Global.showErrorMessage(PFPConfirmationActivity.this, response);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // A network failure offers a retry that restarts the whole chain from
                // prepareUserData.
                snackbarRetry(R.string.connection_error);
            }
        });
    }

    public void snackbarRetry(@StringRes int text) {
        // Dismisses the shared loading dialog first, because processPFP shows it during
        // submission.
        if (Global.dialogLoading != null && Global.dialogLoading.isShowing()) {
            Global.dialogLoading.dismiss();
        }
        // Anchored to the reviewPartnerLayout view with white text; LENGTH_INDEFINITE keeps the
        // bar up until its action is tapped or it is dismissed.
        final Snackbar snack = Snackbar.make(getWindow().getDecorView().findViewById(R.id.reviewPartnerLayout),
                Html.fromHtml("<font color=\"" + "#ffffff" + "\">" + getString(text) + "</font>"),
                Snackbar.LENGTH_INDEFINITE);
        // Retry always reruns prepareUserData, including after a failed submit, so it reloads the
        // screen rather than resending the transaction.
        snack
                .setAction(R.string.retry, view -> prepareUserData())
                .setActionTextColor(getResources().getColor(R.color.btnColor))
                .show();
    }

    @OnClick(R.id.btnPartnerProcess)
    public void processPFP() {

        final String pin = txtPin.getText().toString();
        final String invoice = txtInvoice.getText().toString();
        // The checks run in order: both fields filled, then a PIN of at least 6 characters, then
        // an invoice of at least 5. Only the first failing check shows a toast, and longer values
        // pass. A 5-digit PIN with an empty invoice gets the fill-all warning, not the PIN one.
        if (pin.equals("") || invoice.equals("")) {
            Global.showShortToast(getApplicationContext(), R.string.warn_all);
        } else {
            if (pin.length() < 6) {
                Global.showShortToast(getApplicationContext(), "PIN harus 6 digit");
            } else {
                if (invoice.length() < 5) {
                    Global.showShortToast(getApplicationContext(), "Invoice harus 5 digit");
                } else {
                    // Touching outside does not cancel the dialog; it closes only through Batal,
                    // the close icon or Proses.
                    dialogKonfirmasi = new MaterialDialog.Builder(this)
                            .customView(R.layout.dialog_konfirmasi_poin, false)
                            .canceledOnTouchOutside(false).show();

                    dialogKonfirmasi.getWindow()
                            .setBackgroundDrawableResource(R.color.transparent);

                    View view = dialogKonfirmasi.getCustomView();
                    ImageView customPicDialogConf = view.findViewById(R.id.iconImage);
                    customPicDialogConf.bringToFront();

                    FancyButton negative = view.findViewById(R.id.btnNegativeConf);
                    negative.setText("Batal");
                    negative.setOnClickListener(view1 -> dialogKonfirmasi.dismiss());

                    TextView txtAsk = view.findViewById(R.id.txtAsk);
                    txtAsk.setTypeface(null, Typeface.NORMAL);
                    txtAsk.setText(Html.fromHtml("<b>Proses transaksi?" + "</b><br>" + "Transaksi yang sudah diproses tidak dapat dibatalkan"));

                    ImageView btnClose = view.findViewById(R.id.btnCloseDialogConf);
                    btnClose.setOnClickListener(view1 -> dialogKonfirmasi.dismiss());

                    final FancyButton positive = view.findViewById(R.id.btnPositiveConf);
                    positive.setText("Proses");

                    // Proses closes the dialog, shows the shared loading dialog and submits.
                    // Amount and redeem are parsed again from the original extras strings, and the
                    // PIN is sent as an int.
                    positive.setOnClickListener(view1 -> {
                        dialogKonfirmasi.dismiss();

                        Global.showLoadingOnly(this);
                        final int cashierPin = Integer.valueOf(pin);
                        final int amount = Integer.valueOf(nominal);
                        final int redeem = Integer.valueOf(pointUsed);
                        ProcessPartner processPartner = new ProcessPartner(company_code, outlet_code, amount, redeem, invoice, cashierPin, latitude, longitude);
                        NewServiceGenerator.createService(ApiService.class, token).submitPartner(processPartner)
                                .enqueue(new retrofit2.Callback<Model<PontaPartner>>() {

                                    @Override
                                    public void onResponse(Call<Model<PontaPartner>> pCall, Response<Model<PontaPartner>> fResponse) {
                                        // The loading dialog is dismissed before the result is
                                        // checked, so it closes on both success and server error.
                                        Global.dialogLoading.dismiss();
                                        if (fResponse.isSuccessful()) {
                                            PontaPartner yPontaPartner = fResponse.body().getData();
                                            String dataMerchant = yPontaPartner.getOutlet_name();
                                            String dataDate = yPontaPartner.getTrx_date();
                                            String dataInvoice = "#" + yPontaPartner.getInvoice();
                                            int dataAmount = yPontaPartner.getAmount();
                                            int dataRedeem = yPontaPartner.getRedeem();
                                            int dataPoint = yPontaPartner.getPoint();

                                            final String amountString = String.valueOf(dataAmount);
                                            final String redeemString = String.valueOf(dataRedeem);
                                            final String pointString = String.valueOf(dataPoint);
                                            // The receipt total uses the amounts the server sends
                                            // back, for example 150000 - 20000 = 130000, and
                                            // passes them unformatted as strings.
                                            final int total = dataAmount - dataRedeem;
                                            final String totalString = String.valueOf(total);

                                            Bundle successBundle = new Bundle();
                                            successBundle.putInt("uniqueID", uniqueID);
                                            successBundle.putString("type", "partner");
                                            successBundle.putString("company", company_code);
                                            successBundle.putString("outlet", outlet_code);
                                            successBundle.putString("amount", amountString);
                                            successBundle.putString("redeem", redeemString);
                                            successBundle.putString("points", pointString);
                                            successBundle.putString("total", totalString);
                                            // Logs the success to Firebase Analytics with the user
                                            // id from preferences and the transaction values.
                                            firebaseAnalytics.logEvent("RewardQRPartnerSuccess", successBundle);

                                            Intent intent = new Intent(PFPConfirmationActivity.this, ReceiptPartnerActivity.class);
                                            intent.putExtra("tipe", "partner");
                                            intent.putExtra("date", dataDate);
                                            intent.putExtra("invoice", dataInvoice);
                                            intent.putExtra("merchant", dataMerchant);
                                            intent.putExtra("nominal", amountString);
                                            intent.putExtra("redeem", redeemString);
                                            intent.putExtra("point", pointString);
                                            intent.putExtra("total", totalString);

                                            // Started for a result so onActivityResult can close
                                            // this screen when the receipt reports RESULT_OK.
                                            startActivityForResult(intent, PONTA_PARTNER_REQUEST_CODE);


                                        } else {
                                            // Server errors show a message and leave the screen
                                            // open for another attempt.
                                            Global.showErrorMessageNoAct(PFPConfirmationActivity.this, fResponse);
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<Model<PontaPartner>> pCall, Throwable t) {
                                        // snackbarRetry also dismisses the loading dialog that the
                                        // failed call left open.
                                        snackbarRetry(R.string.connection_error);
                                    }
                                });
                    });
                }
            }
        }
    }

    /**
     * Receives MessageEvent posts only while registered, between onStart and onStop, and reloads
     * the balance and the detail.
     */
    @Subscribe
    public void onMessageEvent(MessageEvent messageEvent) {
        prepareUserData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the unregister call in onStop; each start also reloads the balance and the
        // transaction detail.
        EventBus.getDefault().register(this);
        prepareUserData();
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.btnHelpCashierPartner)
    public void showHelpPartnerCashier() {

        // Logs the help tap with the user id, then opens the cashier help bottom sheet, whose
        // close icon dismisses it.
        Bundle bundle = new Bundle();
        bundle.putInt("uniqueID", uniqueID);
        bundle.putString("type", "Partner");
        bundle.putString("itemClicked", "Help Cashier");
        firebaseAnalytics.logEvent("RewardQRCashierHelp", bundle);

        final FiskBottomsheetDialog fiskBottomSheetDialog = new FiskBottomsheetDialog(this, R.layout.bottom_sheet_help_cashier, R.style.AppTheme);
        ImageView btnCloseHelp = fiskBottomSheetDialog.getContentView().findViewById(R.id.btnCloseHelpCashier);
        btnCloseHelp.setOnClickListener(view -> fiskBottomSheetDialog.dismiss());
        fiskBottomSheetDialog.show();
    }

}
