// Stand-in for the Guance (FT) mobile SDK's log wrapper (ft-sdk, not served): the calls the NOF SDK's SdkLog
// makes, written to Logcat only; nothing is collected or sent.
package com.ft.sdk.garble.utils;

import android.util.Log;

public final class TrackLog {
    private TrackLog() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
