// Stand-in: NETS Pay SDK (com.zalnovex.netspay), which no registry serves; only the members the in-tree SDK
// code calls. The SDK's housekeeping alarm: a receiver the app subclasses (NofAlarmReceiver) to schedule it;
// each broadcast runs the SDK's housekeeping jobs once the SDK is set up.
package com.zalnovex.netspay.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quamera.nofsdk.core.NetspayManager;

public abstract class AlarmReceiver extends BroadcastReceiver {

    public abstract int getCurrentInterval();

    public abstract void initialize(Context context);

    public abstract void setupAlarm(Context context, int intervalSeconds);

    @Override
    public void onReceive(Context context, Intent intent) {
        initialize(context);
        NetspayManager manager = NetspayManager.getInstance();
        if (manager != null) {
            manager.performHousekeep(() -> { });
        }
    }
}
