/*
 * Edits one saved address. onCreate binds the views and calls prepareData, which fills the form
 * from the intent extras. Tapping the province or city field opens a bottom sheet whose list is
 * loaded from the API. Picking a province records its id in _idProvince and sets the haveProvince
 * flag; showCity reads both, so a province must be known before cities can be listed. addAddress
 * checks that no field is blank, asks for confirmation, and then sends the update with the stored
 * token. UpdateAddressCallback handles the reply through the static accessors at the end of the
 * class.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.address;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.app.Global;
import ponta.mhn.com.new_ponta_andorid.model.City;
import ponta.mhn.com.new_ponta_andorid.model.Model;
import ponta.mhn.com.new_ponta_andorid.model.Province;
import ponta.mhn.com.new_ponta_andorid.model.AddAddress;
import ponta.mhn.com.new_ponta_andorid.rest.ApiService;
import ponta.mhn.com.new_ponta_andorid.rest.NewServiceGenerator;
import ponta.mhn.com.new_ponta_andorid.ui.adapter.CityAdapter;
import ponta.mhn.com.new_ponta_andorid.ui.adapter.FiskBottomsheetDialog;
import ponta.mhn.com.new_ponta_andorid.ui.adapter.ProvinceAdapter;
import ponta.mhn.com.new_ponta_andorid.ui.adapter.RecyclerItemClickListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateAddressActivity extends AppCompatActivity {
    @BindView(R.id.txtNamaAlamat)
    public EditText txtNamaAlamat;

    @BindView(R.id.txtNamaPenerima)
    public EditText txtNamaPenerima;

    @BindView(R.id.txtNomorTelepon)
    public EditText txtPhoneNumber;

    @BindView(R.id.txtDetailAlamat)
    public EditText txtDetailAlamat;

    @BindView(R.id.txtKodePos)
    public TextView txtKodePos;

    @BindView(R.id.txtProvince)
    public TextView txtProvince;

    @BindView(R.id.txtKota)
    public TextView txtCity;

    @BindView(R.id.cb_isDefault)
    public CheckBox cb_isDefault;

    /**
     * Each picker's adapter wraps this list instance directly. prepareProvince clears the list and
     * refills it in place, so notifyDataSetChanged is enough to show the new rows.
     */
    public List<Province> provinceList = new ArrayList<>();
    public List<City> cityList = new ArrayList<>();
    public ProvinceAdapter provinceAdapter;
    public CityAdapter cityAdapter;
    public RecyclerView recyclerViewProvince;
    public RecyclerView recyclerViewCity;

    /**
     * Assigned in the confirm handler when the token is read, and assigned again by
     * UpdateAddressCallback through setPrefs.
     */
    public SharedPreferences mSharedPreferences;
    public FirebaseAnalytics firebaseAnalytics;
    /**
     * Written only by UpdateAddressCallback, from the stored user_id, before it logs the analytics
     * event.
     */
    public int uniqueID;

    /**
     * Postal code of the last city picked in showCity.
     */
    public String _postalCode;
    /**
     * Id of the province whose cities showCity requests. prepareData seeds it from the extras, and
     * showProvince changes it when a different province is picked.
     */
    public int _idProvince = 0;
    /**
     * Set to 1 once a province is known, either from the extras or from a pick. While it is 0,
     * showCity only shows a toast.
     */
    public int haveProvince = 0;

    /**
     * Server id of the address being edited. It comes from the extras, is 0 when there are none,
     * and is sent as a string to updateAddress.
     */
    public int _id;
    public String _address_name;
    public String _name;
    public String _phone;
    public String _address_detail;
    public String _city;
    public String _province;
    public String _zip_code;
    public Integer _province_id;
    public Boolean _is_default;
    /**
     * Default flag sent in the request, as 1 or 0. It is set from the checkbox state each time
     * addAddress runs.
     */
    public int is_default = 0;
    public int temp_default;
    public String temp_detail, temp_nameAddress, temp_name, temp_phone, temp_postalCode;

    /**
     * Kept in a field so the button listeners created inside addAddress can dismiss the same
     * dialog.
     */
    public MaterialDialog dialogKonfirmasi;

    @OnClick(R.id.btnCloseAddAddress)
    public void close(){
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Opens the city picker only when a province is known. For example, an address opened with
     * province_id 0 where no province has been picked yet gets a toast and no sheet.
     */
    @OnClick(R.id.txtKota)
    public void showCity(){
        if (haveProvince == 0) {
            Global.showShortToast(getApplicationContext(), "Pilih provinsi terlebih dahulu.");
        } else {
            // Every call builds a new sheet and a new adapter. The recyclerViewCity and
            // cityAdapter fields always point at the latest pair.
            final FiskBottomsheetDialog fiskBottomSheetDialog = new FiskBottomsheetDialog(this, R.layout.bottom_sheet_city, R.style.AppTheme);

            View contentView = fiskBottomSheetDialog.getContentView();
            ImageView closeCity = contentView.findViewById(R.id.btnCloseCity);
            recyclerViewCity = contentView.findViewById(R.id.recyclerViewCity);

            cityAdapter = new CityAdapter(cityList, contentView.getContext());
            LinearLayoutManager layoutManager = new LinearLayoutManager(contentView.getContext());
            recyclerViewCity.setLayoutManager(layoutManager);
            recyclerViewCity.setItemAnimator(new DefaultItemAnimator());
            recyclerViewCity.setAdapter(cityAdapter);

            // This call must come after the adapter is assigned, because its response handler
            // calls cityAdapter.notifyDataSetChanged. It also clears cityList at once, so the
            // sheet opens empty until the response arrives.
            prepareCity();

            recyclerViewCity.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), recyclerViewCity, new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    fiskBottomSheetDialog.dismiss();
                    // The position indexes cityList, which is the list the adapter shows.
                    _postalCode = cityList.get(position).getPostal_code();
                    // This local variable shadows the _city field, so the field keeps the value
                    // from the extras.
                    String _city = cityList.get(position).getTitle();
                    txtCity.setText(_city);
                    txtKodePos.setText(_postalCode);
                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            }));

            fiskBottomSheetDialog.show();

            closeCity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fiskBottomSheetDialog.dismiss();
                }
            });
        }
    }

    /**
     * Unlike showCity, this picker has no guard and opens on every tap, reloading the province
     * list each time.
     */
    @OnClick(R.id.txtProvince)
    public void showProvince(){
        final FiskBottomsheetDialog fiskBottomSheetDialog = new FiskBottomsheetDialog(this, R.layout.bottom_sheet_province, R.style.AppTheme);

        View contentView = fiskBottomSheetDialog.getContentView();
        ImageView closeProvince = contentView.findViewById(R.id.btnCloseProvince);
        recyclerViewProvince = contentView.findViewById(R.id.recyclerViewProvince);

        provinceAdapter = new ProvinceAdapter(provinceList, contentView.getContext());
        LinearLayoutManager layoutManagerCity = new LinearLayoutManager(contentView.getContext());
        recyclerViewProvince.setLayoutManager(layoutManagerCity);
        recyclerViewProvince.setItemAnimator(new DefaultItemAnimator());
        recyclerViewProvince.setAdapter(provinceAdapter);

        // This call runs after provinceAdapter is assigned, because the response handler notifies
        // that adapter.
        prepareProvince();

        recyclerViewProvince.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), recyclerViewProvince, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                fiskBottomSheetDialog.dismiss();

                // This local variable shadows the _province field, which is not changed here.
                String _province = provinceList.get(position).getTitle();
                txtProvince.setText(_province);
                int ID = provinceList.get(position).getId();

                // The city and postal code are cleared only when the province actually changes.
                // For example, if _idProvince is 5, picking id 5 again keeps the city, while
                // picking id 7 clears the city and postal code and sets _idProvince to 7.
                if (ID != _idProvince) {
                    txtCity.setText("");
                    txtKodePos.setText("");
                    _idProvince = ID;
                    haveProvince = 1;
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

        fiskBottomSheetDialog.show();

        closeProvince.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fiskBottomSheetDialog.dismiss();
            }
        });
    }

    /**
     * The address is identified by _id, which comes from the extras, not from user input.
     */
    @OnClick(R.id.btnAddAddress)
    public void addAddress() {
        final String id = String.valueOf(_id);
        final String title = txtNamaAlamat.getText().toString();
        final String receiver = txtNamaPenerima.getText().toString();
        final String phoneNumber = txtPhoneNumber.getText().toString();
        final String details = txtDetailAlamat.getText().toString();
        final String province = txtProvince.getText().toString();
        final String city = txtCity.getText().toString();
        final String postal_code = txtKodePos.getText().toString();

        // The checkbox is read again on every attempt, so is_default always reflects the state at
        // the moment of the tap.
        if (cb_isDefault.isChecked()){
            is_default = 1;
        } else {
            is_default = 0;
        }

        // matches("") is true only for a string of length zero, so a field holding only spaces
        // passes this check. Province and city take part in this check only; they are not put in
        // the request.
        if (title.matches("") || receiver.matches("") || phoneNumber.matches("") || details.matches("") || province.matches("") || city.matches("") || postal_code.matches("")) {
            Global.showShortToast(getApplicationContext(), R.string.warn_all);
        } else {
            // The confirmation dialog is not closed by touching outside it, so the user must
            // choose one of its buttons or the close icon.
            dialogKonfirmasi = new MaterialDialog.Builder(this)
                    .customView(R.layout.dialog_konfirmasi_poin, false)
                    .canceledOnTouchOutside(false)
                    .show();

            // getWindow() is called after show(), because the dialog's window exists by then.
            dialogKonfirmasi.getWindow().setBackgroundDrawableResource(R.color.transparent);
            View view = dialogKonfirmasi.getCustomView();

            ImageView imageView = view.findViewById(R.id.iconImage);
            imageView.bringToFront();

            FancyButton btnNegativeConf = view.findViewById(R.id.btnNegativeConf);
            btnNegativeConf.setText("Batal");
            btnNegativeConf.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogKonfirmasi.dismiss();
                }
            });

            FancyButton btnPositiveConf = view.findViewById(R.id.btnPositiveConf);
            btnPositiveConf.setText("Ubah");
            // The confirm handler closes this dialog, shows the shared loading dialog, and sends
            // the request. UpdateAddressCallback dismisses Global.dialogLoading on every outcome.
            btnPositiveConf.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogKonfirmasi.dismiss();
                    Global.showLoadingOnly(UpdateAddressActivity.this);

                    mSharedPreferences = getSharedPreferences("prefs", Context.MODE_PRIVATE);
                    // The token is read when the user confirms, and an empty string is used when
                    // no token is stored.
                    String token = mSharedPreferences.getString("token", "");

                    // The body carries the title, receiver, phone, details, postal code and
                    // default flag.
                    AddAddress updateAddress = new AddAddress(title, receiver, phoneNumber, details, postal_code, is_default);

                    // The request runs asynchronously. The activity stays open until the callback
                    // calls finish() on success.
                    NewServiceGenerator.createService(ApiService.class, token)
                            .updateAddress(id, updateAddress)
                            .enqueue(new UpdateAddressCallback(UpdateAddressActivity.this));
                }
            });

            TextView _ask = view.findViewById(R.id.txtAsk);
            _ask.setTypeface(null, Typeface.NORMAL);
            _ask.setText("Apakah Anda yakin ingin merubah alamat ini?");

            ImageView btnCloseDialogConf = view.findViewById(R.id.btnCloseDialogConf);
            btnCloseDialogConf.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogKonfirmasi.dismiss();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_address);
        // The views must be bound here, before prepareData writes into them.
        ButterKnife.bind(this);

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Status bar colouring needs API 21, where Window.setStatusBarColor exists, so older
        // devices skip this block.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.statusBarColor));
        }

        prepareData();
    }

    /**
     * With no extras, the form starts blank and _id is 0.
     */
    private void prepareData() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            _id = 0;
            _address_name = "";
            _name = "";
            _phone = "";
            _address_detail = "";
            _city = "";
            _province_id = 0;
            _province = "";
            _zip_code = "";
            _is_default = false;
        } else {
            // Bundle.getInt returns 0 for a missing key, and getString returns null, so a partial
            // extras bundle leaves zeros and nulls in these fields.
            _id = extras.getInt("id");
            _address_name = extras.getString("address_name");
            _name = extras.getString("name");
            _phone = extras.getString("phone");
            _address_detail = extras.getString("detail");
            _city = extras.getString("city");
            _province_id = extras.getInt("province_id");
            _province = extras.getString("province");
            _zip_code = extras.getString("zip_code");
            _is_default = extras.getBoolean("is_default");
        }

        // When the address already has a province, the city picker works without re-picking the
        // province.
        if (_province_id != 0) {
            haveProvince = 1;
        } else {
            haveProvince = 0;
        }
        // Seeding _idProvince this way means that re-picking the stored province in showProvince
        // keeps the stored city and postal code.
        _idProvince = _province_id;

        txtNamaAlamat.setText(_address_name);
        txtNamaPenerima.setText(_name);
        txtPhoneNumber.setText(_phone);
        txtDetailAlamat.setText(_address_detail);
        txtProvince.setText(_province);
        txtCity.setText(_city);
        txtKodePos.setText(_zip_code);

        // A default address keeps its checkbox checked and locked, so this screen cannot unset the
        // default; other addresses can be made default.
        if (_is_default){
            cb_isDefault.setChecked(true);
            cb_isDefault.setClickable(false);
            is_default = 1;
        } else {
            cb_isDefault.setChecked(false);
            cb_isDefault.setClickable(true);
            is_default = 0;
        }

        // Snapshot of the loaded values, taken after is_default has been settled above.
        temp_nameAddress = _address_name;
        temp_name = _name;
        temp_phone = _phone;
        temp_detail = _address_detail;
        temp_postalCode = _postalCode;
        temp_default = is_default;
    }

    /**
     * Empties provinceList before the request. A failed or unsuccessful request leaves the list
     * empty. A failed request also shows a short message.
     */
    private void prepareProvince() {
        // The province list is requested without a token, unlike the update request.
        Call<Model<Province[]>> callProvince = NewServiceGenerator.createService(ApiService.class).getProvince();
        provinceList.clear();
        callProvince.enqueue(new Callback<Model<Province[]>>() {
            @Override
            public void onResponse(Call<Model<Province[]>> call, Response<Model<Province[]>> response) {
                if (response.isSuccessful()) {
                    Model<Province[]> model = response.body();
                    // The returned array is appended to the list that was cleared before the call.
                    provinceList.addAll(Arrays.asList(model.getData()));

                    // This notifies whichever adapter the most recent showProvince created.
                    provinceAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<Model<Province[]>> call, Throwable t) {
                Global.showShortToast(getApplicationContext(), "Gagal memuat daftar provinsi.");
            }
        });
    }

    /**
     * Works like prepareProvince but for cities. It requests the cities of _idProvince as a
     * string; for example, id 7 is sent as "7". A failed request shows a toast, and an
     * unsuccessful response leaves the list empty.
     */
    private void prepareCity() {
        Call<Model<City[]>> callCity = NewServiceGenerator.createService(ApiService.class).getCity(String.valueOf(_idProvince));
        cityList.clear();
        callCity.enqueue(new Callback<Model<City[]>>() {
            @Override
            public void onResponse(Call<Model<City[]>> call, Response<Model<City[]>> response) {
                if (response.isSuccessful()) {
                    Model<City[]> model = response.body();
                    // The returned array is appended to the list that was cleared before the call.
                    cityList.addAll(Arrays.asList(model.getData()));

                    cityAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<Model<City[]>> call, Throwable t) {
                Global.showShortToast(getApplicationContext(), "Gagal memuat daftar kota.");
            }
        });
    }

    // Accessors used by UpdateAddressCallback.
    public static SharedPreferences setPrefs(UpdateAddressActivity activity, SharedPreferences mSharedPreferences) {
        activity.mSharedPreferences = mSharedPreferences;
        return mSharedPreferences;
    }

    public static SharedPreferences getPrefs(UpdateAddressActivity activity) {
        return activity.mSharedPreferences;
    }

    /**
     * Stores the id on the activity and returns it unchanged.
     */
    public static int setUniqueID(UpdateAddressActivity activity, int uniqueID) {
        activity.uniqueID = uniqueID;
        return uniqueID;
    }

    public static int getUniqueID(UpdateAddressActivity activity) {
        return activity.uniqueID;
    }

    public static FirebaseAnalytics getFirebaseAnalytics(UpdateAddressActivity activity) {
        return activity.firebaseAnalytics;
    }
}
