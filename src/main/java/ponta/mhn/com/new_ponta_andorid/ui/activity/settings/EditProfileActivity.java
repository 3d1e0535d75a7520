/*
 * Loads the signed-in user's profile from the account endpoint, shows it in editable fields and
 * sends the edited values back as a profile update. Gender, marital status, job, province and city
 * are picked from bottom sheets, and the birth date comes from a spinner date picker. A
 * bottom-sheet pick goes into a pending field and is copied into the shown field only when the
 * sheet's choose button is pressed. Province and city share state: _idProvince and haveProvince
 * decide whether the city sheet may open and which city list it loads, and a city pick sets
 * _postalCode. The values loaded at start are kept as a snapshot so that saving can refuse a form
 * with nothing changed.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tsongkha.spinnerdatepicker.DatePicker;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import mehdi.sakout.fancybuttons.FancyButton;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.model.City;
import ponta.mhn.com.new_ponta_andorid.model.Model;
import ponta.mhn.com.new_ponta_andorid.model.ProfileUpdate;
import ponta.mhn.com.new_ponta_andorid.model.Province;
import ponta.mhn.com.new_ponta_andorid.rest.ApiService;
import ponta.mhn.com.new_ponta_andorid.rest.NewServiceGenerator;
import ponta.mhn.com.new_ponta_andorid.ui.adapter.CityAdapter;
import ponta.mhn.com.new_ponta_andorid.ui.adapter.FiskBottomsheetDialog;
import ponta.mhn.com.new_ponta_andorid.ui.adapter.ProvinceAdapter;
import ponta.mhn.com.new_ponta_andorid.ui.adapter.RecyclerItemClickListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static ponta.mhn.com.new_ponta_andorid.app.Global.dialogLoading;
import static ponta.mhn.com.new_ponta_andorid.app.Global.showErrorMessage;
import static ponta.mhn.com.new_ponta_andorid.app.Global.showErrorMessageNoAct;
import static ponta.mhn.com.new_ponta_andorid.app.Global.showLoadingOnly;
import static ponta.mhn.com.new_ponta_andorid.app.Global.showShortToast;

/**
 * Activity screen that is also the date picker's callback, so onDateSet receives the chosen birth
 * date directly.
 */
public class EditProfileActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {

    @BindView(R.id.txtFullName)
    public EditText txtFullName;
    @BindView(R.id.txtBirthDate)
    public TextView txtBirthDate;
    @BindView(R.id.txtGender)
    public TextView txtGender;
    @BindView(R.id.txtStatus)
    public TextView txtStatus;
    @BindView(R.id.txtJob)
    public TextView txtJob;
    @BindView(R.id.txtProvince)
    public TextView txtProvince;
    @BindView(R.id.txtCity)
    public TextView txtCity;
    @BindView(R.id.layoutEditProfile)
    public CoordinatorLayout root;

    /**
     * occupation holds the server's numeric job code. _useroccupation is the code worked out again
     * from the shown job text at save time. uniqueID is the stored user id. _idProvince is the
     * selected province id. haveProvince is 1 when a province is known, which the city sheet
     * requires, and 0 otherwise.
     */
    public int occupation, _useroccupation, uniqueID, _idProvince = 0, haveProvince = 0;
    /**
     * token is the stored auth token passed to each authenticated service call; _userGender and
     * _userMarital hold the one-letter codes sent on save.
     */
    public String token, _userGender, _userMarital;
    /**
     * gender, marital and job hold the confirmed display labels, not the server codes, and start
     * empty so the sheets show no check mark before data loads.
     */
    public String gender = "";
    public String marital = "";
    public String job = "";
    /**
     * tempGender, tempMarital and tempJob hold a pick not yet confirmed in its sheet. The temp_
     * fields are the snapshot taken after loading, and _postalCode is set by the last city pick.
     */
    public String tempGender, tempMarital, tempJob, temp_name, temp_birthdate, temp_usergender, temp_usermarital
            , temp_userjob, temp_userprovince, temp_usercity, _postalCode;

    public SharedPreferences preferences;
    public MaterialDialog dialog;
    /**
     * These lists are filled in place by prepareProvince and prepareCity, and the adapters are
     * then told to redraw.
     */
    public List<Province> provinceList = new ArrayList<>();
    public List<City> cityList = new ArrayList<>();
    public RecyclerView recyclerViewCity, recyclerViewProvince;
    public CityAdapter cityAdapter;
    public ProvinceAdapter provinceAdapter;

    public FirebaseAnalytics firebaseAnalytics;

