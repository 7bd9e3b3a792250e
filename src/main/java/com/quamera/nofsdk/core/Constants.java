/*
 * Holds a zero default constant, a private name-to-number map, and a timestamp taken when the
 * class loads.
 */
package com.quamera.nofsdk.core;

import java.util.HashMap;

public final class Constants
{

    public Constants()
    {
    }

    public static final int DEFAULT_VALUE = 0;
    private static HashMap<String,Long> frequencies = new HashMap<String, Long>();
    private static long startTimestamp = System.currentTimeMillis();
}
