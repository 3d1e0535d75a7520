/*
 * Drives a view that shows a member's barcode, QR code, card image, character image and point
 * balance. It works through a startup sequence: fetch a remote settings file, call an initiate API
 * for an encrypted member ID, then call a start API that returns points. attachView builds a
 * PontaView and runs the recursive doProcess state machine on a new thread. Each state either
 * calls the next one directly or waits for an APIManager callback to resume it. UI work is posted
 * through SystemUtils.runOnUIThread, while display and logging requests are queued on an
 * "outbound" HandlerThread and routed by handleGlobalMessage. State is shared through preference
 * keys such as customer_code, pon_k and pon_p and through the User singleton.
 */
package jp.zenrador.pgacout;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the retry listener of its PontaView, so a retry on the error screen restarts from the
 * settings fetch.
 */
public class Activator implements PontaView.RetrySettingsListener {
    /**
     * States for doProcess; each value is fed back into doProcess to move the sequence on, and
     * FINISH ends it without further work.
     */
    public static final int START = 0;
    public static final int REQUEST_SETTINGS_FILE = 1;
    public static final int CALL_INITIATE_API = 3;
    public static final int SHOW_ID = 4;
    public static final int SHOW_MAINVIEW = 5;
    public static final int SHOW_CODE = 6;
    public static final int UPDATE_VIEWS = 7;
    public static final int CALL_START_API = 8;
    public static final int REQUEST_SETTINGS_FILE_FOR_UPDATE = 9;
    public static final int FINISH = 10;

    /**
     * Message codes for mHandler, numbered apart from the doProcess states, so values overlap:
     * SHOW_BARCODE and START are both 0, and SEND_START_LOG and SHOW_MAINVIEW are both 5.
     */
    public static final int SHOW_BARCODE = 0;
    public static final int SEND_START_LOG = 5;

    public static final int SHOW_QR_CODE = 1;
    public static final int SHOW_CARD = 3;
    public static final int SHOW_PONTA = 2;
    /**
     * SHOW_IMAGE equals SHOW_ID (4), so a SHOW_IMAGE message is handled by the SHOW_ID branch of
     * handleGlobalMessage and calls showId.
     */
    public static final int SHOW_IMAGE = 4;

    /**
     * Started in the constructor so mHandler can be bound to its looper before any message is
     * sent.
     */
    public HandlerThread mHandlerThread;
    public Handler mHandler;

    public Context mContext;
    public PontaView mPontaView;
    public APIManager mAPIManager;

