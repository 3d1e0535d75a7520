/*
 * Shows an external page with JavaScript and DOM storage enabled, titled with the "type" extra.
 * The custom client toggles the progress bar on every page start and finish. So link navigation
 * inside the page and refreshWeb's reload both show the bar again.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.rewards;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import ponta.mhn.com.new_ponta_andorid.R;

/**
 * The survey or partner offer page in a WebView. SurveyDetailActivity and OfferingDetailActivity
 * pass the title as "type" and the page as "link"; the bar shows while a page loads.
 */
public class AllWebViewActivity extends AppCompatActivity {
    public WebView webView;
    public TextView txtTitle;
    public ProgressBar loadingWeb;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_web_view);
        ButterKnife.bind(this);

        txtTitle.setText(getIntent().getStringExtra("type"));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // With a client set, link taps load inside this WebView.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                loadingWeb.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                loadingWeb.setVisibility(View.GONE);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("link"));
    }

    public void closeWebSurvey() {
        super.onBackPressed();
    }

    public void refreshWeb() {
        webView.reload();
    }
}
