/*
 * Formats a Date as a fourteen-digit string from year to second, in the default time zone.
 */
package com.quamera.nofsdk.core;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class TimestampFormatter {
    public static String formatTimestamp(Date date) {

        return new SimpleDateFormat("yyyyMMddHHmmss").format(date);
    }
}
