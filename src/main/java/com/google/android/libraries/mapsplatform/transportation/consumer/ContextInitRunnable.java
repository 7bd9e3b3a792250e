/*
 * Background task started by initialize: it forces ConsumerApi's class initialization, then hands
 * the context and SDK version string to zzga.zza and calls zzbdc.zzb.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer;

import android.content.Context;

import com.google.android.gms.internal.transportation_consumer.zzbdc;
import com.google.android.gms.internal.transportation_consumer.zzga;

final class ContextInitRunnable implements Runnable {

    private final Context context;

    ContextInitRunnable(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        // Reading the flag initializes the ConsumerApi class.
        final int staticWideFlagWorkaround = ConsumerApi.defaultFlag;
        zzga.zza(context, "3.1.0");
        zzbdc.zzb();
    }
}
