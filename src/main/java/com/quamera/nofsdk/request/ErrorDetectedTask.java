package com.quamera.nofsdk.request;

/**
 * Posted by RegistrationCallback when VGuard reported an application error: closes the progress
 * screen and fails the registration with the error text.
 */
public final class ErrorDetectedTask implements Runnable {
    public final RegistrationCallback registrationCallback;

    public ErrorDetectedTask(final RegistrationCallback rc) {
        this.registrationCallback = rc;
    }

    @Override
    public final void run() {
        Registration registration = this.registrationCallback.registration;
        registration.sendBroadcastScanComplete();
        registration.onResult(false, registration.getApplicationError());
    }
}
