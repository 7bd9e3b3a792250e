/*
 * Runs on a background thread started by VGuardHandler.initialize. It posts ScanStartTask to the
 * main looper, then polls the shared static SyncBase.STAT every 100 ms. It stops when STAT becomes
 * nonzero or 5 seconds after startTime, then calls the callback.
 */
package com.quamera.nofsdk.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.quamera.nofsdk.core.SdkLog;

public class InitWaitTask implements Runnable {
	public final Context context;
	public final long startTime;
	public final ScanCallback callback;

	public InitWaitTask(VGuardHandler vGuard, Context context, long startTime, ScanCallback callback) {

		this.context = context;
		this.startTime = startTime;
		this.callback = callback;
	}

	@Override
	public void run() {
		new Handler(Looper.getMainLooper()).post(new ScanStartTask(this));
		
		// Wait up to 5 seconds for the initialization to report a status
		while(SyncBase.STAT == 0 && (System.currentTimeMillis() - this.startTime < 5000)) {
			try {
				Thread.sleep(100);
			} catch (Exception e) {
			}
			SdkLog.logDebug(VGuardHandler.TAG, "SyncBase STAT = " + SyncBase.STAT);
		}
		// Runs on this background thread, whether or not a status arrived.
		this.callback.onComplete();
	}
}
