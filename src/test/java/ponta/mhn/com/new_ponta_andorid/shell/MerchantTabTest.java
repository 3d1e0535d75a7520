/*
 * Checks the merchant tab's nearby list, its search and its filter sheet. The location from
 * menteng is passed straight to the tab's locationListener and to the result screen's, so
 * distances are measured from one point. Search and filter start MerchantResultActivity, which
 * results builds from the started intent and gives that same location.
 */
package ponta.mhn.com.new_ponta_andorid.shell;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.model.Merchant;
import ponta.mhn.com.new_ponta_andorid.ui.activity.MainActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.menu_utama.MerchantFragment;
import ponta.mhn.com.new_ponta_andorid.ui.activity.merchant.MerchantResultActivity;

/**
 * The merchants tab. The device location is the host's part: the test hands it to the
 * screens' own location callbacks.
 */
public class MerchantTabTest extends ShellTestBase {

    /**
     * A fixed location keeps the distance order the same on every run.
     */
    private static Location menteng() {
        Location here = new Location("gps");
        here.setLatitude(-6.1960);
        here.setLongitude(106.8327);
        return here;
    }

    /**
     * Maps merchants to titles in list order, so the order can be compared as one string.
     */
    private static List<String> titles(List<Merchant> merchants) {
        return merchants.stream().map(Merchant::getTitle).collect(Collectors.toList());
    }

    /** Opens the result screen the tab started and gives it the location. */
    private MerchantResultActivity results(MainActivity activity) {
        // The intent from search or filter is taken from the shell and used to build the result
        // screen, which is not otherwise run here.
        Intent started = shadowOf(activity).getNextStartedActivity();
        MerchantResultActivity results = Robolectric.buildActivity(MerchantResultActivity.class, started).setup().get();
        // The result screen gets the same location the tab was given.
        results.locationListener.onSuccess(menteng());
        return results;
    }

    @Test
    public void nearbyListIsSortedByDistanceAndSearchFindsByName() {
        MainActivity activity = main();
        MerchantFragment merchants = showTab(activity, MainActivity.MERCHANT_TAB, MerchantFragment.class);
        merchants.locationListener.onSuccess(menteng());
        // Six merchants are expected, nearest first: the Menteng pharmacy, then the Sudirman
        // coffee shop, and the Denpasar cinema last.
        waitUntil(() -> merchants.merchantList.size() == 6);
        assertEquals("Apotek Sehat Menteng", merchants.merchantList.get(0).getTitle());
        assertEquals("Kopi Nusantara Sudirman", merchants.merchantList.get(1).getTitle());
        assertEquals("Layar Emas Denpasar", merchants.merchantList.get(5).getTitle());

        // Submitting "kopi" starts the result screen, which matches by name and returns both
        // coffee outlets in distance order.
        merchants.searchView.setQuery("kopi", true);
        MerchantResultActivity results = results(activity);
        waitUntil(() -> results.merchantList.size() == 2);
        assertEquals("[Kopi Nusantara Sudirman, Kopi Nusantara Dago]", titles(results.merchantList).toString());
    }

    /** Chooses the province, then the city (position in the province's list) and benefit, and filters. */
    private MerchantResultActivity filter(MainActivity activity, MerchantFragment merchants, int province, int city, int cities, int benefit) {
        click(merchants.getView().findViewById(R.id.btnFilter));
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((Spinner) sheet.findViewById(R.id.cbo_province)).setSelection(province);
        // The city list reloads after the province changes. Waiting for the expected count keeps
        // the city index from applying to the old list.
        waitUntil(() -> merchants.controller.cityList.size() == cities);
        ((Spinner) sheet.findViewById(R.id.cbo_city)).setSelection(city);
        ((Spinner) sheet.findViewById(R.id.cbo_benefit)).setSelection(benefit);
        click(sheet.findViewById(R.id.btn_merchant_filter));
        return results(activity);
    }

    @Test
    public void filterByCityAndBenefitOpensTheMatchingMerchants() {
        MainActivity activity = main();
        MerchantFragment merchants = showTab(activity, MainActivity.MERCHANT_TAB, MerchantFragment.class);
        merchants.locationListener.onSuccess(menteng());
        // The filter needs the province list, with 5 entries, loaded as well as the nearby list.
        waitUntil(() -> merchants.merchantList.size() == 6 && merchants.controller.provinceList.size() == 5);
        // Province 1, the second of its 2 cities and benefit 0 leave only Kopi Nusantara Sudirman.
        MerchantResultActivity results = filter(activity, merchants, 1, 1, 2, 0);
        waitUntil(() -> results.merchantList.size() == 1);
        assertEquals("Kopi Nusantara Sudirman", results.merchantList.get(0).getTitle());

        // "Discount" is what the app labels every merchant that is not a partner.
        MerchantResultActivity discounts = filter(activity, merchants, 1, 0, 2, 2);
        waitUntil(() -> discounts.merchantList.size() == 1);
        assertEquals("Apotek Sehat Menteng", discounts.merchantList.get(0).getTitle());
    }
}
