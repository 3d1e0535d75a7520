/*
 * Builds and stores comma-separated log lines. store fills a missing eventType from the last
 * stored one and a missing logType from mEventLogMap, builds the detail JSON with createJSON,
 * formats the line with create and appends it to user.log or sys.log. The create...Log helpers
 * instead build their own JSON and return the line without storing it. create is the shared
 * formatter and returns null when no member id is available. mEventType and mSdf are static state
 * shared by every call.
 */
package jp.zenrador.pgacout;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.WebView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ログ送信仕様に沿ったログテキストを作成する. 前提条件を満たさない場合、作成しない.
 *
 * ログ種別,アプリケーションID,メンバーID,タイムスタンプ,イベント種別,詳細イベントJSON
 *
 * <ul>
 * <li>ログ種別：ログの種類を示します。</li>
 * <li>アプリケーションID：ユーザーから取得したIDをセットします。</li>
 * <li>メンバーID：指定がなければユーザーから取得したメンバーidをセットします。</li>
 * <li>タイムスタンプ：（例：2016-06-19,13:40:11.003）</li>
 * <li>イベント種別：イベントの種類を示します。</li>
 * <li>詳細イベントJSON：base64でエンコードしたJSON文字列です。</li>
 * </ul>
 */
public class LogUtils {

    public static class ScreenType {
    }

    public static class EventType {
    }

    public static class LogType {
        public static final String RECV = "recv";
        public static final String DELV = "delv";
    }

    public static class Caller {
        public static final String SDK = "sdk";
    }

    /**
     * Event type of the last completed store call; it is used as the default when a later call
     * leaves eventType empty.
     */
    public static String mEventType;
    /**
     * Default log type for each event type. An unlisted event yields a null logType, so createJSON
     * then chooses its branch by event type alone.
     */
    public static Map<String, String> mEventLogMap = new HashMap<String, String>() {{
        put("init", "action");
        put("show", "action");
        put("locate", "action");
        put("ct_read", "read");
        put("ct_use", "action");
        put("verup", "info");
    }};

    /**
     * Shared formatter. Its pattern puts a comma between date and time, so a finished line has
     * seven comma-separated fields, not six. create resets its time zone before every use.
     */
    public static SimpleDateFormat mSdf = new SimpleDateFormat("yyyy-MM-dd,HH:mm:ss.SSS");

    public static void store(Context context, LogParams params) {

        // Defaults are filled in this order so that the logType lookup uses the resolved event.
        // For example, eventType 'show' with no logType becomes 'action' and is written to
        // user.log.
        if (TextUtils.isEmpty(params.eventType)) {
            params.eventType = mEventType;
        }
        if (TextUtils.isEmpty(params.logType)) {
            params.logType = mEventLogMap.get(params.eventType);
        }
        try {
            String json = createJSON(context, params);

            // The warn and error log types and the verup event go to sys.log; everything else,
            // including a null logType, goes to user.log. deleteAll removes both files.
            String fileName = "user.log";
            if ("warn".equals(params.logType)) {
                fileName = "sys.log";
            } else if ("error".equals(params.logType)) {
                fileName = "sys.log";
            } else if ("verup".equals(params.eventType)) {
                fileName = "sys.log";
            }
            String detail = create(context, params, json.toString());

            DataStore.appendLine(context, detail, fileName);
            // Reached only when nothing above threw, so a failed store keeps the previous default.
            mEventType = params.eventType;
        } catch (Exception e) {
            SystemUtils.handleException(context, e);
        }
    }



