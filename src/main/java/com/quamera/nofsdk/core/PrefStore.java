package com.quamera.nofsdk.core;

import android.content.Context;
import android.content.SharedPreferences;

/** The NOF SDK's preference store ("NETSPAY_CONFIG"), one per process. */
public final class PrefStore {
    private static PrefStore instance;

    public final Context context;
    public final SharedPreferences preferences;

    private PrefStore(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences("NETSPAY_CONFIG", Context.MODE_PRIVATE);
    }

    public static synchronized PrefStore getInstance(Context context) {
        if (instance == null) {
            instance = new PrefStore(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }
}
