/*
 * Exercises the reward screens as a signed-in member whose camera and location permissions are
 * granted up front, and checks the member's points and records on the test server. Most flows
 * start a screen with Robolectric, tap through its views or dialogs, and move to the activity the
 * previous one started by using next. typeCode, dialogView and keys drive the QR manual-entry
 * sheet and the partner keypads. assertWebPage checks the page opened from a survey or offer
 * detail. Balances are read back through points and start at 150000.
 */
package ponta.mhn.com.new_ponta_andorid.rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import ponta.mhn.com.new_ponta_andorid.AppTestBase;
import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.ui.activity.fortune.FortuneActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.partner.PFPConfirmationActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.partner.PontaForPartnerActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.partner.ReceiptPartnerActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.rewards.AllWebViewActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.rewards.CollectFromPurchaseActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.rewards.GameActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.rewards.LeaderBoardActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.rewards.OfferingActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.rewards.OfferingDetailActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.rewards.ScanQrReward;
import ponta.mhn.com.new_ponta_andorid.ui.activity.rewards.SurveyActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.rewards.SurveyDetailActivity;

/** QR rewards, paying at a partner outlet, the ball game, surveys, offers and the daily fortune. */
public class RewardsTest extends AppTestBase {
    private static final String CARD = "9786000012345678";