    /**
     * Binds the views first, because prepareUserData writes into them from its callback. Then it
     * starts the account request that fills the form.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        ButterKnife.bind(this);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        root.requestFocus();
        prepareUserData();
    }

    /**
     * Saving runs in three stages: every field must be filled, at least one field must differ from
     * the snapshot, and the user must confirm in a dialog before the request is sent.
     */
    @OnClick(R.id.btnSaveProfile)
    public void saveProfile(){
        // These locals shadow the gender, marital and occupation fields, so the checks below read
        // the shown text rather than the stored labels.
        String nama = txtFullName.getText().toString();
        String birthdate = txtBirthDate.getText().toString();
        String gender = txtGender.getText().toString();
        String marital = txtStatus.getText().toString();
        String occupation = txtJob.getText().toString();
        String province = txtProvince.getText().toString();
        String city = txtCity.getText().toString();

        // String.matches with an empty pattern is true only for an empty string, so text made only
        // of spaces passes this check.
        if (nama.matches("") || birthdate.matches("") || gender.matches("") || marital.matches("")
            || occupation.matches("") || province.matches("") || city.matches("")){
            showShortToast(getApplicationContext(), R.string.warn_all);
        } else {
            // Compares against the snapshot from prepareUserData. If the user picks another city
            // and then picks back the original one, every field equals the snapshot again and no
            // request is sent.
            if (nama.equals(temp_name) && birthdate.equals(temp_birthdate) && gender.equals(temp_usergender) &&
                    marital.equals(temp_usermarital) && occupation.equals(temp_userjob) && province.equals(temp_userprovince)
                    && city.equals(temp_usercity)){
                showShortToast(getApplicationContext(), "Tidak ada data yang diubah.");
            } else {
                // The custom confirmation layout is shown with outside taps disabled, so only the
                // buttons or the close icon can dismiss it.
                dialog = new MaterialDialog.Builder(this)
                        .customView(R.layout.dialog_konfirmasi_poin, false)
                        .canceledOnTouchOutside(false)
                        .show();
                // A transparent window background lets the custom layout's own shape show instead
                // of the default dialog frame.
                dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

                View view = dialog.getCustomView();

                ImageView iconImage = view.findViewById(R.id.iconImage);
                iconImage.bringToFront();

                FancyButton btnNegative = view.findViewById(R.id.btnNegativeConf);
                btnNegative.setText("Batal");
                btnNegative.setOnClickListener(view1 -> dialog.dismiss());

                FancyButton btnPositive = view.findViewById(R.id.btnPositiveConf);
                btnPositive.setText("Ubah Data");
                // The codes are worked out only after the user confirms, from the labels captured
                // when Save was pressed.
                btnPositive.setOnClickListener(view1 -> {
                    dialog.dismiss();

                    showLoadingOnly(this);

                    // Job labels map to codes 1 to 5 in sheet order. "Lain-lain" has no case of
                    // its own and reaches default, giving 6, which matches the 6 that
                    // prepareUserData reads back as "Lain-lain".
                    switch (occupation){
                        case "Pegawai Negeri":
                            _useroccupation = 1;
                            break;
                        case "Ibu Rumah Tangga":
                            _useroccupation = 2;
                            break;
                        case "Wiraswasta":
                            _useroccupation = 3;
                            break;
                        case "Karyawan Swasta":
                            _useroccupation = 4;
                            break;
                        case "Pelajar":
                            _useroccupation = 5;
                            break;
                        default:
                            _useroccupation = 6;
                            break;
                    }

                    // Any label other than "Laki-laki" is sent as "F". The empty check above
                    // already rules out a blank gender here.
                    if (gender.equals("Laki-laki")){
                        _userGender = "M";
                    } else {
                        _userGender = "F";
                    }

                    // Likewise, any marital label other than "Menikah" becomes "S", so "Belum
                    // Menikah" is sent as "S".
                    if (marital.equals("Menikah")){
                        _userMarital = "M";
                    } else {
                        _userMarital = "S";
                    }

                    // The request body carries name, birth date, the gender, marital and job codes
                    // and the postal code. The province and city text are only checked for
                    // emptiness and change.
                    ApiService apiService = NewServiceGenerator.createService(ApiService.class, token);
                    Call call = apiService.editProfile(new ProfileUpdate(nama, birthdate,
                            _userGender, _userMarital, _useroccupation, _postalCode));
                    call.enqueue(new Callback<JsonElement>() {
                        @Override
                        public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                            // The shared loading dialog opened by showLoadingOnly is closed in
                            // both callbacks, so it never stays up after the call ends.
                            dialogLoading.dismiss();

                            if (response.isSuccessful()){
                                // The analytics event carries the stored user id and a fixed type
                                // tag.
                                Bundle bundle = new Bundle();
                                bundle.putInt("uniqueID", uniqueID);
                                bundle.putString("type", "ubah_profile");

                                firebaseAnalytics.logEvent("EditProfileSuccess", bundle);

                                // Only the name is written back to local preferences. The other
                                // fields are kept only on the server.
                                preferences = getSharedPreferences("prefs", MODE_PRIVATE);
                                SharedPreferences.Editor editor = preferences.edit();
                                editor.putString("name", nama);
                                editor.apply();

                                // Reuses the launching intent as the result, with a success
                                // marker, so the caller can tell a saved edit from a plain back
                                // press.
                                Intent intent = getIntent();
                                intent.putExtra("resultChange", "success");
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                // A non-success response is shown through the shared error helper,
                                // and the screen stays open so the user can retry.
                                showErrorMessageNoAct(EditProfileActivity.this, response);
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonElement> call, Throwable t) {
                            // A network failure shows the retry snackbar. Its action reloads the
                            // account data; it does not resend the update.
                            dialogLoading.dismiss();
                            snackbarRetry(R.string.connection_error);
                        }
                    });
                });

                TextView txtmessage = view.findViewById(R.id.txtAsk);
                txtmessage.setText("Apakah Anda yakin ingin mengubah data?");

                ImageView btnClose = view.findViewById(R.id.btnCloseDialogConf);
                btnClose.setOnClickListener(view1 -> dialog.dismiss());
            }
        }
    }

