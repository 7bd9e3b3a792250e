/*
 * Adapts the scheduler's completion event to the caller's HousekeepCallback: it logs completion
 * and then forwards onComplete, and a null callback is allowed and only logs.
 */
package com.quamera.nofsdk.core;

public final class HousekeepCallbackAdapter implements HousekeepScheduler.HousekeepCompletionListener {
    public final NetspayManager.HousekeepCallback callback;
    public HousekeepCallbackAdapter(NetspayManager.HousekeepCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onComplete() {
        SdkLog.logDebug("com.quamera.nofsdk.o.y", "performHousekeep completed");
        if (this.callback != null) {
            this.callback.onComplete();
        }
    }
}
