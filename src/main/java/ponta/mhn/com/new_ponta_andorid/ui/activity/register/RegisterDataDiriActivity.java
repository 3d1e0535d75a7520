package ponta.mhn.com.new_ponta_andorid.ui.activity.register;

import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import mehdi.sakout.fancybuttons.FancyButton;

/** Skeleton, replaced by its job. */
public class RegisterDataDiriActivity extends AppCompatActivity {
    public TextView txtBirthDate;
    public EditText txtPhoneNumber;
    public EditText txtFullName;
    public FancyButton btnNext;

    public void closeRegData() {
    }

    public void nextRegister() {
    }

    public void openCalendar() {
    }
}
