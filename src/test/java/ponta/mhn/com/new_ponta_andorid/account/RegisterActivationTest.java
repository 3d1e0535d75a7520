/*
 * Walks three flows that each start on the login screen: registering a new member, activating a
 * card, and asking for a password reset. Each step opens the next screen with next, which waits
 * for the intent the current one starts and builds that activity. The server is reset before each
 * test, so both tests that use PHONE begin with no OTP stored for it.
 */
package ponta.mhn.com.new_ponta_andorid.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.ui.activity.MainActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.aktivasi_kartu.ActivationActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.aktivasi_kartu.ActivationDataDiriActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.aktivasi_kartu.ActivationPasswordActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.aktivasi_kartu.ActivationSuccessActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.aktivasi_kartu.OtpActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.login.LoginActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.lupa_password.ForgetPasswordActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.register.RegisterActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.register.RegisterDataDiriActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.register.RegisterOtpActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.register.RegisterPasswordActivity;

/** Register, activate a card, reset a password: each from the login screen. */
public class RegisterActivationTest extends AccountTestBase {

    /**
     * The phone number the registration and activation flows send OTPs to.
     */
    private static final String PHONE = "081399990000";

    private Activity login() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Waits for the OTP sent to PHONE and types it into that screen's code field. */
    private void enterOtp(Activity screen, int field, int verify) {
        // The OTP request runs on a network thread, so the code exists only once the server has
        // received it.
        waitUntil(() -> server.lastOtp(PHONE) != null);
        type(screen, field, server.lastOtp(PHONE));
        click(screen, verify);
    }

    @Test
    public void registerThenLoggedIn() {
        Activity login = login();
        click(login, R.id.btnLoginToRegister);
        Activity data = next(login, RegisterDataDiriActivity.class);
        type(data, R.id.txtFullNameRegister, "Dewi Lestari");
        type(data, R.id.txtNomorHpRegister, PHONE);
        click(data, R.id.txtTanggalLahirRegister);
        // The date dialog's offered date, 01-01-1990, is the birth date checked at the end.
        pickDate();
        click(data, R.id.btnNextRegis);
        Activity otp = next(data, RegisterOtpActivity.class);
        enterOtp(otp, R.id.txtCodeOtpRegister, R.id.btnVerifikasiOtpReg);
        Activity password = next(otp, RegisterPasswordActivity.class);
        type(password, R.id.txtPasswordRegister, "rahasiaku1");
        type(password, R.id.txtPasswordConfirmationReg, "rahasiaku1");
        click(password, R.id.btnNextPasswordReg);
        // RegisterActivity follows the password step and then goes on to the home screen by
        // itself, with no further input.
        nextIntent(next(password, RegisterActivity.class), MainActivity.class);
        // The new member is looked up by the phone number given in the form.
        JsonObject member = server.member(PHONE);
        assertEquals("Dewi Lestari", member.get("name").getAsString());
        assertEquals("01-01-1990", member.get("birth_date").getAsString());
        // The card number is assigned by the server, and the app stores that same number in its
        // preferences.
        assertEquals(member.get("card_number").getAsString(), prefs().getString("card_number", ""));
    }

    @Test
    public void activateCardThenLoggedIn() {
        Activity login = login();
        click(login, R.id.btnSambungKartu);
        Activity card = next(login, ActivationActivity.class);
        // The card number is later used to look the member up, so it must match the activation
        // check below.
        type(card, R.id.txtIdAktivasi, "9786000055550000");
        type(card, R.id.txtPhoneNumberAktivasi, PHONE);
        click(card, R.id.btnConnectCard);
        Activity otp = next(card, OtpActivity.class);
        enterOtp(otp, R.id.txtCodeOtpActivation, R.id.btnVerifikasiOtpAct);
        Activity data = next(otp, ActivationDataDiriActivity.class);
        type(data, R.id.txtFullNameAktivasi, "Andi Wijaya");
        click(data, R.id.txtTanggalLahirAktivasi);
        pickDate();
        click(data, R.id.btnNextDataDiri);
        Activity password = next(data, ActivationPasswordActivity.class);
        type(password, R.id.txtPasswordAktivasi, "kartubaru1");
        type(password, R.id.txtPasswordConfirmationAktivasi, "kartubaru1");
        // The terms checkbox is ticked before the next button is tapped.
        click(password, R.id.cb_AgreeTcAct);
        click(password, R.id.btnNextPasswordAct);
        Activity success = next(password, ActivationSuccessActivity.class);
        click(success, R.id.btnDoneActivation);
        nextIntent(success, MainActivity.class);
        // The server marks the card as activated, and the app stores the name typed during
        // activation.
        assertTrue(server.member("9786000055550000").get("activated").getAsBoolean());
        assertEquals("Andi Wijaya", prefs().getString("name", ""));
    }

    @Test
    public void resetPasswordShowsTheServersMessage() {
        Activity login = login();
        // The id is typed on the login screen only; the reset screen is left untouched, so it must
        // take the id from the login screen.
        type(login, R.id.txtIdLogin, "081234567890");
        click(login, R.id.btnForgotPassword);
        Activity forget = next(login, ForgetPasswordActivity.class);
        click(forget, R.id.btnForgotPasswordNext);
        // The message names the phone number with its middle digits hidden, as the server sends
        // it.
        assertEquals("Petunjuk untuk mengatur ulang kata sandi telah dikirim melalui SMS ke nomor 0812****7890",
                dialogText(R.id.txtContentResetPw));
    }
}
