/*
 * Callable that looks up the device's last known location and returns it as a Location, or null
 * when none is found. It needs a non-null context and the fine-location permission; without either
 * it returns null without touching LocationManager. It asks each enabled provider in turn, stops
 * at the first non-null fix, and otherwise falls back to the best provider for default criteria.
 */
package com.quamera.nofsdk.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

import java.util.concurrent.Callable;

public final class LastKnownLocationTask implements Callable {

    private static final String TAG = "com.quamera.nofsdk.o.t";

    /**
     * Provide context.
     */
    public Context context;

    public LastKnownLocationTask(final Context context) {
        this.context = context;
    }

    @Override
    public final Object call() throws Exception {
        Location lastKnownLocation = null;
        LocationManager locationManager = null;
        if(context == null) {
            SdkLog.logDebug(TAG, "getLastKnownLocation is null =============================================================>");
        } else if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
            SdkLog.logDebug(TAG, "getLastKnownLocation checkSelfPermission is null =============================================================>");
        } else {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (locationManager == null) {
                SdkLog.logDebug(TAG, "getLastKnownLocation LOCATION_SERVICE is null =============================================================>");
            } else {
                // getProviders(true) lists only enabled providers; their order decides which fix
                // wins when several exist.
                for (String provider : locationManager.getProviders(true)) {
                    SdkLog.logDebug(TAG, "getLastKnownLocation is ok =============================================================>" + provider);
                    lastKnownLocation = locationManager.getLastKnownLocation(provider);
                    if (lastKnownLocation != null) {
                        SdkLog.logDebug(TAG, "getLastKnownLocation(" + provider + ") -  getLatitude:" + lastKnownLocation.getLatitude() + ";getLongitude:" + lastKnownLocation.getLongitude());
                        break;
                    }
                }
                if (lastKnownLocation == null) {
                    // With enabledOnly set to false, getBestProvider considers disabled providers
                    // as well as enabled ones.
                    String provider = locationManager.getBestProvider(new Criteria(), false);
                    SdkLog.logDebug(TAG, "bestProvider:" + provider);
                    lastKnownLocation = locationManager.getLastKnownLocation(provider);
                    if (lastKnownLocation != null) {
                        SdkLog.logDebug(TAG, "getLastKnownLocation(" + provider + ") -  getLatitude:" + lastKnownLocation.getLatitude() + ";getLongitude:" + lastKnownLocation.getLongitude());
                    }
                }
            }
        }
        // Null is returned on every path that finds no fix, so callers must handle a missing
        // location.
        return lastKnownLocation;
    }
}
