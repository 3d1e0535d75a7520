/*
 * Checks the app's entry flow in two tests. The first launch shows onboarding; after logging in
 * through LoginActivity, the same launch opens MainActivity, and its home tab fills in the
 * member's points and name once loading finishes. The second test drives the onboarding pager with
 * its skip button. It then checks which activity each button on the final slide starts, and that
 * the home button clears the logged-in flag and finishes onboarding.
 */
package ponta.mhn.com.new_ponta_andorid.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.Robolectric;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.app.Auth;
import ponta.mhn.com.new_ponta_andorid.ui.activity.MainActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.login.LoginActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.menu_utama.HomeFragment;
import ponta.mhn.com.new_ponta_andorid.ui.activity.onboarding.OnboardingActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.register.RegisterDataDiriActivity;

/** The launcher and onboarding. */
public class StartTest extends ShellTestBase {

    @Test
    public void launcherShowsOnboardingToANewUserAndHomeToALoggedInMember() throws Exception {
        Activity activity = launch();
        assertTrue(activity instanceof OnboardingActivity);
        assertTrue(screenText(activity).startsWith("Kumpulkan Poin\n"));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.txtIdLogin, "081234567890");
        type(login, R.id.txtPasswordLogin, "rahasia123");
        click(login, R.id.btnLogin);
        // A successful login must lead to MainActivity; that login is what makes the second launch
        // differ from the first.
        nextIntent(login, MainActivity.class);

        MainActivity main = (MainActivity) launch();
        HomeFragment home = showTab(main, 0, HomeFragment.class);
        // The points may not be shown yet when the tab opens, so the test waits for the formatted
        // value instead of reading it at once.
        waitUntil(() -> home.txtPoint.getText().toString().equals("150.000"));
        assertEquals("BUDI SANTOSO", home.txtName.getText().toString());
    }

    @Test
    public void skipLeadsToTheLastSlideWhoseButtonsOpenHomeLoginAndRegistration() {
        OnboardingActivity activity = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        click(activity.findViewById(R.id.btnSkip));
        // Index 3 is the fourth slide; skip jumps straight there without paging through the
        // others.
        assertEquals(3, activity.viewPager.getCurrentItem());
        assertTrue(screenText(activity).contains("Mulai Sekarang"));

        click(activity.findViewById(R.id.btnToLogin));
        // Each check reads the next started activity right after its own click, so each click and
        // its check must stay paired in this order.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity.findViewById(R.id.btnToRegister));
        assertEquals(RegisterDataDiriActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The flag is set first so the assertion below proves the home button resets it, not that
        // it was already false.
        Auth.setLoggedIn(true);
        click(activity.findViewById(R.id.btnToHome));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(Auth.isLoggedIn());
        assertTrue(activity.isFinishing());
    }
}
