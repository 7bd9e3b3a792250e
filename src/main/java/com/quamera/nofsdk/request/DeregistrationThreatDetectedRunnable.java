package com.quamera.nofsdk.request;

/** Posted when the scan found a threat that makes the SDK quit: fails with the threat text. */
public final class DeregistrationThreatDetectedRunnable implements Runnable {
    public final DeregistrationStartCallback startCallback;

    public DeregistrationThreatDetectedRunnable(final DeregistrationStartCallback startCallback) {
        this.startCallback = startCallback;
    }

    @Override
    public final void run() {
        Deregistration deregistration = this.startCallback.deregistration;
        Deregistration.notifyResult(deregistration, false, deregistration.getThreatErrorString());
    }
}