    @Before
    public void signInMember() {
        signIn(CARD);
        // Permissions are granted before any screen starts, so the QR and location screens find
        // them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Reads the card's current balance from the server record, not from the screen.
     */
    private int points() {
        return server.member(CARD).get("point").getAsInt();
    }

    /** Opens the QR screen and types a code into its manual entry sheet. */
    private ScanQrReward typeCode(String code) {
        // The activity is built and set up synchronously, so the manual-entry button exists at
        // once.
        ScanQrReward scan = Robolectric.buildActivity(ScanQrReward.class).setup().get();
        click(scan, R.id.btnInputManualReward);
        ((EditText) dialogView(R.id.txtKodeVoucher)).setText(code);
        // Submitting the sheet sends the code. The caller then waits for whichever result that
        // code produces.
        click(dialogView(R.id.btnNextVoucherCode));
        return scan;
    }

    /**
     * A view of the latest dialog that has it (Play services' own "not supported" dialog, the host's
     * part, may open in between).
     */
    private static View dialogView(int id) {
        // found is overwritten on each match, so the last dialog in shown order that has the id
        // wins. null comes back when no shown dialog has it.
        View found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(id) != null) found = dialog.findViewById(id);
        }
        return found;
    }

    /** Presses keys of a keypad sheet. */
    private static void keys(int... ids) {
        // Ids are clicked in the given order, and each one is resolved through dialogView at its
        // own turn.
        for (int id : ids) click(dialogView(id));
    }

    @Test
    public void qrRewardTypedThenScannedAgain() {
        ScanQrReward scan = typeCode("QR-POIN-500");
        // The first use of the code credits 500 points, so the balance goes from 150000 to 150500.
        waitUntil(() -> scan.dialogBerhasil != null && scan.dialogBerhasil.isShowing());
        assertEquals("500", ((TextView) scan.dialogBerhasil.findViewById(R.id.txtPointSelamat)).getText().toString());
        assertEquals(150500, points());
        // Feeding the same code to handleResult stands for a camera scan. The screen reports the
        // code as already used, and the balance stays at 150500.
        scan.handleResult(new Result("QR-POIN-500", null, null, BarcodeFormat.QR_CODE));
        waitUntil(() -> scan.pointDialog != null && scan.pointDialog.isShowing());
        assertTrue(screenText(scan.pointDialog.getWindow().getDecorView()).contains("Kode QR ini sudah digunakan"));
        assertEquals(150500, points());
    }

    @Test
    public void payAtPartnerOutletWithPointsAndPin() {
        // An outlet QR code leads to the partner payment screen rather than to a points dialog.
        ScanQrReward scan = typeCode("QR-OUTLET-KN-BDG-01");
        PontaForPartnerActivity amount = next(scan, PontaForPartnerActivity.class);
        // The screen shows the member's 150.000 balance once it has loaded.
        waitUntil(() -> screenText(amount).contains("150.000"));
        click(amount, R.id.txtNominalPartner);
        // The keys 5, 000 and 0 enter 50000, which the receipt later shows as Rp 50.000.
        keys(R.id.key_5, R.id.key_000, R.id.key_0, R.id.key_ok);
        // Ticking the use-points box lets the points keypad take 1 and 000, which spends 1000
        // points.
        click(amount, R.id.cbUsePointPartner);
        click(amount, R.id.txtUsePoint);
        keys(R.id.key_poin_1, R.id.key_poin_000, R.id.key_poin_ok);
        click(amount, R.id.btnNextPartner);
        PFPConfirmationActivity confirm = next(amount, PFPConfirmationActivity.class);
        // The confirmation lists 4 points earned on this purchase.
        waitUntil(() -> screenText(confirm).contains("4 POIN"));
        click(confirm, R.id.btnNextPartnerConf);
        type(confirm, R.id.txtInvoicePFP, "INV12345");
        type(confirm, R.id.txtPinCashierPFP, "123456");
        click(confirm, R.id.btnPartnerProcess);
        // The confirm dialog's positive button sends the payment together with the invoice and the
        // cashier PIN.
        click(dialogView(R.id.btnPositiveConf));
        Activity receipt = next(confirm, ReceiptPartnerActivity.class);
        assertTrue(screenText(receipt).contains("#INV12345"));
        assertTrue(screenText(receipt).contains("Rp 50.000"));
        // The balance is 150000 minus the 1000 spent plus the 4 earned, which is 149004.
        assertEquals(150000 - 1000 + 4, points());
    }

    @Test
    public void ballGameRewardsAndLeaderboard() {
        // Every media source reports a 100 ms duration and no preparation delay, so the game's
        // media player can prepare under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        // The member starts with 3 tokens.
        waitUntil(() -> screenText(game).contains("3 token"));
        click(game, R.id.gifButton);
        // Thirty seconds of main-looper time let the game's delayed steps run up to the result
        // dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        waitUntil(() -> game.resultDialog != null && game.resultDialog.isShowing());
        assertTrue(screenText(game.resultDialog.getWindow().getDecorView()).contains("Selamat Kamu Mendapatkan 50 Poin"));
        // One play spends one token and leaves 2 chances on the server.
        assertEquals(2, server.member(CARD).get("chance").getAsInt());
        click(game, R.id.btnRankPontaBall);
        Activity board = next(game, LeaderBoardActivity.class);
        waitUntil(() -> screenText(board).contains("Budi Santoso"));
    }

    /** The survey or offer page: its title, and the link the web view loads. */
    private void assertWebPage(Activity from, String title, String link) {
        // The web page is the activity started by from, so this call must follow the click that
        // opens it.
        AllWebViewActivity web = next(from, AllWebViewActivity.class);
        assertEquals(title, web.txtTitle.getText().toString());
        // The loaded URL is the server's base URL plus the page path, so the page comes from the
        // same test server.
        assertEquals(server.baseUrl() + link, shadowOf(web.webView).getLastLoadedUrl());
    }

    @Test
    public void surveyOpensItsWebPage() {
        SurveyActivity list = Robolectric.buildActivity(SurveyActivity.class).setup().get();
        // Row 1 is the second survey, whose page is survey 2.
        tapRow(list.findViewById(R.id.recyclerViewSurvey), 1);
        Activity detail = next(list, SurveyDetailActivity.class);
        waitUntil(() -> screenText(detail).contains("Ceritakan kebiasaan belanja"));
        click(detail, R.id.btnSurvey);
        assertWebPage(detail, "Survei kebiasaan belanja", "v2/pages/survey/2");
    }

    @Test
    public void offersByCategoryOpenThePartnerPage() {
        Activity categories = Robolectric.buildActivity(CollectFromPurchaseActivity.class).setup().get();
        click(categories, R.id.btnFoodBeverage);
        Activity list = next(categories, OfferingActivity.class);
        tapRow(list.findViewById(R.id.recyclerViewOffering), 0);
        Activity detail = next(list, OfferingDetailActivity.class);
        // The detail text confirms that the first offer has loaded before its button is pressed.
        waitUntil(() -> screenText(detail).contains("Dapatkan 1 poin per Rp 10.000"));
        click(detail, R.id.btnOffer);
        assertWebPage(detail, "Pesan makanan di Dapur Kita", "v2/pages/offer/2");
    }

    @Test
    public void dailyFortune() {
        Activity fortune = Robolectric.buildActivity(FortuneActivity.class).setup().get();
        // (?s) lets the dot match newlines across the whole screen text, and any of the three
        // named fortunes passes.
        waitUntil(() -> screenText(fortune).matches("(?s).*Si (Tenang|Berani|Ramah).*"));
    }
}
