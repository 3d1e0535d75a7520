/*
 * Lets the user pick a data package to redeem with points for a phone number. Each onStart, and
 * each MessageEvent posted on EventBus, runs prepareUserData, which shows a shimmer, loads the
 * point balance, fills the phone field from stored preferences and then fetches the operator list
 * through getOperator. The list is kept in operatorArray so the TextWatcher on the phone field can
 * re-match the first four characters on each edit without a new request. Both paths rebuild
 * paketDataList in place and call attachAdapter, which picks between the list and the empty view.
 * Tapping an item checks the number and the balance, then opens KonfirmasiRedeemActivity or a
 * not-enough-points dialog.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.redeem;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import mehdi.sakout.fancybuttons.FancyButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.app.Global;
import ponta.mhn.com.new_ponta_andorid.app.utils.MessageEvent;
import ponta.mhn.com.new_ponta_andorid.model.Model;
import ponta.mhn.com.new_ponta_andorid.model.PaketData;
import ponta.mhn.com.new_ponta_andorid.model.Point;
import ponta.mhn.com.new_ponta_andorid.rest.ApiService;
import ponta.mhn.com.new_ponta_andorid.rest.NewServiceGenerator;
import ponta.mhn.com.new_ponta_andorid.rest.callbacks.CallbackPoint;
import ponta.mhn.com.new_ponta_andorid.ui.adapter.PaketDataAdapter;
import ponta.mhn.com.new_ponta_andorid.ui.adapter.RecyclerItemClickListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class PaketDataActivity extends AppCompatActivity {

    @BindView(R.id.txtNumber)
    EditText txtPhone;

    @BindView(R.id.txtPoint)
    TextView txtPoint;

    @BindView(R.id.imgLogoProvider)
    ImageView imgOperator;

    @BindView(R.id.empty_view)
    LinearLayout emptyView;

    @BindView(R.id.layoutShimmerPaketData)
    RelativeLayout layoutShimmer;

    @BindView(R.id.shimmerPaketData)
    ShimmerFrameLayout shimmerPaketData;

    @BindView(R.id.layoutPaketData)
    RelativeLayout layoutPaketData;

    @BindView(R.id.btnReloadPaketData)
    ImageView btnReload;

    @BindView(R.id.txtErrorPaketData)
    TextView txtError;

    @BindView(R.id.btnRefreshPaketData)
    TextView btnRefresh;

    private PaketDataAdapter paketDataAdapter;
    private RecyclerView recyclerViewPaketData;
    private MaterialDialog dialog;

    /**
     * Backing list passed to the adapter in onCreate; it is cleared and refilled in place and then
     * followed by notifyDataSetChanged, so the object given to the adapter is the one that
     * changes.
     */
    private List<PaketData> paketDataList = new ArrayList<>();
    private SharedPreferences sharedPreferences;
    FirebaseAnalytics firebaseAnalytics;
    /**
     * Point balance from the last successful getPoint call; it stays 0 until then, so an item tap
     * before loading finishes takes the not-enough-points branch for any item whose getPrice() is
     * above 0.
     */
    private int point;
    /**
     * Operator entries from the data array of getPaketData, each read for prefix, credits, image
     * and name; null until the first successful response, and while null the TextWatcher only
     * logs.
     */
    private JsonArray operatorArray;
    private String token;
    private String phone;
    /**
     * Count of items added for the last matched operator; attachAdapter reads it, not the list
     * size, to decide whether to show the empty view.
     */
    private int totalPulsa;
    private String imgOperatorUrl;
    /**
     * Name of the operator that matched most recently, from either the TextWatcher or getOperator;
     * it is sent with the analytics event and the confirmation intent.
     */
    private String operatorName;

    /**
     * Wired to the back button by the binding class.
     */
    @OnClick(R.id.btnBackPaketData)
    public void closePaketData() { super.onBackPressed();}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paket_data);
        // Binding must follow setContentView, because the annotated views are looked up in the
        // layout it inflates.
        ButterKnife.bind(this);

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        recyclerViewPaketData = findViewById(R.id.recyclerViewPaketData);
        paketDataAdapter = new PaketDataAdapter(paketDataList, getApplicationContext());

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerViewPaketData.setLayoutManager(layoutManager);
        recyclerViewPaketData.setItemAnimator(new DefaultItemAnimator());
        recyclerViewPaketData.setAdapter(paketDataAdapter);

        // Only onTextChanged does work; it repeats the matching that getOperator does, but against
        // the cached operatorArray, so typing never starts a network call.
        txtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Matching happens when the field holds four or more characters, using the first
                // four. Dropping below four clears the list.
                if (txtPhone.length() >= 4) {
                    // If no operator lists this prefix, neither loop body runs and the previous
                    // list and logo stay on screen.
                    String prefix = txtPhone.getText().toString().substring(0, 4);
                    if (operatorArray != null && !operatorArray.isJsonNull()) {
                        for (int i = 0; i < operatorArray.size(); i++) {
                            JsonObject objOperator = operatorArray.get(i).getAsJsonObject();

                            JsonArray prefixArray = objOperator.get("prefix").getAsJsonArray();
                            for (int j = 0; j < prefixArray.size(); j++) {
                                if (prefix.equals(prefixArray.get(j).getAsString())) {
                                totalPulsa = 0;
                                paketDataList.clear();

                                JsonArray credits = objOperator.get("credits").getAsJsonArray();
                                JsonElement element = objOperator.get("image");
                                // A JSON null image falls back to a fixed default icon URL; an
                                // empty string from the JSON skips the Picasso load and leaves the
                                // previous logo in place.
                                String imgUrl = element instanceof JsonNull ? "https://widget.example/dist/operator-icon/no-image.png" : element.getAsString();

                                imgOperatorUrl = imgUrl;

                                if (!imgOperatorUrl.equals("")){

                                        Picasso.get()
                                                .load(imgOperatorUrl)
                                                .into(imgOperator);
                                    }

                                    operatorName = objOperator.get("name").getAsString();

                                    for (int k = 0; k < credits.size(); k++){

                                        JsonObject obPulsa = credits.get(k).getAsJsonObject();

                                        Integer id = obPulsa.get("id").getAsInt();
                                        String detail = obPulsa.get("description").getAsString();
                                        String harga = obPulsa.get("credit").getAsString();
                                        Integer nominal = obPulsa.get("point").getAsInt();

                                        // The point cost is grouped with US separators and the
                                        // commas are then swapped for dots, so 15000 becomes
                                        // "15,000", then "15,000 poin", then "15.000 poin".
                                        String thousand = String.format(Locale.US, "%,d", Long.parseLong(nominal.toString()));
                                        String hargaAsString = thousand + " poin";
                                        String newString = hargaAsString.replace(",", ".");

                                        PaketData data = new PaketData(id, detail, harga, nominal, newString);
                                        paketDataList.add(data);

                                        totalPulsa++;

                                    }

                                    // After the redraw, attachAdapter shows the list, or the
                                    // no-available message when this operator had no credits and
                                    // totalPulsa stayed 0.
                                    paketDataAdapter.notifyDataSetChanged();
                                    attachAdapter();

                                }
                            }

                        }
                    } else {
                        Log.e("Operator Error","failed");
                    }
                } else if (txtPhone.length() < 4) {
                    // Resource id 0 clears the operator logo.
                    imgOperator.setImageResource(0);
                    paketDataList.clear();
                    paketDataAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        // Checks run in order: empty field, fewer than 9 characters, then whether the loaded
        // balance covers the item's getPrice(). For example, with point 10000 and a price of 15000
        // the dialog opens instead of the confirmation screen.
        recyclerViewPaketData.addOnItemTouchListener(new RecyclerItemClickListener(
                getApplicationContext(), recyclerViewPaketData, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
            if(txtPhone.getText().toString().matches("")) {
                Global.showShortToast(getApplicationContext(), "Masukkan Nomor HP terlebih dahulu!");
                } else if (txtPhone.getText().toString().length() < 9) {
                    Global.showShortToast(getApplicationContext(), "Nomor HP tidak valid");
                    } else {
            if (point >= paketDataList.get(position).getPrice()) {
            Bundle bundle = new Bundle();
                bundle.putString("type", "paketdata");
                bundle.putString("id", String.valueOf(paketDataList.get(position).getId()));
                bundle.putString("nominal", String.valueOf(paketDataList.get(position).getNominal()));
                bundle.putString("provider", operatorName);

                firebaseAnalytics.logEvent("RedeemPaketData", bundle);

                // The confirmation screen receives the number exactly as typed, with no trimming
                // or reformatting.
                Intent intent = new Intent(getApplicationContext(), KonfirmasiRedeemActivity.class);
                intent.putExtra("tipe", "paketdata");
                intent.putExtra("id", paketDataList.get(position).getId());
                intent.putExtra("number", txtPhone.getText().toString());
                intent.putExtra("nominal", paketDataList.get(position).getNominal());
                intent.putExtra("price", paketDataList.get(position).getPrice());
                intent.putExtra("harga", paketDataList.get(position).getHarga());
                intent.putExtra("description", paketDataList.get(position).getDescription());
                intent.putExtra("provider", operatorName);
                startActivity(intent);
            } else {
            dialog = new MaterialDialog.Builder(PaketDataActivity.this)
                    .customView(R.layout.dialog_point_not_enough, false)
                    .canceledOnTouchOutside(false)
                    .show();

            // The transparent window background lets the custom layout's own shape show.
            dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            // With setCancelable(false), canceledOnTouchOutside(false) and the close icon hidden,
            // the OK button is the only way to dismiss the dialog.
            dialog.setCancelable(false);
            View mView = dialog.getCustomView();

            ImageView close = mView.findViewById(R.id.btnClosePointNotEnough);
            FancyButton okMengerti = mView.findViewById(R.id.btnOkMengerti);
            ImageView iconImage = mView.findViewById(R.id.iconImage);
            TextView title = mView.findViewById(R.id.txtTitle);
            TextView content = mView.findViewById(R.id.txtContent);

            title.setText(R.string.title_point_not_enough);
            content.setText(R.string.point_not_enough);
            iconImage.bringToFront();
            close.setVisibility(View.INVISIBLE);
            okMengerti.setText("Ok, Mengerti");
            okMengerti.setOnClickListener(v -> dialog.dismiss());
        }
        }
        }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));


    }

    /**
     * Runs only while registered, between onStart and onStop, and reloads both points and
     * operators.
     */
    @Subscribe
    public void onMessageEvent(MessageEvent events) {
        prepareUserData();
    }


    /**
     * Shows the shimmer and hides the content, reads token and phone from the "prefs" store (empty
     * strings if absent), then requests the balance with that token. CallbackPoint receives
     * txtPoint, btnReload and a retry action that calls this method again.
     */
    private void prepareUserData() {

        layoutShimmer.setVisibility(View.VISIBLE);
        layoutPaketData.setVisibility(View.INVISIBLE);
        shimmerPaketData.startShimmer();

        sharedPreferences = getSharedPreferences("prefs", Context.MODE_PRIVATE);
        token = sharedPreferences.getString("token", "");
        phone = sharedPreferences.getString("phone", "");


        ApiService service = NewServiceGenerator.createService(ApiService.class, token);
        service.getPoint()
                .enqueue(new CallbackPoint(PaketDataActivity.this, txtPoint, btnReload, view -> prepareUserData()) {

                    @Override
                    public void onFailure(@NonNull Call<Model<Point>> call, @NonNull Throwable t) {
                        super.onFailure(call, t);
                        // On failure the shimmer and both content areas are hidden, and the empty
                        // view shows the connection error with the refresh button, which leads to
                        // refresh().
                        shimmerPaketData.stopShimmer();
                        layoutShimmer.setVisibility(View.GONE);
                        layoutPaketData.setVisibility(View.GONE);
                        recyclerViewPaketData.setVisibility(View.GONE);
                        btnRefresh.setVisibility(View.VISIBLE);
                        txtError.setText(R.string.connection_error);
                        emptyView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onSuccess(@NonNull Model<Point> response) {
                        super.onSuccess(response);

                        // Stores the balance that the item-click check compares against.
                        point = response.getData().getPoint();

                }

                    @Override
                    public void onSuccess() {

                        // Setting the text fires the TextWatcher. On first load operatorArray is
                        // still null, so it only logs; on later reloads it matches against the
                        // previous list before getOperator replaces it, and a phone shorter than
                        // four characters clears the list.
                        txtPhone.setText(phone);
                        // Operators are fetched even with no stored phone.
                        getOperator();

                    }
                });

    }

    /**
     * Makes the list visible, requests the operator catalogue with the same token, caches its data
     * array in operatorArray, and matches the phone prefix against it.
     */
    private void getOperator(){

        recyclerViewPaketData.setVisibility(View.VISIBLE);
        ApiService service = NewServiceGenerator.createService(ApiService.class, token);
        service.getPaketData()

                .enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {

                        if(response.isSuccessful()){

                            JsonObject objRes = response.body().getAsJsonObject();
                            operatorArray = objRes.get("data").getAsJsonArray();

                            // Matching uses only the first four characters of the phone field.
                            String phoneText = txtPhone.getText().toString();
                            String prefix = phoneText.length() >= 4 ? phoneText.substring(0,4) : phoneText;

                            // Every prefix of every operator is visited. Each prefix that differs
                            // still stops the shimmer and calls attachAdapter, so with no match at
                            // all on a first load totalPulsa is 0 and the no-available message
                            // appears.
                            for (int i = 0; i < operatorArray.size(); i++) {
                                JsonObject objOperator = operatorArray.get(i).getAsJsonObject();

                                JsonArray prefixArray = objOperator.get("prefix").getAsJsonArray();
                                for (int j = 0; j < prefixArray.size(); j++) {
                                    if (prefix.equals(prefixArray.get(j).getAsString())) {
                                        totalPulsa = 0;
                                        paketDataList.clear();

                                        JsonArray credits = objOperator.get("credits").getAsJsonArray();
                                        JsonElement element = objOperator.get("image");
                                        String imgUrl = element instanceof JsonNull ? "https://widget.example/dist/operator-icon/no-image.png" : element.getAsString();

                                        imgOperatorUrl = imgUrl;

                                        if (!imgOperatorUrl.equals("")){
                                            Picasso.get()
                                                    .load(imgOperatorUrl)
                                                    .into(imgOperator);
                                        }



                                        operatorName = objOperator.get("name").getAsString();

                                        for (int k = 0; k < credits.size(); k++){

                                            JsonObject obPulsa = credits.get(k).getAsJsonObject();

                                            Integer id = obPulsa.get("id").getAsInt();
                                            String detail = obPulsa.get("description").getAsString();
                                            String harga = obPulsa.get("credit").getAsString();
                                            Integer nominal = obPulsa.get("point").getAsInt();

                                            String thousand = String.format(Locale.US, "%,d", Long.parseLong(nominal.toString()));
                                            String hargaAsString = thousand + " poin";
                                            String newString = hargaAsString.replace(",", ".");

                                            PaketData data = new PaketData(id, detail, harga, nominal, newString);
                                            paketDataList.add(data);

                                            totalPulsa++;

                                        }

                                        // A match ends the shimmer itself before the list is
                                        // redrawn and attached.
                                        shimmerPaketData.stopShimmer();
                                        layoutShimmer.setVisibility(View.GONE);
                                        layoutPaketData.setVisibility(View.VISIBLE);

                                        paketDataAdapter.notifyDataSetChanged();
                                        attachAdapter();
                                    } else {
                                        shimmerPaketData.stopShimmer();
                                        layoutShimmer.setVisibility(View.GONE);
                                        layoutPaketData.setVisibility(View.VISIBLE);
                                        attachAdapter();
                                    }
                                }
                        }
                    } else {
                            // Non-2xx responses go to Global.showErrorMessage and end the
                            // shimmer with the error view, as a failure does.
                            Global.showErrorMessage(PaketDataActivity.this, response);
                            onFailure(call, new HttpException(response));
                        }
                    }

                    // Shows the same connection-error state as a failed point request, so the
                    // refresh button is the way back.
                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        shimmerPaketData.stopShimmer();
                        layoutShimmer.setVisibility(View.GONE);
                        layoutPaketData.setVisibility(View.GONE);
                        recyclerViewPaketData.setVisibility(View.GONE);
                        btnRefresh.setVisibility(View.VISIBLE);
                        txtError.setText(R.string.connection_error);
                        emptyView.setVisibility(View.VISIBLE);
                    }

                });

    }

    /**
     * On the non-empty path it also sets the adapter on the RecyclerView again.
     */
    public void attachAdapter() {
        if (totalPulsa == 0) {
            txtError.setText(R.string.no_avail);
            recyclerViewPaketData.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerViewPaketData.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            recyclerViewPaketData.setAdapter(paketDataAdapter);
        }
    }

    /**
     * Bound to both the reload icon and the refresh text. It puts the loading string in the point
     * text and hides the empty view before reloading.
     */
    @OnClick({R.id.btnReloadPaketData, R.id.btnRefreshPaketData})
    public void refresh() {
        btnReload.setVisibility(View.GONE);
        txtPoint.setText(R.string.loading);
        emptyView.setVisibility(View.GONE);
        recyclerViewPaketData.setVisibility(View.VISIBLE);
        prepareUserData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration here pairs with the unregister call in onStop, so events arrive only while
        // the screen is started; the reload then runs each time the screen comes back.
        EventBus.getDefault().register(this);

        prepareUserData();
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

}
