/*
 * Signs member 081234567890 in and opens EditAddressActivity before each test. The tests drive the
 * add and confirm dialogs and the list rows, then check the outcome in the member's addresses as
 * the server stores them. The member starts with two addresses, so a new one lands at index 2 and
 * one remains after a deletion.
 */
package ponta.mhn.com.new_ponta_andorid.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.ui.activity.address.UpdateAddressActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.settings.EditAddressActivity;

/** Manage addresses: add and edit; make another the main one and delete the old main one. */
public class AddressTest extends AccountTestBase {

    private EditAddressActivity screen;

    @Before
    public void openAddresses() {
        // The session has to be stored before the screen is built, since the screen loads
        // addresses for that session.
        signIn("081234567890");
        screen = Robolectric.buildActivity(EditAddressActivity.class).setup().get();
    }

    private JsonArray addresses() {
        // Read anew from the server on each call, so the waits below see changes made by the app's
        // requests.
        return server.member("081234567890").getAsJsonArray("addresses");
    }

    private JsonObject address(int index) {
        return addresses().get(index).getAsJsonObject();
    }

    /** The shown card of the list row at that position, once the list shows it. */
    private View row(int position) {
        RecyclerView list = screen.findViewById(R.id.recyclerViewAddress);
        // A view holder exists only once the adapter has bound the row, which follows the
        // asynchronous load.
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void fill(int id, String text) {
        ((TextView) inDialog(id)).setText(text);
    }

    @Test
    public void addThenEdit() {
        // Provinces load over the network; the form's province spinner is useless until they
        // arrive.
        waitUntil(() -> screen.provinceList.size() > 1);
        click(screen, R.id.btnAddAddress);
        fill(R.id.txtNamaAlamatAdd, "Kos");
        fill(R.id.txtNamaPenerimaAdd, "Budi");
        fill(R.id.txtNomorTeleponAdd, "081234567890");
        fill(R.id.txtDetailAlamatAdd, "Jl. Pemuda 3");
        ((Spinner) inDialog(R.id.cbo_provinceAdd)).setSelection(3);
        // Choosing a province loads its cities asynchronously, so the city spinner fills later.
        waitUntil(() -> ((Spinner) inDialog(R.id.cbo_cityAdd)).getCount() > 1);
        ((Spinner) inDialog(R.id.cbo_cityAdd)).setSelection(1);
        // The postal code field is filled from the chosen city, here expected to be 60111.
        waitUntil(() -> dialogText(R.id.txtKodePosAdd).equals("60111"));
        clickInDialog(R.id.btnAddressAdd);
        clickInDialog(R.id.btnPositiveConf);
        waitUntil(() -> addresses().size() == 3);
        assertEquals("Surabaya", address(2).get("city").getAsString());

        // Row 1 is the second stored address, the one checked after the edit.
        row(1).findViewById(R.id.btnEditAddress).performClick();
        UpdateAddressActivity edit = next(screen, UpdateAddressActivity.class);
        type(edit, R.id.txtDetailAlamat, "Jl. Gatot Subroto 1");
        click(edit, R.id.btnAddAddress);
        clickInDialog(R.id.btnPositiveConf);
        waitUntil(edit::isFinishing);
        assertEquals("Jl. Gatot Subroto 1", address(1).get("address_detail").getAsString());
    }

    @Test
    public void setMainThenDeleteTheOldMain() {
        row(1).findViewById(R.id.btnMainAddress).performClick();
        clickInDialog(R.id.btnPositiveConf);
        // Wait for the server's flag, not the screen, since the change goes through a request.
        waitUntil(() -> address(1).get("is_default").getAsBoolean());
        // Row 0's delete button is expected to show only once that address is no longer the main
        // one.
        waitUntil(() -> row(0).findViewById(R.id.btnDeleteAddress).getVisibility() == View.VISIBLE);
        row(0).findViewById(R.id.btnDeleteAddress).performClick();
        clickInDialog(R.id.btnOk);
        waitUntil(() -> addresses().size() == 1);
        // After the deletion the address with id 2 is the only one left, and it stays the main
        // one.
        assertEquals(2, address(0).get("id").getAsInt());
        assertTrue(address(0).get("is_default").getAsBoolean());
    }
}
