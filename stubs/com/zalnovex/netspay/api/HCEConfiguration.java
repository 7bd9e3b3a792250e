// Stand-in: NETS Pay SDK (com.zalnovex.netspay), which no registry serves; only the members the in-tree SDK
// code calls. The limits and intervals the host sends at application login, kept in memory for the process.
package com.zalnovex.netspay.api;

import java.util.HashMap;
import java.util.Map;

public final class HCEConfiguration {
    private static final Map<String, Object> values = new HashMap<>();

    private HCEConfiguration() {
    }

    private static synchronized void put(String key, Object value) {
        values.put(key, value);
    }

    private static synchronized int getInt(String key, int defaultValue) {
        Object value = values.get(key);
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }

    private static synchronized long getLong(String key, long defaultValue) {
        Object value = values.get(key);
        return value instanceof Number ? ((Number) value).longValue() : defaultValue;
    }

    public static void putDBReencryptInterval(Integer value) { put("dbReencryptInterval", value); }
    public static int getDBReencryptInterval() { return getInt("dbReencryptInterval", 0); }
    public static void putCdcvmScreenTimeout(Integer value) { put("cdcvmScreenTimeout", value); }
    public static void putCdcvmValidInterval(Integer value) { put("cdcvmValidInterval", value); }
    public static void putCdcvmUnlockEffectiveInterval(Integer value) { put("cdcvmUnlockEffectiveInterval", value); }
    public static void putHousekeepingInterval(Integer value) { put("housekeepingInterval", value); }
    public static int getHousekeepingInterval(int defaultValue) { return getInt("housekeepingInterval", defaultValue); }
    public static void putMaxTransBeforeInvalidateKeys(Integer value) { put("maxTransBeforeInvalidateKeys", value); }
    public static void putMaxTTLBeforeInvalidateKeys(Integer value) { put("maxTTLBeforeInvalidateKeys", value); }
    public static void putCummulativeAmtBeforeInvalidateKeys(Integer value) { put("cummulativeAmtBeforeInvalidateKeys", value); }
    public static void putMinTokens(Integer value) { put("minTokens", value); }
    public static void putRetryInterval(Integer value) { put("retryInterval", value); }
    public static void putRetryDuration(Integer value) { put("retryDuration", value); }
    public static void putPinTryLimit(Integer value) { put("pinTryLimit", value); }
    public static int getPinTryLimit() { return getInt("pinTryLimit", 0); }

    public static void setLastApplicationLoginHouseKeeping(long time) { put("lastApplicationLoginHouseKeeping", time); }
    public static long getLastApplicationLoginHouseKeeping() { return getLong("lastApplicationLoginHouseKeeping", 0L); }

    /** The application login is renewed at the housekeeping interval (minutes), in milliseconds. */
    public static long getApplicationLoginHouseKeepingInterval() {
        return getInt("housekeepingInterval", 0) * 60_000L;
    }
}
