/*
 * Schedules a repeating wake-up broadcast back to this same receiver and remembers the interval
 * for the base receiver. setupAlarm stores the interval, then registers an RTC_WAKEUP alarm whose
 * first delivery is five seconds from the call. getCurrentInterval returns the stored value, and
 * initialize only logs.
 */
package com.quamera.nofsdk.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.zalnovex.netspay.api.AlarmReceiver;
import com.quamera.nofsdk.core.SdkLog;

import java.util.Calendar;

public class NofAlarmReceiver extends AlarmReceiver {

    public static final String LOGTAG = NofAlarmReceiver.class.getName();
    /**
     * Interval in seconds from the last setupAlarm call; it stays 0 until setupAlarm runs.
     */
    public int interval;

    @Override
    public int getCurrentInterval() {

        return this.interval;
    }

    @Override
    public void initialize(Context context) {

        SdkLog.logDebug(LOGTAG, "initialize context for NOF Alarm Receiver >> App onCreate should have been called with NOFService init by default");

    }

    @Override
    public void setupAlarm(Context pContext, int i) {

        SdkLog.logDebug(LOGTAG, "Setting up alarm...");
        // Stored before scheduling, so getCurrentInterval reports it even when no AlarmManager is
        // available.
        this.interval = i;
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.SECOND, 5);
        Intent intent = new Intent(pContext, NofAlarmReceiver.class);
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        // The fixed request code 123 with FLAG_CANCEL_CURRENT replaces any earlier pending intent
        // for this receiver. From Android 12 on, FLAG_IMMUTABLE is added because a mutability flag
        // is required there.
        PendingIntent localPendingIntent = PendingIntent.getBroadcast(pContext, 123, intent,
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                                ? PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE
                                : PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmManager = (AlarmManager)pContext.getSystemService(Context.ALARM_SERVICE);
        if(alarmManager != null) {
            // The interval is converted from seconds to milliseconds, so i = 60 gives 60000 ms
            // between deliveries after the first one at now + 5 s.
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), i * 1000, localPendingIntent);
        }

    }

}
