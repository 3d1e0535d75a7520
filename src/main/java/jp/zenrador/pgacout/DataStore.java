/*
 * Static file helpers for the "outbound" folder inside the app's internal files directory. Every
 * path is built by getFile, which creates that folder when it is missing, so callers never create
 * it themselves. The helpers cover the animation GIF named after the "pon_k" preference, PNG
 * bitmaps, existence checks, deletes, and appended text lines.
 */
package jp.zenrador.pgacout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;

public class DataStore {

    public static File getFile(Context context, String filename) {
        // mkdir creates just this one level, under getFilesDir.
        File baseDir = new File(String.format("%s/outbound", context.getFilesDir().getPath()));
        if (!baseDir.exists())
            baseDir.mkdir();

        return new File(baseDir, filename);
    }

    /**
     * A plain FileOutputStream replaces any existing file with these bytes.
     */
    public static void saveAnimation(Context context, byte[] through) throws IOException {
        String filename = String.format("animation_%s.gif", PrefsUtils.getString(context, "pon_k"));
        File file = getFile(context, filename);

        FileOutputStream outputStream = new FileOutputStream(file);
        outputStream.write(through);
        outputStream.close();
    }

    /**
     * Reads the whole file into memory; a missing file throws FileNotFoundException.
     */
    public static byte[] loadAnimation(Context context) throws IOException {
        String filename = String.format("animation_%s.gif", PrefsUtils.getString(context, "pon_k"));
        File file = getFile(context, filename);

        InputStream inputStream = new FileInputStream(file);

        return IOUtils.inputStreamToByteArray(inputStream);
    }

    public static void saveBitmap(Context context, Bitmap bitmap, String filename) throws IOException {
        File file = getFile(context, filename);

        FileOutputStream outputStream = new FileOutputStream(file);
        // PNG is lossless, so the quality value of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        outputStream.close();
    }

    public static Bitmap loadBitmap(Context context, String filename) throws FileNotFoundException {
        File file = getFile(context, filename);

        InputStream inputStream = new FileInputStream(file);

        try {
            // decodeStream gives null when the file cannot be decoded; the finally block closes
            // the stream either way.
            return BitmapFactory.decodeStream(inputStream);
        } finally {
            try {
                inputStream.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * プライベート領域にファイルが存在するか
     */
    public static boolean exists(Context context, String filename) {
        boolean exists = getFile(context, filename).exists();

        DebugUtils.log("DataStore#exist file=" + filename + ", result=" + exists);

        return exists;
    }

    public static boolean deleteFile(Context context, String filename) {
        boolean result = getFile(context, filename).delete();

        DebugUtils.log("DataStore#delete file=" + filename + ", result=" + result);

        return result;
    }

    /**
     * Deletes only the entries directly inside the outbound folder and logs each result; a missing
     * folder is a no-op.
     */
    public static void deleteAll(Context context) {
        final String BASE_PATH = String.format("%s/outbound", context.getFilesDir().getPath());
        File baseDir = new File(BASE_PATH);

        if (!baseDir.exists())
            return;

        File[] files = baseDir.listFiles();

        for (File file : files) {
            boolean result = file.delete();

            DebugUtils.log("DataStore#deleteAll file=" + file.getName() + ", result=" + result);
        }
    }

    /**
     * Opens the file in append mode as UTF-8. println adds the platform line separator, and close
     * flushes the buffer and releases the file.
     */
    public static void appendLine(Context context, String string, String filename) throws FileNotFoundException, UnsupportedEncodingException {
        File file = getFile(context, filename);

        OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(file, true), "UTF-8");
        PrintWriter printWriter = new PrintWriter(new BufferedWriter(writer));

        printWriter.println(string);

        printWriter.close();
    }
}
