/*
 * Shows a screen holding a Google Maps fragment. Once the map arrives asynchronously, it places
 * one marker at a fixed coordinate and centres the camera there. mMap stays null until onMapReady
 * runs.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.maps;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import ponta.mhn.com.new_ponta_andorid.R;

public class MapsActivity extends FragmentActivity implements OnMapReadyCallback {

    public GoogleMap mMap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.maps);
        // The map is handed over later through onMapReady, not during onCreate. findFragmentById
        // returns null if the inflated layout has no view with this id, and this call would then
        // fail.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        // Add a marker in Indonesia and move the camera
        LatLng indo = new LatLng(-6.2259965,106.6551843);
        mMap.addMarker(new MarkerOptions().position(indo).title("Marker in Indonesia"));

        // newLatLng only recentres the camera and keeps the current zoom level.
        mMap.moveCamera(CameraUpdateFactory.newLatLng(indo));
    }
}
