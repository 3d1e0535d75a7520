/*
 * WebView with JavaScript enabled that logs a show event when the user taps a link or image link
 * whose target contains '#'. The log goes through LogUtils.store, which supplies the 'action' log
 * type for show and uses the link as the screen value.
 */
package jp.zenrador.pgacout;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

public class LoggableWebView extends WebView {
    public LoggableWebView(Context context) {
        super(context);

        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the finger-up of a tap is checked, when the hit test result for the touched
                // element is available.
                if (event.getAction() == MotionEvent.ACTION_UP) { // タップ時
                    HitTestResult hitTestResult = getHitTestResult();
                    if (hitTestResult != null) {
                        int t = hitTestResult.getType();
                        if (t == HitTestResult.SRC_ANCHOR_TYPE || t == HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                            final String extra = hitTestResult.getExtra();
                            // Links without '#' are not logged here; page loads are logged by
                            // LoggableWebViewClient when that client is set.
                            if (extra.indexOf("#") != -1) {
                                LogUtils.store(getContext(), new LogParams() {
                                    {
                                        this.eventType = "show";
                                        this.args = new String[]{extra};
                                    }
                                });
                            }
                        }
                    }
                }
                // Returning false leaves the event unconsumed, so scrolling and link clicks still
                // work normally.
                return false;
            }
        });
        getSettings().setJavaScriptEnabled(true);
    }
}
