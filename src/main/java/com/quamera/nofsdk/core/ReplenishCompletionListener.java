/*
 * Completion listener passed by CardTokenManager to the housekeeping run; it only logs under
 * CardTokenManager's tag.
 */
package com.quamera.nofsdk.core;

public final class ReplenishCompletionListener implements HousekeepScheduler.HousekeepCompletionListener {

    @Override
    public final void onComplete() {
        SdkLog.logDebug(CardTokenManager.TAG, "ReplenishTokenJob completed!");
    }
}
