/*
 * Loads one of two partner merchant web pages in a WebView, chosen from the saved alliance
 * country.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.merchant;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.app.Global;

/**
 * Web page of the partner merchants of the chosen country: Japan, otherwise Malaysia.
 */
public class MerchantListPgaActivity extends AppCompatActivity {

    @BindView(R.id.wvMerchantPga)
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_list_pga);
        ButterKnife.bind(this);

        // With no saved country, the default "Indonesia" is not "Japan", so the Malaysia page
        // loads. The comparison ignores case, so "japan" still picks the Japan page.
        String country = getSharedPreferences(Global.PREFS, MODE_PRIVATE).getString(Global.GLOBAL_ALLIANCE, "Indonesia");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Setting a WebViewClient keeps links opening inside this WebView instead of handing them
        // to a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(country.equalsIgnoreCase("Japan") ? Global.MERCHANT_PGA_JP : Global.MERCHANT_PGA_MY);
    }

    @OnClick(R.id.btnBackMerchantListPga)
    public void closeMerchantPga() {
        finish();
    }
}
