package ponta.mhn.com.new_ponta_andorid.ui.activity.register;

import androidx.appcompat.app.AppCompatActivity;

/** Skeleton, replaced by its job. */
public class RegisterActivity extends AppCompatActivity {
}
