/*
 * Offers static logging methods with Android Log-style signatures (d, e, i, v, w, wtf, with a tag,
 * a message or a Throwable). Every one ignores its arguments, writes nothing and returns -1.
 */
package com.caldefen.android.internal.vguard.util;

public class Log {
    private static long[] keyValues = new long[4];
    static {
        keyValues[0] = 1406617147;
        keyValues[1] = 167895212;
        keyValues[2] = 675749832;
        keyValues[3] = 1792861676;
    }

    /**
     * The private constructor keeps the class from being instantiated, so callers reach it only
     * through the static methods.
     */
    private Log() {
    }

    public static int d(String tag, String msg) {
        // Callers get -1 here and in every overload below, never a byte count.
        return -1;
    }

    public static int e(String tag, String msg) {
        return -1;
    }

    public static int i(String tag, String msg) {
        return -1;
    }

    public static int v(String tag, String msg) {
        return -1;
    }

    public static int w(String tag, String msg) {
        return -1;
    }

    public static int wtf(String tag, String msg) {
        return -1;
    }

    public static int d(String tag, String msg, Throwable throwable) {
        return -1;
    }

    public static int e(String tag, String msg, Throwable throwable) {
        return -1;
    }

    public static int i(String tag, String msg, Throwable throwable) {
        return -1;
    }

    public static int v(String tag, String msg, Throwable throwable) {
        return -1;
    }

    public static int w(String tag, String msg, Throwable throwable) {
        return -1;
    }

    public static int wtf(String tag, String msg, Throwable throwable) {
        return -1;
    }

    public static int w(String tag, Throwable throwable) {
        return -1;
    }

    public static int wtf(String tag, Throwable throwable) {
        return -1;
    }

}
