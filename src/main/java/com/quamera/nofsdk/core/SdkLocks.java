package com.quamera.nofsdk.core;

/** Monitors the NOF SDK synchronizes on; a distinct object, so no interned literal collides. */
public final class SdkLocks {
    public static final String DB_LOCK = new String("SdkLocks.db");

    private SdkLocks() {
    }
}
