/*
 * Lets a signed-in user trade loyalty points for phone credit on a number they type. onStart
 * registers for events and calls prepareUserData. prepareUserData shows a shimmer placeholder,
 * reads the token and phone from shared preferences and fetches the point balance, and its success
 * callback fills the phone field and calls getOperator to download the operator list. The text
 * watcher and getOperator both match the first four digits of the number against each operator's
 * prefixes, refill the shared pulsaList with that operator's credits and let attachAdapter pick
 * between the grid and the empty view. Tapping a credit checks the number and the stored balance,
 * then opens the confirmation screen or a not-enough-points dialog.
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
import androidx.recyclerview.widget.GridLayoutManager;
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
import ponta.mhn.com.new_ponta_andorid.model.Point;
import ponta.mhn.com.new_ponta_andorid.model.Pulsa;
import ponta.mhn.com.new_ponta_andorid.rest.ApiService;
import ponta.mhn.com.new_ponta_andorid.rest.NewServiceGenerator;
import ponta.mhn.com.new_ponta_andorid.rest.callbacks.CallbackPoint;
import ponta.mhn.com.new_ponta_andorid.ui.adapter.PulsaAdapter;
import ponta.mhn.com.new_ponta_andorid.ui.adapter.RecyclerItemClickListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class PulsaActivity extends AppCompatActivity {

    @BindView(R.id.txtNumber)
    EditText txtPhone;
    @BindView(R.id.txtPoint)
    TextView txtPoint;
    @BindView(R.id.imgLogoProvider)
    ImageView imgOperator;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    @BindView(R.id.layoutShimmerPulsa)
    RelativeLayout layoutShimmer;
    @BindView(R.id.shimmerPulsa)
    ShimmerFrameLayout shimmerPulsa;
    @BindView(R.id.layoutPulsa)
    RelativeLayout layoutPulsa;
    @BindView(R.id.btnReloadPulsa)
    ImageView btnReload;
    @BindView(R.id.txtErrorPulsa)
    TextView txtError;
    @BindView(R.id.btnRefreshPulsa)
    TextView btnRefresh;

    /**
     * Token and phone are read again from preferences on every prepareUserData call, so a changed
     * login or saved number is picked up on the next fetch.
     */
    private String phone, token;
    /**
     * Point balance from the last successful fetch. It stays 0 until then, so tapping a credit
     * with a positive price before that shows the not-enough dialog.
     */
    private int point;
    private MaterialDialog pointDialog;
    private FirebaseAnalytics firebaseAnalytics;

    private SharedPreferences prefs;

    /**
     * Not bound through the annotation; onCreate looks it up by id itself.
     */
    RecyclerView recyclerViewPulsa;
    private PulsaAdapter pulsaAdapter;
    /**
     * Handed to the adapter at creation and never reassigned. Both lookups clear and refill this
     * same list in place, then call notifyDataSetChanged.
     */
    private List<Pulsa> pulsaList = new ArrayList<>();
    private String img_operator, operatorName;
    /**
     * Number of credits of the last matched operator, which attachAdapter reads to pick the grid
     * or the no-credits message. It is not reset when the number drops below four digits.
     */
    private int totalPulsa;
    /**
     * Parsed data array of operators, each with prefix, credits, image and name. It is null until
     * getOperator gets a successful response, and the text watcher does no matching while it is
     * null.
     */
    JsonArray operatorList;

    @OnClick(R.id.btnBackPulsa)
    public void closePulsa(){
        super.onBackPressed();
    }

    /**
     * Puts the point label and views back into a loading state before refetching everything
     * through prepareUserData.
     */
    @OnClick({R.id.btnReloadPulsa, R.id.btnRefreshPulsa})
    public void refresh(){
        btnReload.setVisibility(View.GONE);
        txtPoint.setText(R.string.loading);
        emptyView.setVisibility(View.GONE);
        recyclerViewPulsa.setVisibility(View.VISIBLE);
        prepareUserData();
    }

    /**
     * Any posted MessageEvent reloads the balance and operators; events arrive only between
     * onStart and onStop, while this is registered.
     */
    @Subscribe
    public void onMessageEvent(MessageEvent event){
        prepareUserData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pulsa);

        ButterKnife.bind(this);

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        recyclerViewPulsa = findViewById(R.id.recyclerViewPulsa);
        pulsaAdapter = new PulsaAdapter(pulsaList, getApplicationContext());
        // Lays the credit cards out in two columns.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        recyclerViewPulsa.setLayoutManager(mLayoutManager);
        recyclerViewPulsa.setItemAnimator(new DefaultItemAnimator());
        recyclerViewPulsa.setAdapter(pulsaAdapter);

        txtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // with four or more digits in, look up the operator of the first four and list its
                // credits, also when a whole number is pasted
                if (txtPhone.length() >= 4){
                    // Only the first four characters form the prefix key, compared as text with
                    // each prefix entry; for example "08123456789" gives "0812".
                    String number = txtPhone.getText().toString().substring(0, 4);
                    if (operatorList != null && !operatorList.isJsonNull()) {
                        for (int i = 0; i < operatorList.size(); i++) {
                            JsonObject data = operatorList.get(i).getAsJsonObject();
                            JsonArray prefix = data.get("prefix").getAsJsonArray();
                            for (int index = 0; index < prefix.size(); index++){
                                // Every matching prefix clears and refills the list, so if two
                                // operators share a prefix the later one in the array wins.
                                if (number.equals(prefix.get(index).getAsString())){
                                    // Resetting the count and the list first makes the matched
                                    // operator replace any earlier list rather than add to it.
                                    totalPulsa = 0;
                                    pulsaList.clear();
                                    JsonArray credit = data.get("credits").getAsJsonArray();
                                    // A JSON null image is replaced by a fixed fallback address,
                                    // because getAsString on JsonNull throws.
                                    img_operator = data.get("image") instanceof JsonNull? "https://mpwidget.s3.amazonaws.com/dist/operator-icon/no-image.png" : data.get("image").getAsString();
                                    // An empty image string is skipped, since Picasso rejects an
                                    // empty path.
                                    if (!img_operator.equals("")) Picasso.get().load(img_operator).into(imgOperator);
                                    operatorName = data.get("name").getAsString();
                                    for (int j = 0; j < credit.size(); j++){
                                        JsonObject pulsa = credit.get(j).getAsJsonObject();
                                        Integer idPulsa = pulsa.get("id").getAsInt();
                                        String harga = pulsa.get("credit").getAsString();
                                        Integer price = pulsa.get("point").getAsInt();
                                        // Groups thousands with US commas, then swaps them for
                                        // dots; for example 25000 becomes "25,000 poin" and then
                                        // "25.000 poin".
                                        String priceWithCurrency = String.format(Locale.US, "%,d", Long.parseLong(price.toString()))+" poin";
                                        String point = priceWithCurrency.replace(",", ".");
                                        Pulsa pulsaNew = new Pulsa(idPulsa, harga, price, point);
                                        pulsaList.add(pulsaNew);
                                        totalPulsa++;
                                    }
                                    pulsaAdapter.notifyDataSetChanged();
                                    attachAdapter();
                                }
                            }
                        }
                    } else {
                        // Reached when four digits are in before the operator list has loaded, as
                        // when onSuccess fills the saved phone before getOperator returns.
                        Log.e("Operator Error", "failed");
                    }
                } else if (txtPhone.length() < 4){
                    imgOperator.setImageResource(0);
                    pulsaList.clear();
                    pulsaAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        recyclerViewPulsa.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), recyclerViewPulsa, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Checks run in order: empty number, number shorter than nine characters, then
                // balance against the item's point price. A balance equal to the price is enough.
                if (txtPhone.getText().toString().matches("")){
                    Global.showShortToast(getApplicationContext(), "Masukkan Nomor HP terlebih dahulu!");
                } else if (txtPhone.getText().toString().length() < 9){
                    Global.showShortToast(getApplicationContext(), "Nomor HP tidak valid");
                } else if (point >= pulsaList.get(position).getPrice()) {
                    // Logs the chosen credit to analytics before leaving the screen.
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "pulsa");
                    bundle.putString("id", String.valueOf(pulsaList.get(position).getId()));
                    bundle.putString("nominal", String.valueOf(pulsaList.get(position).getNominal()));
                    bundle.putString("provider", operatorName);
                    firebaseAnalytics.logEvent("RedeemPulsa", bundle);
                    // The confirmation screen gets the item, the typed number and the operator
                    // name from the most recent match.
                    Intent intent = new Intent(getApplicationContext(), KonfirmasiRedeemActivity.class);
                    intent.putExtra("tipe", "pulsa");
                    intent.putExtra("id", pulsaList.get(position).getId());
                    intent.putExtra("number", txtPhone.getText().toString());
                    intent.putExtra("nominal", pulsaList.get(position).getNominal());
                    intent.putExtra("price", pulsaList.get(position).getPrice());
                    intent.putExtra("harga", pulsaList.get(position).getHarga());
                    intent.putExtra("provider", operatorName);
                    startActivity(intent);
                } else {
                    // Touching outside or pressing back does not dismiss the dialog; only the OK
                    // button closes it. The close icon is hidden but keeps its space.
                    pointDialog = new MaterialDialog.Builder(PulsaActivity.this).customView(R.layout.dialog_point_not_enough, false).canceledOnTouchOutside(false).show();
                    pointDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                    pointDialog.setCancelable(false);
                    View view1 = pointDialog.getCustomView();
                    ImageView btnClose = view1.findViewById(R.id.btnClosePointNotEnough);
                    FancyButton btnOk = view1.findViewById(R.id.btnOkMengerti);
                    ImageView icon = view1.findViewById(R.id.iconImage);
                    TextView title = view1.findViewById(R.id.txtTitle);
                    TextView content = view1.findViewById(R.id.txtContent);
                    title.setText(R.string.title_point_not_enough);
                    content.setText(R.string.point_not_enough);
                    icon.bringToFront();
                    btnClose.setVisibility(View.INVISIBLE);
                    btnOk.setText("Ok, Mengerti");
                    btnOk.setOnClickListener(v -> pointDialog.dismiss());
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration here pairs with unregistering in onStop, and every return to the screen
        // refetches the balance and operators.
        EventBus.getDefault().register(this);
        prepareUserData();
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    private void prepareUserData(){
        // The shimmer stays up and the list layout stays hidden until a failure callback or
        // getOperator hides it.
        layoutShimmer.setVisibility(View.VISIBLE);
        layoutPulsa.setVisibility(View.INVISIBLE);
        shimmerPulsa.startShimmer();

        prefs = getSharedPreferences("prefs", Context.MODE_PRIVATE);
        // Missing keys read as empty strings.
        token = prefs.getString("token", "");
        phone = prefs.getString("phone", "");

        ApiService apiService = NewServiceGenerator.createService(ApiService.class, token);
        Call<Model<Point>> call = apiService.getPoint();
        // The lambda lets the callback retry the whole load by calling this method again.
        call.enqueue(new CallbackPoint(PulsaActivity.this, txtPoint, btnReload, view -> prepareUserData()){
            @Override
            public void onFailure(@NonNull Call<Model<Point>> call, @NonNull Throwable t) {
                // On failure the content is swapped for the error view with a refresh button,
                // which brings the list back through refresh.
                super.onFailure(call, t);
                shimmerPulsa.stopShimmer();
                layoutShimmer.setVisibility(View.GONE);
                layoutPulsa.setVisibility(View.GONE);
                recyclerViewPulsa.setVisibility(View.GONE);
                btnRefresh.setVisibility(View.VISIBLE);
                txtError.setText(R.string.connection_error);
                emptyView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(@NonNull Model<Point> data) {
                super.onSuccess(data);
                // Stores the balance that the item click check compares against.
                point = data.getData().getPoint();
            }

            @Override
            public void onSuccess() {
                // Setting the text fires the text watcher. On the first load operatorList is still
                // null at that point, so matching is left to getOperator. On a later reload the
                // watcher matches at once, and getOperator then matches again with fresh data.
                txtPhone.setText(phone);
                // The operator list is fetched even with no saved phone, so prefix lookups from
                // typing can use it.
                getOperator();
            }
        });
    }
    /**
     * Downloads the operator list and stores it in operatorList. If the field already holds four
     * or more digits, it rebuilds the credit list for the matching operator. Either way it ends
     * the loading state that prepareUserData started.
     */
    private void getOperator(){
        recyclerViewPulsa.setVisibility(View.VISIBLE);
        ApiService apiService = NewServiceGenerator.createService(ApiService.class, token);
        Call<JsonElement> call = apiService.getPulsa();
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (response.isSuccessful()){
                    JsonObject jsonObject = response.body().getAsJsonObject();
                    operatorList = jsonObject.get("data").getAsJsonArray();
                    // With no prefix to match yet it only reveals the layout, and later typing
                    // does the matching.
                    if (txtPhone.length() < 4) {
                        shimmerPulsa.stopShimmer();
                        layoutShimmer.setVisibility(View.GONE);
                        layoutPulsa.setVisibility(View.VISIBLE);
                        return;
                    }
                    String number = txtPhone.getText().toString().substring(0, 4);
                    for (int i = 0; i < operatorList.size(); i++) {
                        JsonObject data = operatorList.get(i).getAsJsonObject();
                        JsonArray prefix = data.get("prefix").getAsJsonArray();
                        for (int index = 0; index < prefix.size(); index++){
                            if (number.equals(prefix.get(index).getAsString())){
                                totalPulsa = 0;
                                pulsaList.clear();
                                JsonArray credit = data.get("credits").getAsJsonArray();
                                img_operator = data.get("image") instanceof JsonNull? "https://mpwidget.s3.amazonaws.com/dist/operator-icon/no-image.png" : data.get("image").getAsString();
                                if (!img_operator.equals("")) Picasso.get().load(img_operator).into(imgOperator);
                                operatorName = data.get("name").getAsString();
                                for (int j = 0; j < credit.size(); j++){
                                    JsonObject pulsa = credit.get(j).getAsJsonObject();
                                    Integer idPulsa = pulsa.get("id").getAsInt();
                                    String harga = pulsa.get("credit").getAsString();
                                    Integer price = pulsa.get("point").getAsInt();
                                    String priceWithCurrency = String.format(Locale.US, "%,d", Long.parseLong(price.toString()))+" poin";
                                    String point = priceWithCurrency.replace(",", ".");
                                    Pulsa pulsaNew = new Pulsa(idPulsa, harga, price, point);
                                    pulsaList.add(pulsaNew);
                                    totalPulsa++;
                                }
                                shimmerPulsa.stopShimmer();
                                layoutShimmer.setVisibility(View.GONE);
                                layoutPulsa.setVisibility(View.VISIBLE);
                                pulsaAdapter.notifyDataSetChanged();
                                attachAdapter();
                            } else {
                                shimmerPulsa.stopShimmer();
                                layoutShimmer.setVisibility(View.GONE);
                                layoutPulsa.setVisibility(View.VISIBLE);
                                attachAdapter();
                            }
                        }
                    }
                } else {
                    // A non-success status shows the server's message, then reuses onFailure to
                    // show the error view.
                    Global.showErrorMessage(PulsaActivity.this, response);
                    onFailure(call, new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                shimmerPulsa.stopShimmer();
                layoutShimmer.setVisibility(View.GONE);
                layoutPulsa.setVisibility(View.GONE);
                recyclerViewPulsa.setVisibility(View.GONE);
                txtError.setText(R.string.connection_error);
                btnRefresh.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * With zero credits it shows the no-credits text in the empty view. Otherwise it shows the
     * grid and sets the same adapter again, which rebinds all items.
     */
    public void attachAdapter(){
        if (totalPulsa == 0){
            txtError.setText(R.string.no_avail);
            recyclerViewPulsa.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerViewPulsa.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            recyclerViewPulsa.setAdapter(pulsaAdapter);
        }
    }

}
