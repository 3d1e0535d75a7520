package ponta.mhn.com.new_ponta_andorid.ui.activity.redeem;

import android.webkit.WebView;
import androidx.appcompat.app.AppCompatActivity;

/** Skeleton, replaced by its job. */
public class RedeemWebViewActivity extends AppCompatActivity {
    public WebView webView;
}
