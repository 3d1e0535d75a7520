/*
 * Drives the four account-settings screens for a member who is signed in before each test. Each
 * test checks that the change reaches the test server's member record and, where the screen stores
 * it, the app's preferences. The profile and e-mail screens open through openLoaded, so typing
 * starts only after the loaded account has filled the field. The phone change goes through a
 * password dialog and then the OTP screen, which is given the code the server issued for the new
 * number.
 */
package ponta.mhn.com.new_ponta_andorid.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.ui.activity.settings.EditEmailActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.settings.EditPasswordActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.settings.EditPhoneActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.settings.EditProfileActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.settings.OtpSettingActivity;

/** Edit profile, change e-mail, change phone, change password, as member 1. */
public class SettingsTest extends AccountTestBase {

    private static final String PHONE = "081234567890";

    @Before
    public void signInMember() {
        // Sign-in is by phone number, while member() reads the record by card number, so the
        // assertions only hold if this phone and that card belong to one member record.
        signIn(PHONE);
    }

    /** Opens the screen and waits until the account it loads shows in that view. */
    private Activity openLoaded(Class<? extends Activity> type, int view, String loaded) {
        Activity screen = Robolectric.buildActivity(type).setup().get();
        // Waiting on the field's text, rather than only on setup, keeps text typed afterwards from
        // being replaced when the loaded account arrives.
        waitUntil(() -> ((TextView) screen.findViewById(view)).getText().toString().equals(loaded));
        return screen;
    }

    private JsonObject member() {
        return server.member("9786000012345678");
    }

    @Test
    public void editProfileSavesTheName() {
        Activity profile = openLoaded(EditProfileActivity.class, R.id.txtFullName, "Budi Santoso");
        type(profile, R.id.txtFullName, "Budi Hartono");
        click(profile, R.id.btnSaveProfile);
        // Saving first shows a confirmation dialog, and the test passes it by its positive button
        // before waiting for the screen to finish.
        clickInDialog(R.id.btnPositiveConf);
        waitUntil(profile::isFinishing);
        assertEquals("Budi Hartono", member().get("name").getAsString());
        assertEquals("Budi Hartono", prefs().getString("name", ""));
    }

    @Test
    public void changeEmailAwaitsVerification() {
        Activity email = openLoaded(EditEmailActivity.class, R.id.txtCurrentEmail, "budi@example.com");
        type(email, R.id.txtNewEmail, "budi.baru@example.com");
        click(email, R.id.btnChangeEmail);
        clickInDialog(R.id.btnPositiveConf);
        clickInDialog(R.id.btnOkDialogChangeEmail);
        assertEquals("budi.baru@example.com", member().get("email").getAsString());
        // The new address is stored but not yet validated, so email_validate is expected to read
        // 0.
        assertEquals(0, member().get("email_validate").getAsInt());
        assertEquals("budi.baru@example.com", prefs().getString("email", ""));
    }

    @Test
    public void changePhoneThroughOtp() {
        Activity edit = openLoaded(EditPhoneActivity.class, R.id.txtCurrentPhone, PHONE);
        type(edit, R.id.txtPhoneNumber, "081355556666");
        click(edit, R.id.btnSavePhone);
        ((TextView) inDialog(R.id.txtPasswordVerify)).setText("rahasia123");
        clickInDialog(R.id.btnVerifyUser);
        Activity otp = next(edit, OtpSettingActivity.class);
        // The code is issued by the server for the new number only after the OTP screen asks for
        // it, so the test waits before reading it.
        waitUntil(() -> server.lastOtp("081355556666") != null);
        type(otp, R.id.txtCodeOtpActivation, server.lastOtp("081355556666"));
        click(otp, R.id.btnVerifikasiOtpAct);
        waitUntil(otp::isFinishing);
        // The OTP screen reports the outcome to the screen that started it through the
        // resultChange extra of its result intent.
        assertEquals("success", shadowOf(otp).getResultIntent().getStringExtra("resultChange"));
        assertEquals("081355556666", member().get("phone_number").getAsString());
    }

    @Test
    public void changePasswordShowsTheServersMessage() {
        Activity password = Robolectric.buildActivity(EditPasswordActivity.class).setup().get();
        type(password, R.id.txtOldPassword, "rahasia123");
        type(password, R.id.txtNewPassword, "rahasia456");
        type(password, R.id.txtConfirmationPassword, "rahasia456");
        click(password, R.id.btnChangePassword);
        // The dialog's text must be the message the server returned, and the stored password is
        // checked on the server record itself.
        assertEquals("Kata sandi berhasil diubah", dialogText(R.id.txtContent));
        assertEquals("rahasia456", member().get("password").getAsString());
    }
}
