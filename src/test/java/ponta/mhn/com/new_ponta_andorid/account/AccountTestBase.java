package ponta.mhn.com.new_ponta_andorid.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import ponta.mhn.com.new_ponta_andorid.AppTestBase;

/** Steps the account tests share: typing, clicking, following the screens the app opens. */
public abstract class AccountTestBase extends AppTestBase {

    /**
     * Screens of earlier tests are never stopped and stay subscribed to the JVM-wide EventBus;
     * each test starts and ends with a new one.
     */
    @Before
    @After
    public void newEventBus() throws ReflectiveOperationException {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Waits for the next activity the app starts and checks that it is that screen. */
    static Intent next(Class<?> type, Activity from) {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the screen the app started next, as Android would. */
    static <T extends Activity> T open(Class<T> type, Activity from) {
        return Robolectric.buildActivity(type, next(type, from)).setup().get();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        waitUntil(() -> true);
    }

    /** Confirms the date dialog with the date it offers (01-01-1990). */
    static void pickDate() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> true);
    }

    /** Waits for a shown dialog (or bottom sheet) that has a view with that id, and gives the view. */
    static View inDialog(int id) {
        waitUntil(() -> shown() != null && shown().findViewById(id) != null);
        return shown().findViewById(id);
    }

    static String dialogText(int id) {
        return ((TextView) inDialog(id)).getText().toString();
    }

    static void clickInDialog(int id) {
        inDialog(id).performClick();
        waitUntil(() -> true);
    }

    static Dialog shown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }
}
