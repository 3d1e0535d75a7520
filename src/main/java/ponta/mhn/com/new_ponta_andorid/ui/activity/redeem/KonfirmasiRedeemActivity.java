/*
 * Confirms one redemption before it is sent. onCreate reads the item and target from the intent
 * extras, fills the summary rows and reshapes them with a switch on tipe. It then calls
 * preparePoint, which fetches the balance to show what remains after the price. nextButton picks
 * the redeem call for the same tipe and sends it. A 200 answer passes its data object to
 * showReceipt, which stores the new balance and starts the receipt screen for a result. Errors end
 * in a dialog or toast and leave this screen open for another try.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.redeem;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.app.Global;
import ponta.mhn.com.new_ponta_andorid.model.Listrik;
import ponta.mhn.com.new_ponta_andorid.model.Model;
import ponta.mhn.com.new_ponta_andorid.model.Point;
import ponta.mhn.com.new_ponta_andorid.model.PulsaDanData;
import ponta.mhn.com.new_ponta_andorid.model.Vouchers;
import ponta.mhn.com.new_ponta_andorid.rest.ApiService;
import ponta.mhn.com.new_ponta_andorid.rest.NewServiceGenerator;
import ponta.mhn.com.new_ponta_andorid.rest.callbacks.CallbackPoint;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shared confirm step of a redemption (listrik, pulsa, paketdata, game, voucher, exchange): shows
 * what is redeemed, its price and the points left, then redeems it and opens ReceiptRedeemActivity
 * with the values of the backend's answer.
 */
public class KonfirmasiRedeemActivity extends AppCompatActivity {
    public TextView titleNominal;
    public TextView txtNominal;
    public TextView txtJenis;
    public TextView txtType;
    public TextView txtTitleNomor;
    public TextView txtNomor;
    public TextView txtNameTitle;
    public TextView txtName;
    public TextView txtPrice;
    public TextView txtTotal;
    public TextView txtPoint;
    public TextView txtSisaPoint;
    public RelativeLayout layoutNumber;
    public CardView cardTotal;
    public RelativeLayout layoutType;
    public RelativeLayout layoutName;
    public RelativeLayout layoutPrice;
    public LinearLayout layoutDescription;
    public TextView txtInfoTitle;
    public TextView txtDescription;
    public LinearLayout layoutSummary;
    public LinearLayout empty_view;
    public ImageView btnReload;
    public TextView txtTitle;

    /**
     * The shared prefs file supplies the token and phone and receives the new balance after a
     * redemption.
     */
    public SharedPreferences preferences;
    /**
     * harga is the price as display text. number is the target (meter, phone or member number),
     * sent in the redeem request for listrik, pulsa, paketdata and exchange.
     */
    public String tipe, token, phone, number, nominal, harga, provider;
    /**
     * price is the cost in points, used to work out the points left. point is the balance from the
     * last successful load. id names the item for the redeem endpoint and is 0 if the extra is
     * missing.
     */
    public int id, price, point;

    public void closeConf() {
        super.onBackPressed();
    }

    /**
     * Undoes what a failed balance load hid, then loads the balance again.
     */
    public void doRefreshConf() {
        // Hides the reload button and shows the loading text while the next load runs. The summary
        // reappears even if that load fails again, until onFailure hides it.
        btnReload.setVisibility(View.GONE);
        txtPoint.setText(R.string.loading);
        empty_view.setVisibility(View.GONE);
        layoutSummary.setVisibility(View.VISIBLE);
        preparePoint();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_konfirmasi_redeem);
        ButterKnife.bind(this);

        preferences = getSharedPreferences(Global.PREFS, MODE_PRIVATE);
        token = preferences.getString(Global.AUTH_TOKEN, "");
        phone = preferences.getString(Global.AUTH_PHONE, "");

        Intent intent = getIntent();
        tipe = intent.getStringExtra("tipe");
        id = intent.getIntExtra("id", 0);
        price = intent.getIntExtra("price", 0);
        harga = intent.getStringExtra("harga");
        number = intent.getStringExtra("number");
        nominal = intent.getStringExtra("nominal");
        provider = intent.getStringExtra("provider");

