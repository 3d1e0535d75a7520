/*
 * Obtains a single location fix and delivers it as a Message to the Handler given to search, with
 * obj holding the Location or null. search first tries the last known location of the best enabled
 * provider; otherwise it registers this listener and schedules a timeout. onLocationChanged and
 * the timeout both unregister the listener, and whichever runs first reports. mIsSearching and
 * mSearchId are shared between search, the listener and the timeout so that a search already
 * answered, or one replaced by a newer search, does not report again.
 */
package jp.zenrador.pgacout;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

public class LocationFinder implements LocationListener {
    public LocationManager mManager;
    public Context mContext;
    public Handler mHandler;
    public boolean mIsSearching;
    private int mSearchId;

    public LocationFinder(Context context) {
        mContext = context;

        mManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Delivers through mHandler, which search sets before any path can reach here; a null obj
     * means no location.
     */
    private void callback(Location location) {
        final Message message = new Message();
        message.obj = location;
        mHandler.sendMessage(message);
    }

    /**
     * Returns true when either the coarse or the fine location permission is granted; both must be
     * missing to return false.
     */
    private boolean checkPermission() {
        if (mContext.getApplicationContext().checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && mContext.getApplicationContext().checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return true;
    }

    /**
     * Unregisters this listener; without permission the call is skipped.
     */
    public void cancel() {
        DebugUtils.log("LocationFinder#cancel");
        if (checkPermission()) {
            mManager.removeUpdates(LocationFinder.this);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        DebugUtils.log("LocationFinder#onLocationChanged");
        if (checkPermission()) {
            mManager.removeUpdates(LocationFinder.this);
            mIsSearching = false;
            callback(location);
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    public void search(Handler handler) {
        mHandler = handler;
        // A later search, even one answered at once, makes the earlier timeout stale.
        final int searchId = ++mSearchId;

        if (!checkPermission()) {
            callback(null);
            return;
        }
        cancel();
        // With enabledOnly true, only an enabled provider is returned; null or empty means none is
        // usable, and that is reported as null at once.
        String provider = mManager.getBestProvider(new Criteria(), true);
        if (TextUtils.isEmpty(provider)) {
            callback(null);
        } else {
            // A cached fix is reported immediately without registering for updates, so no timeout
            // is scheduled on this path.
            Location location = mManager.getLastKnownLocation(provider);
            if (location != null) { // 既にあればそれを採用
                callback(location);
            } else {
                DebugUtils.log("LocationFinder requestLocationUpdates provider=" + provider);
                // Zero minimum time and zero minimum distance ask for the first available update.
                mManager.requestLocationUpdates(provider, 0, 0, this);
                mIsSearching = true;

                // 10秒以内に取得できなければ中止
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mIsSearching && searchId == mSearchId) {
                            cancel();
                            callback(null);
                        }
                    }
                }, 10000);
            }
        }
    }

}
