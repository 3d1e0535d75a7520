/*
 * Static helpers that report exceptions to the server log endpoint and post work to the main
 * thread.
 */
package jp.zenrador.pgacout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.PrintWriter;
import java.io.StringWriter;

public class SystemUtils {

    public static void handleException(Context context, Exception exception) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        // The full stack trace is rendered to text, logged locally, wrapped by LogUtils and sent
        // through a new APIManager.
        exception.printStackTrace(pw);

        //エラー内容
        String errorLogMessage = sw.toString();
        DebugUtils.log(errorLogMessage);

        //エラーログ作成
        String errorLog = LogUtils.createErrorLog(context, errorLogMessage);

        new APIManager(context).sendLog(errorLog);
    }

    public static void runOnUIThread(Runnable runnable) {
        // Always posts to the main looper, so the runnable runs later even when the caller is
        // already on the main thread.
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
