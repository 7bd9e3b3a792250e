package com.quamera.nofsdk.core;

import android.content.Context;

import com.zalnovex.nets.hcesdk.orm.DB;

/** Prepares what an SDK session needs from the context before NetspayManager builds its stores: the database. */
public final class SessionInitializer {

    private SessionInitializer() {
    }

    public static void initialize(Context context) {
        DB.initialise(context);
    }
}
