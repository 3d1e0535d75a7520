package ponta.mhn.com.new_ponta_andorid.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.app.Auth;
import ponta.mhn.com.new_ponta_andorid.ui.activity.MainActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.login.LoginActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.onboarding.OnboardingActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.register.RegisterDataDiriActivity;

/** J01 the launcher, J02 onboarding. */
public class StartTest extends ShellTestBase {

    @Test
    @SuppressWarnings("unchecked")
    public void launcherShowsTheFirstOnboardingSlide() throws Exception {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        waitUntil(() -> true);
        assertTrue(activity instanceof OnboardingActivity);
        assertTrue(screenText(activity).startsWith("Kumpulkan Poin\n"));
    }

    @Test
    public void skipLeadsToTheLastSlideWhoseButtonsOpenHomeLoginAndRegistration() {
        OnboardingActivity activity = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        click(activity.findViewById(R.id.btnSkip));
        assertEquals(3, activity.viewPager.getCurrentItem());
        assertTrue(screenText(activity).contains("Mulai Sekarang"));

        click(activity.findViewById(R.id.btnToLogin));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity.findViewById(R.id.btnToRegister));
        assertEquals(RegisterDataDiriActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Auth.setLoggedIn(true);
        click(activity.findViewById(R.id.btnToHome));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(Auth.isLoggedIn());
        assertTrue(activity.isFinishing());
    }
}
