/*
 * Starts VGuard work off the caller's thread. initialize hands off to InitWaitTask. scan clears
 * SyncBase.STAT, then either polls it on a new thread after VGuardService.onActivityResumed, or
 * completes at once. It completes at once when isVGuardScanRun is already set, which ScanStartTask
 * does during initialization.
 */
package com.quamera.nofsdk.request;

import android.content.Context;

import com.quamera.nofsdk.core.SdkLog;

public class VGuardHandler {
	
	public static final String TAG = VGuardHandler.class.getName(); 

	public void initialize(Context context, ScanCallback callback) {	
		SdkLog.logDebug(TAG, "><>< Initialize");
		long startTime = System.currentTimeMillis();
		new Thread(new InitWaitTask(this, context, startTime, callback)).start();
	}

	public void scan(SyncBase syncBase, ScanCallback callback) {

		SdkLog.logDebug(TAG, "><>< Scan with PREV JOBS = " + SyncBase.isVGuardScanRun);
		// Cleared before polling, so an earlier nonzero status cannot end the new wait at once.
		SyncBase.STAT = 0;
		final long startTime = System.currentTimeMillis();
		
		if(!SyncBase.isVGuardScanRun) {			
			new Thread(new Runnable() {
				@Override
				public void run() {
					VGuardService.onActivityResumed(syncBase);
					// Wait up to 5 seconds for the scan to report a status
					while(SyncBase.STAT == 0 && (System.currentTimeMillis() - startTime < 5000)) {
						try {
							Thread.sleep(100);
						} catch (Exception e) {
						}
						SdkLog.logDebug(TAG, "SyncBase STAT = " + SyncBase.STAT);
					}
					callback.onComplete();
				}
			}).start();
		} else {
			// Called synchronously on the caller's thread, unlike the threaded branch.
			callback.onComplete();
		}
	}
	
}
