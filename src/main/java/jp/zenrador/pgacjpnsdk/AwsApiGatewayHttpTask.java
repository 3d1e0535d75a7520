/*
 * Posts a JSON object over HTTPS on a new thread and reports the outcome once to the listener, as
 * a status code, a success flag and a body or message. The constructor leaves apiKey null, so
 * callers set the public field before postJson when an x-api-key header is wanted. The static
 * accessors and isNetworkAvailable expose the task's state to other classes such as
 * GetRequestTask, which reads the same url, apiKey and listener.
 */
package jp.zenrador.pgacjpnsdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

public class AwsApiGatewayHttpTask {
    public Context context;
    public String url;
    public String apiKey;
    public IAwsApiGatewayHttpListener listener;

    public AwsApiGatewayHttpTask(final Context context, final String url, final IAwsApiGatewayHttpListener listener) {
        this.context = context;
        this.url = url;
        // Starts null, so no x-api-key header is sent until a caller assigns the field.
        this.apiKey = null;
        this.listener = listener;
    }

    /**
     * Returns false when no network is active, and needs the task's context to be non-null.
     */
    public static boolean isNetworkAvailable(final AwsApiGatewayHttpTask task) {
        final ConnectivityManager connectivityManager = (ConnectivityManager) task.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return (networkInfo != null) ? networkInfo.isConnected() : false;
    }

    public static IAwsApiGatewayHttpListener getListener(final AwsApiGatewayHttpTask task) {
        return task.listener;
    }

    public static String getUrl(final AwsApiGatewayHttpTask task) {
        return task.url;
    }

    public static String getApiKey(final AwsApiGatewayHttpTask task) {
        return task.apiKey;
    }

    /**
     * Returns at once: each call starts its own thread, and the listener runs on that thread, not
     * the caller's. Results are (0, false, null) for no network, (999, false, "Invalid URL") for a
     * bad URL, (999, false, "Connection failed") for an I/O failure, and (status, true, body)
     * otherwise.
     */
    public final void postJson(final Map postData) {
        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (!isNetworkAvailable(AwsApiGatewayHttpTask.this)) {
                    if (listener != null) {
                        listener.awsApiGatewayResult(0, false, null);
                    }
                    return;
                }
                URL url = null;
                try {
                    url = new URL(AwsApiGatewayHttpTask.this.url);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.awsApiGatewayResult(999, false, "Invalid URL");
                    }
                }
                // Null here only after the malformed-URL report, which ends the request.
                if (url == null) {
                    return;
                }
                HttpsURLConnection conn = null;
                try {
                    conn = (HttpsURLConnection) url.openConnection();
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/json");
                    // A chunk length of 0 lets the connection pick its default chunk size, so the
                    // body length need not be known before writing.
                    conn.setChunkedStreamingMode(0);
                    conn.setUseCaches(false);
                    // send "Connection: close" on Android API 16-18
                    final int sdkVersion = Build.VERSION.SDK_INT;
                    if ((Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 < sdkVersion) && (sdkVersion < Build.VERSION_CODES.KITKAT)) {
                        conn.setRequestProperty("Connection", "close");
                    }

                    if (!TextUtils.isEmpty(apiKey)) {
                        conn.setRequestProperty("x-api-key", apiKey);
                    }

                    JSONObject jsonParam = null;
                    // A null map means no request body is written.
                    if (postData != null) {
                        jsonParam = new JSONObject(postData);
                    }

                    if (jsonParam != null) {
                        final PrintStream printStream = new PrintStream(conn.getOutputStream());
                        printStream.print(jsonParam.toString());
                        printStream.close();
                    }

                    // getInputStream throws for statuses of 400 and above, so those responses end
                    // in the catch and reach the listener as 999 rather than their real code.
                    final int responseCode = conn.getResponseCode();
                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    final StringBuilder builder = new StringBuilder();
                    // readLine drops line terminators, so a multi-line body arrives joined into
                    // one line.
                    for (String line; (line = bufferedReader.readLine()) != null; ) {
                        builder.append(line);
                    }
                    bufferedReader.close();
                    if (listener != null) {
                        listener.awsApiGatewayResult(responseCode, true, builder.toString());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.awsApiGatewayResult(999, false, "Connection failed");
                    }
                } finally {
                    // Runs on every path once opening was attempted, including failures.
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        });
        thread.start();
    }
}
