/*
 * Shows a paged list of merchants near the user, loaded either by a name search or by a city and
 * benefit filter read from the activity's intent extras. Startup and every refresh go through the
 * location flow: a permission check, then a location fix whose coordinates feed find(0), while the
 * endless scroll listener asks for later pages through the same find. Both loaders post the
 * coordinates to the server and append returned merchants to merchantList, which the adapter
 * renders. A filter change arrives as a MerchantChangeFilterEvent, rewrites the extras and resets.
 * requestGeneration is bumped on each reset, and onSuccess and onFailure drop replies to requests
 * sent before it.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.merchant;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.app.utils.LocationListener;
import ponta.mhn.com.new_ponta_andorid.app.utils.MerchantChangeFilterEvent;
import ponta.mhn.com.new_ponta_andorid.model.Merchant;
import ponta.mhn.com.new_ponta_andorid.model.Model;
import ponta.mhn.com.new_ponta_andorid.rest.ApiService;
import ponta.mhn.com.new_ponta_andorid.rest.ServiceGeneratorGoLang;
import ponta.mhn.com.new_ponta_andorid.rest.callbacks.RetrofitCallback;
import ponta.mhn.com.new_ponta_andorid.ui.activity.menu_utama.MerchantFilterController;
import ponta.mhn.com.new_ponta_andorid.ui.adapter.MerchantAdapter;
import ponta.mhn.com.new_ponta_andorid.ui.custom.EndlessScrollListener;

import retrofit2.Call;
import retrofit2.Response;

public class MerchantResultActivity extends AppCompatActivity {
    @BindView(R.id.swipeRefreshMerchantFragment)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.shimmer_merchant)
    public ShimmerFrameLayout shimmer;
    @BindView(R.id.txt_filter)
    public TextView txt_filter;
    @BindView(R.id.txt_query_indicator)
    public TextView txt_query_indicator;
    @BindView(R.id.btn_filter)
    public TextView btn_filter;
    @BindView(R.id.layout_filter_preview)
    public RelativeLayout layout_filter_preview;
    @BindView(R.id.layout_filter)
    public RelativeLayout layout_filter;
    @BindView(R.id.layout_header)
    public RelativeLayout layout_header;
    @BindView(R.id.empty_view)
    public LinearLayout empty_view;
    @BindView(R.id.txt_empty_view)
    public TextView txt_empty_view;
    public RecyclerView recyclerViewMerchant;
    public MerchantAdapter merchantAdapter;
    public EndlessScrollListener scrollListener;
    public LocationListener locationListener;
    public MerchantFilterController filterController;
    /**
     * Both stay 0.0 until the first location fix in the listener's onSuccess; every request sends
     * them as strings such as "0.0".
     */
    public double latitude = 0.0;
    public double longitude = 0.0;
    /**
     * Changed in place, with notifyDataSetChanged after every change; a first-page load clears it
     * and each successful reply appends to it.
     */
    public List<Merchant> merchantList = new ArrayList<>();
    public FirebaseAnalytics firebaseAnalytics;
    public int uniqueID;
    public SharedPreferences mSharedPreferences;
    /**
     * Counts resets. Each request captures the value, and its onSuccess and onFailure act only if
     * it still matches, so replies from before a swipe refresh or filter change are not added to
     * the new list.
     */
    private int requestGeneration = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_result);
        ButterKnife.bind(this);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        recyclerViewMerchant = findViewById(R.id.recyclerViewMerchant);
        merchantAdapter = new MerchantAdapter(merchantList, this, firebaseAnalytics);
        // A one-column grid; the endless scroll listener below is built from a GridLayoutManager,
        // hence the cast.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 1);
        recyclerViewMerchant.setItemAnimator(new DefaultItemAnimator());
        recyclerViewMerchant.setAdapter(merchantAdapter);
        recyclerViewMerchant.setLayoutManager(layoutManager);
        scrollListener = new EndlessScrollListener((GridLayoutManager) layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // The listener's page counter becomes an item offset of ten per page, e.g. page 2
                // gives 20. find and both loaders pass that number on as their page argument, so
                // only offset 0 takes the first-page branches.
                int offset = page * 10;
                find(offset);
            }
        };
        recyclerViewMerchant.addOnScrollListener(scrollListener);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.carbon_yellow_500),
                getResources().getColor(R.color.carbon_amber_500),
                getResources().getColor(R.color.carbon_orange_500));

        // Pull-to-refresh restarts the whole load, including a new permission check and location
        // fix.
        swipeRefreshLayout.setOnRefreshListener(this::reset);
        filterController = new MerchantFilterController(this, firebaseAnalytics);

        // Every outcome of getLocation lands here. A fix stores the coordinates and loads the
        // first page, and a null fix reruns the permission check and fetch. A failure or a
        // detected fake GPS stops the shimmer and spinner, empties the list and shows the empty
        // view with a GPS message.
        locationListener = new LocationListener(this) {
            @Override
            public void onSuccess(Location location) {
                MerchantResultActivity.this.latitude = location.getLatitude();
                MerchantResultActivity.this.longitude = location.getLongitude();
                find(0);
            }

            @Override
            public void onNullLocation() {
                handleLocationManager();
            }

            @Override
            public void onFailure() {

                shimmer.stopShimmer();
                shimmer.setVisibility(View.GONE);

                empty_view.setVisibility(View.VISIBLE);
                merchantList.clear();
                merchantAdapter.notifyDataSetChanged();
                swipeRefreshLayout.setRefreshing(false);
                txt_empty_view.setText("Mohon nyalakan GPS untuk menggunakan fitur ini");
            }

            @Override
            public void onFakeGPS() {

                shimmer.stopShimmer();
                shimmer.setVisibility(View.GONE);

                empty_view.setVisibility(View.VISIBLE);
                merchantList.clear();
                merchantAdapter.notifyDataSetChanged();
                swipeRefreshLayout.setRefreshing(false);
                txt_empty_view.setText("Mohon matikan Fake GPS untuk menggunakan fitur ini");
            }
        };

        // Starts the first load; if permission has to be asked, nothing is fetched until
        // onRequestPermissionsResult.
        handleLocationManager();
    }

    /**
     * user_id falls back to 0 when absent. It is read just before the location is fetched, so
     * until then analytics events carry 0.
     */
    private void getUniqueID() {
        mSharedPreferences = getSharedPreferences("prefs", MODE_PRIVATE);
        uniqueID = mSharedPreferences.getInt("user_id",0);
    }

    /**
     * Also bound to btn_back, so the on-screen back button behaves like system back.
     */
    @Override
    @OnClick(R.id.btn_back) public void onBackPressed() {
        super.onBackPressed();
    }

    @OnClick(R.id.btn_location) public void onLocationClick() {
        Bundle bundle = new Bundle();
        bundle.putInt("uniqueID",uniqueID);
        bundle.putInt("count",1);
        firebaseAnalytics.logEvent("MerchantBtnLocationClicked",bundle);
        startActivity(new Intent(this, MerchantLocationActivity.class));
        // Replaces this screen with the location screen, so back navigation does not return to
        // this list.
        finish();
    }

    @OnClick(R.id.btn_close) public void onBtnCloseClick() {
        finish();
    }

    @OnClick(R.id.btn_filter) public void onBtnFilterClick() {
        Bundle bundle = new Bundle();
        bundle.putInt("uniqueID",uniqueID);
        bundle.putInt("count",1);
        firebaseAnalytics.logEvent("MerchantShowFilterClicked",bundle);
        filterController.show(true);
    }

    // Asks for location permission if neither fine nor coarse is granted, otherwise fetches the location
    private void handleLocationManager() {
        if (ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        else{
            getUniqueID();
            locationListener.getLocation();
        }
    }

    /**
     * Delivered only between onStart and onStop, while this activity is registered. The new filter
     * is written into the activity's own intent because find rereads the extras on every call.
     * Clearing QUERY sends the next load down the filter path rather than a name search.
     */
    @Subscribe
    public void onMessageEvent(MerchantChangeFilterEvent event) {
        getIntent().putExtra("Kota", event.getKota());
        getIntent().putExtra("Benefit", event.getBenefit());
        getIntent().putExtra("QUERY", "");
        reset();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Loading continues if fine or coarse location is held. A denial fetches nothing, and the
        // request code is not checked.
        if (ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            getUniqueID();
            locationListener.getLocation();
        }
    }

    /**
     * The generation is bumped first, so replies still in flight are discarded. The scroll
     * listener's state is reset along with the emptied list, and the location flow then ends in
     * find(0).
     */
    private void reset() {
        requestGeneration++;
        merchantList.clear();
        merchantAdapter.notifyDataSetChanged();
        scrollListener.resetState();
        handleLocationManager();
    }

    /**
     * The page argument is an offset, and 0 means a fresh list: the list is cleared and the
     * shimmer replaces both the list and the empty view until a reply arrives. A non-empty QUERY
     * extra wins over Kota and Benefit, e.g. QUERY "abc" searches by name even when a city is set,
     * while QUERY "" or no QUERY uses the filter.
     */
    public void find(final int page) {
        if (page == 0) {
            merchantList.clear();
            merchantAdapter.notifyDataSetChanged();
            shimmer.startShimmer();
            shimmer.setVisibility(View.VISIBLE);

            empty_view.setVisibility(View.GONE);
            recyclerViewMerchant.setVisibility(View.GONE);
        }

        String kota = getIntent().getStringExtra("Kota");
        String benefit = getIntent().getStringExtra("Benefit");
        String query = getIntent().getStringExtra("QUERY");
        if (query != null && !query.equals("")) {
            loadMerchantsByQuery(query, page);
        } else {
            loadMerchantsByFilter(kota, benefit, page);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Needs non-null Kota and Benefit extras, since both are compared and lowercased without a
     * null check.
     */
    public void loadMerchantsByFilter(String kota, String benefit, final int page) {
        if (page == 0) {
            ((RelativeLayout.LayoutParams) layout_filter.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.layout_filter_preview);
            layout_header.setBackgroundColor(Color.parseColor("#eeeeee"));
            layout_filter_preview.setVisibility(View.VISIBLE);
            txt_query_indicator.setText("FILTER");
            btn_filter.setText("UBAH");

            // Empty values read as "Semua" in the preview, e.g. Kota "" with Benefit "X" shows
            // Kota: Semua and Benefit: X. The raw values, lowercased, are what the request
            // carries.
            String filterDescription = "Kategori: <b>Semua</b>" +
                    " &bull; Kota: <b>" + (kota.equals("") ? "Semua" : kota) + "</b> &bull;" +
                    " Filter dari Benefit: <b>" + (benefit.equals("") ? "Semua" : benefit) + "</b>";
            txt_filter.setText(Html.fromHtml(filterDescription));

        }

        ApiService api = ServiceGeneratorGoLang.createService(ApiService.class);
        JsonObject postParams = new JsonObject();
        postParams.addProperty("Benefit", benefit.toLowerCase());
        postParams.addProperty("Kota", kota.toLowerCase());
        postParams.addProperty("Longitude", String.valueOf(longitude));
        postParams.addProperty("Latitude", String.valueOf(latitude));

        Call<Model<Merchant[]>> call = api.postMerchantFilter(postParams, page);
        // Captured before enqueueing, so the callback can tell whether a reset happened while the
        // call was in flight.
        final int generation = requestGeneration;
        call.enqueue(new RetrofitCallback<Model<Merchant[]>>(this) {
            @Override
            public void onResponse(@NonNull Call<Model<Merchant[]>> call, @NonNull Response<Model<Merchant[]>> response) {
                // The shimmer and spinner end on any HTTP response, stale or not, before
                // super.onResponse runs; only onSuccess and onFailure check the generation.
                if (page == 0) {
                    shimmer.stopShimmer();
                    shimmer.setVisibility(View.GONE);
                    recyclerViewMerchant.setVisibility(View.VISIBLE);
                }
                super.onResponse(call, response);
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(@NonNull Model<Merchant[]> result) {
                if (generation != requestGeneration) return;
                // Results are appended rather than replaced, so each page follows those already
                // shown. Null data on the first page shows the not-found view, and null data on a
                // later page leaves the list unchanged. A non-null empty array hides the empty
                // view and adds nothing.
                if (result.getData() != null) {
                    empty_view.setVisibility(View.GONE);
                    merchantList.addAll(Arrays.asList(result.getData()));
                    merchantAdapter.notifyDataSetChanged();
                } else if(page==0){
                    empty_view.setVisibility(View.VISIBLE);
                    merchantList.clear();
                    merchantAdapter.notifyDataSetChanged();
                    txt_empty_view.setText("Tidak Ditemukan");
                }
            }

            @Override
            public void onFailure(@NonNull Call<Model<Merchant[]>> call, @NonNull Throwable t) {
                // super.onFailure runs for every failure, stale or not; only the UI cleanup in
                // endFailedLoad checks the generation.
                super.onFailure(call, t);
                endFailedLoad(generation, page);
            }
        });
    }

    /**
     * A failed request of the current load ends its shimmer (first page) and refresh spinner; one
     * sent before the last reset is ignored.
     */
    private void endFailedLoad(int generation, int page) {
        if (generation != requestGeneration) return;
        if (page == 0) {
            shimmer.stopShimmer();
            shimmer.setVisibility(View.GONE);
            recyclerViewMerchant.setVisibility(View.VISIBLE);
        }
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Same flow as loadMerchantsByFilter, but it sends the query as merchant_name with the
     * coordinates, and on the first page it hides the filter preview and switches the header to
     * the plain search look.
     */
    public void loadMerchantsByQuery(String query, final int page) {
        if (page == 0) {
            layout_filter_preview.setVisibility(View.GONE);
            ((RelativeLayout.LayoutParams) layout_filter.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.bgHeader);
            layout_header.setBackgroundColor(Color.WHITE);
            txt_query_indicator.setText("SEMUA MERCHANT");
            btn_filter.setText("FILTER");
        }

        ApiService api = ServiceGeneratorGoLang.createService(ApiService.class);
        JsonObject postParams = new JsonObject();
        postParams.addProperty("merchant_name", query);
        postParams.addProperty("Longitude", String.valueOf(longitude));
        postParams.addProperty("Latitude", String.valueOf(latitude));

        Call<Model<Merchant[]>> call = api.postMerchantSearch(postParams, page);
        final int generation = requestGeneration;
        call.enqueue(new RetrofitCallback<Model<Merchant[]>>(this) {
            @Override
            public void onResponse(@NonNull Call<Model<Merchant[]>> call, @NonNull Response<Model<Merchant[]>> response) {
                if (page == 0) {
                    shimmer.stopShimmer();
                    shimmer.setVisibility(View.GONE);
                    recyclerViewMerchant.setVisibility(View.VISIBLE);
                }
                super.onResponse(call, response);
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(@NonNull Model<Merchant[]> result) {
                if (generation != requestGeneration) return;
                if (result.getData() != null) {
                    empty_view.setVisibility(View.GONE);
                    merchantList.addAll(Arrays.asList(result.getData()));
                    merchantAdapter.notifyDataSetChanged();
                } else if(page==0){
                    empty_view.setVisibility(View.VISIBLE);
                    merchantList.clear();
                    merchantAdapter.notifyDataSetChanged();
                    txt_empty_view.setText("Tidak Ditemukan");
                }
            }

            @Override
            public void onFailure(@NonNull Call<Model<Merchant[]>> call, @NonNull Throwable t) {
                super.onFailure(call, t);
                endFailedLoad(generation, page);
            }
        });
    }
}
