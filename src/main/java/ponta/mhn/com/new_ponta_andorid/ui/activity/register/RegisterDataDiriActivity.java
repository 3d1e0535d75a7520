/*
 * Collects name, phone and birth date for registration and checks them before moving to the OTP
 * step. The birth date field is filled only through the spinner picker: openCalendar opens it, and
 * onDateSet writes the chosen day as text, which nextRegister then reads back. Validation runs in
 * a fixed order and stops at the first failing check with a toast.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.register;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.tsongkha.spinnerdatepicker.DatePicker;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import mehdi.sakout.fancybuttons.FancyButton;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.app.Global;

/**
 * First registration step: full name, phone and birth date, passed on to RegisterOtpActivity.
 */
public class RegisterDataDiriActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {
    public TextView txtBirthDate;
    public EditText txtPhoneNumber;
    public EditText txtFullName;
    public FancyButton btnNext;

    public FirebaseAnalytics firebaseAnalytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_data_diri);
        ButterKnife.bind(this);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }

    public void closeRegData() {
        super.onBackPressed();
    }

    public void nextRegister() {
        final String name = txtFullName.getText().toString();
        final String phone = txtPhoneNumber.getText().toString();
        final String date = txtBirthDate.getText().toString();

        // The "all empty" message applies only when all three fields are empty. Any other gap
        // falls through to the checks below, so an empty name with a phone entered reports an
        // invalid name.
        if (name.matches("") && phone.matches("") && date.matches("")) {
            Global.showShortToast(this, R.string.warn_all);
        } else if (name.length() < 3) {
            Global.showShortToast(this, R.string.invalid_full_name);
        } else if (phone.length() < 7 || phone.length() > 14) {
            Global.showShortToast(this, R.string.invalid_user_hp);
        } else if (date.matches("")) {
            Global.showShortToast(this, R.string.invalid_birth_date);
        } else {
            // These extra keys must match the ones RegisterOtpActivity reads.
            Intent intent = new Intent(getApplicationContext(), RegisterOtpActivity.class);
            intent.putExtra("phoneRegister1", phone);
            intent.putExtra("nameRegister1", name);
            intent.putExtra("dateRegister1", date);
            startActivity(intent);
        }
    }

    // Birth dates allowed between 90 and 12 years ago, as in ActivationDataDiriActivity
    public void openCalendar() {
        Calendar calendar = Calendar.getInstance();
        // The bounds track today's month and day. On day d of month m in year Y, the picker allows
        // Y-90/m/d up to Y-12/m/d.
        int year = calendar.get(Calendar.YEAR), month = calendar.get(Calendar.MONTH), day = calendar.get(Calendar.DAY_OF_MONTH);
        new SpinnerDatePickerDialogBuilder()
                .context(this)
                .callback(this)
                .spinnerTheme(R.style.NumberPickerStyle)
                .showTitle(true)
                .showDaySpinner(true)
                .defaultDate(1990, 0, 1)
                .maxDate(year - 12, month, day)
                .minDate(year - 90, month, day)
                .build()
                .show();
    }

    @Override
    public void onDateSet(DatePicker picker, int year, int monthOfYear, int dayOfMonth) {
        Calendar cal = new GregorianCalendar(year, monthOfYear, dayOfMonth);
        // monthOfYear is zero-based, so monthOfYear 4 and dayOfMonth 7 give "07-05-" followed by
        // the year. Locale.US keeps the digits ASCII.
        txtBirthDate.setText(new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(cal.getTime()));
    }
}