    /**
     * Leaves as a back press would. No result is set, so the caller receives the default cancelled
     * result.
     */
    @OnClick(R.id.btnExitEdProf)
    public void exitProfile(){
        super.onBackPressed();
    }

    /**
     * The picker allows birth dates from 90 years before today up to 12 years before today,
     * keeping today's month and day at both ends. Month values stay in the zero-based form
     * Calendar.MONTH returns.
     */
    @OnClick(R.id.btnBirthDate)
    public void openCalendar(){
        Calendar calendar = Calendar.getInstance();
        showDate(calendar.get(Calendar.YEAR) - 90, calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DATE), calendar.get(Calendar.YEAR) - 12,
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
    }

    /**
     * Builds a fresh sheet on each tap. Check marks start from the confirmed gender, and taps
     * change only tempGender until the choose button copies it.
     */
    @OnClick(R.id.btnGender)
    public void selectGender(){
        FiskBottomsheetDialog bottomSheetDialog = new FiskBottomsheetDialog(this,
                R.layout.bottom_sheet_gender, R.style.AppTheme);
        View view = bottomSheetDialog.getContentView();

        ImageView btnCloseGender = view.findViewById(R.id.btnCloseGender);
        CardView cardMale = view.findViewById(R.id.cardMale);
        CardView cardFemale = view.findViewById(R.id.cardFemale);
        ImageView imgCheckMale = view.findViewById(R.id.imgCheckMale);
        ImageView imgCheckFemale = view.findViewById(R.id.imgCheckFemale);
        FancyButton btnChooseGender = view.findViewById(R.id.btnChooseGender);
        
        // Closing throws the pending pick away by resetting tempGender to the confirmed value.
        // This way a later confirm without a tap keeps the old gender.
        btnCloseGender.setOnClickListener(view1 -> {
            bottomSheetDialog.dismiss();
            tempGender = gender;
        });

        //check untuk visibility
        switch (gender){
            // Each case assigns the same label back, so only the check-mark visibility really
            // changes. An unknown label clears both marks and resets gender to empty.
            case "Laki-laki":
                imgCheckMale.setVisibility(View.VISIBLE);
                imgCheckFemale.setVisibility(View.GONE);
                gender = "Laki-laki";
                break;
            case "Perempuan":
                imgCheckFemale.setVisibility(View.VISIBLE);
                imgCheckMale.setVisibility(View.GONE);
                gender = "Perempuan";
                break;
            default:
                imgCheckMale.setVisibility(View.GONE);
                imgCheckFemale.setVisibility(View.GONE);
                gender = "";
        }

        // Card taps move the check mark and record the pending label, but they do not touch the
        // shown text yet.
        cardMale.setOnClickListener(view1 -> {
            imgCheckMale.setVisibility(View.VISIBLE);
            imgCheckFemale.setVisibility(View.GONE);
            tempGender = "Laki-laki";
        });

        cardFemale.setOnClickListener(view1 -> {
            imgCheckFemale.setVisibility(View.VISIBLE);
            imgCheckMale.setVisibility(View.GONE);
            tempGender = "Perempuan";
        });

        // Confirming copies the pending label into gender and the text field. tempGender starts as
        // the loaded label, so confirming with no tap keeps the current value.
        btnChooseGender.setOnClickListener(view1 -> {
            bottomSheetDialog.dismiss();
            gender = tempGender;
            txtGender.setText(gender);
        });

        bottomSheetDialog.show();
    }

