/*
 * Drives the voucher screens against the test server and checks both what they show and the member
 * record the server holds. Each test signs in the same card first. buyVoucher goes from the
 * voucher list through the detail and confirmation screens. The two my-voucher tests share
 * myVoucherDetail to reach a detail screen, and end by reading the voucher's status back through
 * myVoucher. The order of taps matters because each tap opens the next screen or dialog, and the
 * assertions read that newest one.
 */
package ponta.mhn.com.new_ponta_andorid.redeem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ponta.mhn.com.new_ponta_andorid.redeem.RedeemCatalogueTest.confirm;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ncorti.slidetoact.SlideToActView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import ponta.mhn.com.new_ponta_andorid.AppTestBase;
import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.ui.activity.menu_utama.Redeem.VoucherSayaFragment;
import ponta.mhn.com.new_ponta_andorid.ui.activity.redeem.KonfirmasiRedeemActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.redeem.MyVoucherDetailActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.redeem.VoucherActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.redeem.VoucherDetailActivity;

/** Buying a merchant voucher with points; my vouchers: list, claim by slide, cashier redemption. */
public class VoucherTest extends AppTestBase {
    static final String CARD = "9786000012345678";

    @Before
    public void member() {
        // Runs before each test, so every screen below opens as this member and every server
        // change lands on this card's record.
        signIn(CARD);
    }

    /**
     * Walks the member's myvouchers array on the server and returns the entry whose id matches, or
     * null when no entry does.
     */
    JsonObject myVoucher(int id) {
        for (Object v : server.member(CARD).getAsJsonArray("myvouchers")) {
            if (((JsonObject) v).get("id").getAsInt() == id) return (JsonObject) v;
        }
        return null;
    }

    @Test
    public void buyVoucher() {
        VoucherActivity vouchers = Robolectric.buildActivity(VoucherActivity.class).setup().get();
        tapRow(vouchers.recyclerViewVouchers, 0);
        VoucherDetailActivity detail = next(vouchers, VoucherDetailActivity.class);
        // The detail loads asynchronously, so the buy button is pressed only once point_item is
        // set.
        waitUntil(() -> detail.point_item != null);
        detail.findViewById(R.id.btnBuyVoucher).performClick();
        // confirm completes the confirmation screen and hands back its receipt text, which is also
        // passed as the assertion message so a mismatch prints what was shown.
        String receipt = confirm(next(detail, KonfirmasiRedeemActivity.class));
        assertTrue(receipt, receipt.contains("Voucher Kopi Nusantara Rp 25.000") && receipt.contains("Kopi Nusantara"));
        // The starting balance of 150000 less the 25000 price leaves 125000 points.
        assertEquals(150000 - 25000, server.member(CARD).get("point").getAsInt());
        JsonArray mine = server.member(CARD).getAsJsonArray("myvouchers");
        // The bought voucher is expected as the last entry of the array, after the member's
        // earlier vouchers.
        assertEquals("Voucher Kopi Nusantara Rp 25.000", mine.get(mine.size() - 1).getAsJsonObject().get("title").getAsString());
    }

    /** Opens my vouchers (Voucher Saya) and the detail of the row at `position` (newest first). */
    MyVoucherDetailActivity myVoucherDetail(int position, String title) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The fragment is hosted in a bare FragmentActivity and added with commitNow, so its view
        // exists at once and the list can be looked up on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new VoucherSayaFragment()).commitNow();
        RecyclerView list = host.findViewById(R.id.recyclerViewMyVoucher);
        // All five of the member's vouchers must be bound before the row at a given position can
        // be laid out and tapped.
        waitUntil(() -> list.getAdapter().getItemCount() == 5);
        layOut(list, position).findViewById(R.id.layoutMyVoucher).performClick();
        // The title check confirms that the tapped row is the expected voucher before the started
        // detail is opened.
        assertTrue(screenText(host).contains(title));
        MyVoucherDetailActivity detail = next(host, MyVoucherDetailActivity.class);
        // title is set once the detail has loaded, so callers receive a filled screen.
        waitUntil(() -> detail.title != null);
        return detail;
    }

    /**
     * Row 4 is the Kopi Nusantara voucher with id 1001, and completing the slider claims it.
     */
    @Test
    public void claimBySlide() {
        MyVoucherDetailActivity detail = myVoucherDetail(4, "Voucher Kopi Nusantara Rp 25.000");
        ((SlideToActView) detail.findViewById(R.id.slideViewMyVouchers)).completeSlider();
        // Advancing the main looper by two seconds lets the slider's delayed work run before the
        // code is looked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitUntil(() -> screenText(detail).contains("KODE VOUCHER: KN25A7Q3"));
        // The server now records voucher 1001 as used.
        assertEquals("used", myVoucher(1001).get("status").getAsString());
    }

    @Test
    public void cashierRedemption() {
        // Row 3 is the bookstore voucher, which has id 1002.
        MyVoucherDetailActivity detail = myVoucherDetail(3, "Diskon 20% Toko Buku Cerdas");
        detail.findViewById(R.id.btnUseMyVouchers).performClick();
        // Use opens a dialog whose btnUse opens the cashier sheet. The sheet is kept in a variable
        // because the PIN dialog opened from it then becomes the latest dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnUse).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.btnKonfirmasiKasir).performClick();
        Dialog pin = ShadowDialog.getLatestDialog();
        ((EditText) pin.findViewById(R.id.inputPinCashierVoucher)).setText("KN-BDG-01");
        // The outlet code typed into the cashier PIN field is what the server stores as
        // outlet_code below.
        pin.findViewById(R.id.btnKonfirmasi).performClick();
        // Both the server status and the screen's code_isShowing flag must change before the sheet
        // is inspected.
        waitUntil(() -> "used".equals(myVoucher(1002).get("status").getAsString()) && detail.code_isShowing);
        assertTrue(sheet.findViewById(R.id.layoutVoucherCashier).isShown());
        assertEquals("TBC20K9M1", ((TextView) sheet.findViewById(R.id.txtKodeVoucherCashier)).getText().toString());
        assertEquals("KN-BDG-01", myVoucher(1002).get("outlet_code").getAsString());

        // Closing the sheet and confirming reloads the detail as used: code shown, no use button.
        sheet.findViewById(R.id.btnCloseVoucherCashier).performClick();
        // Closing the sheet opens a confirmation dialog, and pressing its confirm button triggers
        // the reload.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnKonfirmasi).performClick();
        // Two seconds of looper time let the reload run before the screen text is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitUntil(() -> screenText(detail).contains("KODE VOUCHER: TBC20K9M1"));
        assertFalse(detail.findViewById(R.id.btnUseMyVouchers).isShown());
    }
}
