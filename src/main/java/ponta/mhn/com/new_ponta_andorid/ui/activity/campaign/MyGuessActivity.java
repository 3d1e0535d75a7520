package ponta.mhn.com.new_ponta_andorid.ui.activity.campaign;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;

/** Skeleton, replaced by its job. */
public class MyGuessActivity extends AppCompatActivity {
    public NestedScrollView nestedScrollView;

    public void closeMyGuess() {
    }
}
