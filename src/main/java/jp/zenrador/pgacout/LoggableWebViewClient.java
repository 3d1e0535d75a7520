/*
 * Logs a show event with the loaded URL as the screen value each time a page finishes loading;
 * store fills in the 'action' log type.
 */
package jp.zenrador.pgacout;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class LoggableWebViewClient extends WebViewClient {

    @Override
    public void onPageFinished(WebView view, final String url) {
        super.onPageFinished(view, url);
        LogUtils.store(view.getContext(), new LogParams() {
            {
                this.eventType = "show";
                this.args = new String[]{url};
            }
        });
    }

}
