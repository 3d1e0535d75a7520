package ponta.mhn.com.new_ponta_andorid.ui.activity.login;

import android.widget.EditText;
import android.widget.ImageView;
import androidx.appcompat.app.AppCompatActivity;

/** Skeleton, replaced by its job. */
public class LoginActivity extends AppCompatActivity {
    public EditText txtId;
    public EditText txtPassword;
    public ImageView btnShowPassword;

    public void closeLogin() {
    }

    public void login() {
    }

    public void openScanner() {
    }

    public void sambungKartu() {
    }

    public void showPassword() {
    }

    public void toForgotPassword() {
    }

    public void toRegister() {
    }
}
