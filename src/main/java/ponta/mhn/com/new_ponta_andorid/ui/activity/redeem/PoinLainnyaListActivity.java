/*
 * Shows the exchange amounts of one partner programme in a two-column grid and starts a redemption
 * for the tapped amount. onCreate reads the programme id, token and stored balance, then loads the
 * amounts once. onStart refreshes the balance from the server each time the screen becomes
 * visible. The point field is shared between the click handler and that refresh, so a tap before
 * the refresh answers is checked against the balance saved in preferences.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.redeem;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.app.Global;
import ponta.mhn.com.new_ponta_andorid.model.ExchangePoint;
import ponta.mhn.com.new_ponta_andorid.model.Model;
import ponta.mhn.com.new_ponta_andorid.model.Point;
import ponta.mhn.com.new_ponta_andorid.rest.ApiService;
import ponta.mhn.com.new_ponta_andorid.rest.NewServiceGenerator;
import ponta.mhn.com.new_ponta_andorid.rest.callbacks.CallbackPoint;
import ponta.mhn.com.new_ponta_andorid.ui.adapter.ExchangePointAdapter;
import ponta.mhn.com.new_ponta_andorid.ui.adapter.RecyclerItemClickListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The amounts of one other programme (int extra "exchange", GET exchange/{id}). The member types
 * the member number in that programme and taps an amount: if the balance covers its price the
 * confirm step opens with tipe "exchange".
 */
public class PoinLainnyaListActivity extends AppCompatActivity {

    /**
     * Read by both the adapter and the click handler by position, so both see the same order. It
     * is filled once by prepareList.
     */
    public List<ExchangePoint> exchangeList = new ArrayList<>();
    public ExchangePointAdapter exchangePointAdapter;
    public RecyclerView recyclerView;
    public TextView txtTitle, txtPoint;
    public EditText txtNomor;
    public ImageView btnReload;
    public View loading;
    public MaterialDialog dialog;
    public String token;
    /**
     * id is the programme from the "exchange" extra, 0 when absent. point is the balance used for
     * the price check.
     */
    public int id, point;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poin_lainnya_list);
        findViewById(R.id.btnClosePoinLainnyaList).setOnClickListener(v -> onBackPressed());
        txtTitle = findViewById(R.id.txtTitlePoinLainnya);
        txtPoint = findViewById(R.id.txtPointPoinLainnya);
        txtNomor = findViewById(R.id.txtNomorPoinLainnya);
        btnReload = findViewById(R.id.btnReloadPoinLainnyaList);
        btnReload.setOnClickListener(v -> preparePoint());
        loading = findViewById(R.id.loadingPoinLainnyaList);

        id = getIntent().getIntExtra("exchange", 0);
        token = getSharedPreferences(Global.PREFS, MODE_PRIVATE).getString(Global.AUTH_TOKEN, "");
        // Starting balance from preferences, 0 when none is saved, later replaced when getPoint
        // succeeds.
        point = getSharedPreferences(Global.PREFS, MODE_PRIVATE).getInt(Global.AUTH_POINT, 0);

        recyclerView = findViewById(R.id.rvPoinLainnyaList);
        exchangePointAdapter = new ExchangePointAdapter(exchangeList, getApplicationContext());
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        recyclerView.setAdapter(exchangePointAdapter);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ExchangePoint item = exchangeList.get(position);
                // Only surrounding spaces are ignored, so a number made only of blanks counts as
                // empty and is checked before the balance.
                if (txtNomor.getText().toString().trim().isEmpty()) {
                    Global.showShortToast(getApplicationContext(), "Masukkan Nomor Member terlebih dahulu!");
                } else if (point >= item.getPrice()) {
                    Intent intent = new Intent(getApplicationContext(), KonfirmasiRedeemActivity.class);
                    // These keys and the "exchange" type are what the confirm screen receives. The
                    // member number is sent trimmed.
                    intent.putExtra("tipe", "exchange");
                    intent.putExtra("id", item.getId());
                    intent.putExtra("number", txtNomor.getText().toString().trim());
                    intent.putExtra("nominal", item.getNominal());
                    intent.putExtra("price", item.getPrice());
                    intent.putExtra("harga", item.getHarga());
                    intent.putExtra("provider", item.getName());
                    startActivity(intent);
                } else {
                    showPointNotEnough();
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
        // The amount list is requested only here, once per creation, so returning from the confirm
        // step keeps the list already loaded.
        prepareList();
    }

    /** Reloads the balance each time the screen shows, so it is current after a redemption. */
    @Override
    public void onStart() {
        super.onStart();
        preparePoint();
    }

    private void preparePoint() {
        // The reload button is hidden during the request. CallbackPoint is handed the point text
        // and this button to update.
        btnReload.setVisibility(View.GONE);
        txtPoint.setText(R.string.loading);
        NewServiceGenerator.createService(ApiService.class, token).getPoint()
                .enqueue(new CallbackPoint(this, txtPoint, btnReload) {
                    @Override
                    public void onSuccess(@NonNull Model<Point> data) {
                        // The parent handler runs first, then the field used for the price check
                        // is set from the response.
                        super.onSuccess(data);
                        point = data.getData().getPoint();
                    }
                });
    }

    private void prepareList() {
        NewServiceGenerator.createService(ApiService.class, token).getExchangeValue(id).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                loading.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    JsonElement data = response.body().getAsJsonObject().get("data");
                    // A null data leaves the list empty, so the grid shows nothing.
                    if (!data.isJsonNull()) {
                        for (JsonElement e : data.getAsJsonArray()) {
                            JsonObject o = e.getAsJsonObject();
                            exchangeList.add(new ExchangePoint(o.get("id").getAsInt(), o.get("price").getAsInt(),
                                    o.get("name").getAsString(), o.get("nominal").getAsString(), o.get("harga").getAsString()));
                        }
                    }
                    // The title comes from the name of the first amount. With no amounts it keeps
                    // the text from the layout.
                    if (!exchangeList.isEmpty()) txtTitle.setText(exchangeList.get(0).getName());
                    exchangePointAdapter.notifyDataSetChanged();
                } else {
                    Global.showErrorMessage(PoinLainnyaListActivity.this, response);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                loading.setVisibility(View.GONE);
                // On a failed call only a toast shows. The grid stays empty, and nothing on this
                // screen requests the list again.
                Global.showShortToast(getApplicationContext(), R.string.connection_error);
            }
        });
    }

    /** The same not-enough dialog as the other catalogue screens: only "Ok, Mengerti" closes it. */
    private void showPointNotEnough() {
        // A new dialog replaces the field on each call, and touches outside do not close it.
        dialog = new MaterialDialog.Builder(this)
                .customView(R.layout.dialog_point_not_enough, false)
                .canceledOnTouchOutside(false)
                .show();
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        // With back and outside touch blocked and the close icon hidden, the Ok button is the only
        // way to close the dialog.
        dialog.setCancelable(false);
        View view = dialog.getCustomView();
        ((TextView) view.findViewById(R.id.txtTitle)).setText(R.string.title_point_not_enough);
        ((TextView) view.findViewById(R.id.txtContent)).setText(R.string.point_not_enough);
        // Moves the icon to the top of its parent's drawing order, so it shows above overlapping
        // views.
        view.findViewById(R.id.iconImage).bringToFront();
        view.findViewById(R.id.btnClosePointNotEnough).setVisibility(View.INVISIBLE);
        FancyButton btnOk = view.findViewById(R.id.btnOkMengerti);
        btnOk.setText("Ok, Mengerti");
        btnOk.setOnClickListener(v -> dialog.dismiss());
    }
}
