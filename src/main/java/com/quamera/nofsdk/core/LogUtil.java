/*
 * Logs the label followed by the data as a debug line under the tag.
 */
package com.quamera.nofsdk.core;

public final class LogUtil {
    public static void logConcat(String logLabel, String data, String tag) {
        SdkLog.logDebug(tag, logLabel + data);
    }
}
