package com.obsatix.comfort.Utility;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.obsatix.comfort.Parser.AddressLocation;

import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Helpers shared by the older screens: network and location state, the device id sent to the server,
 * date reformatting, and reading an address stored in its raw (server JSON) form.
 */
public class Utility {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isLocationServiceEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /** The id the server knows this device by (Android's per-app device id). */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getDeviceUDID(Context context) {
        return getDeviceId(context);
    }

    public static String getDeviceUniqueId(Context context) {
        return getDeviceId(context);
    }

    public static TimeZone getTimeZone() {
        return TimeZone.getDefault();
    }

    /** Reformats a date from one pattern to another; the value as given when it does not parse. */
    public static String formatDate(String value, String fromPattern, String toPattern) {
        try {
            return new SimpleDateFormat(toPattern, Locale.US)
                    .format(new SimpleDateFormat(fromPattern, Locale.US).parse(value));
        } catch (ParseException | NullPointerException e) {
            return value;
        }
    }

    /**
     * An address kept in raw form: the server's address object (addressString, addressLat, addressLng,
     * addressRef); a value that is no such object is the address text itself.
     */
    public static AddressLocation getAddressFromRaw(Context context, String raw) {
        try {
            JSONObject addressJson = new JSONObject(raw);
            return new AddressLocation(addressJson.optString("addressString"), addressJson.optString("addressLat"),
                    addressJson.optString("addressLng"), addressJson.optString("addressRef"), "", "");
        } catch (Exception e) {
            return new AddressLocation(raw, "", "");
        }
    }
}
