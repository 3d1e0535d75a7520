/*
 * Covers login through LoginActivity against the backend server: a successful login by card
 * number, a rejected password, and a card number arriving from the scanner screen. The checks read
 * the session values the app writes into the shared preferences.
 */
package ponta.mhn.com.new_ponta_andorid.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Test;
import org.robolectric.Robolectric;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.ui.activity.MainActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.login.CardScannerActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.login.LoginActivity;

/** Log in; scan a card number into the login form. */
public class LoginTest extends AccountTestBase {

    /**
     * Builds a fresh login screen, fills both fields and taps login; the screen is returned so a
     * test can wait on what it starts.
     */
    private LoginActivity loginAs(String id, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.txtIdLogin, id);
        type(login, R.id.txtPasswordLogin, password);
        click(login, R.id.btnLogin);
        return login;
    }

    @Test
    public void loginOpensHomeAndStoresTheSession() {
        // Logging in by card number stores the token of the member known by phone 081234567890, so
        // both identifiers reach the same account.
        nextIntent(loginAs("9786000012345678", "rahasia123"), MainActivity.class);
        assertEquals(server.tokenOf("081234567890"), prefs().getString("token", ""));
        assertEquals("Budi Santoso", prefs().getString("name", ""));
        // The point balance is stored as an int, not a string.
        assertEquals(150000, prefs().getInt("point", 0));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        loginAs("081234567890", "salah");
        // The dialog shows the server's own message, and no token is stored.
        assertEquals("Nomor kartu/nomor HP atau kata sandi salah", dialogText(R.id.txtContent));
        assertEquals("", prefs().getString("token", ""));
    }

    @Test
    public void scannedCardNumberLandsInTheIdField() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.btnScannerLogin);
        // The scanner is started for a result, marked with the extra "scanner" set to "login".
        Intent scan = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals("login", scan.getStringExtra("scanner"));
        CardScannerActivity scanner = Robolectric.buildActivity(CardScannerActivity.class, scan).setup().get();
        // The decoded result is handed straight to handleResult, with no camera involved.
        scanner.handleResult(new Result("9786000087654321", null, null, BarcodeFormat.CODE_128));
        // Delivers the scanner's result code and intent back to the login screen, as Android would
        // when the scanner finishes.
        shadowOf(login).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertEquals("9786000087654321", ((TextView) login.findViewById(R.id.txtIdLogin)).getText().toString());
    }
}
