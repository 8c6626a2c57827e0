/*
 * Stand-in for TencentLocationManager of the Tencent location SDK (com.tencent.map.geolocation):
 * the SDK is served on Maven but is a device service with native code that can't run here, so
 * this one hands on to android.location.LocationManager (GPS provider).
 */
package com.tencent.map.geolocation;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the platform's GPS provider for updates and passes each fix on with ERROR_OK and reason
 * "OK", on the main thread. Coordinates are passed on as the platform gives them: no conversion
 * to another datum is made.
 */
public class TencentLocationManager {
    public static final int COORDINATE_TYPE_GCJ02 = 1;

    private static TencentLocationManager instance;

    private final Context context;
    private final LocationManager locationManager;
    private final Map<TencentLocationListener, LocationListener> listeners = new HashMap<>();

    private TencentLocationManager(Context context) {
        this.context = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** The manager of the application the context belongs to. */
    public static synchronized TencentLocationManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new TencentLocationManager(app);
        }
        return instance;
    }

    /** The fixes keep the platform's coordinates whatever type is asked for. */
    public void setCoordinateType(int coordinateType) {
    }

    /** Starts updates for the listener at the request's interval; returns 0 (success). */
    public int requestLocationUpdates(TencentLocationRequest request, final TencentLocationListener listener) {
        LocationListener platformListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.onLocationChanged(new Fix(location), TencentLocation.ERROR_OK, "OK");
            }
        };
        removeUpdates(listener);
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.interval, 0f,
                platformListener, Looper.getMainLooper());
        listeners.put(listener, platformListener);
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        LocationListener platformListener = listeners.remove(listener);
        if (platformListener != null) {
            locationManager.removeUpdates(platformListener);
        }
    }

    private static class Fix implements TencentLocation {
        private final Location location;

        Fix(Location location) {
            this.location = location;
        }

        @Override
        public double getLatitude() {
            return location.getLatitude();
        }

        @Override
        public double getLongitude() {
            return location.getLongitude();
        }
    }
}
