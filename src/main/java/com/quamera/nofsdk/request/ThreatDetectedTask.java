package com.quamera.nofsdk.request;

/**
 * Posted by RegistrationCallback when the scan found a threat that makes the SDK quit: closes the
 * progress screen and fails the registration with the threat text.
 */
public final class ThreatDetectedTask implements Runnable {
    public final RegistrationCallback registrationCallback;

    public ThreatDetectedTask(final RegistrationCallback rc) {
        this.registrationCallback = rc;
    }

    @Override
    public final void run() {
        Registration registration = this.registrationCallback.registration;
        registration.sendBroadcastScanComplete();
        registration.onResult(false, registration.getThreatErrorString());
    }
}
