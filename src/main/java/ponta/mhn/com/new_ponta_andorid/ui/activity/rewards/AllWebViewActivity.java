package ponta.mhn.com.new_ponta_andorid.ui.activity.rewards;

import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;

/** Skeleton, replaced by its job. */
public class AllWebViewActivity extends AppCompatActivity {
    public WebView webView;
    public TextView txtTitle;
    public ProgressBar loadingWeb;

    public void closeWebSurvey() {
    }

    public void refreshWeb() {
    }
}
