/*
 * Tells whether a location fix comes from a mock provider.
 */
package ponta.mhn.com.new_ponta_andorid.app.utils;

import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.provider.Settings;

public class Utils {

    /**
     * On API 18 and below, the answer comes from the global secure setting, and the location
     * argument is ignored. Any value other than "0" counts as enabled.
     */
    public static boolean mockLocationIsEnabled(Context context, Location location) {
        boolean isMockLocation = false;
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // older versions expose mock locations as a secure setting
            isMockLocation = !android.provider.Settings.Secure.getString(context.getContentResolver(), "mock_location").equals("0");
        } else {
            // On newer releases, the answer comes from the flag on the given Location itself.
            isMockLocation = location.isFromMockProvider();
        }
        return isMockLocation;
    }

}