    /**
     * Same pending-then-confirm flow as selectGender, using tempMarital and the labels "Menikah"
     * and "Belum Menikah".
     */
    @OnClick(R.id.btnStatus)
    public void chooseStatus(){
        FiskBottomsheetDialog bottomSheetDialog = new FiskBottomsheetDialog(this,
                R.layout.bottom_sheet_marital, R.style.AppTheme);
        View view = bottomSheetDialog.getContentView();

        ImageView btnCloseMarital = view.findViewById(R.id.btnCloseMarital);
        CardView cardMarried = view.findViewById(R.id.cardMarried);
        CardView cardSingle = view.findViewById(R.id.cardSingle);
        ImageView imgCheckMarried = view.findViewById(R.id.imgCheckMarried);
        ImageView imgCheckSingle = view.findViewById(R.id.imgCheckSingle);
        FancyButton btnChooseMarital = view.findViewById(R.id.btnChooseMarital);

        // Discards any card tapped in this sheet by resetting tempMarital to the confirmed status.
        btnCloseMarital.setOnClickListener(view1 -> {
            bottomSheetDialog.dismiss();
            tempMarital = marital;
        });

        //check visibility
        switch (marital){
            case "Menikah":
                imgCheckMarried.setVisibility(View.VISIBLE);
                imgCheckSingle.setVisibility(View.GONE);
                marital = "Menikah";
                break;
            case "Belum Menikah":
                imgCheckSingle.setVisibility(View.VISIBLE);
                imgCheckMarried.setVisibility(View.GONE);
                marital = "Belum Menikah";
                break;
            default:
                imgCheckMarried.setVisibility(View.GONE);
                imgCheckSingle.setVisibility(View.GONE);
                marital = "";
        }

        // Taps only move the check mark and set tempMarital. The choose button applies it.
        cardMarried.setOnClickListener(view1 -> {
            imgCheckMarried.setVisibility(View.VISIBLE);
            imgCheckSingle.setVisibility(View.GONE);
            tempMarital = "Menikah";
        });

        cardSingle.setOnClickListener(view1 -> {
            imgCheckSingle.setVisibility(View.VISIBLE);
            imgCheckMarried.setVisibility(View.GONE);
            tempMarital = "Belum Menikah";
        });

        // Writes the pending status to marital and the status field, which saveProfile later turns
        // into "M" or "S".
        btnChooseMarital.setOnClickListener(view1 -> {
            bottomSheetDialog.dismiss();
            marital = tempMarital;
            txtStatus.setText(marital);
        });

        bottomSheetDialog.show();
    }

