package jp.zenrador.pgacout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import partner.PartnerServer;

/**
 * J16 core: the member-card SDK shows the partner's member id and point balance from the partner
 * stand-in, and its error view when the partner refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class PGACMemberCardTest {
    private static final String CARD_NUMBER = "9786000012345678";

    private PartnerServer server;
    private Activity activity;
    private FrameLayout parent;

    @Before
    public void setUp() {
        server = PartnerServer.start();
        // The SDK's singletons outlive one test's application: start each test from a fresh one.
        PGACMemberCard.mInstance = new PGACMemberCard();
        User.sInstance = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        parent = new FrameLayout(activity);
        activity.setContentView(parent);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void show() {
        PGACMemberCard card = PGACMemberCard.getInstance();
        card.setContext(activity);
        card.configure(activity);
        card.show(PartnerServer.APP_CODE, PartnerServer.PASSCODE_JP, CARD_NUMBER, parent);
    }

    @Test
    public void showsPartnerMemberIdAndPoints() {
        show();
        PartnerServer.Member member = server.member(PartnerServer.PASSCODE_JP, CARD_NUMBER);

        await(() -> texts(parent).contains("3,210") && member.id.equals(qrText(parent)));
        assertTrue(texts(parent).toString(), texts(parent).contains("3,210"));
        assertEquals(member.id, qrText(parent));
    }

    @Test
    public void showsErrorViewWhenPartnerRefuses() {
        server.setRefuse(true);
        show();

        String message = activity.getString(R.string.pgac_server_error);
        await(() -> texts(parent).contains(message));
        TextView shown = parent.findViewById(R.id.pgac_error_message);
        assertEquals(message, shown == null ? null : shown.getText().toString());
    }

    /** Runs the main looper until the condition holds or 10 s pass; the SDK answers on other threads. */
    private static void await(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** The text of the QR code the card shows, or null. */
    private static String qrText(View view) {
        if (view instanceof QRCodeView && ((QRCodeView) view).getDrawable() instanceof BitmapDrawable) {
            Bitmap bmp = ((BitmapDrawable) ((QRCodeView) view).getDrawable()).getBitmap();
            int[] pixels = new int[bmp.getWidth() * bmp.getHeight()];
            bmp.getPixels(pixels, 0, bmp.getWidth(), 0, 0, bmp.getWidth(), bmp.getHeight());
            try {
                BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(bmp.getWidth(), bmp.getHeight(), pixels)));
                return new QRCodeReader().decode(image).getText();
            } catch (ReaderException e) {
                return null;
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = qrText(((ViewGroup) view).getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        return null;
    }
}