    public Activator(final Context context) {
        mContext = context;
        mAPIManager = new APIManager(context);
        mHandlerThread = new HandlerThread("outbound");
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Only the message code is used; arg and obj fields are ignored.
                handleGlobalMessage(msg.what);
            }
        };
    }

    /**
     * Replaces any PontaView this object added before, then starts the sequence from START on a
     * fresh worker thread, so the network and file checks in doProcess stay off the caller's
     * thread.
     */
    public void attachView(final ViewGroup root) {
        // A stored SDK version that is present but differs from 1.0.0 sends one version-up log and
        // is then overwritten, so the log goes out once per upgrade; when no version is stored,
        // nothing is logged or written.
        if (!PrefsUtils.getString(mContext, "sdk_v").isEmpty() && !PrefsUtils.getString(mContext, "sdk_v").equals("1.0.0")) {
            mAPIManager.sendLog(LogUtils.createVerupLog(mContext));
            PrefsUtils.putString(mContext, "sdk_v", "1.0.0");
        }

        // Removing the old view first keeps a second attachView on the same root from stacking two
        // views.
        if (mPontaView != null) {
            root.removeView(mPontaView);
        }
        mPontaView = new PontaView(root.getContext());
        // Registering this object lets the error view's retry reach onRetry.
        mPontaView.setListener(this);
        root.addView(mPontaView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        new Thread(new Runnable() {
            @Override
            public void run() {
                doProcess(START);
            }
        }).start();
    }

    /**
     * Runs on the outbound HandlerThread; every branch except SEND_START_LOG posts to the UI
     * thread before touching mPontaView, and codes with no case do nothing.
     */
    private void handleGlobalMessage(final int what) {
        switch (what) {
            case SEND_START_LOG:
                collectLogsForStart();
                break;
            case SHOW_QR_CODE:
                // The QR code is hidden only when qrcode_visible is exactly "0"; any other stored
                // value shows it.
                if (!"0".equals(PrefsUtils.getString(mContext, "qrcode_visible"))) {
                    SystemUtils.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            mPontaView.showQRCode();
                        }
                    });
                }
                break;
            case SHOW_BARCODE:
                SystemUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        mPontaView.showBarcode();
                    }
                });
                break;
            case SHOW_PONTA:
                SystemUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        mPontaView.showPontaImage();
                    }
                });
                break;
            case SHOW_CARD:
                SystemUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        mPontaView.showCardImage();
                    }
                });
                break;
            // Also reached by SHOW_IMAGE messages, which share the value 4.
            case SHOW_ID:
                SystemUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        mPontaView.showId();
                    }
                });
                break;
        }
    }

    /**
     * Each case does its work and then either calls doProcess with the next state on the same
     * thread or starts an API call whose callback resumes it. On a first run the order is START,
     * REQUEST_SETTINGS_FILE, then the settings callback enters CALL_INITIATE_API, the initiate
     * callback enters SHOW_MAINVIEW, which runs CALL_START_API and then SHOW_ID.
     */
    private void doProcess(int state) {
        DebugUtils.log("Activator#doProcess : " + state);

        switch (state) {
        case START:
            DebugUtils.log("START");
            // A passcode that differs from the stored customer_code forces a full settings fetch
            // whose failures show an error.
            if (isGetSettings()) {
                doProcess(REQUEST_SETTINGS_FILE);
                return;
            }

            // Otherwise a periodic refresh may be attempted; as an update, its failures fall back
            // to showing the stored code instead of an error.
            if (PrefsUtils.shouldGetSettingFile(mContext)) {
                doProcess(REQUEST_SETTINGS_FILE_FOR_UPDATE);
            } else {
                try {
                    doProcess(CALL_INITIATE_API);
                } finally {
                }
            }
            break;
        case REQUEST_SETTINGS_FILE:
            DebugUtils.log("REQUEST_SETTINGS_FILE");
            getSettingFile(false);
            break;
        case CALL_INITIATE_API:
            DebugUtils.log("CALL_INITIATE_API");
            // Initiate runs only when the pon_p hash or the in-memory session key fails the check
            // in isCallInitiate; crypto state and stored data are cleared before a new ID is
            // requested.
            if (isCallInitiate()) {
                // reset crypto
                CryptManager.getInstance().reset();
                // delete all data before initiate
                DataStore.deleteAll(mContext);
                // call API
                callInitiate();
            } else {
                // With a valid session the stored code is shown without contacting the initiate
                // API.
                doProcess(SHOW_CODE);
            }
            break;
        case SHOW_CODE:
            DebugUtils.log("SHOW_CODE");
            // Barcode and QR rendering are queued on the outbound thread; SHOW_MAINVIEW queues
            // them again, so on this path each is requested twice.
            mHandler.sendEmptyMessage(SHOW_BARCODE);
            mHandler.sendEmptyMessage(SHOW_QR_CODE);
            doProcess(SHOW_MAINVIEW);
            break;
        case SHOW_ID:
            DebugUtils.log("SHOW_IMAGE");
            // The card and character images are fetched only when no cached file exists for the
            // current pon_k; the character counts as cached if either its PNG or its animation GIF
            // is present.
            if (!DataStore.exists(mContext, String.format("card_image_%s.png", PrefsUtils.getString(mContext, "pon_k")))) {
                getCardImage();
            } else {
                SystemUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        mPontaView.showCardImage();
                    }
                });
            }

            if (!DataStore.exists(mContext, String.format("ponta_image_%s.png", PrefsUtils.getString(mContext, "pon_k"))) &&
                    !DataStore.exists(mContext, String.format("animation_%s.gif", PrefsUtils.getString(mContext, "pon_k")))) {
                getPonImage();
            } else {
                SystemUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        mPontaView.showPontaImage();
                    }
                });
            }
            break;
        case SHOW_MAINVIEW:
            DebugUtils.log("SHOW_MAINVIEW");
            SystemUtils.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    mPontaView.showMainView();
                }
            });
            // SHOW_IMAGE has the same value as SHOW_ID, so this queues showId on the UI thread.
            mHandler.sendEmptyMessage(SHOW_IMAGE);
            mHandler.sendEmptyMessage(SHOW_BARCODE);
            mHandler.sendEmptyMessage(SHOW_QR_CODE);

            // The start API is called after the main view is shown, so the points arrive later
            // through showPoint.
            doProcess(CALL_START_API);
            break;
        case UPDATE_VIEWS:
            DebugUtils.log("UPDATE_VIEWS");
            SystemUtils.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    mPontaView.update();
                }
            });
            // Unlike SHOW_ID, this fetches both images again whether or not they are cached.
            getCardImage();
            getPonImage();
            mHandler.sendEmptyMessage(SHOW_BARCODE);
            mHandler.sendEmptyMessage(SHOW_QR_CODE);

            doProcess(FINISH);
            break;
        case CALL_START_API:
            DebugUtils.log("CALL_START_API");
            // callStart only starts the request; SHOW_ID runs at once without waiting for its
            // result.
            callStart();
            doProcess(SHOW_ID);
            break;
        case REQUEST_SETTINGS_FILE_FOR_UPDATE:
            DebugUtils.log("REQEUST_SETTINGS_FILE_FOR_UPDATE");
            // Passing true makes every failure of this fetch fall back to SHOW_CODE.
            getSettingFile(true);
            break;
        case FINISH:
            DebugUtils.log("FINISH");
            break;
        }
    }

    /**
     * Fetches, parses and stores the settings file, then continues with CALL_INITIATE_API. isRetry
     * selects failure handling: true falls back to SHOW_CODE with the previous settings, while
     * false shows an error screen whose retry calls back here with false.
     */
    private void getSettingFile(final boolean isRetry) {

        // Validate network connectivity
        if (!NetworkUtils.isConnected(mContext)) {
            // retry settings
            if (isRetry)
                doProcess(SHOW_CODE);
            else
                showError(ErrorView.ErrorType.NETWORK_ERROR_SETTINGS);
            return;
        }
        mAPIManager.fetchSettingsFile(new APIManager.OnAPICompletedListener() {
            @Override
            public void onCompleted(int requestCode, Object response) {
                // A body that is not JSON arrives as null.
                if (requestCode != HttpURLConnection.HTTP_OK || response == null) {
                    if (isRetry)
                        doProcess(SHOW_CODE);
                    else
                        showError(ErrorView.ErrorType.SERVER_ERROR);
                    return;
                }

                // The cast relies on fetchSettingsFile delivering the body as a String.
                String json = (String)response;
                SettingsParser parser = new SettingsParser();
                if (parser.parse(json)) {
                    // customer_code takes the current passcode so isGetSettings returns false on
                    // the next START; pon_k also takes the passcode and names the cached image
                    // files.
                    PrefsUtils.putString(mContext, "customer_code", User.getInstance().passcode);
                    PrefsUtils.putString(mContext, "constructor_code", User.getInstance().memberId);
                    PrefsUtils.putString(mContext, "pon_k", User.getInstance().passcode);

                    // checkAndDeleteImages, run inside flush, reads pon_k to name the files it
                    // deletes.
                    parser.flush();

                    // Stored only after a successful parse, so a failed fetch leaves the last good
                    // time in place.
                    PrefsUtils.saveGettingSettingFileTime(mContext);

                    SystemUtils.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            doProcess(CALL_INITIATE_API);
                        }
                    });
                } else {
                    // A failed parse has already cleared mTemp, so nothing from this response
                    // reaches preferences.
                    sendLog("GetSettingFile", ErrorView.ErrorType.DATA_SAVING_ERROR);
                    if (isRetry)
                        doProcess(SHOW_CODE);
                    else
                        showError(ErrorView.ErrorType.DATA_SAVING_ERROR);
                }
            }

            @Override
            public void onFailed(Exception result) {
                result.printStackTrace();
                if (isRetry) {
                    doProcess(SHOW_CODE);
                    return;
                }
                // FINISH is entered after the error screen, ending the sequence until a retry.
                showError(ErrorView.ErrorType.SERVER_ERROR);
                doProcess(FINISH);
            }
        });
    }

    /**
     * Calls the initiate API for the member ID; on success it stores the session key, decrypts the
     * ID and continues at SHOW_MAINVIEW, and on a failed status, ResultCode or network check it
     * shows an error and stops.
     */
    private void callInitiate() {

        if (!NetworkUtils.isConnected(mContext)) {
            showError(ErrorView.ErrorType.NETWORK_ERROR);
            return;
        }

        mAPIManager.initiate(new APIManager.OnAPICompletedListener() {
            @Override
            public void onCompleted(int requestCode, Object response) {
                if (requestCode != HttpURLConnection.HTTP_OK) {
                    sendLog("Initiate", ErrorView.ErrorType.SERVER_ERROR);
                    showError(ErrorView.ErrorType.SERVER_ERROR);
                    return;
                }

                // A 200 with no body ends here without an error, leaving the view as it was.
                if (response == null)
                    return;
                try {
                    JSONObject jo = new JSONObject((String) response);
                    String resultCode = jo.getString("ResultCode");
                    // Any ResultCode other than "0" is mapped through ErrorType.fromCode, then
                    // logged and shown.
                    if (!"0".equals(resultCode)) {
                        DebugUtils.log(String.format("ResultCode:%s", ErrorView.ErrorType.fromCode(resultCode).name()));
                        ErrorView.ErrorType errorType = ErrorView.ErrorType.fromCode(resultCode);
                        sendLog("Initiate", errorType);
                        showError(errorType);
                        return;
                    } else if (jo.isNull("MemberIDTo")) {
                        showError(ErrorView.ErrorType.SERVER_ERROR);
                        return;
                    }

                    String memberID = jo.optString("MemberIDTo");
                    // The still-encrypted ID is kept as sessionKey, which isCallInitiate requires
                    // to be non-null on the next start.
                    User.getInstance().sessionKey = memberID;
                    String encryptedId = memberID;

                    String decryptedId = CryptManager.getInstance().decrypt(mContext, encryptedId);
                    User.getInstance().customerId = decryptedId;
                    DebugUtils.log(String.format("id: %s, decrypt: %s", encryptedId, decryptedId));
                    if (decryptedId != null && decryptedId.isEmpty())
                        PrefsUtils.putString(mContext, "enc_id", encryptedId);

                    // pon_p stores a hash of User.encryptedId; isCallInitiate compares against the
                    // same hash, so a match plus a session key skips initiate next time.
                    collectLogsForInitialStart();
                    PrefsUtils.putString(mContext, "pon_p", StringUtils.hashValue(mContext, User.getInstance().encryptedId));
                    doProcess(SHOW_MAINVIEW);

                } catch (JSONException e) {
                    // A malformed body or missing ResultCode ends the sequence after the exception
                    // handler.
                    SystemUtils.handleException(mContext, e);
                    return;
                }

            }
            @Override
            public void onFailed(Exception result) {
                result.printStackTrace();
                showError(ErrorView.ErrorType.SERVER_ERROR);
                doProcess(FINISH);
            }
        });
    }

    /**
     * Sends the init log by posting a Runnable through SystemUtils.runOnUIThread, using a separate
     * APIManager instance.
     */
    private void collectLogsForInitialStart() {
        Runnable initRunnable = new Runnable() {
            @Override
            public void run() {
                new APIManager(mContext).sendLog(LogUtils.createInitLog(mContext));
            }
        };
        SystemUtils.runOnUIThread(initRunnable);
    }

    /**
     * Downloads the character image. A ponta_image_url containing "png" is treated as a Bitmap
     * saved as ponta_image_<pon_k>.png; any other URL yields bytes passed to
     * DataStore.saveAnimation. Either way SHOW_PONTA is queued after saving.
     */
    private void getPonImage() {
        mAPIManager.fetchPonImage(new APIManager.OnAPICompletedListener() {
            @Override
            public void onCompleted(int requestCode, Object response) {
                // A non-200 status is logged but, unlike getCardImage, does not return, so a body
                // that came with it is still saved.
                if (requestCode != HttpURLConnection.HTTP_OK) {
                    sendLog("GetPontaImage", ErrorView.ErrorType.SERVER_ERROR);
                }

                // Nothing is saved or shown without a body.
                if (response == null)
                    return;

                if (PrefsUtils.getString(mContext, "ponta_image_url").contains("png")) {
                    try {
                        DataStore.saveBitmap(mContext, (Bitmap)response, String.format("ponta_image_%s.png", PrefsUtils.getString(mContext, "pon_k")));
                        mHandler.sendEmptyMessage(SHOW_PONTA);
                    } catch (IOException e) {
                        SystemUtils.handleException(mContext, e);
                    }
                }else{
                    try {
                        DataStore.saveAnimation(mContext, (byte[])response);
                        mHandler.sendEmptyMessage(SHOW_PONTA);
                    } catch (IOException e) {
                        SystemUtils.handleException(mContext, e);
                    }
                }
            }

            @Override
            public void onFailed(Exception result) {
                SystemUtils.handleException(mContext, result);
            }
        });
    }

    /**
     * Downloads the card image, saves it as card_image_<pon_k>.png and queues SHOW_CARD; a non-200
     * status is logged and the body ignored.
     */
    private void getCardImage() {
        mAPIManager.fetchCardImage(new APIManager.OnAPICompletedListener() {
            @Override
            public void onCompleted(int requestCode, Object response) {
               if (requestCode != HttpURLConnection.HTTP_OK) {
                    sendLog("GetCardImage", ErrorView.ErrorType.SERVER_ERROR);
                    return;
                }

                if (response == null)
                    return;

                try {
                    DataStore.saveBitmap(mContext, (Bitmap)response, String.format("card_image_%s.png", PrefsUtils.getString(mContext, "pon_k")));
                    mHandler.sendEmptyMessage(SHOW_CARD);
                } catch (IOException e) {
                    SystemUtils.handleException(mContext, e);
                }
            }

            @Override
            public void onFailed(Exception result) {
                SystemUtils.handleException(mContext, result);
            }
        });
    }

    /**
     * Calls the start API for the point balance; any 200 response queues the location log, and the
     * balance is stored under point before showPoint runs.
     */
    private void callStart() {
        mAPIManager.start(new APIManager.OnAPICompletedListener() {
            @Override
            public void onCompleted(int requestCode, Object response) {
                // Non-200 responses are dropped with no error screen and no log.
                if (requestCode != HttpURLConnection.HTTP_OK) {
                    return;
                }
                mHandler.sendEmptyMessage(SEND_START_LOG);

                if (response != null) {
                    try {
                        JSONObject jo = new JSONObject((String) response);
                        String resultCode = jo.getString("ResultCode");
                        if (!"0".equals(resultCode)) {
                            DebugUtils.log(String.format("ResultCode:%s", ErrorView.ErrorType.fromCode(resultCode).name()));
                            ErrorView.ErrorType errorType = ErrorView.ErrorType.fromCode(resultCode);
                            sendLog("Start", errorType);

                            // GET_POINT_ERROR is logged but not shown; PointBalance is still read,
                            // and if it is absent the JSONException goes to handleException.
                            if (errorType != ErrorView.ErrorType.GET_POINT_ERROR) {
                                showError(errorType);
                                return;
                            }
                        }

                        PrefsUtils.putString(mContext, "point", jo.getString("PointBalance"));
                    } catch (JSONException e) {
                        SystemUtils.handleException(mContext, e);
                    }
                }

                // Runs even when the body was null or failed to parse, so the last stored point
                // value is shown.
                mPontaView.showPoint();
            }

            @Override
            public void onFailed(Exception result) {
                SystemUtils.handleException(mContext, result);
            }
        });
    }

    /**
     * True when the stored customer_code differs from the User passcode; after a successful
     * settings fetch this happens only when the passcode changes.
     */
    private boolean isGetSettings() {
        String customerCode = PrefsUtils.getString(mContext, "customer_code");
        String pass = User.getInstance().passcode;
        return !customerCode.equals(pass);
    }

    /**
     * True unless both checks pass: the stored pon_p equals the hash of User.encryptedId, and a
     * session key is held. sessionKey lives only in the User object, so initiate is needed again
     * whenever it is null.
     */
    private boolean isCallInitiate() {

        String pon_p = PrefsUtils.getString(mContext, "pon_p");
        String hashedEncryptedId = StringUtils.hashValue(mContext, User.getInstance().encryptedId);

        return !(pon_p.equals(hashedEncryptedId) && User.getInstance().sessionKey != null);
    }

    /**
     * Chooses a log format by error type: API-level errors carry the API name and code,
     * ILLEGAL_ID_ERROR and DATA_SAVING_ERROR have their own formats, and any other type sends
     * nothing.
     */
    private void sendLog(final String apiName, ErrorView.ErrorType errorType) {
        String log = null;
        switch (errorType) {
            case SERVER_ERROR:
            case ILLEGAL_ENC_KEY_VERSION_ERROR:
            case ILLEGAL_CONTRUCTOR_CODE_ERROR:
            case ILLEGAL_CUSTOMER_CODE_ERROR:
            case GET_POINT_ERROR:
            case EMERGENCY_STOP_ERROR:
                log = LogUtils.createScreen2ErrorLog(mContext, apiName, errorType.code);
                break;
            case ILLEGAL_ID_ERROR:
                log = LogUtils.createScreen3ErrorLog(mContext);
                break;
            case DATA_SAVING_ERROR:
                log = LogUtils.createScreen4ErrorLog(mContext);
                break;
        }
        if (log != null)
            mAPIManager.sendLog(log);
    }

    @Override
    public void onRetry() {
        getSettingFile(false);
    }

    /**
     * Sends a location log. It is called from handleGlobalMessage on the outbound thread, so the
     * Handler created here binds to that thread's looper and receives the search result there.
     */
    private void collectLogsForStart() {
        PGACMemberCard pgacMemberCard = PGACMemberCard.getInstance();
        pgacMemberCard.locationFinder.search(new Handler() {

            @Override
            public void handleMessage(Message msg) {
                String latitude, longitude;
                // With no location, the fixed coordinates "0.0" are encrypted and sent, so a log
                // goes out in both cases.
                if (msg.obj == null) {
                    latitude = "0.0";
                    longitude = "0.0";
                    DebugUtils.log(String.format("0.0"));
                    String encryptedLatitude = CryptManager.getInstance().encrypt(mContext, latitude);
                    String encryptedLongitude  = CryptManager.getInstance().encrypt(mContext, longitude);
                    mAPIManager.sendLog(LogUtils.createLocateLog(mContext, encryptedLatitude, encryptedLongitude));
                } else {
                    Location location = (Location) msg.obj;
                    latitude = String.valueOf(location.getLatitude());
                    longitude = String.valueOf(location.getLongitude());
                    String encryptedLatitude = CryptManager.getInstance().encrypt(mContext, latitude);
                    String encryptedLongitude  = CryptManager.getInstance().encrypt(mContext, longitude);
                    mAPIManager.sendLog(LogUtils.createLocateLog(mContext, encryptedLatitude, encryptedLongitude));
                }
            }
        });
    }

    /**
     * Posts to the UI thread, so it can be called from any thread, including API callbacks.
     */
    public void showError(final ErrorView.ErrorType errorType) {
        SystemUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                mPontaView.showErrorView(errorType);
            }
        });
    }

    /**
     * Settings are handled in two steps: parse fills mTemp without touching preferences, and flush
     * writes it all in one commit, so parse must succeed before flush. As an inner class it uses
     * the enclosing Activator's context and checkAndDeleteImages.
     */
    public class SettingsParser {
        public Map<String, Object> mTemp = new HashMap<String, Object>();

        /**
         * Private, so only Activator creates parsers.
         */
        private SettingsParser() {}

        public boolean parse(String json) {
            try {
                JSONObject jo = new JSONObject(json);
                // Defaults for the optional c block are put first so those keys are written even
                // when c is absent, with pon_c3 set to 1.
                mTemp.put("pon_v", jo.getInt("v"));
                mTemp.put("pon_d1", jo.getString("d1"));
                mTemp.put("pon_d2", jo.getString("d2"));
                mTemp.put("pon_c1", "");
                mTemp.put("pon_c2", "");
                mTemp.put("pon_c3", 1);
                mTemp.put("pon_c7", "");
                mTemp.put("pon_c8", "");

                if (jo.has("c")) {
                    JSONObject c = jo.getJSONObject("c");
                    mTemp.put("pon_c1", c.getString("c1"));
                    mTemp.put("pon_c2", c.getString("c2"));
                    Object o = c.opt("c3");
                    // c3 may arrive as a string or a number; an empty string keeps 1, "5" becomes
                    // 5, and a numeric 5 stays 5.
                    if (o instanceof String) {
                        if (((String) o).isEmpty()) {
                            mTemp.put("pon_c3", 1);
                        } else {
                            mTemp.put("pon_c3", Integer.parseInt((String) o));
                        }
                    } else {
                        mTemp.put("pon_c3", c.getInt("c3"));
                    }
                    mTemp.put("pon_c7", c.getString("c7"));
                    mTemp.put("pon_c8", c.getString("c8"));
                }

                // Every top-level field from here is required: a missing one throws, clears mTemp
                // and makes parse return false.
                mTemp.put("ponta_image_url", jo.getString("ponta_image_url"));
                mTemp.put("barcode_type", jo.getString("barcode_type"));
                mTemp.put("qrcode_visible", jo.getString("qrcode_visible"));
                mTemp.put("background_color_code", jo.getString("background_color_code"));
                mTemp.put("point_text_color_code", jo.getString("point_text_color_code"));
                mTemp.put("point_unit_text_color_code", jo.getString("point_unit_text_color_code"));
                mTemp.put("point_separator", jo.getString("point_separator"));

            } catch (JSONException e) {
                mTemp.clear();
                SystemUtils.handleException(mContext, e);
                return false;
            }

            // String values are URL-decoded in place, for example "%23FFFFFF" becomes "#FFFFFF";
            // replacing the value of an existing key is not a structural change to the HashMap, so
            // the iteration does not throw ConcurrentModificationException.
            for (Map.Entry<String, Object> e : mTemp.entrySet()) {
                Object o = e.getValue();
                if (o instanceof String) {
                    try {
                        mTemp.put(e.getKey(), URLDecoder.decode((String) o, "UTF-8"));
                    } catch (UnsupportedEncodingException x) {
                        // If decoding fails, the value stays as parsed.
                        SystemUtils.handleException(mContext, x);
                    }
                }
            }
            return true;
        }

        /**
         * Writes Integer values with putInt and String values with putString; values of other
         * types are skipped.
         */
        public void flush() {
            SharedPreferences prefs = PrefsUtils.getDefaultPreferences(mContext);
            SharedPreferences.Editor editor = prefs.edit();
            for (Map.Entry<String, Object> e : mTemp.entrySet()) {
                String key = e.getKey();
                Object val = e.getValue();

                if (val instanceof Integer) {
                    editor.putInt(key, (Integer) val);
                } else if (val instanceof String) {
                    // Runs before commit, so preferences still hold the previous value when
                    // checkAndDeleteImages compares against them.
                    checkAndDeleteImages(key, (String)val);
                    editor.putString(key, (String) val);
                }
            }
            // commit writes synchronously; clearing mTemp afterwards means a second flush writes
            // nothing.
            editor.commit();
            mTemp.clear();
            DebugUtils.dumpSharedPreferences(mContext);
        }

    }

    /**
     * Deletes cached images whose source setting changed: a new pon_d2 removes the card PNG, and a
     * new ponta_image_url removes the character PNG. Only the PNG is removed, so an animation GIF
     * for the current pon_k still counts as cached in SHOW_ID.
     */
    public void checkAndDeleteImages(String key, String newVal) {
        if (key.equals("pon_d2") && !newVal.equals(PrefsUtils.getString(mContext, "pon_d2"))) {
            DataStore.deleteFile(mContext, String.format("card_image_%s.png", PrefsUtils.getString(mContext, "pon_k")));
        }

        if (key.equals("ponta_image_url") && !newVal.equals(PrefsUtils.getString(mContext, "ponta_image_url"))) {
            DataStore.deleteFile(mContext, String.format("ponta_image_%s.png", PrefsUtils.getString(mContext, "pon_k")));
        }
    }

}
