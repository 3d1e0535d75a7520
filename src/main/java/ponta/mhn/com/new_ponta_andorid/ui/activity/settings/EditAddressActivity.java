/*
 * Shows the signed-in user's saved addresses in a list and lets them add a new one through a
 * bottom sheet form. prepareAddress fetches the list with the token stored in the "prefs"
 * preferences, then rebuilds addressList and totalAddress. attachAdapter then chooses between
 * showing the list and showing the empty view. Reloads come from onStart, pull-to-refresh, a
 * strong overscroll, the refresh button, the snackbar retry, and a MessageEvent posted on the
 * EventBus after a successful add. In the add form, picking a province loads that province's
 * cities into the city spinner, and picking a city fills the postal code field.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.settings;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.everything.android.ui.overscroll.IOverScrollDecor;
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import mehdi.sakout.fancybuttons.FancyButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.app.Global;
import ponta.mhn.com.new_ponta_andorid.app.utils.MessageEvent;
import ponta.mhn.com.new_ponta_andorid.model.AddAddress;
import ponta.mhn.com.new_ponta_andorid.model.Address;
import ponta.mhn.com.new_ponta_andorid.model.City;
import ponta.mhn.com.new_ponta_andorid.model.Model;
import ponta.mhn.com.new_ponta_andorid.model.Province;
import ponta.mhn.com.new_ponta_andorid.rest.ApiService;
import ponta.mhn.com.new_ponta_andorid.rest.NewServiceGenerator;
import ponta.mhn.com.new_ponta_andorid.rest.callbacks.RetrofitCallback;
import ponta.mhn.com.new_ponta_andorid.ui.adapter.AddressAdapter;
import ponta.mhn.com.new_ponta_andorid.ui.adapter.FiskBottomsheetDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditAddressActivity extends AppCompatActivity {

    @BindView(R.id.shimmerAddress) public ShimmerFrameLayout shimmerFrameLayout;
    @BindView(R.id.swipeRefreshAddress) public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.empty_view) public LinearLayout emptyView;


    public RecyclerView recyclerViewAddress;
    public AddressAdapter addressAdapter;
    /**
     * Backing list shared with addressAdapter; prepareAddress clears and refills it in place, so
     * the adapter keeps reading the same list object.
     */
    public List<Address> addressList = new ArrayList<>();
    public SharedPreferences mSharedPreferences;
    public MaterialDialog dialogKonfirmasi;
    public FirebaseAnalytics firebaseAnalytics;
    /**
     * totalAddress counts the entries parsed by the last successful load, and attachAdapter uses
     * it to choose between the list and the empty view; is_default holds 1 or 0 from the checkbox
     * and is read when the add request is built.
     */
    public int uniqueID, totalAddress=0, is_default;
    public FiskBottomsheetDialog dialogAddress;
    /**
     * True while the add bottom sheet is open; onBackPressed reads it to close the sheet instead
     * of leaving the screen.
     */
    public boolean showAdd = false;
    /**
     * These fields point at the views of the most recently opened add sheet and are reassigned
     * each time dialogAddAddress runs.
     */
    public AppCompatSpinner cboProvince, cboCity;
    public TextView txtKodePos;
    /**
     * Once loaded, both lists hold a placeholder with id -1 at index 0, so spinner position 0
     * means nothing has been chosen yet.
     */
    public List<Province> provinceList = new ArrayList<>();
    public List<City> cityList = new ArrayList<>();
    public ArrayAdapter<City> cityAdapter;
    /**
     * Set once an overscroll reaches offset 150, so that the reload fires only when the list
     * springs back to 0 after a strong pull.
     */
    public boolean isOverScrolled = false;

    /**
     * Runs once from onCreate; the placeholder is added before the server data so that spinner
     * positions match provinceList indexes.
     */
    private void getProvinceList(){
        Call<Model<Province[]>> provinceCall = NewServiceGenerator.createService(ApiService.class).getProvince();
        // Cleared before the request is sent, so the list stays empty until the response arrives
        // instead of mixing old and new entries.
        provinceList.clear();
        provinceCall.enqueue(new RetrofitCallback<Model<Province[]>>(this){
            @Override
            public void onSuccess(@NonNull Model<Province[]> body) {
                provinceList.add(new Province(-1, "", "Pilih Provinsi"));
                provinceList.addAll(Arrays.asList(body.getData()));
            }
        });

    }


    /**
     * Loads the cities of the given province id into cityList, which is the same list the city
     * spinner's adapter wraps.
     */
    private void getCityList(String kodeProv){
        final Call<Model<City[]>> call = NewServiceGenerator.createService(ApiService.class).getCity(kodeProv);
        cityList.clear();
        call.enqueue(new RetrofitCallback<Model<City[]>>(this){
            @Override
            public void onSuccess(@NonNull Model<City[]> body) {
                cityList.add(new City(-1,"","", "Pilih Kota"));
                cityList.addAll(Arrays.asList(body.getData()));
                // The adapter wraps cityList directly, so it must be notified after the list is
                // refilled for the spinner to show the new entries.
                cityAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Binds a fresh adapter over cityList and keeps the city spinner disabled until a real
     * province is chosen.
     */
    private void handleCitySpinner(View v){
        cityAdapter = new ArrayAdapter<City>(this,R.layout.spinner_merchant_filter,cityList);
        cboCity.setEnabled(false);
        cboCity.setClickable(false);
        cboCity.setAdapter(cityAdapter);
    }

    private void handleProvinceSpinner(View v){
        final ArrayAdapter<Province> provinceAdapter = new ArrayAdapter<Province>(EditAddressActivity.this, R.layout.spinner_merchant_filter, provinceList);
        cboProvince.setAdapter(provinceAdapter);
        cboProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {
                // Position 0 is the province placeholder: the city spinner is disabled and reduced
                // to its own placeholder entry.
                if (pos == 0){
                    cboCity.setEnabled(false);
                    cboCity.setClickable(false);
                    cityList.clear();
                    cityList.add(new City(-1,"","", "Pilih Kota"));
                    cityAdapter.notifyDataSetChanged();
                }else {
                    cityAdapter.clear();
                    provinceAdapter.notifyDataSetChanged();
                    // For example, choosing position 3 sends provinceList.get(3).getId() as a
                    // string; the postal code is cleared because the previously chosen city no
                    // longer applies.
                    getCityList(String.valueOf(provinceList.get(pos).getId()));
                    cboCity.setEnabled(true);
                    cboCity.setClickable(true);
                    txtKodePos.setText("");
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });
    }

    /**
     * Reloads the whole list. The list and totalAddress are reset when a successful response
     * arrives so repeated refreshes never append duplicates.
     */
    private void prepareAddress(){
        // The value saved under the key "token" is passed to the service builder to authorise this
        // request.
        mSharedPreferences = getSharedPreferences("prefs", MODE_PRIVATE);
        String api = mSharedPreferences.getString("token", "");

        Call<JsonElement> call = NewServiceGenerator.createService(ApiService.class, api).getAddress();
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // The refresh indicator is stopped in every outcome before deciding what to show.
                swipeRefreshLayout.setRefreshing(false);
                if (response.isSuccessful()) {
                    addressList.clear();
                    totalAddress = 0;
                    JsonObject data = response.body().getAsJsonObject();

                    // A JSON null "data" means the user has no addresses; totalAddress stays 0, so
                    // attachAdapter shows the empty view.
                    if (!data.get("data").isJsonNull()) {
                        JsonArray address = data.get("data").getAsJsonArray();
                        for (int i = 0; i < address.size(); i++) {
                            JsonObject dataAddress = address.get(i).getAsJsonObject();

                            // Each key is read as required, and each parsed entry adds one to
                            // totalAddress, so a three-item array gives totalAddress 3.
                            Integer id = dataAddress.get("id").getAsInt();
                            String address_name = dataAddress.get("address_name").getAsString();
                            String name = dataAddress.get("name").getAsString();
                            String phone = dataAddress.get("phone").getAsString();
                            String address_detail = dataAddress.get("address_detail").getAsString();
                            String city = dataAddress.get("city").getAsString();
                            Integer province_id = dataAddress.get("province_id").getAsInt();
                            String province = dataAddress.get("province").getAsString();
                            String postal_code = dataAddress.get("postal_code").getAsString();
                            Boolean is_default = dataAddress.get("is_default").getAsBoolean();


                            Address dataaddress = new Address(id, address_name, name, phone, address_detail, city, province_id, province, postal_code, is_default);
                            addressList.add(dataaddress);
                            totalAddress += 1;
                        }

                        addressAdapter.notifyDataSetChanged();
                        attachAdapter();
                    }else {
                        attachAdapter();
                    }
                } else {
                    // On an HTTP error the list is not cleared, so attachAdapter shows what the
                    // previous load left behind, or the empty view if totalAddress is still 0.
                    attachAdapter();
                    Global.showErrorMessageNoAct(EditAddressActivity.this, response);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // A network failure keeps the previous list and shows a snackbar whose retry
                // action calls prepareAddress again.
                swipeRefreshLayout.setRefreshing(false);
                attachAdapter();
                snackbarRetry(R.string.connection_error);
            }
        });

    }

    /**
     * Both branches stop and hide the shimmer; only the count from the last load decides between
     * the list and the empty view, and the non-empty branch rebinds the adapter to the refreshed
     * data.
     */
    public void attachAdapter(){

        if (totalAddress==0){
            shimmerFrameLayout.stopShimmer();
            shimmerFrameLayout.setVisibility(View.GONE);
            recyclerViewAddress.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }else {
            shimmerFrameLayout.stopShimmer();
            shimmerFrameLayout.setVisibility(View.GONE);
            recyclerViewAddress.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            recyclerViewAddress.setAdapter(addressAdapter);
        }
    }

    /**
     * Calls the superclass back handling directly, so this button leaves the screen even while
     * showAdd is true.
     */
    @OnClick(R.id.btnBackAddress)
    public void closeAddress(){
        super.onBackPressed();
    }

    /**
     * Builds a new bottom sheet on every click, rebinds the spinner and postal code fields to its
     * views, and wires the flow from validation to a confirmation dialog to the add request.
     */
    @OnClick(R.id.btnAddAddress)
    public void dialogAddAddress(){
        dialogAddress = new FiskBottomsheetDialog(this, R.layout.bottom_sheet_add_address, R.style.AppTheme);
        final View view = dialogAddress.getContentView();

        showAdd = true;

        ImageView btnClose = view.findViewById(R.id.btnCloseAddAddress);

        final EditText txtNamaAlamat = view.findViewById(R.id.txtNamaAlamatAdd);
        final EditText txtNamaPenerima = view.findViewById(R.id.txtNamaPenerimaAdd);
        final EditText txtNomorTelepon = view.findViewById(R.id.txtNomorTeleponAdd);
        final EditText txtDetailAlamat = view.findViewById(R.id.txtDetailAlamatAdd);
        cboProvince = view.findViewById(R.id.cbo_provinceAdd);
        cboCity = view.findViewById(R.id.cbo_cityAdd);
        txtKodePos = view.findViewById(R.id.txtKodePosAdd);
        final CheckBox cbAlamatUtama = view.findViewById(R.id.cb_isDefaultAdd);
        FancyButton btnAdd = view.findViewById(R.id.btnAddressAdd);

        // The province listener uses cityAdapter, which handleCitySpinner creates on the next
        // line.
        handleProvinceSpinner(view);
        handleCitySpinner(view);

        cboCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {
                // The city spinner's adapter holds City items, so the selected item is read back
                // as a City; every selection, including the placeholder, overwrites the postal
                // code field.
                City postalCodeCity = (City) cboCity.getItemAtPosition(pos);
                String codePos = postalCodeCity.getPostal_code();
                txtKodePos.setText(codePos);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        btnAdd.setOnClickListener(v->{

            String namaAlamat = txtNamaAlamat.getText().toString();
            String namaPenerima = txtNamaPenerima.getText().toString();
            String noTelp = txtNomorTelepon.getText().toString();
            String detailAlamat = txtDetailAlamat.getText().toString();
            String kodePos = txtKodePos.getText().toString();

            // The checkbox state is turned into 1 or 0 and stored in the is_default field, which
            // the request built after confirmation reads.
            if (cbAlamatUtama.isChecked()){
                is_default = 1;
            }else{
                is_default = 0;
            }


            // every field is required
            if (namaAlamat.matches("") || namaPenerima.matches("") || noTelp.matches("") || detailAlamat.matches("") || kodePos.matches("")) {
                Global.showShortToast(getApplicationContext(), R.string.warn_all);
                return;
            }



            // The request is sent only from the positive button; the negative button and the close
            // icon dismiss just this dialog and leave the form open with its input.
            dialogKonfirmasi = new MaterialDialog.Builder(EditAddressActivity.this)
                    .customView(R.layout.dialog_konfirmasi_poin, false)
                    .canceledOnTouchOutside(false)
                    .show();
            final Window window = dialogKonfirmasi.getWindow();
            // A transparent window background leaves only the custom layout's own drawing visible.
            window.setBackgroundDrawableResource(R.color.transparent);

            View view2 = dialogKonfirmasi.getCustomView();
            ImageView iconAdd = view2.findViewById(R.id.iconImage);
            iconAdd.bringToFront();
            String title = "menyimpan";
            FancyButton btnNegative = view2.findViewById(R.id.btnNegativeConf);
            btnNegative.setText("Batal");
            btnNegative.setOnClickListener(v2->{
                dialogKonfirmasi.dismiss();
            });

            FancyButton btnPositive = view2.findViewById(R.id.btnPositiveConf);
            btnPositive.setText("Simpan");

            btnPositive.setOnClickListener(v2->{
                // The confirmation closes before the loading dialog opens, and both callbacks
                // below close Global.dialogLoading whatever the outcome.
                dialogKonfirmasi.dismiss();

                Global.showLoadingOnly(EditAddressActivity.this);

                mSharedPreferences = getSharedPreferences("prefs", MODE_PRIVATE);
                String api = mSharedPreferences.getString("token","");
                // user_id, which defaults to 0, is read only for the analytics event logged on
                // success.
                uniqueID = mSharedPreferences.getInt("user_id", 0);
                AddAddress item = new AddAddress(namaAlamat, namaPenerima, noTelp, detailAlamat, kodePos, is_default);

                Call<JsonElement> call = NewServiceGenerator.createService(ApiService.class, api).addAddress(item);
                call.enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        Global.dialogLoading.dismiss();

                        if (response.isSuccessful()){
                            //LOG APP
                            Bundle bundle = new Bundle();
                            bundle.putInt("uniqueID", uniqueID);
                            bundle.putString("type", "ubah_alamat");
                            firebaseAnalytics.logEvent("EditAddressAddSuccess", bundle);

                            // On success the sheet closes and a MessageEvent is posted; this
                            // activity's own subscriber reacts by reloading the list.
                            showAdd = false;
                            dialogAddress.dismiss();
                            Global.showShortToast(getApplicationContext(), "Alamat berhasil ditambahkan");
                            EventBus.getDefault().post(new MessageEvent());

                        }else {
                            // On an error response the sheet stays open, so the user can correct
                            // the input and send it again.
                            Global.showErrorMessageNoAct(EditAddressActivity.this, response);
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        Global.dialogLoading.dismiss();
                        Global.showShortToast(getApplicationContext(), R.string.connection_error);
                    }
                });
            });

            TextView txtAsk = view2.findViewById(R.id.txtAsk);
            txtAsk.setTypeface(null, Typeface.NORMAL);
            txtAsk.setText("Apakah Anda yakin ingin " + title + " alamat ini?");

            ImageView btnCloseConf = view2.findViewById(R.id.btnCloseDialogConf);
            btnCloseConf.setOnClickListener(v2->{
                dialogKonfirmasi.dismiss();
            });

        });


        btnClose.setOnClickListener(v->{
            showAdd = false;
            dialogAddress.dismiss();
        });

        // Not cancelable, so the sheet is closed only through the close icon, a successful save or
        // onBackPressed.
        dialogAddress.setCancelable(false);
        dialogAddress.show();


    }



    @Override
    public void onBackPressed() {
        // While the sheet is open, back closes the sheet instead of the activity.
        if (showAdd){
            dialogAddress.dismiss();
        }else {
            super.onBackPressed();
        }
    }

    /**
     * Sets up the recycler, the refresh gestures and the province list; the first address load
     * happens in onStart, not here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_address);
        ButterKnife.bind(this);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        getProvinceList();


        recyclerViewAddress = findViewById(R.id.recyclerViewAddress);


        addressAdapter = new AddressAdapter(addressList, getApplicationContext(),firebaseAnalytics);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerViewAddress.setLayoutManager(layoutManager);
        recyclerViewAddress.setItemAnimator(new DefaultItemAnimator());
        recyclerViewAddress.setAdapter(addressAdapter);

        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.carbon_yellow_500),getResources().getColor(R.color.carbon_amber_500),

                getResources().getColor(R.color.carbon_orange_500));

        // Pull-to-refresh hides the list and shows the shimmer while prepareAddress runs.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            shimmerFrameLayout.setVisibility(View.VISIBLE);
            shimmerFrameLayout.startShimmer();
            recyclerViewAddress.setVisibility(View.GONE);
            prepareAddress();
        });

        final IOverScrollDecor mVerticalOverScrollBounceEffectDecorator = OverScrollDecoratorHelper.setUpOverScroll(recyclerViewAddress, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);
        // Above offset 100 the refresh indicator shows, and reaching 150 arms a reload; back at 0
        // the indicator hides and the list reloads only if armed. For example, a pull to 120 only
        // flashes the indicator, while a pull to 160 reloads the list.
        mVerticalOverScrollBounceEffectDecorator.setOverScrollUpdateListener((decor, state, offset) -> {
            if(offset > 100){
                swipeRefreshLayout.setRefreshing(true);
                if(offset >= 150){
                    isOverScrolled = true;
                }
            }else if(offset == 0){
                swipeRefreshLayout.setRefreshing(false);
                if(isOverScrolled){
                    isOverScrolled = false;
                    shimmerFrameLayout.setVisibility(View.VISIBLE);
                    shimmerFrameLayout.startShimmer();
                    recyclerViewAddress.setVisibility(View.GONE);
                    prepareAddress();
                }
            }
        });


    }


    /**
     * Receives the event posted after a successful add while this activity is registered, and
     * reloads the list with the shimmer shown.
     */
    @Subscribe
    public void onMessageEvent(MessageEvent event){
        emptyView.setVisibility(View.GONE);
        recyclerViewAddress.setVisibility(View.GONE);

        shimmerFrameLayout.setVisibility(View.VISIBLE);
        shimmerFrameLayout.startShimmer();
        prepareAddress();
    }

    /**
     * Registers for events and reloads each time the activity becomes visible, so returning to the
     * screen refreshes the list.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);

        shimmerFrameLayout.setVisibility(View.VISIBLE);
        shimmerFrameLayout.startShimmer();
        prepareAddress();

    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the registration in onStart, so the subscriber is active only while the
        // activity is visible.
        EventBus.getDefault().unregister(this);

    }

    /**
     * Hides both the empty view and the list so that only the shimmer shows until prepareAddress
     * calls attachAdapter.
     */
    @OnClick(R.id.btnRefresh)
    public void refresh() {
        emptyView.setVisibility(View.GONE);
        recyclerViewAddress.setVisibility(View.GONE);

        shimmerFrameLayout.setVisibility(View.VISIBLE);
        shimmerFrameLayout.startShimmer();
        prepareAddress();
    }
    /**
     * Shows an indefinite snackbar with the message wrapped in a white font tag; its retry action
     * reruns prepareAddress without showing the shimmer.
     */
    public void snackbarRetry(@StringRes int id){
        Snackbar.make(getWindow().getDecorView().findViewById(android.R.id.content),
                Html.fromHtml("<font color=\"#ffffff\">"+getString(id)+"</font>"),
                Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.retry, view -> prepareAddress())
                .setActionTextColor(getResources().getColor(R.color.btnColor))
                .show();
    }

}
