/*
 * Shows a bottom-sheet merchant filter with province, city and benefit spinners, and turns the
 * choice into a filter-change event or a jump to the results screen. The constructor requests
 * provinces at once into provinceList, which the adapter created in show wraps. Picking a province
 * other than the first entry requests its cities into cityList, and pendingCityCall lets only the
 * latest city request update that list. The apply button reads the spinners and turns the "Semua"
 * choices into empty strings, then either posts an event or logs analytics and starts
 * MerchantResultActivity.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.menu_utama;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

import org.greenrobot.eventbus.EventBus;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.app.utils.MerchantChangeFilterEvent;
import ponta.mhn.com.new_ponta_andorid.model.City;
import ponta.mhn.com.new_ponta_andorid.model.Model;
import ponta.mhn.com.new_ponta_andorid.model.Province;
import ponta.mhn.com.new_ponta_andorid.rest.ApiService;
import ponta.mhn.com.new_ponta_andorid.rest.NewServiceGenerator;
import ponta.mhn.com.new_ponta_andorid.rest.callbacks.RetrofitCallback;
import ponta.mhn.com.new_ponta_andorid.ui.activity.merchant.MerchantResultActivity;
import ponta.mhn.com.new_ponta_andorid.ui.adapter.FiskBottomsheetDialog;

import retrofit2.Call;

public class MerchantFilterController {
    @NonNull
    public final Activity activity;
    public FirebaseAnalytics firebaseAnalytics;
    public List<Province> provinceList = new ArrayList<>();
    public List<City> cityList = new ArrayList<>();
    public AppCompatSpinner cbo_city;
    public AppCompatSpinner cbo_benefit;
    public ArrayAdapter<City> cityAdapter;
    private ArrayAdapter<Province> provinceAdapter;
    /**
     * Holds the latest city request; responses from any other call are ignored. It is nulled when
     * the first province entry is picked, so answers still in flight are dropped.
     */
    private Call<Model<City[]>> pendingCityCall;

    public MerchantFilterController(@NonNull final Activity activity, FirebaseAnalytics analytics) {
        this.activity = activity;
        firebaseAnalytics = analytics;
        getProvinceList();
    }

    /**
     * Uses cityAdapter, so it must only run after handleCitySpinner has set it. Its only caller is
     * the province listener installed by show.
     */
    private void getCityList(String provinceId) {
        Call<Model<City[]>> call = NewServiceGenerator.createService(ApiService.class).getCity(provinceId);
        pendingCityCall = call;
        // The list is emptied when the request is made, so the city spinner shows nothing until
        // the response's cities replace it (a second selection's answer must not add to the first).
        cityList.clear();
        cityAdapter.notifyDataSetChanged();
        call.enqueue(new RetrofitCallback<Model<City[]>>(activity) {
            @Override
            public void onSuccess(@NonNull Model<City[]> response) {
                // Worked case: pick province A, then B, before A answers. pendingCityCall now
                // holds B's call, so A's late response fails this check and B's cities stay.
                if (call != pendingCityCall) {
                    return;
                }
                cityList.clear();
                cityList.addAll(Arrays.asList(response.getData()));
                cityAdapter.notifyDataSetChanged();
            }
        });
    }

    private void getProvinceList() {
        Call<Model<Province[]>> call = NewServiceGenerator.createService(ApiService.class).getProvince();
        // The list is emptied at request time, and entries are added only in onSuccess.
        provinceList.clear();
        call.enqueue(new RetrofitCallback<Model<Province[]>>(activity) {
            @Override
            public void onSuccess(@NonNull Model<Province[]> response) {
                // Position 0 is always a "Semua" entry with id -1, which the province listener
                // reads as no province filter. With three provinces returned the list holds four
                // items, and position 2 maps to the second returned province.
                provinceList.add(new Province(-1, "", "Semua"));
                provinceList.addAll(Arrays.asList(response.getData()));
                // The response can arrive before show has built the adapter. The list is filled
                // either way, and an adapter made later wraps this same list.
                if (provinceAdapter != null) {
                    provinceAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * The city spinner starts disabled and only becomes enabled once a real province is chosen.
     * Its clickable state is read on apply as "a province was chosen".
     */
    private void handleCitySpinner(View v) {
        cbo_city = v.findViewById(R.id.cbo_city);
        cityAdapter = new ArrayAdapter<City>(activity, R.layout.spinner_merchant_filter, cityList);
        cbo_city.setEnabled(false);
        cbo_city.setClickable(false);
        cbo_city.setAdapter(cityAdapter);
    }

    private void handleProvinceSpinner(View v) {
        AppCompatSpinner cbo_province = v.findViewById(R.id.cbo_province);
        provinceAdapter = new ArrayAdapter<Province>(activity, R.layout.spinner_merchant_filter, provinceList);
        cbo_province.setAdapter(provinceAdapter);
        cbo_province.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Choosing "Semua" resets the cities to a single "Semua" entry and disables the
                // city spinner.
                if (i == 0) {
                    pendingCityCall = null;
                    cbo_city.setEnabled(false);
                    cbo_city.setClickable(false);
                    cityList.clear();
                    cityList.add(new City(-1, "", "", "Semua"));
                    cityAdapter.notifyDataSetChanged();
                } else {
                    getCityList(String.valueOf(provinceList.get(i).getId()));
                    cbo_city.setEnabled(true);
                    cbo_city.setClickable(true);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Each call builds a new dialog and new adapters over the same two lists, and replaces
     * cbo_city and cbo_benefit. changeFilter decides between posting an event and opening the
     * results screen.
     */
    public void show(boolean changeFilter) {
        final FiskBottomsheetDialog dialog = new FiskBottomsheetDialog(
                activity,
                R.layout.bottom_sheet_merchant_filter,
                R.style.AppTheme
        );
        dialog.setCancelable(true);
        dialog.getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        final View contentView = dialog.getContentView();
        ImageView btnCloseProvince = contentView.findViewById(R.id.btnCloseProvince);
        FancyButton btnMerchantFilter = contentView.findViewById(R.id.btn_merchant_filter);
        // Province comes before city here: the province listener uses cbo_city and cityAdapter,
        // which handleCitySpinner sets right after.
        handleProvinceSpinner(contentView);
        handleCitySpinner(contentView);
        cbo_benefit = contentView.findViewById(R.id.cbo_benefit);
        dialog.show();

        btnCloseProvince.setOnClickListener(view -> dialog.dismiss());
        btnMerchantFilter.setOnClickListener(view -> {
            String benefit = cbo_benefit.getSelectedItem().toString();
            // "Semua" in any letter case becomes an empty string, meaning no benefit filter.
            benefit = benefit.toLowerCase().equals("semua") ? "" : benefit;
            Object selectedCity = cbo_city.getSelectedItem();
            // If a province is chosen but its cities have not loaded, the spinner has no
            // selection. The tap is then ignored and the dialog stays open.
            if (cbo_city.isClickable() && selectedCity == null) {
                return;
            }
            // When no province is chosen, the city filter is empty, even though the spinner shows
            // "Semua".
            String city = cbo_city.isClickable() ? ((City) selectedCity).getTitle() : "";
            dialog.dismiss();
            if (changeFilter) {
                EventBus.getDefault().post(new MerchantChangeFilterEvent(city, benefit));
            } else {
                Bundle params = new Bundle();
                params.putString("Benefit", benefit);
                params.putString("Kota", city);
                firebaseAnalytics.logEvent("MerchantFilter", params);
                Intent intent = new Intent(activity, MerchantResultActivity.class);
                intent.putExtra("Benefit", benefit);
                intent.putExtra("Kota", city);
                activity.startActivity(intent);
            }
        });
    }
}
