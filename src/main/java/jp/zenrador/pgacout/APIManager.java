/*
 * Issues the SDK's HTTP calls through the shared OkHttp client held by OkHttpSingleton. Each
 * public method builds a Request, from a nested request class or directly for checkStatus, and
 * hands it to execute. execute enqueues the call, converts the response body into an object chosen
 * by Content-Type, and calls the listener on OkHttp's callback thread. The POST builders read
 * identity fields from the User singleton and values stored through PrefsUtils under mContext.
 * They post to the base URL stored under "pon_d1" with an endpoint name appended, using the string
 * constants as JSON keys.
 */
package jp.zenrador.pgacout;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class APIManager {
    public static final String PARTNER_CODE_FROM = "PartnerCodeFrom";
    public static final String PARTNER_CODE_TO = "PartnerCodeTo";
    public static final String ENCRYPTED_MEMBER_ID_FROM = "EncryptedMemberIDFrom";

    public static final String SDK_VER = "SDKVer";

    public static final String MEMBER_ID_TO = "MemberIDTo";
    public static final String SETTING_FILE_VER = "SettingFileVer";
    public static final String RECORD = "Record";
    public static final String ENCRYPTED_KEY_VER = "EncryptedKeyVer";
    public static final String CAMP_CODE = "CampCode";
    public static final String AD_ID = "AdID";

    /**
     * Used for preference reads and User.getDecryptedId while requests are built. The nested
     * classes reach it through getContext.
     */
    public Context mContext;

    public APIManager(Context context) {
        mContext = context;
    }

    public interface OnAPICompletedListener {
        void onCompleted(int responseCode, Object data);

        void onFailed(Exception e);
    }

    /**
     * Cancels every queued and running call on the shared client, including calls not started by
     * this instance. Calls cancelled before a response arrives reach onFailure, so their listeners
     * get onFailed.
     */
    public void cancelAll() {
        OkHttpSingleton.getInstance().getClient().dispatcher().cancelAll();
    }

    /**
     * The image URL comes from preference "pon_d2". The listener receives a Bitmap when the server
     * labels the image as PNG or JPEG.
     */
    public void fetchCardImage(OnAPICompletedListener completionListener) {
        Request request = new GetCardImageRequest().getRequest();
        execute(request, completionListener);
    }

    public void fetchPonImage(OnAPICompletedListener completionListener) {
        Request request = new GetPonImageRequest().getRequest();
        execute(request, completionListener);
    }

    public void fetchSettingsFile(OnAPICompletedListener completionListener) {
        Request request = new GetSettingsFileRequest().getRequest();
        execute(request, completionListener);
    }

    public void initiate(OnAPICompletedListener completionListener) {
        Request request = new InitiateRequest().getRequest();
        execute(request, completionListener);
    }

    public void start(OnAPICompletedListener completionListener) {
        Request request = new StartRequest().getRequest();
        execute(request, completionListener);
    }

    /**
     * Fire-and-forget: a null string sends nothing, and the caller gets no result. Only the
     * server's ResultCode is written to the debug log.
     */
    public void sendLog(String logString) {
        if (logString == null) {
            return;
        }

        Request request = new LoggingRequest(logString).getRequest();
        execute(request, new OnAPICompletedListener() {
            @Override
            public void onCompleted(int responseCode, Object data) {
                if (data != null) {
                    try {
                        // Works when execute delivered the body as a String. JSON without a
                        // ResultCode key, or text that is not JSON, ends in the empty catch.
                        JSONObject result = new JSONObject((String) data);
                        DebugUtils.log(String.format("response %s", result.getString("ResultCode")));
                    } catch (JSONException e) {
                    }
                }
            }

            @Override
            public void onFailed(Exception e) {
            }
        });
    }

    public void fetchAdCount(OnAPICompletedListener completionListener) {
        Request request = new AdCountRequest().getRequest();
        execute(request, completionListener);
    }



    /**
     * The builder defaults to GET, and the tag only labels the call on the client.
     */
    public void checkStatus(String url, OnAPICompletedListener completionListener) {
        Request request = new Request.Builder().url(url).tag("CheckStatus").build();
        execute(request, completionListener);
    }

    /**
     * Runs asynchronously: enqueue returns immediately, and one of the two callbacks later runs on
     * an OkHttp worker thread. The listener may be null, in which case the result is dropped.
     */
    private void execute(Request request, final OnAPICompletedListener completionListener) {
        OkHttpClient client = OkHttpSingleton.getInstance().getClient();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                DebugUtils.log("APIManager#onFailure");
                if (completionListener != null) {
                    completionListener.onFailed(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                DebugUtils.log(String.format("APIManager#onResponse: Call %s", call.request().url()));
                Object object = null;
                ResponseBody body = response.body();
                // For a non-2xx status with a listener, the body is closed and onFailed gets an
                // IOException carrying the reason phrase, such as "Not Found" for 404.
                if (!response.isSuccessful()) {
                    if (completionListener != null) {
                        body.close();
                        completionListener.onFailed(new IOException(response.message()));
                        return;
                    }
                }

                try {
                    // Defaults to empty, so a response without Content-Type matches no branch and
                    // the listener gets null data. Matching uses contains, so "application/json;
                    // charset=utf-8" still counts as JSON.
                    String contentType = response.header("Content-Type", "");
                    if (contentType.contains("image/png") || contentType.contains("image/jpeg")) {
                        InputStream inputStream = body.byteStream();
                        // decodeStream returns null when the bytes cannot be decoded, so a Bitmap
                        // result can still be null.
                        object = BitmapFactory.decodeStream(inputStream);
                    } else if (contentType.contains("application/json")) {
                        object = IOUtils.inputStreamToString(body.byteStream());
                    } else if (contentType.contains("image/gif")) {
                        // GIFs stay as raw bytes.
                        object = IOUtils.inputStreamToByteArray(body.byteStream());
                    }

                    body.close();

                    if (completionListener != null) {
                        completionListener.onCompleted(response.code(), object);
                    }
                } catch (IOException e) {
                    if (completionListener != null) {
                        completionListener.onFailed(e);
                    }
                } finally {
                    body.close();
                }
            }
        });
    }






    public class GetCardImageRequest implements PonRequestIF {
        /**
         * Private constructors mean only APIManager creates these requests, through its fetch
         * methods.
         */
        private GetCardImageRequest() {
        }

        @Override
        public Request getRequest() {
            return new Request.Builder().get().url(PrefsUtils.getString(getContext(APIManager.this), "pon_d2")).build();
        }
    }

    public class GetPonImageRequest implements PonRequestIF {
        private GetPonImageRequest() {
        }

        @Override
        public Request getRequest() {
            return new Request.Builder().get().url(PrefsUtils.getString(getContext(APIManager.this), "ponta_image_url")).build();
        }
    }

    /**
     * Needs no enclosing instance: the URL comes only from a system property and the User
     * passcode.
     */
    public static class GetSettingsFileRequest implements PonRequestIF {
        private GetSettingsFileRequest() {
        }

        @Override
        public Request getRequest() {
            String urlString = String.format(System.getProperty("pgac.settings.url", "https://settings.example/") + "%s/setting.json",
                    User.getInstance().passcode);
            return new Request.Builder().get().url(urlString).build();
        }
    }

    public class InitiateRequest implements PonRequestIF {
        private InitiateRequest() {
        }

        @Override
        public Request getRequest() {
            // Unlike the Logging, AdCount and Start bodies, this one carries no MemberIDTo session
            // key. It sends the value from getDecryptedId and the fixed SDK version instead.
            Map map = new HashMap<>();
            map.put(PARTNER_CODE_FROM, User.getInstance().memberId);
            map.put(PARTNER_CODE_TO, User.getInstance().passcode);
            map.put(ENCRYPTED_MEMBER_ID_FROM, User.getInstance().getDecryptedId(getContext(APIManager.this)));
            map.put(SDK_VER, "1.0.0");
            map.put(ENCRYPTED_KEY_VER, CryptManager.getVersion());

            JSONObject jsonObject = new JSONObject(map);
            DebugUtils.log(String.format("Request: %s", jsonObject.toString()));

            RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            return new Request.Builder().url(PrefsUtils.getString(getContext(APIManager.this), "pon_d1") + "Initiate").post(body).build();
        }
    }

    public class LoggingRequest implements PonRequestIF {
        public String mLog;

        /**
         * Public, unlike the other request constructors, so code outside APIManager can build a
         * logging request through an APIManager instance.
         */
        public LoggingRequest(String log) {
            mLog = log;
        }

        @Override
        public Request getRequest() {
            Map map = new HashMap<>();
            map.put(PARTNER_CODE_FROM, User.getInstance().memberId);
            map.put(PARTNER_CODE_TO, User.getInstance().passcode);
            map.put(MEMBER_ID_TO, User.getInstance().sessionKey);
            map.put(RECORD, mLog);
            map.put(ENCRYPTED_KEY_VER, CryptManager.getVersion());

            JSONObject jsonObject = new JSONObject(map);
            DebugUtils.log(String.format("Logging Request: %s", jsonObject.toString()));

            RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            return new Request.Builder().url(PrefsUtils.getString(getContext(APIManager.this), "pon_d1") + "Logging").post(body).build();
        }
    }

    public class AdCountRequest implements PonRequestIF {
        private AdCountRequest() {
        }

        @Override
        public Request getRequest() {
            Map map = new HashMap<>();
            map.put(PARTNER_CODE_FROM, User.getInstance().memberId);
            map.put(PARTNER_CODE_TO, User.getInstance().passcode);
            map.put(MEMBER_ID_TO, User.getInstance().sessionKey);
            // CampCode and AdID are read from preferences "pon_c7" and "pon_c8".
            map.put(CAMP_CODE, PrefsUtils.getString(getContext(APIManager.this), "pon_c7"));
            map.put(AD_ID, PrefsUtils.getString(getContext(APIManager.this), "pon_c8"));
            map.put(ENCRYPTED_KEY_VER, CryptManager.getVersion());

            JSONObject jsonObject = new JSONObject(map);
            DebugUtils.log(String.format("AdCount Request: %s", jsonObject.toString()));

            RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            return new Request.Builder().url(PrefsUtils.getString(getContext(APIManager.this), "pon_d1") + "AdCount").post(body).build();
        }
    }

    public class StartRequest implements PonRequestIF {
        private StartRequest() {
        }

        @Override
        public Request getRequest() {
            Map map = new HashMap<>();
            map.put(PARTNER_CODE_FROM, User.getInstance().memberId);
            map.put(PARTNER_CODE_TO, User.getInstance().passcode);
            map.put(MEMBER_ID_TO, User.getInstance().sessionKey);
            // The integer preference "pon_v" is sent as text, so 3 becomes "3".
            map.put(SETTING_FILE_VER, String.valueOf(PrefsUtils.getInt(getContext(APIManager.this), "pon_v")));
            map.put(ENCRYPTED_KEY_VER, CryptManager.getVersion());

            JSONObject jsonObject = new JSONObject(map);
            DebugUtils.log(String.format("Request: %s", jsonObject.toString()));

            RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            return new Request.Builder().url(PrefsUtils.getString(getContext(APIManager.this), "pon_d1") + "Start").post(body).build();
        }
    }

    /**
     * Static accessor that the non-static nested classes call as getContext(APIManager.this).
     */
    public static Context getContext(APIManager manager) {
        return manager.mContext;
    }
}
