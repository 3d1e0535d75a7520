package ponta.mhn.com.new_ponta_andorid;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import backend.BackendServer;

/**
 * The start command (README): the backend stand-in on a free loopback port, then the launcher as
 * Android would start it and the screen it opens; prints that screen and writes a picture of it under target/.
 * Run with {@code mvn -B test -Dtest=StartApp}.
 */
@RunWith(StartApp.Runner.class)
public class StartApp {

    /**
     * Native graphics draw the real picture, but Robolectric ships no native library for Linux on
     * Arm: there the legacy graphics run instead (the PNG is then a rough drawing without text).
     * Robolectric reads the mode from the system property robolectric.graphicsMode, which a -D
     * on the command line still overrides.
     */
    public static class Runner extends RobolectricTestRunner {
        static {
            boolean armLinux = System.getProperty("os.name").startsWith("Linux")
                    && System.getProperty("os.arch").equals("aarch64");
            if (System.getProperty("robolectric.graphicsMode") == null) {
                System.setProperty("robolectric.graphicsMode", armLinux ? "LEGACY" : "NATIVE");
            }
        }

        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }
    }

    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.shared();
        System.out.println("Backend stand-in at " + server.baseUrl());
        AppTestBase.startFirebase();
        Activity activity = AppTestBase.launch();
        System.out.println("Screen: " + activity.getClass().getName());
        printShown(activity.getWindow().getDecorView());

        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }

    /** Prints the texts that lie on the screen (a pager's neighbouring pages do not). */
    private static void printShown(View view) {
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printShown(((ViewGroup) view).getChildAt(i));
        }
    }
}
