/*
 * Shows the point-priced voucher options for one game and starts a redemption when the user has
 * enough points for one. Each time the screen starts, a reload event arrives or a refresh button
 * is pressed, prepareUserData shows a shimmer placeholder, reads the saved token and balance, and
 * asks the server for the current balance. From that callback's no-argument success hook it calls
 * prepareVoucherGame, which fetches the game's credit list into pulsaList. attachAdapter then
 * picks between the two-column grid and the empty view based on totalGames. Tapping an item
 * compares the stored balance with the item's price, then either opens KonfirmasiRedeemActivity
 * with the item's details or shows a not-enough-points dialog.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.redeem;

import android.content.Context;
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
import com.google.gson.JsonObject;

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

public class GamesListActivity extends AppCompatActivity {

    @BindView(R.id.txtPoint)
    public TextView txtPoint;
    @BindView(R.id.txtGameName)
    public TextView txtGame;
    @BindView(R.id.empty_view)
    public LinearLayout emptyView;
    @BindView(R.id.layoutShimmerGameList)
    public RelativeLayout layoutShimmer;
    @BindView(R.id.shimmerGameList)
    public ShimmerFrameLayout shimmerGameList;
    @BindView(R.id.layoutGameList)
    public RelativeLayout layoutGameList;
    @BindView(R.id.btnReloadGamesList)
    public ImageView btnReload;
    @BindView(R.id.txtErrorGamesList)
    public TextView txtError;

    /**
     * Game id read from the launching intent's "game" extra; it selects which credit list
     * prepareVoucherGame requests.
     */
    public int id;
    /**
     * User's point balance: first the cached preference value, then replaced by the server value
     * through setPoint; every item tap is checked against it.
     */
    public int point;
    /**
     * Game name from the last list response, sent as "provider" in both the analytics event and
     * the confirmation intent.
     */
    public String games;

    public FirebaseAnalytics firebaseAnalytics;
    /**
     * Kept as a field so the OK button's lambda can dismiss the same dialog instance that was
     * shown.
     */
    public MaterialDialog dialog;

    /**
     * Count of items added during the last list parse; attachAdapter shows the empty view when it
     * is 0.
     */
    public int totalGames;

    public RecyclerView recyclerViewGame;
    public SharedPreferences mSharedPreferences;

    public String token;
    public PulsaAdapter pulsaAdapter;
    public List<Pulsa> pulsaList = new ArrayList<>();

    /**
     * Only builds the grid and the click handling here; no data is fetched until onStart calls
     * prepareUserData.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_games_list);

        ButterKnife.bind(this);

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        recyclerViewGame = findViewById(R.id.recyclerViewGameValue);

        // The adapter is given pulsaList, the same list prepareVoucherGame later clears and
        // refills before calling notifyDataSetChanged.
        pulsaAdapter = new PulsaAdapter(pulsaList, getApplicationContext());
        GridLayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        recyclerViewGame.setLayoutManager(mLayoutManager);
        recyclerViewGame.setItemAnimator(new DefaultItemAnimator());
        recyclerViewGame.setAdapter(pulsaAdapter);

        recyclerViewGame.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(),
                recyclerViewGame, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // An item is affordable when the balance is at least its price. With 5000 points,
                // an item priced 5000 opens confirmation, but one priced 5001 shows the dialog.
                if (point >= pulsaList.get(position).getPrice()) {

                    Bundle report = new Bundle();
                    report.putString("type", "game");
                    report.putString("id", String.valueOf(pulsaList.get(position).getId()));
                    report.putString("provider", games);
                    report.putString("nominal", String.valueOf(pulsaList.get(position).getNominal()));
                    firebaseAnalytics.logEvent("RedeemGame", report);

                    // Passes the tapped item's id, nominal, point price and display price text to
                    // the confirmation screen, with the type fixed to "game" and the stored game
                    // name as provider.
                    Intent intent = new Intent(getApplicationContext(), KonfirmasiRedeemActivity.class);
                    intent.putExtra("tipe", "game");
                    intent.putExtra("id", pulsaList.get(position).getId());
                    intent.putExtra("nominal", pulsaList.get(position).getNominal());
                    intent.putExtra("provider", games);
                    intent.putExtra("price", pulsaList.get(position).getPrice());
                    intent.putExtra("harga", pulsaList.get(position).getHarga());
                    startActivity(intent);

                }else {
                    // Not cancelable by touching outside or by back, and the close icon is hidden
                    // below, so the OK button is the only way to dismiss it.
                    dialog = new MaterialDialog.Builder(GamesListActivity.this)
                            .customView(R.layout.dialog_point_not_enough, false)
                            .canceledOnTouchOutside(false)
                            .show();
                    dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                    dialog.setCancelable(false);

                    View mView = dialog.getCustomView();
                    ImageView btnClose = mView.findViewById(R.id.btnClosePointNotEnough);
                    FancyButton btnOk = mView.findViewById(R.id.btnOkMengerti);
                    ImageView iconImage = mView.findViewById(R.id.iconImage);
                    TextView txtTitle = mView.findViewById(R.id.txtTitle);
                    TextView txtContent = mView.findViewById(R.id.txtContent);

                    txtTitle.setText(R.string.title_point_not_enough);
                    txtContent.setText(R.string.point_not_enough);
                    iconImage.bringToFront();
                    btnClose.setVisibility(View.INVISIBLE);
                    btnOk.setText("Ok, Mengerti");
                    btnOk.setOnClickListener(v -> dialog.dismiss());
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

    }

    /**
     * Puts the screen into its loading state and starts the balance request; the list request
     * follows only from the balance callback's no-argument onSuccess.
     */
    private void prepareUserData() {

        layoutShimmer.setVisibility(View.VISIBLE);
        layoutGameList.setVisibility(View.INVISIBLE);
        shimmerGameList.startShimmer();

        // getInt returns 0 when the extra is missing, so the intent that opens this screen must
        // carry the game id under "game".
        id = this.getIntent().getExtras().getInt("game");

        mSharedPreferences = this.getSharedPreferences("prefs", Context.MODE_PRIVATE);
        token = mSharedPreferences.getString("token", "");
        // The cached balance, or 0 if none is saved, is used for item taps until the server
        // balance arrives.
        point = mSharedPreferences.getInt("point", 0);

        ApiService api = NewServiceGenerator.createService(ApiService.class, token);
        Call<Model<Point>> call = api.getPoint();
        // The retry lambda calls prepareUserData again, so the reload control handed to
        // CallbackPoint restarts the whole balance-then-list sequence.
        call.enqueue(new CallbackPoint(GamesListActivity.this, txtPoint, btnReload, v -> prepareUserData()) {

            @Override
            public void onFailure(@NonNull Call<Model<Point>> call, @NonNull Throwable t) {
                // Runs the base failure handling first, then ends the shimmer and swaps the list
                // for the empty view with the connection error text.
                super.onFailure(call, t);
                shimmerGameList.stopShimmer();
                layoutShimmer.setVisibility(View.GONE);
                layoutGameList.setVisibility(View.GONE);
                recyclerViewGame.setVisibility(View.GONE);
                txtError.setText(R.string.connection_error);
                emptyView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(@NonNull Model<Point> point) {
                super.onSuccess(point);
                // Updates the balance used by the tap check in onCreate.
                setPoint(point.getData().getPoint());
            }

            @Override
            public void onSuccess() {
                // Chains the list request after the balance request instead of running the two in
                // parallel.
                prepareVoucherGame();
            }
        });

    }

    private void prepareVoucherGame() {

        // Reuses the token loaded in prepareUserData, so this must run after it.
        Call<JsonElement> call = NewServiceGenerator.createService(ApiService.class, token).getGamesValue(id);

        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // Also reached from onResponse on a non-2xx status, so the connection error view
                // shows for HTTP errors as well.
                shimmerGameList.stopShimmer();
                layoutShimmer.setVisibility(View.GONE);
                layoutGameList.setVisibility(View.GONE);
                recyclerViewGame.setVisibility(View.GONE);
                txtError.setText(R.string.connection_error);
                emptyView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (response.isSuccessful()) {
                    // Both are reset first because this runs on every reload; otherwise items from
                    // earlier loads would stay in the list and in the count.
                    totalGames = 0;
                    pulsaList.clear();
                    JsonObject parentObject = response.body().getAsJsonObject();
                    // A JSON null "data" skips parsing and goes to the else branch, where
                    // attachAdapter sees totalGames at 0 and shows the no-availability message.
                    if (!parentObject.get("data").isJsonNull()) {
                        JsonObject dataObject = parentObject.get("data").getAsJsonObject();

                        String name = dataObject.get("name").getAsString();
                        txtGame.setText(name);
                        setGames(name);

                        JsonArray creditsAry = dataObject.get("credits").getAsJsonArray();

                        for (int j = 0; j < creditsAry.size(); j++) {
                            JsonObject creditsObj = creditsAry.get(j).getAsJsonObject();
                            Integer id = creditsObj.get("id").getAsInt();
                            String credit = creditsObj.get("credit").getAsString();
                            // Each credit's "point" is its price. For example, a price of 25000 is
                            // formatted as "25,000 poin" and then becomes "25.000 poin" as the
                            // display price.
                            Integer price = creditsObj.get("point").getAsInt();

                            // points shown with dots as thousands separators
                            Pulsa dataGame = new Pulsa(id, credit, price, (String.format(Locale.US, "%,d", Long.valueOf(Long.parseLong(price.toString()))) + " poin").replace(",","."));
                        {
                            pulsaList.add(dataGame);
                            totalGames++;
                        }
                    }
                        shimmerGameList.stopShimmer();
                        layoutShimmer.setVisibility(View.GONE);
                        layoutGameList.setVisibility(View.VISIBLE);
                        // Tells the adapter the list contents changed, then attachAdapter decides
                        // whether the grid or the empty view is visible.
                        pulsaAdapter.notifyDataSetChanged();
                        attachAdapter();
                } else {
                        shimmerGameList.stopShimmer();
                        layoutShimmer.setVisibility(View.GONE);
                        layoutGameList.setVisibility(View.VISIBLE);
                        attachAdapter();
                }
                }else{
                    // On a non-2xx status the loading state ends and the error message is shown.
                    onFailure(call, new HttpException(response));
                    Global.showErrorMessage(GamesListActivity.this, response);
                }
            }

        });
    }

    /**
     * With no items it shows the no-availability text in the empty view; otherwise it shows the
     * grid and sets the adapter on it again.
     */
    public void attachAdapter(){
        if (totalGames == 0){
            txtError.setText(R.string.no_avail);
            recyclerViewGame.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }else{
            recyclerViewGame.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            recyclerViewGame.setAdapter(pulsaAdapter);
        }
    }

    @OnClick(R.id.btnBackGameList)
    public void closeGameList() {
        super.onBackPressed();
    }

    /**
     * Any MessageEvent posted while this activity is registered, between onStart and onStop,
     * reloads the balance and the list.
     */
    @Subscribe
    public void onMessageEvent(MessageEvent messageEvent) {
        prepareUserData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration in onStart is paired with unregistration in onStop; EventBus throws if the
        // same subscriber is registered twice.
        EventBus.getDefault().register(this);
        // Reloads on every start, so the balance and list are refreshed whenever the user returns
        // from the confirmation screen.
        prepareUserData();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Bound to both the refresh button and the reload icon. It hides the reload icon, shows the
     * loading text and the grid, and then starts a full reload.
     */
    @OnClick({R.id.btnRefresh, R.id.btnReloadGamesList})
    public void refresh() {
        btnReload.setVisibility(View.GONE);
        txtPoint.setText(R.string.loading);
        emptyView.setVisibility(View.GONE);
        recyclerViewGame.setVisibility(View.VISIBLE);
        prepareUserData();
    }

    /**
     * Stores the server balance; callers here ignore the return value.
     */
    private int setPoint(int point) {
        this.point = point;
        return point;
    }

    /**
     * Stores the game name for later taps; callers here ignore the return value.
     */
    private String setGames(String games) {
        this.games = games;
        return games;
    }

}
