/*
 * Shows one content item in a square WebView, taken from the "pon_c1" preference as a page URL or
 * as an image wrapped in generated HTML. The WebView stays invisible until the page finishes
 * loading and a status check for the same value answers HTTP 200. A transparent overlay on top
 * ignores taps on its left third. Taps on the right two-thirds open content according to "pon_c3":
 * mode 2 opens the "pon_c2" address, and mode 3 starts a class in an installed package or opens
 * its store page. Each accepted tap also sends a usage log.
 */
package jp.zenrador.pgacout;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.HttpURLConnection;

public class ContentView extends RelativeLayout implements View.OnClickListener {

    public WebView mWebView;

    public ContentView(Context context) {
        super(context);

        configureViews();
    }

    private void configureViews() {
        // Read once at construction; later changes come in through update.
        final String defaultPhoto = PrefsUtils.getDefaultPreferences(getContext()).getString("pon_c1", "");

        mWebView = new WebView(getContext()) {

            {
                setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT) {
                    {
                        addRule(CENTER_IN_PARENT);
                    }
                });
                setVerticalScrollBarEnabled(false);
                setHorizontalScrollBarEnabled(false);
                setWebViewClient(new CustomWebViewClient());
                // Stays hidden until CustomWebViewClient sees an HTTP 200 status check.
                setVisibility(INVISIBLE);
                getSettings().setLoadWithOverviewMode(true);
                getSettings().setUseWideViewPort(true);
                getSettings().setJavaScriptEnabled(true);

                if (!TextUtils.isEmpty(defaultPhoto)) {
                    // Any value containing "html" is loaded as a page; any other value is treated
                    // as an image address and shown full width.
                    if (defaultPhoto.contains("html")) {
                        loadUrl(defaultPhoto);

                    } else {
                        // htmlEncode escapes quotes and angle brackets so the value stays inside
                        // the src attribute.
                        String html = "<html><head><meta name=\"viewport\" content=\"width=device-width\"></head><body style=\"margin: 0px; width:100%; height:100%\"><img src=\"" + TextUtils.htmlEncode(defaultPhoto) + "\" width=\"100%\" style=\"width: 100%; margin: 0px;\"/></body></html>";
                        loadDataWithBaseURL(null, html, null, "UTF-8", null);
                    }
                }
            }

