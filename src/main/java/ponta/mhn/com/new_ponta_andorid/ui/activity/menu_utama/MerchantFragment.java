/*
 * Shows a list of merchants near the device, fetched page by page from a remote service using the
 * device's latitude and longitude. Setup runs from onCreateView when state is restored, or
 * otherwise from onFragmentIsVisible. It wires the swipe refresh, the list and its endless scroll
 * listener, then asks for a location, then sets up the search bar and filter controller. A
 * location fix stores the coordinates and starts a first-page load, whose callbacks fill
 * merchantList and the adapter. The locationIsEnabled flag, set by the location and permission
 * callbacks, gates search, filter and the location button; when it is false they re-run the
 * location step instead.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.menu_utama;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.app.utils.LocationListener;
import ponta.mhn.com.new_ponta_andorid.model.Merchant;
import ponta.mhn.com.new_ponta_andorid.model.Model;
import ponta.mhn.com.new_ponta_andorid.rest.ApiService;
import ponta.mhn.com.new_ponta_andorid.rest.ServiceGeneratorGoLang;
import ponta.mhn.com.new_ponta_andorid.rest.callbacks.RetrofitCallback;
import ponta.mhn.com.new_ponta_andorid.ui.activity.merchant.MerchantLocationActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.merchant.MerchantResultActivity;
import ponta.mhn.com.new_ponta_andorid.ui.adapter.MerchantAdapter;
import ponta.mhn.com.new_ponta_andorid.ui.custom.EndlessScrollListener;

import retrofit2.Call;
import retrofit2.Response;

public class MerchantFragment extends Fragment {
    public static final String ARG_POSITION = "position";
    /**
     * Cleared on a first-page load, in reset and in showEmptyView, and appended to by each
     * successful page; every change is followed by notifyDataSetChanged on merchantAdapter.
     */
    public List<Merchant> merchantList = new ArrayList<>();

    @BindView(R.id.recyclerViewMerchant)
    public RecyclerView recyclerViewMerchant;

    @BindView(R.id.swipeRefreshMerchantFragment)
    public SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.search_merchant)
    public SearchView searchView;

    @BindView(R.id.shimmer_merchant)
    public ShimmerFrameLayout shimmer;

    @BindView(R.id.empty_view)
    public LinearLayout empty_view;

    @BindView(R.id.txt_empty_view)
    public TextView txt_empty_view;

    public MerchantAdapter merchantAdapter;
    public Bundle savedInstanceState;

    public LocationListener locationListener;

    /**
     * Zero until the first location fix; prepareMerchantList sends whatever is stored here,
     * converted to strings.
     */
    public double latitude = 0;
    public double longitude = 0;

    /**
     * True after a location fix or a granted permission, false after a GPS failure, a fake-GPS
     * report or a refused permission; search, filter and the location button act only while it is
     * true.
     */
    public boolean locationIsEnabled;

    public FirebaseAnalytics firebaseAnalytics;
    public MerchantFilterController controller;

    public EndlessScrollListener endlessScrollListener;

    public MerchantFragment() {
    }

    /**
     * Checked in onActivityResult; it has the same value as the permission request code used in
     * handleLocationManager, but the two arrive through different callbacks.
     */
    public final int LOCATION_SETTINGS_REQUEST_CODE = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_merchant, container, false);

        ButterKnife.bind(this, view);

        firebaseAnalytics = FirebaseAnalytics.getInstance(getContext());

        // Runs before the location listener is built, because that listener's onSuccess sends
        // uniqueID with its analytics event.
        getUniqueID();

        // Failure and fake GPS clear the list and show a message in the empty view, a null
        // location re-runs the permission check and lookup, and a fix stores the coordinates, logs
        // them and loads the first page.
        locationListener = new LocationListener(getActivity()) {
            @Override
            public void onFailure() {
                showEmptyView("Mohon nyalakan GPS untuk menggunakan fitur ini");
                locationIsEnabled = false;
            }

            @Override
            public void onFakeGPS() {
                showEmptyView("Mohon matikan Fake GPS untuk menggunakan fitur ini");
                locationIsEnabled = false;
            }

            @Override
            public void onNullLocation() {
                handleLocationManager();
            }

            @Override
            public void onSuccess(Location location) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();

                Bundle params = new Bundle();
                params.putInt("uniqueID", uniqueID);
                params.putString("Latitude", String.valueOf(latitude));
                params.putString("Longitude", String.valueOf(longitude));
                firebaseAnalytics.logEvent("MerchantList", params);

                locationIsEnabled = true;
                // Offset 0 marks a first-page load, which clears the list and shows the shimmer
                // until the answer arrives.
                prepareMerchantList(0);
            }
        };

        this.savedInstanceState = savedInstanceState;

        // Set up here only when restoring from a saved state
        if (savedInstanceState != null) {
            if (getActivity() == null) {
                return view;
            }

            // The adapter and scroll listener must exist before handleLocationManager, because a
            // location fix calls prepareMerchantList, which uses merchantAdapter.
            handlePageLoader();

            handleMerchantList();

            handleLocationManager();

            handleSearchBar();

            controller = new MerchantFilterController(getActivity(), firebaseAnalytics);
        }

        return view;
    }

    public int uniqueID;
    private int requestGeneration = 0;
    public SharedPreferences mSharedPreferences;

    private void getUniqueID() {
        mSharedPreferences = getContext().getSharedPreferences("prefs", Context.MODE_PRIVATE);

        // Falls back to 0 when no "user_id" is stored.
        uniqueID = mSharedPreferences.getInt("user_id", 0);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Request code 1 matches the one passed to requestPermissions in handleLocationManager.
        // As there, fine or coarse location is enough.
        if (requestCode == 1 && (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            locationListener.getLocation();
            locationIsEnabled = true;
        } else {
            locationIsEnabled = false;
            showEmptyView("Mohon izinkan Ponta untuk mengakses Lokasi anda");
        }
    }

    /**
     * When neither location permission is granted it requests both with code 1, so the answer
     * comes to onRequestPermissionsResult; otherwise it asks the listener for a location at once.
     */
    private void handleLocationManager() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        } else {
            locationListener.getLocation();
        }


    }

    private void handleMerchantList() {
        merchantAdapter = new MerchantAdapter(merchantList, getContext(), firebaseAnalytics);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerViewMerchant.setItemAnimator(new DefaultItemAnimator());
        recyclerViewMerchant.setAdapter(merchantAdapter);
        recyclerViewMerchant.setLayoutManager(linearLayoutManager);

        // Each load-more asks for offset page * 10, so page 1 sends 10 and page 2 sends 20; any
        // non-zero value appends to the list without showing the shimmer.
        endlessScrollListener= new EndlessScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                prepareMerchantList(page * 10);
            }
        };

        recyclerViewMerchant.addOnScrollListener(endlessScrollListener);
    }

    private void handlePageLoader() {
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.carbon_yellow_500),
                getResources().getColor(R.color.carbon_amber_500),
                getResources().getColor(R.color.carbon_orange_500));
        // Pull to refresh goes through reset, the same path as the snackbar's retry action.
        swipeRefreshLayout.setOnRefreshListener(() -> reset());
    }

    private void handleSearchBar() {

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Without a location the submit only restarts the location step and the query is
                // dropped; returning false leaves the SearchView's default submit handling in
                // place.
                if (locationIsEnabled) {
                    Bundle params = new Bundle();
                    params.putInt("uniqueID", uniqueID);
                    params.putString("query", query);
                    firebaseAnalytics.logEvent("MerchantSearch", params);
                    Intent intent = new Intent(getActivity(), MerchantResultActivity.class);
                    intent.putExtra("QUERY", query);
                    startActivity(intent);
                } else {
                    handleLocationManager();
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
    }

    public static MerchantFragment newInstance(int position) {
        MerchantFragment f = new MerchantFragment();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        f.setArguments(b);

        return f;
    }

    private void prepareMerchantList(int page) {
        ApiService merchantService = ServiceGeneratorGoLang.createService(ApiService.class);

        JsonObject params = new JsonObject();
        params.addProperty("Latitude", String.valueOf(latitude));
        params.addProperty("Longitude", String.valueOf(longitude));

        Call<Model<Merchant[]>> getMerchantList = merchantService.getAllMerchant(params, page);
        // Captured so the callbacks can tell whether reset has run since this request was sent.
        final int generation = requestGeneration;

        // Only a first-page load empties the list and swaps it for the shimmer; later pages append
        // below the visible items.
        if(page == 0) {
            merchantList.clear();
            merchantAdapter.notifyDataSetChanged();
            shimmer.startShimmer();
            shimmer.setVisibility(View.VISIBLE);
            empty_view.setVisibility(View.GONE);
            recyclerViewMerchant.setVisibility(View.GONE);
        }


        getMerchantList.enqueue(new RetrofitCallback<Model<Merchant[]>>(getContext()) {
            @Override
            public void onResponse(@NonNull Call<Model<Merchant[]>> call, @NonNull Response<Model<Merchant[]>> response) {
                // The shimmer is hidden here before the superclass handling runs.
                if (page == 0) {
                    shimmer.stopShimmer();
                    shimmer.setVisibility(View.GONE);
                    recyclerViewMerchant.setVisibility(View.VISIBLE);

                }

                super.onResponse(call, response);

                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onResponseFailure(Response<Model<Merchant[]>> response) {
                super.onResponseFailure(response);

                // A failed response offers a retry, which resets the list and starts again from
                // the location step.
                snackbarRetry(R.string.connection_error);
            }

            @Override
            public void onFailure(@NonNull Call<Model<Merchant[]>> call, @NonNull Throwable t) {
                super.onFailure(call, t);
                if (generation != requestGeneration) return;
                if (page == 0) {
                    shimmer.stopShimmer();
                    shimmer.setVisibility(View.GONE);
                    recyclerViewMerchant.setVisibility(View.VISIBLE);
                }
                swipeRefreshLayout.setRefreshing(false);
                snackbarRetry(R.string.connection_error);
            }

            @Override
            public void onSuccess(@NonNull Model<Merchant[]> response) {
                // An answer to a request sent before the last reset is dropped.
                if (generation != requestGeneration) return;
                // On a later page a null data field leaves the list as it is; only on the first
                // page does it show the empty view with its text.
                if (response.getData() != null) {
                    empty_view.setVisibility(View.GONE);
                    merchantList.addAll(Arrays.asList(response.getData()));
                    merchantAdapter.notifyDataSetChanged();
                } else {
                    if(page == 0) {
                        empty_view.setVisibility(View.VISIBLE);
                        merchantList.clear();
                        merchantAdapter.notifyDataSetChanged();
                        txt_empty_view.setText("Tidak Ditemukan");
                    }
                }
            }
        });
    }

    /**
     * Increments requestGeneration first so callbacks of any request still in flight are ignored,
     * then empties the list, resets the scroll listener's state and fetches a fresh location,
     * whose success loads offset 0 again.
     */
    private void reset() {
        requestGeneration++;
        merchantList.clear();
        merchantAdapter.notifyDataSetChanged();
        endlessScrollListener.resetState();
        handleLocationManager();
    }

    /**
     * Used for location and permission failures; it also stops the refresh spinner, since no load
     * follows.
     */
    private void showEmptyView(String msg) {
        shimmer.stopShimmer();
        shimmer.setVisibility(View.GONE);
        empty_view.setVisibility(View.VISIBLE);
        merchantList.clear();
        merchantAdapter.notifyDataSetChanged();
        swipeRefreshLayout.setRefreshing(false);
        txt_empty_view.setText(msg);
    }

    @OnClick(R.id.btnFilter)
    public void showFilter() {

        Bundle params = new Bundle();
        params.putInt("uniqueID", uniqueID);
        params.putInt("count", 1);
        params.putBoolean("locationIsEnabled", locationIsEnabled);
        firebaseAnalytics.logEvent("MerchantShowFilterClicked", params);

        // The keyboard is hidden before the filter controller is shown; controller is only created
        // by the setup in onCreateView or onFragmentIsVisible.
        if (locationIsEnabled) {
            searchView.clearFocus();
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
            controller.show(false);
        } else {
            handleLocationManager();
        }
    }

    @OnClick(R.id.btnLocation)
    public void toLocation() {
        if (locationIsEnabled) {

            Bundle params = new Bundle();
            params.putInt("uniqueID", uniqueID);
            params.putInt("count", 1);
            firebaseAnalytics.logEvent("MerchantBtnLocationClicked", params);

            Intent intent = new Intent(getContext(), MerchantLocationActivity.class);
            startActivity(intent);
        } else {
            handleLocationManager();
        }
    }

    /**
     * Returns without showing anything when the fragment has no activity; otherwise it anchors on
     * the activity's content view, wraps the message in white font markup and stays up until
     * dismissed or the retry action calls reset.
     */
    public void snackbarRetry(@StringRes int msg) {

        if (getActivity() == null) {
            return;
        }

        Snackbar.make(getActivity().getWindow().getDecorView().findViewById(android.R.id.content),
                Html.fromHtml("<font color=\"#ffffff\">" + getString(msg) + "</font>"),
                Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.retry, view -> reset())
                .setActionTextColor(getResources().getColor(R.color.btnColor)).show();
    }

    public Bundle getSavedInstanceState() {
        return this.savedInstanceState;
    }

    /**
     * Empties the bundle's contents as well as dropping the reference; called from onStop, after
     * which getSavedInstanceState returns null.
     */
    public void clearSavedInstanceState() {
        if (this.savedInstanceState != null) {
            this.savedInstanceState.clear();
            this.savedInstanceState = null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        clearSavedInstanceState();
    }

    /**
     * Runs the same setup as the restored-state branch of onCreateView; each call builds a new
     * adapter, scroll listener and filter controller.
     */
    public void onFragmentIsVisible() {
        if (getActivity() == null) {
            return;
        }

        // As in onCreateView, the list must be set up before handleLocationManager, whose location
        // fix loads the first page into merchantAdapter.
        handlePageLoader();

        handleMerchantList();

        handleLocationManager();

        handleSearchBar();

        controller = new MerchantFilterController(getActivity(), firebaseAnalytics);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the settings screen retries the lookup.
        if (requestCode == LOCATION_SETTINGS_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            locationListener.getLocation();
        }
    }
}