    /**
     * Six job cards follow the same pending-then-confirm flow. Each card shows its own check mark
     * and hides the other five, so at most one mark is visible at a time.
     */
    @OnClick(R.id.btnJob)
    public void chooseJob(){
        FiskBottomsheetDialog bottomSheetDialog = new FiskBottomsheetDialog(this,
                R.layout.bottom_sheet_job, R.style.AppTheme);
        View view = bottomSheetDialog.getContentView();

        ImageView btnCloseJob = view.findViewById(R.id.btnCloseJob);
        CardView cardPegawaiNegeri = view.findViewById(R.id.cardPegawaiNegeri);
        CardView cardIRT = view.findViewById(R.id.cardIRT);
        CardView cardWiraswasta = view.findViewById(R.id.cardWiraswasta);
        CardView cardKaryawanSwasta = view.findViewById(R.id.cardKaryawanSwasta);
        CardView cardPelajar = view.findViewById(R.id.cardPelajar);
        CardView cardLainLain = view.findViewById(R.id.cardLainLain);
        ImageView imgCheckPegawaiNegeri = view.findViewById(R.id.imgCheckPegawaiNegeri);
        ImageView imgCheckIRT = view.findViewById(R.id.imgCheckIRT);
        ImageView imgCheckWiraswasta = view.findViewById(R.id.imgCheckWiraswasta);
        ImageView imgCheckKaryawanSwasta = view.findViewById(R.id.imgCheckKaryawanSwasta);
        ImageView imgCheckPelajar = view.findViewById(R.id.imgCheckPelajar);
        ImageView imgCheckLainLain = view.findViewById(R.id.imgCheckLainLain);
        FancyButton btnChooseJob = view.findViewById(R.id.btnChooseJob);

        // Closing resets tempJob to the confirmed job, so the next confirm without a tap does not
        // apply a pick that was abandoned.
        btnCloseJob.setOnClickListener(view1 -> {
            bottomSheetDialog.dismiss();
            tempJob = job;
        });

        //check visibility
        switch (job){
            case "Pegawai Negeri":
                imgCheckPegawaiNegeri.setVisibility(View.VISIBLE);
                imgCheckIRT.setVisibility(View.GONE);
                imgCheckWiraswasta.setVisibility(View.GONE);
                imgCheckKaryawanSwasta.setVisibility(View.GONE);
                imgCheckPelajar.setVisibility(View.GONE);
                imgCheckLainLain.setVisibility(View.GONE);
                job = "Pegawai Negeri";
                break;
            case "Ibu Rumah Tangga":
                imgCheckIRT.setVisibility(View.VISIBLE);
                imgCheckPegawaiNegeri.setVisibility(View.GONE);
                imgCheckWiraswasta.setVisibility(View.GONE);
                imgCheckKaryawanSwasta.setVisibility(View.GONE);
                imgCheckPelajar.setVisibility(View.GONE);
                imgCheckLainLain.setVisibility(View.GONE);
                job = "Ibu Rumah Tangga";
                break;
            case "Wiraswasta":
                imgCheckWiraswasta.setVisibility(View.VISIBLE);
                imgCheckPegawaiNegeri.setVisibility(View.GONE);
                imgCheckIRT.setVisibility(View.GONE);
                imgCheckKaryawanSwasta.setVisibility(View.GONE);
                imgCheckPelajar.setVisibility(View.GONE);
                imgCheckLainLain.setVisibility(View.GONE);
                job = "Wiraswasta";
                break;
            case "Karyawan Swasta":
                imgCheckKaryawanSwasta.setVisibility(View.VISIBLE);
                imgCheckPegawaiNegeri.setVisibility(View.GONE);
                imgCheckIRT.setVisibility(View.GONE);
                imgCheckWiraswasta.setVisibility(View.GONE);
                imgCheckPelajar.setVisibility(View.GONE);
                imgCheckLainLain.setVisibility(View.GONE);
                job = "Karyawan Swasta";
                break;
            case "Pelajar":
                imgCheckPelajar.setVisibility(View.VISIBLE);
                imgCheckPegawaiNegeri.setVisibility(View.GONE);
                imgCheckIRT.setVisibility(View.GONE);
                imgCheckWiraswasta.setVisibility(View.GONE);
                imgCheckKaryawanSwasta.setVisibility(View.GONE);
                imgCheckLainLain.setVisibility(View.GONE);
                job = "Pelajar";
                break;
            case "Lain-lain":
                imgCheckLainLain.setVisibility(View.VISIBLE);
                imgCheckPegawaiNegeri.setVisibility(View.GONE);
                imgCheckIRT.setVisibility(View.GONE);
                imgCheckWiraswasta.setVisibility(View.GONE);
                imgCheckKaryawanSwasta.setVisibility(View.GONE);
                imgCheckPelajar.setVisibility(View.GONE);
                job = "Lain-lain";
                break;
            default:
                imgCheckPegawaiNegeri.setVisibility(View.GONE);
                imgCheckIRT.setVisibility(View.GONE);
                imgCheckWiraswasta.setVisibility(View.GONE);
                imgCheckKaryawanSwasta.setVisibility(View.GONE);
                imgCheckPelajar.setVisibility(View.GONE);
                imgCheckLainLain.setVisibility(View.GONE);
                job = "";
        }

        // The label each card stores must match a case in saveProfile's switch; otherwise that job
        // is sent as code 6.
        cardPegawaiNegeri.setOnClickListener(view1 -> {
            imgCheckPegawaiNegeri.setVisibility(View.VISIBLE);
            imgCheckIRT.setVisibility(View.GONE);
            imgCheckWiraswasta.setVisibility(View.GONE);
            imgCheckKaryawanSwasta.setVisibility(View.GONE);
            imgCheckPelajar.setVisibility(View.GONE);
            imgCheckLainLain.setVisibility(View.GONE);
            tempJob = "Pegawai Negeri";
        });

        cardIRT.setOnClickListener(view1 -> {
            imgCheckIRT.setVisibility(View.VISIBLE);
            imgCheckPegawaiNegeri.setVisibility(View.GONE);
            imgCheckWiraswasta.setVisibility(View.GONE);
            imgCheckKaryawanSwasta.setVisibility(View.GONE);
            imgCheckPelajar.setVisibility(View.GONE);
            imgCheckLainLain.setVisibility(View.GONE);
            tempJob = "Ibu Rumah Tangga";
        });

        cardWiraswasta.setOnClickListener(view1 -> {
            imgCheckIRT.setVisibility(View.GONE);
            imgCheckPegawaiNegeri.setVisibility(View.GONE);
            imgCheckWiraswasta.setVisibility(View.VISIBLE);
            imgCheckKaryawanSwasta.setVisibility(View.GONE);
            imgCheckPelajar.setVisibility(View.GONE);
            imgCheckLainLain.setVisibility(View.GONE);
            tempJob = "Wiraswasta";
        });

        cardKaryawanSwasta.setOnClickListener(view1 -> {
            imgCheckIRT.setVisibility(View.GONE);
            imgCheckPegawaiNegeri.setVisibility(View.GONE);
            imgCheckWiraswasta.setVisibility(View.GONE);
            imgCheckKaryawanSwasta.setVisibility(View.VISIBLE);
            imgCheckPelajar.setVisibility(View.GONE);
            imgCheckLainLain.setVisibility(View.GONE);
            tempJob = "Karyawan Swasta";
        });

        cardPelajar.setOnClickListener(view1 -> {
            imgCheckIRT.setVisibility(View.GONE);
            imgCheckPegawaiNegeri.setVisibility(View.GONE);
            imgCheckWiraswasta.setVisibility(View.GONE);
            imgCheckKaryawanSwasta.setVisibility(View.GONE);
            imgCheckPelajar.setVisibility(View.VISIBLE);
            imgCheckLainLain.setVisibility(View.GONE);
            tempJob = "Pelajar";
        });

        cardLainLain.setOnClickListener(view1 -> {
            imgCheckIRT.setVisibility(View.GONE);
            imgCheckPegawaiNegeri.setVisibility(View.GONE);
            imgCheckWiraswasta.setVisibility(View.GONE);
            imgCheckKaryawanSwasta.setVisibility(View.GONE);
            imgCheckPelajar.setVisibility(View.GONE);
            imgCheckLainLain.setVisibility(View.VISIBLE);
            tempJob = "Lain-lain";
        });

        // Applies the pending job to job and the job field. The numeric code is worked out only
        // when saving.
        btnChooseJob.setOnClickListener(view1 -> {
            bottomSheetDialog.dismiss();
            job = tempJob;
            txtJob.setText(job);
        });

        bottomSheetDialog.show();
    }