        // These defaults apply to every tipe; the switch below then overrides or hides rows per
        // tipe.
        txtNominal.setText(nominal);
        txtNomor.setText(number);
        txtType.setText(provider);
        txtPrice.setText(harga);
        txtTotal.setText(harga);
        // The name and description rows start hidden. Only listrik and voucher show the name row,
        // and only paketdata shows the description.
        layoutName.setVisibility(View.GONE);
        layoutDescription.setVisibility(View.GONE);
        // tipe must be set, because switching on a null String throws a NullPointerException. An
        // unknown tipe keeps the defaults.
        switch (tipe) {
            case "listrik":
                titleNominal.setText("Token Listrik");
                // nominal must hold only digits for parseLong; for example, "150000" shows as "Rp
                // 150.000", and anything else throws NumberFormatException.
                txtNominal.setText("Rp " + format(Long.parseLong(nominal)));
                txtTitleNomor.setText("Nomor Pelanggan");
                layoutName.setVisibility(View.VISIBLE);
                txtName.setText(intent.getStringExtra("name"));
                layoutType.setVisibility(View.GONE);
                break;
            case "paketdata":
                layoutDescription.setVisibility(View.VISIBLE);
                txtDescription.setText(intent.getStringExtra("description"));
                // the rest as for pulsa
            case "pulsa":
                titleNominal.setText(tipe.equals("pulsa") ? "Pulsa" : "Paket Data");
                txtTitleNomor.setText("Nomor HP");
                txtJenis.setText("Operator");
                break;
            case "game":
                titleNominal.setText("Voucher Game");
                // A game voucher has no target number, so that row is hidden; the redeem call
                // sends the member's phone instead.
                layoutNumber.setVisibility(View.GONE);
                txtJenis.setText("Game");
                break;
            case "exchange":
                titleNominal.setText("Poin Lainnya");
                txtTitleNomor.setText("Nomor Member");
                txtJenis.setText("Program");
                break;
            case "voucher":
                titleNominal.setText("Voucher");
                // A voucher shows its title in place of a nominal and its merchant in the name
                // row.
                txtNominal.setText(intent.getStringExtra("title"));
                layoutNumber.setVisibility(View.GONE);
                layoutName.setVisibility(View.VISIBLE);
                txtNameTitle.setText("Merchant");
                txtName.setText(intent.getStringExtra("merchant"));
                txtType.setText("Voucher");
                break;
        }
        preparePoint();
    }

    /** For example 150000 becomes "150.000". */
    private static String format(long value) {
        // Groups thousands with commas in the US locale and then swaps them for dots: 1234567
        // gives "1,234,567" and then "1.234.567". A negative value keeps its sign, for example
        // "-1.500".
        return String.format(Locale.US, "%,d", value).replace(",", ".");
    }

    /**
     * Loads the balance (CallbackPoint also stores it in prefs) and shows the points left after
     * this redemption; a failure hides the summary and shows the empty view.
     */
    private void preparePoint() {
        ApiService apiService = NewServiceGenerator.createService(ApiService.class, token);
        // The lambda is the reload action that CallbackPoint receives along with the reload
        // button.
        apiService.getPoint().enqueue(new CallbackPoint(this, txtPoint, btnReload, v -> doRefreshConf()) {
            @Override
            public void onFailure(@NonNull Call<Model<Point>> call, @NonNull Throwable t) {
                super.onFailure(call, t);
                layoutSummary.setVisibility(View.GONE);
                empty_view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(@NonNull Model<Point> data) {
                super.onSuccess(data);
                point = data.getData().getPoint();
                // A balance of 1000 and a price of 150 show "850 poin"; a balance of 100 and a
                // price of 150 show "-50 poin".
                txtSisaPoint.setText(format(point - price) + " poin");
            }
        });
    }

    /**
     * Calls the redeem endpoint of this tipe. A refused redemption (e.g. not enough points) shows
     * the server's message; OK then closes this screen.
     */
    public void nextButton() {
        Global.showLoadingOnly(this);
        ApiService apiService = NewServiceGenerator.createService(ApiService.class, token);
        Call<JsonElement> call;
        // The receipt tipe is the same as tipe, except for pulsa and paketdata, which share the
        // "pulsadata" receipt.
        String receipt = tipe;
        switch (tipe) {
            case "listrik":
                // Listrik sends the customer number together with the member's phone; game and
                // voucher send only the phone.
                call = apiService.redeemPln(id, new Listrik(number, phone));
                break;
            case "pulsa":
                call = apiService.redeemPulsa(id, new PulsaDanData(number));
                receipt = "pulsadata";
                break;
            case "paketdata":
                call = apiService.redeemPaketData(id, new PulsaDanData(number));
                receipt = "pulsadata";
                break;
            case "game":
                call = apiService.redeemGame(id, new PulsaDanData(phone));
                break;
            case "exchange":
                call = apiService.redeemExchange(id, new PulsaDanData(number));
                break;
            // The default branch serves voucher and any tipe not listed above.
            default:
                call = apiService.redeemVoucher(id, new Vouchers(phone));
                break;
        }
        final String tipeReceipt = receipt;
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // Only a 200 response with a body counts as success; its "data" object holds the
                // receipt values.
                if (response.code() == 200 && response.body() != null) {
                    Global.dialogLoading.dismiss();
                    showReceipt(tipeReceipt, response.body().getAsJsonObject().getAsJsonObject("data"));
                } else if (response.code() == 401) {
                    Global.dialogLoading.dismiss();
                    Global.showErrorMessage(KonfirmasiRedeemActivity.this, response);
                } else {
                    try {
                        // Other errors read a JSON body for a title and a message. Missing keys
                        // fall back to texts built from the code, for example "Oops Error 500" and
                        // "Error 500".
                        JSONObject error = new JSONObject(response.errorBody().string());
                        Global.showDialogGagal(KonfirmasiRedeemActivity.this,
                                error.optString("name", "Oops Error " + response.code()),
                                error.optString("message", "Error " + response.code()));
                    } catch (Exception e) {
                        // A body that is not JSON, or cannot be read, gets the same fallback texts
                        // built from the code.
                        e.printStackTrace();
                        Global.dialogLoading.dismiss();
                        Global.showDialogGagal(KonfirmasiRedeemActivity.this,
                                "Oops Error " + response.code(), "Error " + response.code());
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Global.dialogLoading.dismiss();
                // No answer at all, such as with no network, shows only a short connection error
                // toast.
                Global.showShortToast(getApplicationContext(), R.string.connection_error);
            }
        });
    }

    /**
     * Stores the balance after the redemption (and the PLN customer number) and opens the receipt
     * with every value of the answer as an extra.
     */
    private void showReceipt(String tipeReceipt, JsonObject data) {
        SharedPreferences.Editor editor = preferences.edit();
        // The balance after redemption comes from the answer's "point" field, so no second balance
        // request is made.
        editor.putInt(Global.AUTH_POINT, data.get("point").getAsInt());
        // The PLN customer number is saved only for listrik.
        if (tipe.equals("listrik")) editor.putString(Global.REDEEM_PLN, number);
        editor.apply();

        Intent intent = new Intent(getApplicationContext(), ReceiptRedeemActivity.class);
        intent.putExtra("tipe", tipeReceipt);
        // Each field of data becomes an extra under its own key. Booleans stay boolean, while
        // numbers and strings go in as strings; for example, a point of 850 becomes "850".
        for (Map.Entry<String, JsonElement> entry : data.entrySet()) {
            if (entry.getValue().getAsJsonPrimitive().isBoolean()) {
                intent.putExtra(entry.getKey(), entry.getValue().getAsBoolean());
            } else {
                intent.putExtra(entry.getKey(), entry.getValue().getAsString());
            }
        }
        // Started for a result so that closing the receipt can close this screen too.
        startActivityForResult(intent, 1);
    }

    /** The receipt returns RESULT_OK when it is closed: the redemption is done. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK finishes this screen; the request code is not checked.
        if (resultCode == RESULT_OK) finish();
    }
}
