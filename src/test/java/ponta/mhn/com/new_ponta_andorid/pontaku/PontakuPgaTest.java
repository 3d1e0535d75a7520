/*
 * Tests the partner-alliance card flow against a PartnerServer that is started for each test and
 * stopped after it. The partner SDK's static card and user instances are reset before each test.
 * chooseCountry drives the country sheet of GlobalAllianceActivity. Japan leads through the terms
 * screen, which stores the country and the consent in preferences, while Indonesia chosen from the
 * partner card finishes both screens so home opens the regular card. The card test decodes the
 * shown QR code with ZXing and compares it with the id the partner server holds for the member.
 */
package ponta.mhn.com.new_ponta_andorid.pontaku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import jp.zenrador.pgacout.PGACMemberCard;
import jp.zenrador.pgacout.QRCodeView;
import jp.zenrador.pgacout.User;
import partner.PartnerServer;
import ponta.mhn.com.new_ponta_andorid.AppTestBase;
import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.app.Global;
import ponta.mhn.com.new_ponta_andorid.ui.activity.MainActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.menu_utama.HomeFragment;
import ponta.mhn.com.new_ponta_andorid.ui.activity.merchant.MerchantListPgaActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.pontaku.GlobalAllianceActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.pontaku.PontakuActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.pontaku.PontakuPGAActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.pontaku.SyaratKetentuanPgaActivity;

/** Choosing the partner country (and back to Indonesia from its card) and accepting its terms; the partner card and merchant list. */
public class PontakuPgaTest extends AppTestBase {
    private static final String CARD = "9786000012345678";
    private PartnerServer partner;

    @Before
    public void startPartner() {
        // A new partner server per test keeps a setRefuse from one test from reaching the next.
        partner = PartnerServer.start();
        // The SDK's singletons outlive one test's application.
        PGACMemberCard.mInstance = new PGACMemberCard();
        User.sInstance = null;
    }

    @After
    public void stopPartner() {
        partner.stop();
    }

    /** Opens the country sheet, taps the country and "Lanjut". */
    private GlobalAllianceActivity chooseCountry(Intent intent, int card) {
        // The first test passes a null intent. The second passes the intent the card screen
        // started for a result, so this activity's result can be handed back.
        GlobalAllianceActivity activity = Robolectric.buildActivity(GlobalAllianceActivity.class, intent).setup().get();
        activity.findViewById(R.id.btnChangeCountry).performClick();
        // The sheet is found as the latest dialog, so no other dialog may open between the button
        // click and this lookup.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(card).performClick();
        sheet.findViewById(R.id.btnNextChangeCountry).performClick();
        return activity;
    }

