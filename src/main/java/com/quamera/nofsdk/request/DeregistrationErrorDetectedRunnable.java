package com.quamera.nofsdk.request;

/** Posted when VGuard reported an application error: fails the deregistration with its text. */
public final class DeregistrationErrorDetectedRunnable implements Runnable {
    public final DeregistrationStartCallback startCallback;

    public DeregistrationErrorDetectedRunnable(final DeregistrationStartCallback startCallback) {
        this.startCallback = startCallback;
    }

    @Override
    public final void run() {
        Deregistration deregistration = this.startCallback.deregistration;
        Deregistration.notifyResult(deregistration, false, deregistration.getApplicationError());
    }
}
