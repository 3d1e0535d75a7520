package ponta.mhn.com.new_ponta_andorid.account;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import ponta.mhn.com.new_ponta_andorid.AppTestBase;

/** Steps the account tests share: picking a date, reading and clicking the dialogs the app shows. */
public abstract class AccountTestBase extends AppTestBase {

    /** Confirms the date dialog with the date it offers (01-01-1990). */
    static void pickDate() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> true);
    }

    /** Waits for a shown dialog (or bottom sheet) that has a view with that id, and gives the view. */
    static View inDialog(int id) {
        waitUntil(() -> shown() != null && shown().findViewById(id) != null);
        return shown().findViewById(id);
    }

    static String dialogText(int id) {
        return ((TextView) inDialog(id)).getText().toString();
    }

    static void clickInDialog(int id) {
        inDialog(id).performClick();
        waitUntil(() -> true);
    }

    static Dialog shown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }
}