    /**
     * A new adapter is built over provinceList each time the sheet opens, and prepareProvince then
     * reloads the list from the server.
     */
    @OnClick(R.id.btnProvince)
    public void showProvince(){
        FiskBottomsheetDialog bottomSheetDialog = new FiskBottomsheetDialog(this,
                R.layout.bottom_sheet_province, R.style.AppTheme);
        View view = bottomSheetDialog.getContentView();

        ImageView btnCloseProvince = view.findViewById(R.id.btnCloseProvince);
        recyclerViewProvince = view.findViewById(R.id.recyclerViewProvince);
        provinceAdapter = new ProvinceAdapter(provinceList, view.getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
        recyclerViewProvince.setLayoutManager(layoutManager);
        recyclerViewProvince.setItemAnimator(new DefaultItemAnimator());
        recyclerViewProvince.setAdapter(provinceAdapter);

        // The list is cleared at once and filled when the response arrives, so the sheet opens
        // empty and fills in afterwards.
        prepareProvince();

        // Item positions index into provinceList, so a tap is read against the list as the latest
        // response left it.
        recyclerViewProvince.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(),
                recyclerViewProvince, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                bottomSheetDialog.dismiss();
                String province = provinceList.get(position).getTitle();
                txtProvince.setText(province);

                int idProv = provinceList.get(position).getId();

                // The city is cleared only when the province id actually changes. Picking the
                // already selected province keeps the city, while picking a different one empties
                // it and marks a province as chosen.
                if (idProv != _idProvince){
                    _idProvince = idProv;
                    txtCity.setText("");
                    haveProvince = 1;
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

        bottomSheetDialog.show();

        // The close icon only dismisses the sheet. The province text and id stay as they were.
        btnCloseProvince.setOnClickListener(view1 -> {
            bottomSheetDialog.dismiss();
        });
    }

    /**
     * Opens the city sheet only when haveProvince is set, either by a nonzero province_id in the
     * loaded profile or by a province pick.
     */
    @OnClick(R.id.btnCity)
    public void showCity(){
        if (haveProvince == 0){
            showShortToast(getApplicationContext(), "Pilih provinsi terlebih dahulu.");
        } else {
            FiskBottomsheetDialog bottomSheetDialog = new FiskBottomsheetDialog(this,
                    R.layout.bottom_sheet_city, R.style.AppTheme);
            View view = bottomSheetDialog.getContentView();

            ImageView btnCloseCity = view.findViewById(R.id.btnCloseCity);
            recyclerViewCity = view.findViewById(R.id.recyclerViewCity);
            // Like the province sheet, a new adapter is bound to cityList, and prepareCity fills
            // the list for the current _idProvince.
            cityAdapter = new CityAdapter(cityList, view.getContext());
            LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
            recyclerViewCity.setLayoutManager(layoutManager);
            recyclerViewCity.setItemAnimator(new DefaultItemAnimator());
            recyclerViewCity.setAdapter(cityAdapter);

            prepareCity();

            recyclerViewCity.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(),
                    recyclerViewCity, new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    bottomSheetDialog.dismiss();
                    // The postal code from the picked city is the location value that saveProfile
                    // sends.
                    _postalCode = cityList.get(position).getPostal_code();
                    String city = cityList.get(position).getTitle();
                    txtCity.setText(city);
                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            }));

            btnCloseCity.setOnClickListener(view1 -> bottomSheetDialog.dismiss());
            bottomSheetDialog.show();
        }
    }

    /**
     * Reads the token and user id saved in the "prefs" preferences, fetches the account, and fills
     * every field plus the pending values and the snapshot. The missing-value defaults are an
     * empty token and user id 0.
     */
    private void prepareUserData(){
        showLoadingOnly(this);

        preferences = getSharedPreferences("prefs", MODE_PRIVATE);
        token = preferences.getString("token", "");
        uniqueID = preferences.getInt("user_id", 0);

        // This service call is built with the token, unlike the province and city lookups, which
        // are built without it.
        ApiService apiService = NewServiceGenerator.createService(ApiService.class, token);
        Call call = apiService.account();
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                dialogLoading.dismiss();

                if (response.isSuccessful()){
                    // Expects a top-level "data" object holding every profile key read below.
                    JsonObject jsonObject = response.body().getAsJsonObject();
                    JsonObject jsonData = jsonObject.get("data").getAsJsonObject();

                    String userName = jsonData.get("name").getAsString();
                    String birthDate = jsonData.get("birth_date").getAsString();
                    String userGender = jsonData.get("gender").getAsString();
                    String userMaritalStatus = jsonData.get("marital").getAsString();
                    Integer userJob = jsonData.get("occupation").getAsInt();
                    occupation = userJob;
                    String province = jsonData.get("province").getAsString();
                    String city = jsonData.get("city").getAsString();

                    // Province id 0 is taken as no province, which keeps the city sheet locked
                    // until one is picked.
                    _idProvince = jsonData.get("province_id").getAsInt();

                    if (_idProvince == 0){
                        haveProvince = 0;
                    } else {
                        haveProvince = 1;
                    }

                    txtFullName.setText(userName);
                    txtBirthDate.setText(birthDate);

                    // Server code "M" becomes "Laki-laki" and "F" becomes "Perempuan". Any other
                    // code gives an empty label, which the save check then reports as a missing
                    // field.
                    switch (userGender) {
                        case "M":
                            gender = "Laki-laki";
                            break;
                        case "F":
                            gender = "Perempuan";
                            break;
                        default:
                            gender = "";
                    }

                    // The pending value starts equal to the loaded label, so opening the sheet and
                    // confirming without a tap keeps it.
                    tempGender = gender;

                    txtGender.setText(gender);

                    switch (userMaritalStatus) {
                        case "M":
                            marital = "Menikah";
                            break;
                        case "S":
                            marital = "Belum Menikah";
                            break;
                        default:
                            marital = "";
                    }

                    tempMarital = marital;

                    txtStatus.setText(marital);

                    // Codes 1 to 6 map to the same labels, in the same order, that saveProfile
                    // maps back to numbers. For example, 4 becomes "Karyawan Swasta", and any
                    // other code leaves the job empty.
                    if (userJob == 1){
                        job = "Pegawai Negeri";
                    } else if (userJob == 2){
                        job = "Ibu Rumah Tangga";
                    } else if (userJob == 3){
                        job = "Wiraswasta";
                    } else if (userJob == 4){
                        job = "Karyawan Swasta";
                    } else if (userJob == 5){
                        job = "Pelajar";
                    } else if (userJob == 6){
                        job = "Lain-lain";
                    } else {
                        job = "";
                    }

                    tempJob = job;

                    txtJob.setText(job);
                    txtProvince.setText(province);
                    txtCity.setText(city);

                    // The snapshot stores the display labels, not the server codes, because
                    // saveProfile compares it with the shown text.
                    temp_name = userName;
                    temp_birthdate = birthDate;
                    temp_usergender = gender;
                    temp_usermarital = marital;
                    temp_userjob = job;
                    temp_userprovince = province;
                    temp_usercity = city;
                } else {
                    // A non-success reply goes through the error helper that takes the activity,
                    // unlike the save path, which uses the NoAct variant.
                    showErrorMessage(EditProfileActivity.this, response);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // On failure, the snackbar's retry action calls this method again.
                dialogLoading.dismiss();
                snackbarRetry(R.string.connection_error);
            }
        });

    }

    /**
     * Fetches all provinces without the token and refills provinceList in place for the adapter
     * set up in showProvince.
     */
    private void prepareProvince(){
        ApiService apiService = NewServiceGenerator.createService(ApiService.class);
        Call call = apiService.getProvince();
        provinceList.clear();
        call.enqueue(new Callback<Model<Province[]>>() {
            @Override
            public void onResponse(Call<Model<Province[]>> call, Response<Model<Province[]>> response) {
                if (response.isSuccessful()){
                    Model<Province[]> model = response.body();
                    // The whole array from the response data is appended to the just-cleared list,
                    // and then the adapter redraws. A non-success response leaves the list empty
                    // with no message.
                    provinceList.addAll(Arrays.asList(model.getData()));
                    provinceAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<Model<Province[]>> call, Throwable t) {
                snackbarRetry(R.string.connection_error);
            }
        });
    }

    /**
     * Fetches the cities for the province id held at call time, sent as a string, and refills
     * cityList for the adapter set up in showCity.
     */
    private void prepareCity(){
        ApiService apiService = NewServiceGenerator.createService(ApiService.class);
        Call call = apiService.getCity(String.valueOf(_idProvince));
        // Clearing first drops the previous province's cities before the new ones arrive.
        cityList.clear();
        call.enqueue(new Callback<Model<City[]>>() {
            @Override
            public void onResponse(Call<Model<City[]>> call, Response<Model<City[]>> response) {
                if (response.isSuccessful()){
                    Model<City[]> model = response.body();
                    cityList.addAll(Arrays.asList(model.getData()));
                    cityAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<Model<City[]>> call, Throwable t) {
                snackbarRetry(R.string.connection_error);
            }
        });
    }


    /**
     * Builds the spinner date picker with this activity as the callback and limits it to the given
     * range. The default date is given in the same zero-based month form.
     */
    private void showDate(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay){

        SpinnerDatePickerDialogBuilder builder = new SpinnerDatePickerDialogBuilder()
                .context(this)
                .callback(this)
                .spinnerTheme(R.style.NumberPickerStyle)
                .showTitle(true)
                .showDaySpinner(true)
                .defaultDate(1990, 0, 1)
                .maxDate(maxYear, maxMonth, maxDay)
                .minDate(minYear, minMonth, minDay);

        DatePickerDialog dialog = builder.build();
        dialog.show();
    }

    /**
     * Shows a white-text message that stays until dismissed. Its action always reloads the account
     * data, whichever call reported the failure.
     */
    public void snackbarRetry(@StringRes int messageRes){
        Snackbar snackbar;
        String firstColor = "#ffffff";
        String second = getString(messageRes);

        View view = getWindow().getDecorView().findViewById(android.R.id.content);
        // The message text is wrapped in a font tag and parsed as HTML so that the color applies.
        snackbar = Snackbar.make(view, Html.fromHtml("<font color=\""+ firstColor +"\">"+ second + "</font>"), Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.retry, v -> prepareUserData())
                .setActionTextColor(getResources().getColor(R.color.btnColor));

        snackbar.show();
    }

    /**
     * Turns the picked date into text for the birth date field, and that text is what saveProfile
     * sends.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, as GregorianCalendar expects, so passing it straight through
        // keeps the right month.
        Calendar c = new GregorianCalendar(year, monthOfYear, dayOfMonth);

        // Gives day-month-year with fixed two-digit day and month. For example, day 7 of
        // monthOfYear 4 prints as "07-05-" followed by the four-digit year. Locale.US keeps the
        // digits Western whatever the device locale.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        String formattedDate = sdf.format(c.getTime());
        txtBirthDate.setText(formattedDate);
    }
}
