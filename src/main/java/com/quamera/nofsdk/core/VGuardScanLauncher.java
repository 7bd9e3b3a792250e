/*
 * Runs a VGuard scan and then a follow-up task without blocking the caller. Each method starts a
 * worker thread that waits on the shared SyncBase.STAT value, polling every 100 ms for up to 120
 * seconds; if STAT is still 0 the error list is set to "Time Out". task2.execute() then runs on
 * that worker thread whether or not the scan reported in time.
 */
package com.quamera.nofsdk.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.quamera.nofsdk.request.NofService;
import com.quamera.nofsdk.request.SyncBase;
import com.quamera.nofsdk.request.VGuardService;

import java.util.ArrayList;
import java.util.Arrays;

public final class VGuardScanLauncher {

    public final void runVGuardScan(final Context context, final Task2 task2) {
        // STAT is cleared before the thread starts so a status left from an earlier scan does not
        // end the wait at once.
        SyncBase.STAT = 0;
        final long currentTimeMillis = System.currentTimeMillis();
        new Thread(() -> {
            // The scan is started on the main looper, while the wait stays on the worker thread.
            new Handler(Looper.getMainLooper()).post(() -> {
                SyncBase.isVGuardScanRun = true;
                VGuardService.initialize(context);
            });
            // wait up to two minutes for the scan to report a status
            while (SyncBase.STAT == 0 && System.currentTimeMillis() - currentTimeMillis < 120000) {
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (SyncBase.STAT == 0) {
                NofService.setErrorDetected(new ArrayList(Arrays.asList(new String[]{"Time Out"})));
            }
            task2.execute();
        }).start();
    }

    public final void resumeVGuardScan(final SyncBase base, final Task2 task2) {
        final long currentTimeMillis = System.currentTimeMillis();
        new Thread(() -> {
            // The resume call and the STAT reset happen only when isVGuardScanRun is false;
            // otherwise the current STAT is awaited, and a nonzero value ends the wait
            // immediately.
            if (!SyncBase.isVGuardScanRun) {
                SyncBase.STAT = 0;
                VGuardService.onActivityResumed(base);
            }
            while (SyncBase.STAT == 0 && System.currentTimeMillis() - currentTimeMillis < 120000) {
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                }
            }
            if (SyncBase.STAT == 0) {
                NofService.setErrorDetected(new ArrayList(Arrays.asList(new String[]{"Time Out"})));
            }
            task2.execute();
        }).start();
    }
}
