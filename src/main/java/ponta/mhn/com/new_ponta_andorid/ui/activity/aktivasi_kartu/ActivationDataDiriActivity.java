/*
 * Second step of activation: collects a full name and a birth date, then forwards them to
 * ActivationPasswordActivity together with the card number, phone number and OTP token taken from
 * the incoming intent. The birth date field opens a spinner date picker. The chosen date comes
 * back through onDateSet, which writes it to the field as dd-MM-yyyy. nextDataDiri then checks
 * only that this text is non-empty.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.aktivasi_kartu;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.tsongkha.spinnerdatepicker.DatePicker;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.app.Global;

public class ActivationDataDiriActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {
    public FirebaseAnalytics firebaseAnalytics;
    public String pontaNumber;
    public String phoneNumber;
    /**
     * Carried through unchanged from the incoming intent to the next screen.
     */
    public String tokenOtp;

    @BindView(R.id.txtFullNameAktivasi)
    public EditText txtFullName;
    @BindView(R.id.txtTanggalLahirAktivasi)
    public TextView txtBirthDate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activation_data_diri);
        ButterKnife.bind(this);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        Bundle extras = getIntent().getExtras();
        // With no extras at all, the three values default to empty strings; when extras are
        // present, a missing key gives null instead.
        if (extras == null) {
            pontaNumber= "";
            phoneNumber = "";
            tokenOtp = "";
        } else {
            pontaNumber = extras.getString("pontaAktivasi2");
            phoneNumber = extras.getString("phoneAktivasi2");
            tokenOtp = extras.getString("tokenAktivasi2");
        }
    }

    // Birth dates allowed between 90 and 12 years ago
    @OnClick(R.id.txtTanggalLahirAktivasi)
    public void openCalendar() {
        Calendar calendar = Calendar.getInstance();
        // Minimum and maximum share today's month and day, so the window is exactly 78 years wide:
        // with current year Y, the earliest pick falls in Y-90 and the latest in Y-12.
        showDate(calendar.get(Calendar.YEAR) - 90, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.YEAR) - 12, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    @OnClick(R.id.btnNextDataDiri)
    public void nextDataDiri() {
        final String fullName = txtFullName.getText().toString();
        final String birthDate = txtBirthDate.getText().toString();

        // Names under three characters are rejected, so "Al" shows the toast while "Ali" passes.
        if (fullName.matches("") || fullName.length() < 3) {
            Global.showShortToast(this, R.string.invalid_full_name);
        }
        else if (birthDate.matches("")) {
            // Within this class only onDateSet writes the birth date text, so an empty field means
            // no date has been picked yet.
            Global.showShortToast(this, R.string.invalid_birth_date);
        }
        else {
            // The receiving activity has to read these exact keys.
            Intent intentPassword = new Intent(getApplicationContext(), ActivationPasswordActivity.class);
            intentPassword.putExtra("nameAktivasi3", fullName);
            intentPassword.putExtra("phoneAktivasi3", phoneNumber);
            intentPassword.putExtra("dateAktivasi3", birthDate);
            intentPassword.putExtra("pontaAktivasi3", pontaNumber);
            intentPassword.putExtra("otpAktivasi3", tokenOtp);
            startActivity(intentPassword);
        }
    }

    @OnClick(R.id.btnBackDataDiriActivation)
    public void closeDataDiri() {
        super.onBackPressed();
    }

    private void showDate(int eYear, int eMonth, int eDay, int hYear, int hMonth, int hDay) {
        // The picker opens at a fixed default date (month index 0 is January, as in Calendar) and
        // is limited to the given bounds. This activity is the callback, so the selection arrives
        // in onDateSet.
        new SpinnerDatePickerDialogBuilder()
                .context(this)
                .callback(this)
                .spinnerTheme(R.style.NumberPickerStyle)
                .showTitle(true)
                .showDaySpinner(true)
                .defaultDate(1990, 0, 1)
                .maxDate(hYear, hMonth, hDay)
                .minDate(eYear, eMonth, eDay)
                .build()
                .show();
    }

    @Override
    public void onDateSet(DatePicker picker, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based like Calendar's, so picking May yields 4 and is formatted as
        // 05.
        Calendar cal = new GregorianCalendar(year, monthOfYear, dayOfMonth);
        // Locale.US keeps the digits and separators fixed whatever the device language. For
        // example, year Y, month 4 and day 7 become 07-05-Y.
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        String formatted = format.format(cal.getTime());
        txtBirthDate.setText(formatted);
    }
}
