/*
 * Shows a screen with a collapsing toolbar and a WebView. After ButterKnife binds both views, it
 * reads the "survey" int from the launching intent and loads a fixed Google page inside the
 * WebView.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.webview;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import ponta.mhn.com.new_ponta_andorid.R;

public class WebViewActivity extends AppCompatActivity {

    @BindView(R.id.webView)
    public WebView webView;
    @BindView(R.id.collapseWebView)
    public CollapsingToolbarLayout collapsingToolbarLayout;

    public int id;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);

        id = getIntent().getExtras().getInt("survey");

        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl("https://google.com");
    }
}
