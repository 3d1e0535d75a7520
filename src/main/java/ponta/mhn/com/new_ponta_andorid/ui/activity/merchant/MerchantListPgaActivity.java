package ponta.mhn.com.new_ponta_andorid.ui.activity.merchant;

import android.webkit.WebView;
import androidx.appcompat.app.AppCompatActivity;

/** Skeleton, replaced by its job. */
public class MerchantListPgaActivity extends AppCompatActivity {
    public WebView webView;

    public void closeMerchantPga() {
    }
}
