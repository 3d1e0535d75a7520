/*
 * Collects and confirms a password for a new account, then forwards it to RegisterActivity
 * together with the phone number, name, birth date and OTP token from the previous screen.
 * onCreate reads the incoming extras, whose keys end in "Register2". It also attaches text
 * watchers that show each field's eye icon only while that field holds text. The eye-icon click
 * handlers switch a field between masked and plain text, and passwordShow and passConfShow record
 * which state each field is in. nextPasswordReg checks both fields and only then starts the next
 * screen, using keys that end in "Register3".
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.app.Global;

// Activity untuk memasukkan password pengguna baru, lalu meneruskan data pendaftaran (No HP, Nama, Tanggal Lahir, token OTP)
public class RegisterPasswordActivity extends AppCompatActivity {

    /**
     * Filled by ButterKnife.bind in onCreate, together with the two eye icons below, so none of
     * these views can be used before setContentView and bind have run.
     */
    @BindView(R.id.txtPasswordRegister) EditText txtPassword;
    @BindView(R.id.txtPasswordConfirmationReg) EditText txtPasswordConf;

    @BindView(R.id.btnVisibilityPasswordReg) ImageView btnShowPassword;
    @BindView(R.id.btnVisibilityPasswordRegConf) ImageView btnShowPasswordConf;

    /**
     * The phone, name, date and token values are copied from the incoming intent once. The two
     * password values are re-read from the fields on every Next click.
     */
    private String password, password_confirmation, tokenOtp, name, phone, date;

    private FirebaseAnalytics firebaseAnalytics;

    /**
     * Each flag is true while its field shows plain text. The flag, the field's transformation
     * method and the icon drawable are always changed together so they stay in step.
     */
    private boolean passwordShow = false, passConfShow = false;

    //fungsi ini akan dijalankan saat halaman dibuka untuk mengambil data pendaftaran serta menyiapkan input password
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_password);
        ButterKnife.bind(this);

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // ngambil data dari intent sebelumnya
        Bundle extras = getIntent().getExtras();

        // Without extras the four values become empty strings, so the next screen receives empty
        // values rather than unset fields.
        if (extras == null) {
            phone = "";
            name = "";
            date = "";
            tokenOtp = "";
        } else {
            phone = extras.getString("phoneRegister2");
            name = extras.getString("nameRegister2");
            date = extras.getString("dateRegister2");
            tokenOtp = extras.getString("tokenRegister2");
        }

        txtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reacts to every edit. Once the field has at least one character, its eye icon
                // appears.
                if (txtPassword.length() >= 1)
                    btnShowPassword.setVisibility(View.VISIBLE);
                else if (txtPassword.length() < 1) {
                    // When the field is cleared, the icon is hidden and the field is put back to
                    // masked mode with the matching icon and flag. This way the next character
                    // typed starts out hidden even if the user had turned on plain text.
                    btnShowPassword.setVisibility(View.GONE);
                    txtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordShow = false;
                    btnShowPassword.setImageResource(R.drawable.ic_visibility_black_24dp);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        txtPasswordConf.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same show/reset logic as the first field, but it uses its own icon and the
                // passConfShow flag, so the two fields toggle independently.
                if (txtPasswordConf.length() >= 1)
                    btnShowPasswordConf.setVisibility(View.VISIBLE);
                else if (txtPasswordConf.length() < 1) {
                    btnShowPasswordConf.setVisibility(View.GONE);
                    txtPasswordConf.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passConfShow = false;
                    btnShowPasswordConf.setImageResource(R.drawable.ic_visibility_black_24dp);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick(R.id.btnNextPasswordReg)
    void nextPasswordReg() {
        // The checks run in order and only the first one that fails shows a toast. Both fields
        // must be non-empty, then the password must have at least 8 characters, then the two must
        // match. For example, "abc123" typed twice fails on length (6 < 8), while "password1" and
        // "password2" pass the length check and fail on mismatch.
        password = txtPassword.getText().toString();
        password_confirmation = txtPasswordConf.getText().toString();

        // matches("") treats "" as a regex, which matches only an empty string. Input made only of
        // spaces therefore gets past this check.
        if ((password.matches("")) || (password_confirmation.matches(""))) {
            Global.showShortToast(this, R.string.warn_all);
        } else if (password.length() < 8) {
            Global.showShortToast(this, R.string.password_too_short);
        } else if (!password.equals(password_confirmation)) {
            Global.showShortToast(this, "Password tidak sama");
        } else {
            // Uses the application context. The same four registration values are passed on under
            // keys with the "Register3" suffix, plus the password that was just checked.
            Intent register = new Intent(getApplicationContext(), RegisterActivity.class);
            register.putExtra("phoneRegister3", phone);
            register.putExtra("nameRegister3", name);
            register.putExtra("dateRegister3", date);
            register.putExtra("tokenRegister3", tokenOtp);
            register.putExtra("passwordRegister3", password);
            startActivity(register);
        }
    }

    @OnClick(R.id.btnBackDataDiriPassword)
    void closePw() {
        // Calls the superclass's back handling directly, so this button behaves like the system
        // back action.
        super.onBackPressed();
    }

    @OnClick(R.id.btnVisibilityPasswordReg)
    void showPasswordReg() {
        // HideReturnsTransformationMethod shows the characters as typed, and
        // PasswordTransformationMethod masks them. The icon switches to the "visibility off"
        // drawable while the text is visible.
        if (!passwordShow) {
            txtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            passwordShow = true;
            btnShowPassword.setImageResource(R.drawable.ic_visibility_off_black_24dp);
            // Moves the cursor back to the end of the text after the transformation changes, so
            // typing carries on after the last character. The other branch does the same.
            txtPassword.setSelection(txtPassword.getText().length());
        } else {
            txtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            passwordShow = false;
            btnShowPassword.setImageResource(R.drawable.ic_visibility_black_24dp);
            txtPassword.setSelection(txtPassword.getText().length());
        }
    }

    @OnClick(R.id.btnVisibilityPasswordRegConf)
    void showPasswordRegConf() {
        // Same toggle as showPasswordReg, applied to the confirmation field and passConfShow.
        if (!passConfShow) {
            txtPasswordConf.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            passConfShow = true;
            btnShowPasswordConf.setImageResource(R.drawable.ic_visibility_off_black_24dp);
            txtPasswordConf.setSelection(txtPasswordConf.getText().length());
        } else {
            txtPasswordConf.setTransformationMethod(PasswordTransformationMethod.getInstance());
            passConfShow = false;
            btnShowPasswordConf.setImageResource(R.drawable.ic_visibility_black_24dp);
            txtPasswordConf.setSelection(txtPasswordConf.getText().length());
        }
    }
}
