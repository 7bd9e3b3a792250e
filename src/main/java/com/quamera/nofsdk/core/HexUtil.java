/*
 * Converts between byte arrays and uppercase hex text, one byte per two characters, and builds a
 * fixed-width device label of exactly 24 characters from the build manufacturer and model. Both
 * conversions return null for null input.
 */
package com.quamera.nofsdk.core;

import android.os.Build;

public final class HexUtil {
    public static String toHex(byte[] input) {
        if (input == null) {
            return null;
        }
        char[] output = "0123456789ABCDEF".toCharArray();
        char[] encoded = new char[input.length * 2];
        for (int i = 0; i < input.length; i++) {
            // Masking with 0xFF before the shift keeps negative bytes from sign-extending into a
            // negative index; e.g. byte -1 becomes "FF" and 0x0A becomes "0A".
            encoded[i * 2] = output[(input[i] & 0xFF) >>> 4];
            encoded[i * 2 + 1] = output[input[i] & 0x0F];
        }
        return new String(encoded);
    }

    public static byte[] fromHex(String input) {
        if (input == null) {
            return null;
        }
        // Each pair of characters forms one byte, high digit first; e.g. "1F" gives 0x1F.
        byte[] output = new byte[input.length() / 2];
        for (int i = 0; i < input.length(); i += 2) {
            output[i / 2] = (byte) ((Character.digit(input.charAt(i), 16) << 4)
                    + Character.digit(input.charAt(i + 1), 16));
        }
        return output;

    }

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        String trimmed = manufacturer + " " + model;
        // Longer labels are cut to 24 characters and shorter ones are right-padded with spaces;
        // e.g. a 10-character "maker model" gets 14 spaces appended.
        if (trimmed.length() > 24) {
            return trimmed.substring(0, 24);
        } else {
            return StringPadding.padRight(trimmed, 24, ' ');
        }
    }
}
