/*
 * Walks each catalogue screen (electricity, mobile credit, data, games, other programmes and
 * merchandise) from choosing an item through KonfirmasiRedeemActivity to the receipt. Each test
 * then checks the receipt text and the points the server deducted from a member holding 150,000.
 * confirm is the shared last step. hubTile hosts TukarkanFragment in a bare FragmentActivity so
 * its tiles start screens without the main activity. The last test builds the confirm screen
 * directly for a member with too few points and checks the refusal message and the unchanged
 * balance.
 */
package ponta.mhn.com.new_ponta_andorid.redeem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import ponta.mhn.com.new_ponta_andorid.AppTestBase;
import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.ui.activity.redeem.KonfirmasiRedeemActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.menu_utama.Redeem.TukarkanFragment;
import ponta.mhn.com.new_ponta_andorid.ui.activity.redeem.GamesActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.redeem.GamesListActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.redeem.ListrikActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.redeem.MerchandiseActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.redeem.PaketDataActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.redeem.PoinLainnyaActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.redeem.PoinLainnyaListActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.redeem.PulsaActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.redeem.ReceiptRedeemActivity;

/** Redeeming from the catalogue screens through the confirm step to the receipt. */
public class RedeemCatalogueTest extends AppTestBase {
    static final String CARD = "9786000012345678";

    int points() {
        // The balance is read from the server's member record, so deductions are checked at the
        // backend and not on screen.
        return server.member(CARD).get("point").getAsInt();
    }

    /** Confirms on the confirm step and returns the receipt's texts. */
    static String confirm(KonfirmasiRedeemActivity confirm) {
        // Waiting for txtSisaPoint to be filled lets the balance load before the confirm button is
        // pressed.
        waitUntil(() -> confirm.txtSisaPoint.getText().length() > 0);
        confirm.findViewById(R.id.btnNextRedeemConf).performClick();
        // The receipt is the screen that confirming starts, and its whole text is returned for the
        // caller's checks.
        return screenText(next(confirm, ReceiptRedeemActivity.class));
    }

    @Test
    public void electricityToken() {
        signIn(CARD);
        ListrikActivity listrik = Robolectric.buildActivity(ListrikActivity.class).setup().get();
        // The three products come from the server and must be listed before a row can be tapped.
        waitUntil(() -> listrik.pulsaList.size() == 3);
        // The customer number is typed before the product is chosen, and it is later expected in
        // preferences under pln.
        type(listrik, R.id.txtIdPelangganListrik, "123456789012");
        tapRow(listrik.recyclerViewListrik, 0);
        KonfirmasiRedeemActivity confirm = next(listrik, KonfirmasiRedeemActivity.class);
        assertTrue(screenText(confirm).contains("BUDI SANTOSO"));
        String receipt = confirm(confirm);
        // The pattern needs five groups of four digits separated by spaces somewhere in the
        // receipt. (?s) lets .* run across the receipt's line breaks.
        assertTrue(receipt, receipt.contains("Token Listrik Rp 20.000") && receipt.contains("R1/1300VA")
                && receipt.matches("(?s).*\\d{4} \\d{4} \\d{4} \\d{4} \\d{4}.*"));
        // The balance must drop by exactly 21,000, from 150,000 to 129,000.
        assertEquals(150000 - 21000, points());
        assertEquals("123456789012", prefs().getString("pln", ""));
    }

    @Test
    public void mobileCredit() {
        signIn(CARD);
        PulsaActivity pulsa = Robolectric.buildActivity(PulsaActivity.class).setup().get();
        tapRow(pulsa.findViewById(R.id.recyclerViewPulsa), 0);
        String receipt = confirm(next(pulsa, KonfirmasiRedeemActivity.class));
        // No number is typed here, so the receipt must show the member's stored phone.
        assertTrue(receipt, receipt.contains("Pulsa 10.000") && receipt.contains("081234567890") && receipt.contains("Telkomsel"));
        assertEquals(150000 - 10500, points());
    }