    @Test
    public void japanLeadsThroughTheTermsToThePartnerCard() {
        GlobalAllianceActivity activity = chooseCountry(null, R.id.cardCountryJapan);
        // Robolectric records started activities without launching them, so the recorded intent is
        // used to build the terms screen by hand.
        SyaratKetentuanPgaActivity terms = Robolectric.buildActivity(SyaratKetentuanPgaActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals(Global.TERMCONDPGA_JP, shadowOf(terms.webView).getLastLoadedUrl());
        terms.findViewById(R.id.layoutSK).performClick();
        // Idling the main looper runs the work posted by the agreement tap before the continue
        // button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        terms.findViewById(R.id.btnChangeCountrySK).performClick();

        assertEquals(PontakuPGAActivity.class.getName(), shadowOf(terms).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Japan", prefs().getString(Global.GLOBAL_ALLIANCE, ""));
        assertTrue(prefs().getBoolean(Global.AGREE_GLOBALALLIANCE, false));
    }

    @Test
    public void changingCountryFromThePartnerCardToIndonesiaMakesHomeOpenPontaku() {
        PontakuPGAActivity card = openJapanCard();
        click(card, R.id.btnChangeCountryPga);
        ShadowActivity.IntentForResult change = shadowOf(card).getNextStartedActivityForResult();
        // The card screen starts the country chooser with request code 1, and this same intent is
        // used to hand the result back below.
        assertEquals(1, change.requestCode);
        GlobalAllianceActivity activity = chooseCountry(change.intent, R.id.cardCountryIndonesia);

        nextIntent(activity, PontakuActivity.class);
        // With Indonesia as the default, a missing key also passes, so this only rules out another
        // stored country.
        assertEquals("Indonesia", prefs().getString(Global.GLOBAL_ALLIANCE, "Indonesia"));
        assertTrue(activity.isFinishing());
        // Robolectric does not deliver results between activities, so the chooser's result code is
        // passed to the card screen by hand, after which the card screen must finish.
        shadowOf(card).receiveResult(change.intent, shadowOf(activity).getResultCode(), null);
        assertTrue(card.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        // Waiting for the home balance ensures the account has loaded before the point area is
        // tapped.
        waitUntil(() -> home.txtPoint.getText().toString().equals("150.000"));
        click(home.layoutPoint);
        nextIntent(main, PontakuActivity.class);
    }

    /** The card screen of a signed-in member whose chosen country is Japan. */
    private PontakuPGAActivity openJapanCard() {
        signIn(CARD);
        // apply() updates the in-memory preferences at once, so the card screen built next already
        // sees Japan.
        prefs().edit().putString(Global.GLOBAL_ALLIANCE, "Japan").apply();
        return Robolectric.buildActivity(PontakuPGAActivity.class).setup().get();
    }

    @Test
    public void partnerCardShowsConvertedIdAndPointsAndOpensMerchants() {
        PontakuPGAActivity activity = openJapanCard();
        String id = partner.member(PartnerServer.PASSCODE_JP, CARD).id;
        // The newline in the expected text keeps a longer figure that begins with 3,210 from
        // matching. The QR condition fails while qrText returns null, so the wait lasts until a
        // decodable code shows.
        waitUntil(() -> screenText(activity).contains("3,210\n") && id.equals(qrText(activity.layoutCard)));

        activity.findViewById(R.id.btnMerchantPga).performClick();
        MerchantListPgaActivity list = Robolectric.buildActivity(MerchantListPgaActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // The merchant list must load the Japanese merchant page constant into its web view.
        assertEquals(Global.MERCHANT_PGA_JP, shadowOf(list.webView).getLastLoadedUrl());
        list.findViewById(R.id.btnBackMerchantListPga).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void partnerCardShowsErrorWhenPartnerRefuses() {
        partner.setRefuse(true);
        PontakuPGAActivity activity = openJapanCard();
        String message = activity.getString(jp.zenrador.pgacout.R.string.pgac_server_error);
        waitUntil(() -> screenText(activity).contains(message));
        // The server error is shown without the SDK's retry button text.
        assertFalse(screenText(activity).contains(activity.getString(jp.zenrador.pgacout.R.string.pgac_button_retry)));
    }

    /** The text of the QR code the card shows, or null. */
    private static String qrText(View view) {
        // Only a QRCodeView whose drawable is a bitmap is decoded. Its pixels go to ZXing as an
        // RGB luminance source.
        if (view instanceof QRCodeView && ((QRCodeView) view).getDrawable() instanceof BitmapDrawable) {
            Bitmap bmp = ((BitmapDrawable) ((QRCodeView) view).getDrawable()).getBitmap();
            int[] pixels = new int[bmp.getWidth() * bmp.getHeight()];
            bmp.getPixels(pixels, 0, bmp.getWidth(), 0, 0, bmp.getWidth(), bmp.getHeight());
            try {
                return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                        new RGBLuminanceSource(bmp.getWidth(), bmp.getHeight(), pixels)))).getText();
            } catch (ReaderException e) {
                // An image the reader cannot decode gives null, the same as finding no code.
                return null;
            }
        }
        // Other view groups are searched depth-first, child by child, and the first non-null
        // result wins. A leaf that is not a QR view falls through to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = qrText(((ViewGroup) view).getChildAt(i));
            if (text != null) return text;
        }
        return null;
    }
}
