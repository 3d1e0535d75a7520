/*
 * Drives the More tab (index 4) against the test server and the app's stored preferences. The
 * logout and protection tests assert on server state and preferences after confirming dialogs. The
 * photo test plays the gallery and crop screens itself by passing results back into the fragment
 * and the activity. The help test checks the web pages and the two info screens, which it builds
 * from the intents the tab starts.
 */
package ponta.mhn.com.new_ponta_andorid.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import com.theartofdev.edmodo.cropper.CropImageActivity;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.ui.activity.MainActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.bantuan.AboutPontaActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.bantuan.ContactUsActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.login.LoginActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.menu_utama.MoreFragment;
import ponta.mhn.com.new_ponta_andorid.ui.activity.onboarding.OnboardingActivity;

/** The More tab: logout, redemption protection, profile photo, help pages. */
public class MoreTest extends ShellTestBase {

    private static final String CARD = "9786000012345678";

    private MoreFragment more(MainActivity activity) {
        return showTab(activity, 4, MoreFragment.class);
    }

    @Test
    public void logoutEndsTheSessionAndRestartsAtOnboardingThenLogin() {
        signIn(CARD);
        // The token is read before logout, so the server's token afterwards can be compared with
        // it.
        String token = prefs().getString("token", "");
        MainActivity activity = main();
        click(more(activity).btnLogout);
        // Logout asks for confirmation first.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnPositiveConf));
        waitUntil(activity::isFinishing);
        assertTrue(prefs().getAll().isEmpty());
        // The server no longer holds the old token for the card.
        assertNotEquals(token, server.tokenOf(CARD));
        // Robolectric hands the started screens back newest first: login on top of onboarding.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(OnboardingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void redemptionProtectionTurnsOnAndAfterConfirmationOff() {
        signIn(CARD);
        MoreFragment more = more(main());
        // The first tap turns protection on without a dialog.
        click(more.getView().findViewById(R.id.btnPengamanRedeem));
        waitUntil(() -> server.member(CARD).get("secure_redeem").getAsBoolean() && more.btnSwitchRedeem.isChecked());
        click(more.getView().findViewById(R.id.btnPengamanRedeem));
        // Turning protection off needs the confirmation dialog's positive button.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnPositiveConf));
        waitUntil(() -> !server.member(CARD).get("secure_redeem").getAsBoolean() && !more.btnSwitchRedeem.isChecked());
    }

    @Test
    public void pickedPhotoIsCroppedAndUploaded() throws Exception {
        signIn(CARD);
        MainActivity activity = main();
        MoreFragment more = more(activity);
        click(more.imgProfile);
        // The gallery is the host's part: it hands back the picked image.
        File picked = new File(context.getCacheDir(), "picked.png");
        // The image is written as a real 40x30 PNG, so the cropper gets a file it can decode.
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result is passed straight to the fragment with its pick request code, in the shape a
        // gallery result takes.
        more.onActivityResult(MoreFragment.PICK_IMAGE_REQUEST_CODE, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The fragment then starts the cropper for a result.
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        Activity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        // The cropper's own result code and intent are passed back to the shell activity.
        shadowOf(activity).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        waitUntil(() -> true);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnPositiveConf));
        // Pressing the positive button sends the photo, and the server then records an
        // avatar_version for the card.
        waitUntil(() -> server.member(CARD).has("avatar_version"));
    }

    @Test
    public void helpPagesLoadTheirAddressesAndContactAndAboutOpenWithABackButton() {
        MainActivity activity = main();
        MoreFragment more = more(activity);
        // rows and pages are parallel arrays: each help row loads the about page with the matching
        // suffix in a dialog web view.
        int[] rows = {R.id.btnFaq, R.id.btnSyaratKetentuan, R.id.btnKebijakanPrivasi};
        String[] pages = {"faq", "tc", "privacy"};
        for (int i = 0; i < rows.length; i++) {
            click(more.getView().findViewById(rows[i]));
            WebView page = ShadowDialog.getLatestDialog().findViewById(R.id.webViewFaq);
            assertEquals("https://webapi.ponta.co.id:8081/v2/about/" + pages[i], shadowOf(page).getLastLoadedUrl());
        }
        click(more.getView().findViewById(R.id.btnContactUs));
        // Contact Us is built from the intent the tab started.
        Activity contact = Robolectric.buildActivity(ContactUsActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertTrue(screenText(contact).contains("Hubungi Kami"));
        click(contact.findViewById(R.id.btnBack));
        // Back finishes the screen.
        assertTrue(contact.isFinishing());

        click(more.getView().findViewById(R.id.btnAboutPonta));
        Activity about = Robolectric.buildActivity(AboutPontaActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertTrue(screenText(about).contains("3.2.2"));
        click(about.findViewById(R.id.btnBack));
        assertTrue(about.isFinishing());
    }
}