    @Test
    public void mobileCreditForAMemberWithNoStoredPhone() {
        String card = "9786000055550000";
        // This member is given 150,000 points so that the same deduction check as for the main
        // card applies.
        server.member(card).addProperty("point", 150000);
        signIn(card);
        PulsaActivity pulsa = Robolectric.buildActivity(PulsaActivity.class).setup().get();
        // The whole number arrives at once, as when pasted.
        type(pulsa, R.id.txtNumber, "081234567890");
        tapRow(pulsa.findViewById(R.id.recyclerViewPulsa), 0);
        String receipt = confirm(next(pulsa, KonfirmasiRedeemActivity.class));
        assertTrue(receipt, receipt.contains("Pulsa 10.000") && receipt.contains("081234567890") && receipt.contains("Telkomsel"));
        assertEquals(150000 - 10500, server.member(card).get("point").getAsInt());
    }

    @Test
    public void mobileData() {
        signIn(CARD);
        PaketDataActivity data = Robolectric.buildActivity(PaketDataActivity.class).setup().get();
        tapRow(data.findViewById(R.id.recyclerViewPaketData), 0);
        String receipt = confirm(next(data, KonfirmasiRedeemActivity.class));
        assertTrue(receipt, receipt.contains("Paket Data 2 GB") && receipt.contains("081234567890"));
        // The 2 GB package costs 20,000, leaving 130,000.
        assertEquals(150000 - 20000, points());
    }

    @Test
    public void gameVoucher() {
        signIn(CARD);
        GamesActivity games = Robolectric.buildActivity(GamesActivity.class).setup().get();
        tapRow(games.recyclerViewGame, 0);
        GamesListActivity list = next(games, GamesListActivity.class);
        tapRow(list.recyclerViewGame, 0);
        String receipt = confirm(next(list, KonfirmasiRedeemActivity.class));
        assertTrue(receipt, receipt.contains("KODE VOUCHER") && receipt.contains("86 Diamonds") && receipt.contains("Arena Legenda"));
        assertEquals(150000 - 22000, points());
    }

    /** Opens the redeem hub (Tukarkan) and taps one of its tiles. */
    static Activity hubTile(int tile) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its tile views exist for the
        // findViewById that follows.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TukarkanFragment()).commitNow();
        host.findViewById(tile).performClick();
        // The host is returned so next() can take up the activity that the tile started.
        return host;
    }

    @Test
    public void otherPoints() {
        signIn(CARD);
        // The tile must start PoinLainnyaActivity, and the test continues from that screen.
        PoinLainnyaActivity programmes = next(hubTile(R.id.cardPoinLainnya), PoinLainnyaActivity.class);
        tapRow(programmes.recyclerView, 0);
        PoinLainnyaListActivity amounts = next(programmes, PoinLainnyaListActivity.class);
        type(amounts, R.id.txtNomorPoinLainnya, "AM-556677");
        tapRow(amounts.recyclerView, 0);
        String receipt = confirm(next(amounts, KonfirmasiRedeemActivity.class));
        assertTrue(receipt, receipt.contains("1.000 Miles") && receipt.contains("AM-556677") && receipt.contains("AeroMiles"));
        assertEquals(150000 - 10000, points());
    }

    @Test
    public void merchandisePage() {
        signIn(CARD);
        assertTrue(screenText(next(hubTile(R.id.cardMerchandise), MerchandiseActivity.class)).contains("Merchandise"));
    }

    /** The backend refuses a redemption the balance does not cover; nothing is deducted. */
    @Test
    public void notEnoughPoints() {
        // This member holds 1,200 points against a 25,000 price, so the backend has to refuse and
        // the balance must stay 1,200.
        signIn("9786000087654321");
        Intent intent = new Intent(context, KonfirmasiRedeemActivity.class).putExtra("tipe", "voucher").putExtra("id", 1)
                .putExtra("title", "Voucher Kopi Nusantara Rp 25.000").putExtra("merchant", "Kopi Nusantara")
                .putExtra("harga", "25.000 poin").putExtra("price", 25000);
        KonfirmasiRedeemActivity confirm = Robolectric.buildActivity(KonfirmasiRedeemActivity.class, intent).setup().get();
        waitUntil(() -> confirm.txtSisaPoint.getText().length() > 0);
        confirm.findViewById(R.id.btnNextRedeemConf).performClick();
        // The refusal dialog appears only after the request returns, so the wait is for a dialog
        // that contains txtContent, not for any latest dialog.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.txtContent) != null);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.txtContent);
        assertEquals("Poin Anda tidak mencukupi untuk penukaran ini", message.getText().toString());
        assertEquals(1200, server.member("9786000087654321").get("point").getAsInt());
    }
}
