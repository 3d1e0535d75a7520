package ponta.mhn.com.new_ponta_andorid.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.app.Auth;
import ponta.mhn.com.new_ponta_andorid.ui.activity.MainActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.inbox.InboxActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.login.LoginActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.onboarding.OnboardingActivity;

/** A revoked token (401) logs out; an expired one (403) on the post-login account fetch is refreshed. */
public class SessionTest extends AccountTestBase {

    private static final String PHONE = "081234567890";

    @Test
    public void revokedTokenLogsOutToOnboarding() {
        signIn(PHONE);
        server.revokeToken(server.tokenOf(PHONE));
        Activity inbox = Robolectric.buildActivity(InboxActivity.class).setup().get();
        // The task is rebuilt as onboarding under login; the last started comes first.
        nextIntent(inbox, LoginActivity.class);
        nextIntent(inbox, OnboardingActivity.class);
        assertEquals("Sesi Anda telah habis, silahkan login kembali", ShadowToast.getTextOfLatestToast());
        assertEquals("", prefs().getString("token", ""));
        assertFalse(Auth.isLoggedIn());
    }

    @Test
    public void expiredTokenIsRefreshed() throws InterruptedException {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.txtIdLogin, PHONE);
        type(login, R.id.txtPasswordLogin, "rahasia123");
        // With the device token known, the login goes out at the click itself.
        ((LoginActivity) login).deviceToken = "device-1";
        login.findViewById(R.id.btnLogin).performClick();
        // The login has answered (it records the device token) but its answer is not yet handled.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!server.member(PHONE).has("device_token")) {
            assertTrue("the login never reached the backend", System.currentTimeMillis() < deadline);
            Thread.sleep(5);
        }
        String expired = server.tokenOf(PHONE);
        server.expireToken(expired);
        waitUntil(() -> !prefs().getString("token", "").isEmpty());
        assertNotEquals(expired, prefs().getString("token", ""));
        assertEquals(server.tokenOf(PHONE), prefs().getString("token", ""));
        // The account fetch is retried with the new token and the login completes.
        nextIntent(login, MainActivity.class);
    }
}
