// Stand-in: NETS HCE SDK (com.zalnovex.nets.hcesdk), which no registry serves; only the members the in-tree SDK code calls.
package com.zalnovex.nets.hcesdk.model;

import android.content.Context;

public class SessionContext {
    private static Context context;

    /** Keeps the application context for the SDK's session. */
    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static Context getContext() {
        return context;
    }
}
