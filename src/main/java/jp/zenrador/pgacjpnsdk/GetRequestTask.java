/*
 * Runnable that performs a GET on the URL held by an AwsApiGatewayHttpTask and reports one result
 * to that task's listener. It picks an HTTPS or plain HTTP connection from the URL's scheme. It
 * reads url, apiKey and listener through the task's static accessors, so the task field must be
 * set before run is called. The listener is called on whichever thread runs this object.
 */
package jp.zenrador.pgacjpnsdk;

import android.text.TextUtils;
import android.webkit.URLUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

// Sends a GET request to the task's URL and reports the response to the task's listener.
public class GetRequestTask implements Runnable {
    /**
     * Must be non-null when run starts, because isNetworkAvailable dereferences it first.
     */
    public AwsApiGatewayHttpTask task;

    public GetRequestTask() {
    }

    @Override
    public void run() {
        // No network gives (0, false, null), the same triple used for every failure here. postJson
        // differs: it uses 999 with a message.
        if (!AwsApiGatewayHttpTask.isNetworkAvailable(task)) {
            if (AwsApiGatewayHttpTask.getListener(task) != null) {
                AwsApiGatewayHttpTask.getListener(task).awsApiGatewayResult(0, false, null);
            }
            return;
        }
        URL url = null;
        try {
            url = new URL(AwsApiGatewayHttpTask.getUrl(task));
        } catch (MalformedURLException e) {
            e.printStackTrace();
            // A malformed URL gets the same failure result as no network.
            if (AwsApiGatewayHttpTask.getListener(task) != null) {
                AwsApiGatewayHttpTask.getListener(task).awsApiGatewayResult(0, false, null);
            }
            return;
        }
        final boolean isHttps = URLUtil.isHttpsUrl(AwsApiGatewayHttpTask.getUrl(task));
        HttpsURLConnection conns = null;
        HttpURLConnection connh = null;
        try {
            // Stays empty unless the whole body is read.
            String readStr = "";
            if (isHttps == true) {
                conns = (HttpsURLConnection) url.openConnection();
                conns.setRequestMethod("GET");
            } else {
                connh = (HttpURLConnection) url.openConnection();
                connh.setRequestMethod("GET");
            }
            if (isHttps == true) {
                conns.setUseCaches(false);
                // The header is sent only for a non-empty key: null and "" both skip it.
                if (!TextUtils.isEmpty(AwsApiGatewayHttpTask.getApiKey(task))) {
                    conns.setRequestProperty("x-api-key", AwsApiGatewayHttpTask.getApiKey(task));
                }
            } else {
                connh.setUseCaches(false);
                if (!TextUtils.isEmpty(AwsApiGatewayHttpTask.getApiKey(task))) {
                    connh.setRequestProperty("x-api-key", AwsApiGatewayHttpTask.getApiKey(task));
                }
            }


            final int responseCode;
            if (isHttps == true) {
                responseCode = conns.getResponseCode();
            } else {
                responseCode = connh.getResponseCode();
            }
            final BufferedReader bufferedReader;
            if (isHttps == true) {
                // For status 400 and above this throws, so error responses are reported from the
                // catch below.
                bufferedReader = new BufferedReader(new InputStreamReader(conns.getInputStream()));
            } else {
                bufferedReader = new BufferedReader(new InputStreamReader(connh.getInputStream()));
            }
            final StringBuilder builder = new StringBuilder();
            // Line terminators are dropped, so the listener gets the body as one joined line.
            for (String line; (line = bufferedReader.readLine()) != null; ) {
                builder.append(line);
            }
            bufferedReader.close();
            readStr = builder.toString();
            if (AwsApiGatewayHttpTask.getListener(task) != null) {
                AwsApiGatewayHttpTask.getListener(task).awsApiGatewayResult(responseCode, true, readStr);
            }
        } catch (IOException e) {
            // Failures are logged and reported to the listener as code 0, success false.
            e.printStackTrace();
            if (AwsApiGatewayHttpTask.getListener(task) != null) {
                AwsApiGatewayHttpTask.getListener(task).awsApiGatewayResult(0, false, null);
            }
        } finally {
            // Only the connection that was opened is disconnected. If opening failed, both
            // references can be null and nothing is closed.
            if (isHttps == true && conns != null) {
                conns.disconnect();
            } else if (connh != null) {
                connh.disconnect();
            }
        }
    }
}
