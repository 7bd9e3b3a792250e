/*
 * Runs on the main looper. It validates the parameters, then starts registration, and closes the
 * progress screen through the SCAN_COMPLETE broadcast whenever registration does not start.
 */
package com.quamera.nofsdk.request;

import com.quamera.nofsdk.exception.ServiceNotInitializedException;

public final class RegistrationStartTask implements Runnable {

    public final RegistrationCallback registrationCallback;

    public RegistrationStartTask(final RegistrationCallback object) {
        this.registrationCallback = object;
    }

    @Override
    public final void run() {
        boolean paramsValid = registrationCallback.registration.validateParams(registrationCallback.callback);

        if (paramsValid) {
            try {
                registrationCallback.registration.startRegistration(registrationCallback.callback);
            } catch (ServiceNotInitializedException e) {
                // Reported straight to the caller rather than through onResult. startRegistration
                // has already cleared isRunning on this path.
                registrationCallback.callback.failure("99");

                registrationCallback.registration.sendBroadcastScanComplete();
            }
        } else {
            // validateParams has already sent its own failure code, so only the progress screen is
            // closed here.
            registrationCallback.registration.sendBroadcastScanComplete();
        }

    }
}