    /**
     * Formats one line from params, the caller's JSON and the current time. It returns null before
     * logging anything when neither params.memberIdFrom nor the decrypted id from User is
     * non-empty.
     */
    public static String create(Context context, LogParams params, String json) {

        // The application id field is the User singleton's memberId, while the member field comes
        // from params or from the decrypted id.
        String applicationId = User.getInstance().memberId;

        String memberIdFrom;
        if (!TextUtils.isEmpty(params.memberIdFrom)) {
            memberIdFrom = params.memberIdFrom;
        } else {
            memberIdFrom = User.getInstance().getDecryptedId(context);
        }
        if (TextUtils.isEmpty(memberIdFrom)) {
            return null;
        }

        String logTypeText = "logType=" + params.logType;
        String applicationIdText = ", applicationId=" + applicationId;
        String memberIdFromText = ", memberIdFrom=" + memberIdFrom;
        String eventTypeText = ", eventType=" + params.eventType;
        String detailText = ", detail=" + json;
        DebugUtils.log("LogUtils#create  " + logTypeText + applicationIdText + memberIdFromText + eventTypeText + detailText);

        String sentLogText = "";
        if (!TextUtils.isEmpty(json)) {
            // URL_SAFE with NO_WRAP keeps the encoded JSON on one line without '+' or '/'. An
            // empty json leaves the last field empty.
            sentLogText = Base64.encodeToString(json.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
        }
        // The timestamp is rendered in Asia/Tokyo time whatever the device's zone is.
        TimeZone timeZone = TimeZone.getTimeZone("Asia/Tokyo");
        mSdf.setTimeZone(timeZone);
        // Fields in order: log type, application id, member id, date and time, event type, Base64
        // JSON.
        return String.format("%s,%s,%s,%s,%s,%s",
                params.logType,
                applicationId,
                memberIdFrom,
                mSdf.format(new Date()),
                params.eventType,
                sentLogText);

    }

    /**
     * Chooses the JSON shape by logType first and eventType second, so a warn or error log ignores
     * its event. args must hold as many elements as the chosen branch reads: two for warn, locate
     * and verup, one for error and show. Any combination that matches no branch gives '{}'.
     */
    public static String createJSON(Context context, LogParams params) throws JSONException {
        JSONObject obj = new JSONObject();
        if ("warn".equals(params.logType)) { // {"warn":"servererror","api":"API名","status":"レスポンスステータス"}
            obj.put("warn", "servererror");
            obj.put("api", params.args[0]);
            obj.put("status", params.args[1]);
        } else if ("error".equals(params.logType)) { // {"errtxt":"エラーテキスト"}
            obj.put("errtxt", params.args[0]);
        } else if ("init".equals(params.eventType)) { // {"type":"sdk","ua":"UA文字列"}
            // A temporary WebView is created only to read the default user agent, and it is
            // destroyed right away.
            WebView wv = new WebView(context);
            obj.put("type", Caller.SDK);
            obj.put("ua", wv.getSettings().getUserAgentString());
            wv.destroy();
        } else if ("show".equals(params.eventType)) { // {"type":"sdk","screen":画面種別}
            obj.put("type", Caller.SDK);
            obj.put("screen", params.args[0]);
        } else if ("locate".equals(params.eventType)) { // {"lati":緯度,"lon":経度}
            obj.put("lati", params.args[0]);
            obj.put("lon", params.args[1]);
        } else if ("ct_read".equals(params.eventType)) { // {"camp":"キャンペーンコード","ct":"クーポンコード"}
            // Campaign and coupon codes come from preferences; missing keys give empty strings,
            // and in ct_use a missing type gives 0.
            SharedPreferences pref = PrefsUtils.getDefaultPreferences(context);
            obj.put("camp", pref.getString("pon_c7", ""));
            obj.put("ct", pref.getString("pon_c8", ""));
        } else if ("ct_use".equals(params.eventType)) { // {"camp":"キャンペーンコード","ct":"クーポンコード","type":利用アクション種別,"uri":"URL"}
            SharedPreferences pref = PrefsUtils.getDefaultPreferences(context);
            obj.put("camp", pref.getString("pon_c7", ""));
            obj.put("ct", pref.getString("pon_c8", ""));
            obj.put("type", pref.getInt("pon_c3", 0));
            obj.put("uri", pref.getString("pon_c2", ""));
        } else if ("verup".equals(params.eventType)) { // {"type":"sdk","old":版数,"new":版数}
            obj.put("type", Caller.SDK);
            obj.put("old", params.args[0]);
            obj.put("new", params.args[1]);
        }

        return obj.toString();
    }

    /**
     * 画面種別1の表示log 生成.
     *
     * @param context アプリケーションコンテキスト
     * @return ログテキスト
     */
    public static String createShowLog(Context context) {
        // This and the following helpers build their JSON directly instead of through createJSON
        // and return the line without storing it. Each returns null on JSONException or when
        // create finds no member id.
        try {
            JSONObject obj = new JSONObject();
            obj.put("type", Caller.SDK);
            obj.put("screen", "1");
            return create(context, new LogParams() {
                {
                    this.logType = "action";
                    this.eventType = "show";
                }
            }, obj.toString());
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * 画面種別2のエラーlog 生成.
     *
     * @param context アプリケーションコンテキスト
     * @return エラーログテキスト
     */
    public static String createScreen2ErrorLog(Context context, String api, String msg) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("type", Caller.SDK);
            obj.put("screen", "2");
            obj.put("api", api);
            obj.put("code", msg);
            // This error line keeps the screen, api and code shape rather than the errtxt shape
            // that createJSON gives error logs.
            return create(context, new LogParams() {
                {
                    this.logType = "error";
                    this.eventType = "show";
                }
            }, obj.toString());
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * 画面種別3のエラーlog 生成.
     *
     * @param context アプリケーションコンテキスト
     * @return エラーログテキスト
     */
    public static String createScreen3ErrorLog(Context context) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("type", Caller.SDK);
            obj.put("screen", "3");
            return create(context, new LogParams() {
                {
                    this.logType = "error";
                    this.eventType = "show";
                }
            }, obj.toString());
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * 画面種別4のエラーlog 生成.
     *
     * @param context アプリケーションコンテキスト
     * @return エラーログテキスト
     */
    public static String createScreen4ErrorLog(Context context) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("type", Caller.SDK);
            obj.put("screen", "4");
            return create(context, new LogParams() {
                {
                    this.logType = "error";
                    this.eventType = "show";
                }
            }, obj.toString());
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * 初期化log 生成.
     *
     * @param context アプリケーションコンテキスト
     * @return ログテキスト
     */
    public static String createInitLog(Context context) {
        try {
            // Same user-agent lookup as createJSON's init branch; the WebView is destroyed before
            // create runs.
            WebView wv = new WebView(context);
            JSONObject obj = new JSONObject();
            obj.put("type", Caller.SDK);
            obj.put("ua", wv.getSettings().getUserAgentString());
            wv.destroy();
            return create(context, new LogParams() {
                {
                    this.logType = "action";
                    this.eventType = "init";
                }
            }, obj.toString());
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * 位置情報log 生成.
     *
     * @param context アプリケーションコンテキスト
     * @param latitude 緯度
     * @param longitude 経度
     * @return ログテキスト
     */
    public static String createLocateLog(Context context, String latitude, String longitude) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("lati", latitude);
            obj.put("lon", longitude);
            return create(context, new LogParams() {
                {
                    this.logType = "action";
                    this.eventType = "locate";
                }
            }, obj.toString());
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * アップグレードlog 生成.
     *
     * @param context アプリケーションコンテキスト
     * @return ログテキスト
     */
    public static String createVerupLog(Context context) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("type", Caller.SDK);
            // The old version comes from the sdk_v preference, and the new one is the fixed string
            // on the next line.
            obj.put("old", PrefsUtils.getString(context, "sdk_v"));
            obj.put("new", "1.0.0");
            return create(context, new LogParams() {
                {
                    this.logType = "action";
                    this.eventType = "verup";
                }
            }, obj.toString());
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * エラーログ生成.
     *
     * @param context アプリケーションコンテキスト
     * @param msg     エラーテキスト
     * @return エラーログテキスト
     */
    public static String createErrorLog(Context context, String msg) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("errtxt", msg);
            // The text is wrapped under errtxt, the same key createJSON uses for error logs.
            return create(context, new LogParams() {
                {
                    this.logType = "error";
                    this.eventType = "show";
                }
            }, obj.toString());
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * CT読込log 生成.
     *
     * @param context アプリケーションコンテキスト
     * @return ログテキスト
     */
    public static String createCtReadLog(Context context) {
        try {
            JSONObject obj = new JSONObject();
            // Reads the same preference keys as createJSON's ct_read branch, with empty-string
            // defaults.
            SharedPreferences pref = PrefsUtils.getDefaultPreferences(context);
            obj.put("camp", pref.getString("pon_c7", ""));
            obj.put("ct", pref.getString("pon_c8", ""));
            return create(context, new LogParams() {
                {
                    this.logType = "read";
                    this.eventType = "ct_read";
                }
            }, obj.toString());
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * CT利用log 生成.
     *
     * @param context アプリケーションコンテキスト
     * @return ログテキスト
     */
    public static String createCtUseLog(Context context) {
        try {
            JSONObject obj = new JSONObject();
            SharedPreferences pref = PrefsUtils.getDefaultPreferences(context);
            obj.put("camp", pref.getString("pon_c7", ""));
            obj.put("ct", pref.getString("pon_c8", ""));
            // type falls back to 0 and the other fields to empty strings when they are unset.
            obj.put("type", pref.getInt("pon_c3", 0));
            obj.put("uri", pref.getString("pon_c2", ""));
            return create(context, new LogParams() {
                {
                    this.logType = "action";
                    this.eventType = "ct_use";
                }
            }, obj.toString());
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * 全ログ削除.
     *
     * @param context アプリケーションコンテキスト
     */
    public static void deleteAll(Context context) {
        // Removes both files that store writes to.
        DataStore.deleteFile(context, "user.log");
        DataStore.deleteFile(context, "sys.log");
    }

}
