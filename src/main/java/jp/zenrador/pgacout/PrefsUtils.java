/*
 * Static helpers over one private SharedPreferences file named "outbound_sdk", which the other
 * classes here read for stored settings. Missing strings read as "" and missing ints as 0, and
 * each write is committed synchronously. It also records when the settings file was last fetched,
 * so callers can limit refetching to once every 30 minutes.
 */
package jp.zenrador.pgacout;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtils {
    public static final String PREFS_NAME = "outbound_sdk";

    public static SharedPreferences getDefaultPreferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        SharedPreferences prefs = getDefaultPreferences(context);
        return prefs.getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        SharedPreferences.Editor editor = getDefaultPreferences(context).edit();
        editor.putString(key, value).commit();
    }

    public static void saveGettingSettingFileTime(Context context) {
        SharedPreferences prefs = getDefaultPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("get_setting_file_time", System.currentTimeMillis());
        editor.commit();
    }

    public static boolean shouldGetSettingFile(Context context) {
        SharedPreferences prefs = getDefaultPreferences(context);
        long prev = prefs.getLong("get_setting_file_time", 0);
        long current = System.currentTimeMillis();

        DebugUtils.log(String.format("%s#shouldGetSettingFile prev=%s, current=%s", PrefsUtils.class.getSimpleName(), prev, current));

        // 1800000 ms is 30 minutes. With no saved time, prev is 0, so the first check is true;
        // after a save, the result is false until more than 1800000 ms have passed, and also while
        // the clock reads earlier than the saved time.
        return (current - prev) > 1800000L;
    }

    public static int getInt(Context context, String key) {
        SharedPreferences prefs = getDefaultPreferences(context);

        return prefs.getInt(key, 0);
    }
}
