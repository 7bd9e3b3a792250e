package com.quamera.nofsdk.request;

/**
 * Posted when VGuard is not initialized: fails with 200051 when VGuard reports missing
 * permissions, otherwise 9980 (as ScanCompleteFailureTask does for registration).
 */
public final class DeregistrationVkeyNotInitializedRunnable implements Runnable {
    public final DeregistrationStartCallback startCallback;

    public DeregistrationVkeyNotInitializedRunnable(final DeregistrationStartCallback startCallback) {
        this.startCallback = startCallback;
    }

    @Override
    public final void run() {
        String errorCode = VGuardService.getMissingPermissions().size() > 0 ? "200051" : "9980";
        Deregistration.notifyResult(this.startCallback.deregistration, false, errorCode);
    }
}