            // Makes the view square, using the smaller of the two spec sizes: specs of 1080 and
            // 600 give a 600x600 view.
            @Override
            public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);

                // 縦と横で小さい方に合わせる
                int size = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));

                setMeasuredDimension(size, size);
            }

            // Returning false means the WebView never handles touches, so its page cannot be
            // scrolled or tapped.
            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                return false;
            }
        };

        addView(mWebView);

        // 左1/3はタップを無視し、右2/3のタップでコンテンツを開く
        LinearLayout touchContentArea = new LinearLayout(getContext()) {

            {
                setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                setOrientation(HORIZONTAL);

                View ignoreArea = new View(getContext()) {

                    {
                        // Weights 1 and 2 with zero widths split the overlay width in the ratio
                        // 1:2.
                        setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
                    }
                };

                addView(ignoreArea);

                final View touchArea = new View(getContext()) {

                    {
                        setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 2f));
                        // Only the right-hand area has a listener, so left taps fall through to
                        // nothing.
                        setOnClickListener(ContentView.this);
                    }
                };

                addView(touchArea);
            }
        };

        addView(touchContentArea);
    }

    /**
     * Reports installed unless the lookup throws NameNotFoundException or returns null.
     */
    private boolean isInstalled(String packageName) {
        boolean result = true;
        ApplicationInfo info;
        try {
            info = getContext().getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            if (info == null)
                result = false;

        } catch (final PackageManager.NameNotFoundException e) {
            result = false;
        }

        return result;
    }

    @Override
    public void onClick(View v) {
        // Taps do nothing until the page has been confirmed and shown.
        if (mWebView.getVisibility() != VISIBLE)
            return;

        // When offline, the dialog is shown and no log or launch happens.
        if (!NetworkUtils.isConnected(getContext())) {
            new AlertDialog.Builder(getContext()).setTitle(R.string.pgac_network_error_title).setMessage(R.string.pgac_network_error_message).create().show();

            return;
        }

        new APIManager(getContext()).sendLog(LogUtils.createCtUseLog(getContext()));

        SharedPreferences pref = PrefsUtils.getDefaultPreferences(getContext());

        // Uses a default of 0 here but 1 below. With no stored value, the ad count is still
        // requested, but neither launch branch matches.
        if (pref.getInt("pon_c3", 0) != 1) {
            new APIManager(getContext()).fetchAdCount(new APIManager.OnAPICompletedListener() {

                @Override
                public void onFailed(Exception exception) {
                    SystemUtils.handleException(getContext(), exception);
                }

                @Override
                public void onCompleted(int resultCode, Object result) {
                    // The response is only parsed so its ResultCode can be logged; nothing else
                    // depends on it.
                    if (result == null)
                        return;

                    try {
                        JSONObject json = new JSONObject((String)result);

                        String resultStr = json.getString("ResultCode");

                        DebugUtils.log(String.format("ResultCode: %s", resultStr));

                    } catch (final JSONException e) {
                        SystemUtils.handleException(getContext(), e);

                    }
                }
            });
        }

        Intent intent = null;
        // Mode 2 opens the "pon_c2" address with ACTION_VIEW; an empty address launches nothing.
        if (pref.getInt("pon_c3", 1) == 2) {
            final String url = pref.getString("pon_c2", "");

            // モバイルサイトのURL
            if (!TextUtils.isEmpty(url))
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

        } else if (pref.getInt("pon_c3", 1) == 3) {
            final String packageName = pref.getString("pon_c9", "");

            // パッケージ名
            if (!TextUtils.isEmpty(packageName)) {
                // パッケージがインストール済みか
                if (isInstalled(packageName)) {
                    // アプリ起動用リンク生成
                    final String className = pref.getString("pon_c4", "");

                    if (!TextUtils.isEmpty(className)) {
                        intent = new Intent();
                        intent.setClassName(packageName, className);
                        // Hands the current session key to the target activity under the "info"
                        // extra.
                        intent.putExtra("info", User.getInstance().sessionKey);
                    }

                } else {
                    // 未インストールの場合
                    // パッケージが未インストールの場合Google Playでapp-pageを開く
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
                }
            }
        }

        // Any failure from startActivity, such as no matching activity, goes to handleException
        // instead of crashing.
        if (intent != null) {
            try {
                getContext().startActivity(intent);

            } catch (final Exception e) {
                SystemUtils.handleException(getContext(), e);

            }
        }
    }

    /**
     * Reloads whatever page is loaded now, without reading the preference again.
     */
    public void reload() {
        mWebView.reload();
    }

    /**
     * Empty value hides the view. An unchanged URL is skipped. Unlike construction, any other
     * value is loaded directly as a URL with no image wrapping, and the view becomes visible again
     * only after CustomWebViewClient confirms the status.
     */
    public void update() {
        DebugUtils.log("ContentView#update");

        String url = PrefsUtils.getDefaultPreferences(getContext()).getString("pon_c1", "");
        if (TextUtils.isEmpty(url)) {
            mWebView.setVisibility(INVISIBLE);

            return;
        }

        if (url.equals(mWebView.getUrl()))
            return;

        mWebView.loadUrl(url);
    }

    public class CustomWebViewClient extends WebViewClient {

        /**
         * Only ContentView creates this client.
         */
        private CustomWebViewClient() {
        }

        /**
         * Checks the status after every finished page load. A failed check leaves the WebView
         * hidden, and nothing is logged on failure.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            new APIManager(getContext()).checkStatus(PrefsUtils.getString(getContext(), "pon_c1"), new APIManager.OnAPICompletedListener() {

                @Override
                public void onFailed(Exception exception) {
                }

                @Override
                public void onCompleted(int resultCode, Object result) {
                    if (resultCode == HttpURLConnection.HTTP_OK) {
                        // View changes must run on the UI thread, so the visibility update is
                        // posted through SystemUtils.
                        SystemUtils.runOnUIThread(new Runnable() {

                            @Override
                            public void run() {
                                getWebView(ContentView.this).setVisibility(VISIBLE);
                            }
                        });

                        // The read log is sent only when the status check returns HTTP 200.
                        new APIManager(getContext()).sendLog(LogUtils.createCtReadLog(getContext()));
                    }
                }
            });
        }
    }

    /**
     * Static accessor that the anonymous Runnable above uses to reach the WebView field.
     */
    public static WebView getWebView(ContentView contentView) {
        return contentView.mWebView;
    }
}
