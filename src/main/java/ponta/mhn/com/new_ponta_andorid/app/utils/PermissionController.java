/*
 * Provides static helpers for runtime permissions. checkAndRequestPermission checks each
 * permission and requests the missing ones together with request code 1. checkPermission only
 * checks. getPermissionName maps a permission to a display label.
 */
package ponta.mhn.com.new_ponta_andorid.app.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionController {

    /**
     * Returns true only when every given permission is already granted. Otherwise it requests just
     * the missing ones and returns false, and the answer arrives later in
     * onRequestPermissionsResult with code 1. Called with no permissions, it returns true.
     */
    public static boolean checkAndRequestPermission(Activity activity, String... permissions) {
        List<String> listRequestPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                listRequestPermissions.add(permission);
            }
        }
        if (!listRequestPermissions.isEmpty()) {
            ActivityCompat.requestPermissions(activity, listRequestPermissions.toArray(new String[0]), 1);
            return false;
        }
        return true;
    }

    /**
     * Runs the same check without requesting anything. An empty argument list yields true.
     */
    public static boolean checkPermission(Context context, String... permissions) {
        List<String> listRequestPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                listRequestPermissions.add(permission);
            }
        }
        return listRequestPermissions.isEmpty();
    }


    /**
     * Maps through an intermediate label so that both location permissions share one name. For
     * example, ACCESS_FINE_LOCATION gives 3 and then "Lokasi". Any other permission returns an
     * empty string, and a null argument throws NullPointerException from the string switch.
     */
    public static String getPermissionName(String permission) {

        int label = -1;
        switch (permission) {

            case Manifest.permission.CAMERA:
                label = 0;
                break;
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                label = 1;
                break;
            case Manifest.permission.READ_EXTERNAL_STORAGE:
                label = 2;
                break;
            case Manifest.permission.ACCESS_FINE_LOCATION:
                label = 3;
                break;

        }

        switch (label) {

            case 0:
                return "Kamera";
            case 1:
            case 3:
                return "Lokasi";
            case 2:
                return "Media Penyimpanan";

        }
        return "";
    }

}
