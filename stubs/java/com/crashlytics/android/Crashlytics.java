/*
 * Stand-in for Fabric Crashlytics' Crashlytics (not served by any registry): the one member the
 * app calls, writing to the device log instead of a crash-report service.
 */
package com.crashlytics.android;

import android.util.Log;

/**
 * Crash-report breadcrumbs, kept in the device log.
 */
public class Crashlytics {

    private static final String TAG = "Crashlytics";

    private Crashlytics() {
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }
}
