package ponta.mhn.com.new_ponta_andorid;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import com.google.firebase.provider.FirebaseInitProvider;
import com.squareup.picasso.PicassoProvider;

import backend.BackendServer;
import ponta.mhn.com.new_ponta_andorid.app.Auth;
import ponta.mhn.com.new_ponta_andorid.app.Global;

/**
 * Shared set-up of the job tests: the backend stand-in, a stored session, and waiting for the
 * network answers that OkHttp delivers on its own threads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected BackendServer server;
    protected Context context;

    @Before
    public void startBackend() {
        server = BackendServer.shared();
        server.reset();
        context = RuntimeEnvironment.getApplication();
        Auth.setLoggedIn(false);
        startFirebase();
    }

    /** Robolectric does not create the manifest's content providers: start Firebase's and Picasso's as Android would. */
    public static void startFirebase() {
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.mhn.ponta.firebaseinitprovider");
        Robolectric.setupContentProvider(PicassoProvider.class, "com.mhn.ponta.com.squareup.picasso");
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    public static void waitUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > deadline) fail("timed out waiting for the app");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Stores a member's session the way the app does after a login, through Auth's account fetch. */
    protected void signIn(String cardOrPhone) {
        String token = server.tokenOf(cardOrPhone);
        Auth.getAccountDetails(context, token, "", null);
        waitUntil(() -> token.equals(prefs().getString(Global.AUTH_TOKEN, "")));
    }

    protected SharedPreferences prefs() {
        return context.getSharedPreferences(Global.PREFS, Context.MODE_PRIVATE);
    }

    /** Every visible text on the screen, joined by new lines. */
    public static String screenText(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
