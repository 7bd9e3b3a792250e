/*
 * Runs on the main thread once InitWaitTask posts it: it sets SyncBase.isVGuardScanRun, then
 * initializes VGuardService with the task's context.
 */
package com.quamera.nofsdk.request;

public class ScanStartTask implements Runnable {
	
	public final InitWaitTask initWaitTask;

	public ScanStartTask(InitWaitTask initWaitTask) {

		this.initWaitTask = initWaitTask;
	}
	
	@Override
	public void run() {
		SyncBase.isVGuardScanRun = true;
		VGuardService.initialize(this.initWaitTask.context);
	}
}
