/*
 * Checks the five-tab shell. The test covers the tab count and the custom view of the More tab. It
 * checks that the pager ignores touch, and that showing each tab in turn makes its fragment
 * menu-visible. Because More is selected last, the test can check the label colours afterwards.
 */
package ponta.mhn.com.new_ponta_andorid.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.ui.activity.MainActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.menu_utama.HomeFragment;
import ponta.mhn.com.new_ponta_andorid.ui.activity.menu_utama.MerchantFragment;
import ponta.mhn.com.new_ponta_andorid.ui.activity.menu_utama.MoreFragment;
import ponta.mhn.com.new_ponta_andorid.ui.activity.menu_utama.RedeemFragment;
import ponta.mhn.com.new_ponta_andorid.ui.activity.menu_utama.RewardFragment;

/** The main shell with its five tabs. */
public class MainTabsTest extends ShellTestBase {

    @Test
    public void fiveTabsSwitchByTapOnlyAndSetUpTheMerchantTab() {
        MainActivity activity = main();
        assertEquals(5, activity.tabs.getTabCount());
        assertEquals(activity.icMore.getParent(), activity.tabs.getTabAt(4).getCustomView());
        // A false from onTouchEvent for a down event means the pager takes no swipe, so tabs
        // change only by tapping.
        assertFalse(activity.viewPager.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));

        List<Class<? extends Fragment>> tabs = Arrays.asList(HomeFragment.class, RedeemFragment.class,
                RewardFragment.class, MerchantFragment.class, MoreFragment.class);
        // Tabs are shown in order from 0 to 4, so More is the last one selected.
        for (int i = 0; i < tabs.size(); i++) {
            assertTrue(showTab(activity, i, tabs.get(i)).isMenuVisible());
        }
        // After More is shown, its label uses the primary colour while Home's label is grey.
        assertEquals(ContextCompat.getColor(activity, R.color.colorPrimary), activity.txtIcMore.getCurrentTextColor());
        assertEquals(ContextCompat.getColor(activity, R.color.carbon_grey_500), activity.txtIcHome.getCurrentTextColor());
        // The merchant tab's list, search and filter were set up when it was first shown.
        assertNotNull(showTab(activity, MainActivity.MERCHANT_TAB, MerchantFragment.class).controller);
    }
}
