package ponta.mhn.com.new_ponta_andorid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import com.google.firebase.provider.FirebaseInitProvider;
import com.squareup.picasso.PicassoProvider;

import backend.BackendServer;
import ponta.mhn.com.new_ponta_andorid.app.Auth;
import ponta.mhn.com.new_ponta_andorid.app.Global;

/**
 * Shared set-up of the job tests: the backend stand-in, a stored session, waiting for the
 * network answers that OkHttp delivers on its own threads, and the steps every area takes.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected BackendServer server;
    protected Context context;

    @Before
    public void startBackend() throws ReflectiveOperationException {
        resetStatics();
        server = BackendServer.shared();
        server.reset();
        context = RuntimeEnvironment.getApplication();
        Auth.setLoggedIn(false);
        startFirebase();
    }

    /**
     * JVM-wide state that outlives a test: screens of earlier tests are never stopped and stay
     * subscribed to EventBus's default instance, so each test gets a new one; ButterKnife ignores
     * clicks until its debounce reset runs on a main looper that an earlier test may have dropped.
     */
    private static void resetStatics() throws ReflectiveOperationException {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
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

    /** Clicks a view and lets the main looper run (ButterKnife lets one click through per frame). */
    protected static void click(View view) {
        view.performClick();
        waitUntil(() -> true);
    }

    /** Clicks the screen's view with that id. */
    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Types the text into the screen's field with that id. */
    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Waits for the next activity the screen starts and checks that it is that screen. */
    protected static Intent nextIntent(Activity from, Class<?> type) {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Waits for the screen `from` to start that screen and opens it, as Android would. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, nextIntent(from, type)).setup().get();
    }

    /** Starts the manifest's launcher as Android does and returns the screen that it opens. */
    @SuppressWarnings("unchecked")
    public static Activity launch() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity launcher = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(launch.getComponent().getClassName()), launch).setup().get();
        assertTrue(launcher.isFinishing());
        Intent next = shadowOf(launcher).getNextStartedActivity();
        Activity shown = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
        waitUntil(() -> true);
        return shown;
    }

    /** Waits for a list to hold row `position`, lays the list out and gives that row. */
    protected static View layOut(RecyclerView list, int position) {
        waitUntil(() -> list.getAdapter().getItemCount() > position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Taps a list row the way a finger does, for lists that listen to touches rather than clicks. */
    protected static void tapRow(RecyclerView list, int position) {
        View row = layOut(list, position);
        float x = row.getLeft() + 5, y = row.getTop() + 5;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Every visible text on the screen, joined by new lines. */
    public static String screenText(Activity activity) {
        return screenText(activity.getWindow().getDecorView());
    }

    /** Every visible text under the view (for a dialog: its window's decor view), joined by new lines. */
    public static String screenText(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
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
