/*
 * Checks the home tab in the main shell for a guest and for a signed-in member. The member's
 * record on the test server is edited before or during a test to set the values the screen must
 * show. Each test opens MainActivity through main, shows tab 0 and waits for the asynchronous
 * loads before asserting. Navigation is checked through the intents the activity starts.
 */
package ponta.mhn.com.new_ponta_andorid.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Locale;

import mehdi.sakout.fancybuttons.FancyButton;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.ui.activity.MainActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.menu_utama.HomeFragment;
import ponta.mhn.com.new_ponta_andorid.ui.activity.news.NewsDetailActivity;

/** The home tab for a guest and a member; the membership barcode and "use points". */
public class HomeTest extends ShellTestBase {

    private static final String CARD = "9786000012345678";

    @Test
    public void guestSeesCarouselPromotionsNewsAndTheLoginButton() {
        MainActivity activity = main();
        HomeFragment home = showTab(activity, 0, HomeFragment.class);
        // The carousel's pager is the first child of the circle indicator view.
        ViewPager carousel = (ViewPager) home.mAnimCircleIndicator.getChildAt(0);
        // News rows show only their picture.
        waitUntil(() -> carousel.getAdapter().getCount() == 8 && home.recyclerViewNews.getChildCount() == 3
                && home.recyclerViewPromotion.getChildCount() == 3);
        assertTrue(screenText(activity).contains("Tukar poin dengan voucher kopi"));
        assertEquals(View.VISIBLE, home.btnLoginGuest.getVisibility());
        // A guest sees the login button, and the points layout is gone.
        assertEquals(View.GONE, home.layoutPoint.getVisibility());

        // Tapping the first carousel page starts the news detail for id 1; the 0 passed to
        // getIntExtra is only the fallback for a missing extra.
        click(carousel.getChildAt(0));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("id", 0));
    }

    @Test
    public void memberSeesNameAndPointsFromTheBackendInboxBadgeAndBallGame() {
        // A phone set to Indonesian still gets the expiry date with its month name.
        Locale.setDefault(new Locale("in", "ID"));
        signIn(CARD);
        // The balance is raised to 160000 before the shell opens, so the first load shows that
        // value.
        server.member(CARD).addProperty("point", 160000);
        MainActivity activity = main();
        HomeFragment home = showTab(activity, 0, HomeFragment.class);
        waitUntil(() -> {
            // Each poll advances the main looper by 100 ms, so the home tab's delayed loads can
            // finish between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return home.layoutGacha.getVisibility() == View.VISIBLE
                    && shadowOf(home.btnInbox.getDrawable()).getCreatedFromResId() == R.drawable.ic_notif_on;
        });
        assertEquals("BUDI SANTOSO", home.txtName.getText().toString());
        // Points use a dot as the thousands separator, so 160000 becomes 160.000.
        assertEquals("160.000", home.txtPoint.getText().toString());
        waitUntil(() -> home.txtExpirePoint.getText().length() > 0);
        // The expiry line carries a newline before the date.
        assertEquals("1.500 poin akan hangus pada \n31 Desember 2030", home.txtExpirePoint.getText().toString());

        // Back from the ball game, both point labels show the total the backend now gives.
        server.member(CARD).addProperty("point", 170000);
        click(home.getView().findViewById(R.id.btnToGacha));
        // Returning from the ball game with RESULT_CANCELED still reloads the balance, so the new
        // 170000 shows as 170.000 in both labels.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        waitUntil(() -> home.txtPoint.getText().toString().equals("170.000"));
        assertEquals("170.000", home.txtPointAnchor.getText().toString());
    }

    @Test
    public void barcodeSheetOpensAndClosesAUsePointsWindow() {
        // Redemption protection is switched on for this member before sign-in.
        server.member(CARD).addProperty("secure_redeem", true);
        signIn(CARD);
        HomeFragment home = showTab(main(), 0, HomeFragment.class);
        waitUntil(() -> home.btnShowBarcode.getVisibility() == View.VISIBLE);
        click(home.btnShowBarcode);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The 16-digit card number is shown in groups of four separated by dashes.
        assertEquals("9786-0000-1234-5678", ((TextView) sheet.findViewById(R.id.txtCardNumber)).getText().toString());

        FancyButton use = sheet.findViewById(R.id.btnUsePoint);
        click(use);
        // Pressing use opens a point window on the server and turns the button into a countdown of
        // the form 0m:ss.
        waitUntil(() -> server.member(CARD).has("point_window") && use.getText().matches("0\\d:\\d\\d"));
        click(sheet.findViewById(R.id.btnCloseBarcode));
        // Closing the sheet removes the window on the server and restores the button label.
        waitUntil(() -> !server.member(CARD).has("point_window") && use.getText().equals("Gunakan Poin"));
    }
}
