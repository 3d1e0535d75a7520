package ponta.mhn.com.new_ponta_andorid.shell;

import android.view.View;

import androidx.fragment.app.Fragment;

import org.robolectric.Robolectric;

import ponta.mhn.com.new_ponta_andorid.AppTestBase;
import ponta.mhn.com.new_ponta_andorid.ui.activity.MainActivity;

/**
 * Starts the main screen as the app does after a login or the guest button, and walks its tabs.
 */
public abstract class ShellTestBase extends AppTestBase {

    protected MainActivity main() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> true);
        return activity;
    }

    /** Taps the tab as a user does and returns its fragment. */
    protected <F extends Fragment> F showTab(MainActivity activity, int position, Class<F> type) {
        ((View) activity.tabs.getTabAt(position).getCustomView().getParent()).performClick();
        waitUntil(() -> activity.viewPager.getCurrentItem() == position);
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
