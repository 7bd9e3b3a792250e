/*
 * Posted when the guard is not initialized. It closes the progress screen first, then reports
 * "200051" to the caller if any permission is missing, otherwise "9980".
 */
package com.quamera.nofsdk.request;

public final class ScanCompleteFailureTask implements Runnable {
    public final RegistrationCallback registrationCallback;

    public ScanCompleteFailureTask(final RegistrationCallback rc) {
        registrationCallback = rc;
    }

    @Override
    public final void run() {
        this.registrationCallback.registration.sendBroadcastScanComplete();
        com.quamera.nofsdk.request.StatusCallback statusCallback = this.registrationCallback.callback;
        String errorCode;
        if (VGuardService.getMissingPermissions().size() > 0) {
            errorCode = "200051";
            statusCallback.failure(errorCode);
        } else {
            statusCallback.failure("9980");
        }
    }

}
