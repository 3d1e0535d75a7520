/*
 * Shows merchants near the device's current position, both as a list and as markers on a map, and
 * sends search queries to a results screen. onCreate binds the views, sets up the list adapter
 * over merchantList and then asks for location permission. Once a location fix arrives, the
 * coordinates are stored and prepareMap posts them to the merchant API. The response fills
 * merchantList, which the adapter shares, and then each merchant gets a map marker recorded in
 * markerMerchantMap. Tapping a marker's info window uses that map to find the merchant and open
 * its detail screen.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.merchant;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonObject;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.app.Global;
import ponta.mhn.com.new_ponta_andorid.app.utils.LocationListener;
import ponta.mhn.com.new_ponta_andorid.model.Merchant;
import ponta.mhn.com.new_ponta_andorid.model.Model;
import ponta.mhn.com.new_ponta_andorid.rest.ApiService;
import ponta.mhn.com.new_ponta_andorid.rest.ServiceGeneratorGoLang;
import ponta.mhn.com.new_ponta_andorid.rest.callbacks.RetrofitCallback;
import ponta.mhn.com.new_ponta_andorid.ui.adapter.MerchantAdapter;

import retrofit2.Call;
import retrofit2.Response;

public class MerchantLocationActivity extends AppCompatActivity {

    @BindView(R.id.search_merchant)
    public SearchView searchView;

    @BindView(R.id.recyclerViewMerchant)
    public RecyclerView recyclerViewMerchant;

    @BindView(R.id.shimmer_merchant)
    public ShimmerFrameLayout shimmer;

    @BindView(R.id.empty_view)
    public LinearLayout empty_view;

    @BindView(R.id.txt_empty_view)
    public TextView txt_empty_view;

    /**
     * Both start at 0.0 and are overwritten in onSuccess before prepareMap reads them, so the
     * request body and the camera target come from the latest fix.
     */
    private double latitude = 0.0, longitude = 0.0;
    /**
     * The adapter holds this same list, so it is changed in place (cleared, then filled) and the
     * adapter is notified, rather than the list being replaced.
     */
    private List<Merchant> merchantList = new ArrayList<>();
    public MerchantAdapter merchantAdapter;
    private GoogleMap mMap;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Maps each added marker to its merchant so the info-window click listener can find which
     * merchant was tapped; entries are only ever added.
     */
    public HashMap<Marker, Merchant> markerMerchantMap = new HashMap<>();
    private FirebaseAnalytics firebaseAnalytics;

    private LocationListener locationListener;

    @OnClick(R.id.btnBackMerchantLoc)
    public void back() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_location);
        ButterKnife.bind(this);
        // ADJUST_NOTHING keeps the map and list from resizing when the keyboard opens, and
        // clearing focus and hiding the keyboard stop the search field from taking input as the
        // screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        searchView.clearFocus();
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchView.getWindowToken(), 0);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // The adapter must exist before any response arrives, because onSuccess calls
        // notifyDataSetChanged on it.
        prepareListView();
        // A location failure or a detected fake GPS shows a toast and closes the activity. A null
        // location runs the permission check and request again. A fix stores the coordinates and
        // starts the merchant load.
        locationListener = new LocationListener(this) {
            @Override
            public void onFailure() {
                Global.showShortToast(MerchantLocationActivity.this, "Mohon hidupkan GPS untuk menggunakan fitur ini");
                MerchantLocationActivity.this.finish();
            }

            @Override
            public void onFakeGPS() {
                Global.showShortToast(MerchantLocationActivity.this, "Mohon matikan Fake GPS untuk menggunakan fitur ini");
                MerchantLocationActivity.this.finish();
            }

            @Override
            public void onNullLocation() {
                handleLocationManager();
            }

            @Override
            public void onSuccess(Location l) {
                MerchantLocationActivity.this.latitude = l.getLatitude();
                MerchantLocationActivity.this.longitude = l.getLongitude();
                prepareMap();
            }
        };
        // This must run after locationListener is assigned, since it may call getLocation at once.
        handleLocationManager();
        handleSearchBar();
    }

    private void handleLocationManager() {
        // It goes ahead when either fine or coarse permission is held. Only when both are missing
        // does it request fine location with request code 1, and the flow then continues in
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            return;
        }

        locationListener.getLocation();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty grantResults array leads to no action. The requestCode is not checked, and a
        // location is fetched only when fine location is now granted.
        if (grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                locationListener.getLocation();
            }
        }
    }

    private void handleSearchBar() {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {

                // Submitting hands the query to MerchantResultActivity under the "QUERY" extra and
                // closes this screen, so going back from the results does not return here.
                Intent intent = new Intent(MerchantLocationActivity.this, MerchantResultActivity.class);
                intent.putExtra("QUERY", s);
                startActivity(intent);

                finish();

                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Typing alone does nothing here; only a submit starts a search.
                return false;
            }
        });
    }

    private void prepareListView() {
        merchantAdapter = new MerchantAdapter(merchantList, MerchantLocationActivity.this, firebaseAnalytics);
        recyclerViewMerchant.setAdapter(merchantAdapter);
        layoutManager = new LinearLayoutManager(this);
        recyclerViewMerchant.setLayoutManager(layoutManager);
    }

    private void prepareMap() {
        // Hides the empty state and shows the shimmer placeholder in place of the list until a
        // response arrives.
        empty_view.setVisibility(View.GONE);

        shimmer.startShimmer();
        shimmer.setVisibility(View.VISIBLE);
        recyclerViewMerchant.setVisibility(View.INVISIBLE);

        ApiService apiService = ServiceGeneratorGoLang.createService(ApiService.class);

        // Coordinates are sent as strings, for example a latitude of -6.2 becomes "-6.2".
        JsonObject mBody = new JsonObject();
        mBody.addProperty("Longitude", String.valueOf(longitude));
        mBody.addProperty("Latitude", String.valueOf(latitude));

        Call<Model<Merchant[]>> call = apiService.getAllMerchant(mBody, 0);
        // The list is cleared before the call is queued, so onSuccess appends to an empty list
        // instead of duplicating earlier results.
        merchantList.clear();
        call.enqueue(new RetrofitCallback<Model<Merchant[]>>(MerchantLocationActivity.this) {
            @Override
            public void onResponse(@NonNull Call<Model<Merchant[]>> call, @NonNull Response<Model<Merchant[]>> response) {
                // The list is restored on every response before the superclass handling runs, so
                // the shimmer does not keep running after an error response.
                shimmer.stopShimmer();
                shimmer.setVisibility(View.INVISIBLE);
                recyclerViewMerchant.setVisibility(View.VISIBLE);
                super.onResponse(call, response);
            }

            @SuppressLint("MissingPermission")
            @Override
            public void onSuccess(@NonNull Model<Merchant[]> body) {
                // A null data array counts as no results: the else branch shows the empty view
                // with its message and empties the list.
                if (body.getData() != null) {
                    merchantList.addAll(Arrays.asList(body.getData()));
                    merchantAdapter.notifyDataSetChanged();

                    SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
                    // Without the map fragment the list still shows, but no markers are drawn.
                    if (mapFragment == null) return;

                    // The map arrives later through a callback, so the marker loop reads
                    // merchantList as it is at that point.
                    mapFragment.getMapAsync(googleMap -> {
                        mMap = googleMap;

                        // Turning off rotation, tilt and the compass keeps the map flat and
                        // north-up.
                        mMap.getUiSettings().setRotateGesturesEnabled(false);
                        mMap.getUiSettings().setTiltGesturesEnabled(false);
                        mMap.getUiSettings().setCompassEnabled(false);

                        for (Merchant merchant : merchantList) {
                            // Each merchant gets one marker with its title and its address as the
                            // snippet, and the pair is stored for the click lookup.
                            Marker marker = mMap
                                    .addMarker(new MarkerOptions()
                                            .position(new LatLng(Double.valueOf(merchant.getLatitude()), Double.valueOf(merchant.getLongitude())))
                                            .title(merchant.getTitle())
                                            .snippet(merchant.getAddress()));

                            markerMerchantMap.put(marker, merchant);
                        }

                        mMap.setOnInfoWindowClickListener(marker -> {
                            // The tapped marker is found by scanning every entry and comparing
                            // with equals.
                            for (Map.Entry<Marker, Merchant> entry : markerMerchantMap.entrySet()) {
                                Marker key = entry.getKey();
                                if (marker.equals(key)) {
                                    Merchant value = entry.getValue();

                                    Bundle bundle = new Bundle();
                                    bundle.putString("type", "merchant");
                                    bundle.putString("id", String.valueOf(value.getId()));
                                    bundle.putString("name", value.getTitle());
                                    // Logs a MerchantDetailClicked analytics event with the
                                    // merchant's id and name before the detail screen opens.
                                    firebaseAnalytics.logEvent("MerchantDetailClicked", bundle);

                                    // Distance gets at most two decimals, with trailing zeros
                                    // dropped: 3.14159 gives "3.14 km" and 2.0 gives "2 km".
                                    String distanceFormatted = String.format("%s km", new DecimalFormat("#.##").format(value.getDistance()));

                                    // context here comes from the RetrofitCallback, which was
                                    // built with this activity.
                                    Intent intent = new Intent(context, MerchantDetailActivity.class);
                                    intent.putExtra("merchant_name", value.getTitle());
                                    intent.putExtra("merchant_address", value.getAddress());
                                    intent.putExtra("merchant_description", value.getContent());
                                    intent.putExtra("merchant_openingHrs", value.getOpen_hour());
                                    intent.putExtra("merchant_distance", distanceFormatted);
                                    intent.putExtra("merchant_image", value.getThumb_image());
                                    intent.putExtra("merchant_latitude", value.getLatitude());
                                    intent.putExtra("merchant_longitude", value.getLongitude());
                                    intent.putExtra("merchant_isPartner", value.getIs_partner());
                                    context.startActivity(intent);
                                }
                            }
                        });

                        // The my-location layer needs location permission, which this flow has
                        // checked before any fix can arrive.
                        mMap.setMyLocationEnabled(true);
                        // The camera zooms to level 15 around the device position, not around the
                        // merchants.
                        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 15.0f));
                    });
                } else {
                    empty_view.setVisibility(View.VISIBLE);
                    merchantList.clear();
                    merchantAdapter.notifyDataSetChanged();
                    txt_empty_view.setText("Tidak Ditemukan");
                }
            }
        });
    }
}
