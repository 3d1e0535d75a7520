/*
 * Checks where the redeem tab (index 1) and the rewards tab (index 2) send the user. A signed-in
 * member reaches the feature screens directly. A guest gets a login dialog whose button starts the
 * login screen. Each started screen is read from the shell activity with next rather than
 * launched.
 */
package ponta.mhn.com.new_ponta_andorid.shell;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.ui.activity.MainActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.login.LoginActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.menu_utama.RedeemFragment;
import ponta.mhn.com.new_ponta_andorid.ui.activity.menu_utama.RewardFragment;
import ponta.mhn.com.new_ponta_andorid.ui.activity.menu_utama.Redeem.TukarkanFragment;
import ponta.mhn.com.new_ponta_andorid.ui.activity.redeem.ListrikActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.rewards.CollectFromPurchaseActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.rewards.GameActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.rewards.ScanQrReward;
import ponta.mhn.com.new_ponta_andorid.ui.activity.rewards.SurveyActivity;

/** The redeem hub and the rewards hub, for a member and for a guest. */
public class HubTabsTest extends ShellTestBase {

    /**
     * Pops the next intent Robolectric recorded for the activity and returns its target class
     * name. Each call consumes one intent, so one call per click keeps clicks and screens paired.
     */
    private String next(MainActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void memberSeesFeaturedAndFavouriteVouchersAndATileOpensItsScreen() {
        signIn("9786000012345678");
        MainActivity activity = main();
        RedeemFragment redeem = showTab(activity, 1, RedeemFragment.class);
        // The redeem tab's first child fragment is the exchange page that holds the voucher and
        // favourite lists.
        TukarkanFragment tukarkan = (TukarkanFragment) redeem.getChildFragmentManager().getFragments().get(0);
        // Both lists must have bound rows before the first favourite is read.
        waitUntil(() -> tukarkan.recyclerViewVoucher.getChildCount() > 0 && tukarkan.recyclerViewFav.getChildCount() > 0);
        TextView favourite = tukarkan.recyclerViewFav.getChildAt(0).findViewById(R.id.txtTitleFav);
        assertEquals("Voucher Kopi Nusantara Rp 25.000", favourite.getText().toString());
        click(tukarkan.getView().findViewById(R.id.cardListrik));
        assertEquals(ListrikActivity.class.getName(), next(activity));
    }

    @Test
    public void memberOpensTheFourRewardBanners() {
        signIn("9786000012345678");
        MainActivity activity = main();
        View reward = showTab(activity, 2, RewardFragment.class).getView();
        // banners and screens are parallel arrays: the banner at index i must start the screen at
        // the same index.
        int[] banners = {R.id.bannerKumpulkan, R.id.bannerPermainan, R.id.bannerScanQrCode, R.id.bannerSurvey};
        Class<?>[] screens = {CollectFromPurchaseActivity.class, GameActivity.class, ScanQrReward.class, SurveyActivity.class};
        for (int i = 0; i < banners.length; i++) {
            click(reward.findViewById(banners[i]));
            assertEquals(screens[i].getName(), next(activity));
        }
    }

    @Test
    public void guestGetsTheLoginDialogOnRedeemTilesAndRewardBanners() {
        MainActivity activity = main();
        RedeemFragment redeem = showTab(activity, 1, RedeemFragment.class);
        // For a guest, the voucher card opens a login dialog instead of a voucher screen.
        click(redeem.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.cardVoucher));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnLogin));
        assertEquals(LoginActivity.class.getName(), next(activity));

        // The rewards tab shows the same dialog for its survey banner.
        click(showTab(activity, 2, RewardFragment.class).getView().findViewById(R.id.bannerSurvey));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnLogin));
        assertEquals(LoginActivity.class.getName(), next(activity));
    }
}
