/*
 * Produces a device identifier and keeps it in shared preferences so later calls return the same
 * value. On first use it hashes a string built from the subscriber ID, IMEI, Android ID, a
 * timestamp and a random UUID, using SHA-256, then SHA-1, then MD5, whichever the platform
 * provides first, and stores the hex digest. A single lazily created instance is shared through
 * getInstance.
 */
package com.quamera.nofsdk.core;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public final class DeviceIdProvider {

    // Application context
    public Context context;

    // Defines tag
    public String tag = DeviceIdProvider.class.getName();

    /**
     * Created on the first getInstance call; later calls return it and ignore the context they
     * pass.
     */
    public static  DeviceIdProvider instance = null;

    /**
     * This method will return object of type DeviceIdProvider.
     * @return DeviceIdProvider An object of DeviceIdProvider.
     * @param cntxt Context context.
     */
    public static DeviceIdProvider getInstance(final Context cntxt) {
        if(instance == null){
            instance = new DeviceIdProvider(cntxt);
        }
        return instance;
    }

    /**
     * @param cntxt Context context.
     */
    public DeviceIdProvider(final Context cntxt) {
        this.context = cntxt;
    }

    /**
     * Getter for device id
     * @return String
     */
    public final String getDeviceId() {
        // check if a device ID is existing
        String devId =
                PrefsUtils.getString2(context, "PREF_DEVICE_DATA", "DEVICE_ID");
        // Any stored non-null value, including an empty string, is returned as is without
        // regeneration.
        if (devId != null) {
            LogUtil.logConcat("Found existing device ID : ", devId, tag);
            return devId;
        }

        // formed string "imsi:%s, imei:%s, androidId:%s, uuid:%s, timestamp:%s" is the data used to generate DEVICE_ID
        SdkLog.logDebug(tag, "No Existing Device ID, going to generate");

        String imsi = "";
        String imei = "";
        String androidId = "";
        String uuid;

        TelephonyManager telephonyManager =
                (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        // Telephony reads may throw, for example without phone-state permission; imsi and imei
        // then keep whatever was set before the failure, starting from empty strings.
        try {
            imsi = telephonyManager.getSubscriberId();
            imei = telephonyManager.getDeviceId();
        } catch (Exception e) {
            SdkLog.logDebug(tag, "Exception in getting subscriber id");
        }

        androidId =
                Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        String timestamp =
                new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
        uuid = UUID.randomUUID().toString();
        // The UUID stays the ID only if no hex string is produced below.
        devId = uuid;

        MessageDigest m = null;

        // Algorithms are tried strongest first; each NoSuchAlgorithmException is only logged and
        // the next algorithm is tried.
        try {
            m = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            SdkLog.logDebug(tag, e.getMessage());
        }

        if (m == null) {
            try {
                m = MessageDigest.getInstance("SHA-1");
            } catch (NoSuchAlgorithmException e) {
                SdkLog.logDebug(tag, e.getMessage());
            }
        }

        if (m == null) {
            try {
                m = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException e) {
                SdkLog.logDebug(tag, e.getMessage());
            }
        }

        String toHash =
                String.format("imsi:%s, imei:%s, androidId:%s, uuid:%s, timestamp:%s", imsi, imei, androidId,
                        timestamp, uuid);

        byte[] sequence;
        try {
            // UTF-8 is requested explicitly; the platform default charset is used only if UTF-8 is
            // reported unsupported.
            sequence = toHash.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            sequence = toHash.getBytes();
        }

        String hexString = null;

        if (m == null) {
            // no digest available: fall back to the timestamp
            hexString = timestamp.replaceAll("-", "").toUpperCase(Locale.US);
        }
        else {
            // SHA-256 yields 32 bytes, SHA-1 20 and MD5 16, each turned into hex by HexCodec.
            byte[] hash = m.digest(sequence);
            hexString = HexCodec.bytesToHex(hash);
        }

        if (hexString != null) {
            devId = hexString;
        }

        // Persisting the ID makes the stored-value branch above return it on every later call.
        PrefsUtils.putString2(context, "PREF_DEVICE_DATA", "DEVICE_ID", devId);
        LogUtil.logConcat("Generated Device ID : ", devId, tag);

        return devId;
    }
}
