/*
 * Checks device location settings and then delivers one location fix to the callbacks a subclass
 * supplies. getLocation runs two settings checks. The GoogleApiClient SettingsApi check only
 * launches the resolution dialog. The SettingsClient check, on success, requests high-accuracy
 * updates and then reads the last known location. The outcome goes to onSuccess, onFakeGPS,
 * onNullLocation or onFailure.
 */
package ponta.mhn.com.new_ponta_andorid.app.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.IntentSender;
import android.location.Location;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;

public abstract class LocationListener {

    public Activity context;
    /**
     * The activity's onActivityResult must match this code to recognise the result of the settings
     * dialog.
     */
    public final int LOCATION_SETTINGS_REQUEST_CODE = 1;
    public FusedLocationProviderClient locationProviderClient;
    public GoogleApiClient googleApiClient;
    /**
     * The callback overrides nothing, so delivered updates are discarded. The fix is read with
     * getLastLocation instead.
     */
    private final LocationCallback mLocationCallback = new LocationCallback();

    /**
     * Connects the GoogleApiClient right away. Connecting is asynchronous.
     */
    public LocationListener(Activity context) {

        this.context = context;
        this.locationProviderClient = LocationServices.getFusedLocationProviderClient(context);
        this.googleApiClient = new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API)
                .build();
        googleApiClient.connect();

    }

    /**
     * Receives a non-null fix for which Utils.mockLocationIsEnabled returned false.
     */
    public abstract void onSuccess(Location location);

    /**
     * Called only when the SettingsClient check fails with a ResolvableApiException. Other
     * failures produce no callback.
     */
    public abstract void onFailure();

    /**
     * Called when getLastLocation yields null after updates were requested.
     */
    public abstract void onNullLocation();

    /**
     * Called instead of onSuccess when Utils.mockLocationIsEnabled returns true for the fix.
     */
    public abstract void onFakeGPS();

    @SuppressLint("MissingPermission")
    public void getLocation() {

        // Reconnects, because the SettingsApi callback below disconnects the client after each
        // check.
        googleApiClient.connect();
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setInterval(10 * 1000); // 10 seconds, in milliseconds
        locationRequest.setFastestInterval(5 * 1000); // 5 second, in milliseconds
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);
        // Asks for the resolution dialog to be shown without a "never" option.
        builder.setAlwaysShow(true);
        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi
                .checkLocationSettings(googleApiClient, builder.build());

        // Only RESOLUTION_REQUIRED is acted on. A success or an unresolvable status does nothing
        // in this callback.
        result.setResultCallback(result1 -> {
            final Status status = result1.getStatus();
            googleApiClient.disconnect();
            if (status.getStatusCode() == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                // Location settings are not satisfied. But could be fixed by showing the
                // user a dialog.
                try {
                    // Show the dialog; the result arrives in onActivityResult().
                    context.startIntentSenderForResult(status.getResolution().getIntentSender(),
                            LOCATION_SETTINGS_REQUEST_CODE, null, 0, 0, 0, null);

                } catch (IntentSender.SendIntentException e) {
                    // Ignore the error.
                }
            }
        });

        // This second check runs independently of the first, and the two may complete in either
        // order.
        SettingsClient settingsClient = LocationServices.getSettingsClient(context);
        Task<LocationSettingsResponse> task = settingsClient.checkLocationSettings(builder.build());
        task.addOnSuccessListener(context, locationSettingsResponse -> {
            // A null Looper delivers updates on the calling thread's looper. The last location is
            // read only after the update request completes, whether it succeeded or not.
            locationProviderClient.requestLocationUpdates(locationRequest, mLocationCallback, null /* Looper */)
                    .addOnCompleteListener(task1 -> locationProviderClient
                            .getLastLocation()
                            .addOnSuccessListener(location -> {
                                if (location != null) {
                                    if (Utils.mockLocationIsEnabled(context, location)) {
                                        onFakeGPS();
                                    } else {
                                        onSuccess(location);
                                    }
                                    // Updates are removed only after a non-null fix. A null fix
                                    // calls onNullLocation and keeps them registered; the one
                                    // callback makes a new request replace the earlier one.
                                    locationProviderClient.removeLocationUpdates(mLocationCallback);
                                } else {
                                    onNullLocation();
                                }
                            }));


        });

        // Failures other than ResolvableApiException reach no abstract method.
        task.addOnFailureListener(context, e -> {
            if (e instanceof ResolvableApiException) {
                // Location settings are not satisfied, but this can be fixed
                // by showing the user a dialog.
                onFailure();
            }
        });

    }


}
