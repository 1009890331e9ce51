/*
 * Reads the device's last known location, preferring the network provider and falling back to GPS,
 * and registers itself for periodic updates from each provider it queries. The constructor calls
 * getLocation at once, so the manager and provider flags are set as soon as the object exists, and
 * stopUpdates later unregisters it. The listener callbacks are empty, so lastLocation changes only
 * when getLocation runs again. Although it extends Service, it is built directly with a caller's
 * Context.
 */
package device.info;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;

public class LocationTracker extends Service implements LocationListener {

    private final Context context;
    /**
     * Captured on each getLocation call and not refreshed when a provider is toggled later.
     */
    boolean gpsEnabled = false;
    boolean networkEnabled = false;
    /**
     * Kept across calls: when neither provider is enabled the previous fix is returned again,
     * while a permission failure returns null without clearing it.
     */
    Location lastLocation;
    protected LocationManager locationManager;

    public LocationTracker(Context context) {
        this.context = context;
        getLocation();
    }

    /**
     * On API 23 and up, fine or coarse location permission is required, otherwise null is
     * returned. Network updates are requested every 60,000 ms with a 10 m minimum distance; GPS is
     * queried only when the network gave no fix, so a network fix means GPS updates are not
     * registered. Exceptions are printed and the current lastLocation returned.
     */
    public Location getLocation() {
        try {
            locationManager = (LocationManager) this.context.getSystemService(LOCATION_SERVICE);
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (context.checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED && context.checkSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
                    return null;
                }
            }

            if (!gpsEnabled && !networkEnabled) {
                // no network provider is enabled
            } else {
                // First get location from Network Provider
                if (networkEnabled) {
                    locationManager.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER,
                            60000,
                            10, this);
                    if (locationManager != null) {
                        lastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        if (lastLocation != null) {
                            lastLocation.getLatitude();
                            lastLocation.getLongitude();
                        }
                    }
                }
                // if GPS Enabled get lat/long using GPS Services
                if (gpsEnabled && lastLocation == null) {
                    locationManager.requestLocationUpdates(
                            LocationManager.GPS_PROVIDER,
                            60000,
                            10, this);

                    if (locationManager != null) {
                        lastLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                        if (lastLocation != null) {
                            lastLocation.getLatitude();
                            lastLocation.getLongitude();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lastLocation;
    }

    /**
     * Removes this listener from every provider it was registered with; the same permission check
     * guards the call, and nothing happens if no manager was obtained.
     */
    public void stopUpdates() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context.checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && context.checkSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        if (locationManager != null) {
            locationManager.removeUpdates(LocationTracker.this);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
