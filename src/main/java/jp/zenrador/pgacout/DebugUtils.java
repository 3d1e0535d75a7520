/*
 * Gathers debug helpers in one place: each dump turns shared preferences or a view tree into text
 * and passes every line to log.
 */
package jp.zenrador.pgacout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

/**
 * デバッグのログ出力はこのクラス内にまとめる こと.
 */
public class DebugUtils {

    public final static boolean IS_DEBUG = false;

    public final static String LOG_TAG = "PontaSDK";

    public static void log(String msg) {
    }

    /**
     * Builds one multi-line string with the label first and one indented 'key : value' line per
     * stored preference, then logs it in a single call. An empty store logs just the label.
     */
    public static void dumpSharedPreferences(Context context) {
        Map<String, ?> prefs = PrefsUtils.getDefaultPreferences(context).getAll();
        StringBuilder sb = new StringBuilder("SharedPreferences");
        for (Map.Entry<String, ?> entry : prefs.entrySet()) {
            sb.append("\n    " + entry.getKey() + " : " + entry.getValue());
        }
        log(sb.toString());
    }

    /**
     * Walks the view tree depth-first, parent before children, and prefixes each class name with
     * one dash per level. A direct child of a root passed with depth 0 logs as '-' followed by its
     * class name.
     */
    public static void dumpViewStructure(View view, int depth) {
        String logText = "";
        for (int i = 0; i < depth; i++) {
            logText += "-";
        }
        logText += view.getClass().getName();
        log(logText);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dumpViewStructure(group.getChildAt(i), depth + 1);
            }
        }
    }

}
