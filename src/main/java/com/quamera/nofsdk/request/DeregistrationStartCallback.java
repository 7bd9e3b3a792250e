/*
 * Task handed to VGuardScanLauncher that chooses how a deregistration continues and posts the
 * chosen runnable to the main thread. An error string wins first, then a V-Key that is not
 * initialized, then a threat class for which needToQuitSDKLoop returns true. Only when none of
 * these applies does DeregistrationTaskRunnable run. It holds the Deregistration and the caller's
 * callback for those runnables.
 */
package com.quamera.nofsdk.request;

import android.os.Handler;
import android.os.Looper;

import com.quamera.nofsdk.core.SdkLog;
import com.quamera.nofsdk.core.Task2;

final public class DeregistrationStartCallback implements Task2 {

    public final Deregistration deregistration;
    public final StatusCallback callback;

    public DeregistrationStartCallback (Deregistration deregistration, StatusCallback callback2) {
        this.deregistration = deregistration;
        this.callback = callback2;
    }

    @Override
    public final void execute () {

        SdkLog.logDebug(Deregistration.class.getName(), "Deregistration");

        // Any value other than an empty string takes this branch, and a null error string counts
        // too, because "".equalsIgnoreCase(null) is false.
        if (!"".equalsIgnoreCase(NofService.getErrorDetectedString())) {
            (new Handler(Looper.getMainLooper())).post(
                    new DeregistrationErrorDetectedRunnable(this));
            VGuardService.onActivityPaused();
        } else {
            if (!NofService.isVkeyInitialized()) {
                (new Handler(Looper.getMainLooper())).post(
                        new DeregistrationVkeyNotInitializedRunnable(this));
            } else {
                // A null or empty threat class skips needToQuitSDKLoop and goes straight to the
                // deregistration task.
                if (NofService.getThreatClass() != null && !"".equalsIgnoreCase(NofService.getThreatClass())
                            && deregistration.needToQuitSDKLoop(NofService.getThreatClassNameInfo())) {
                    (new Handler(Looper.getMainLooper())).post(
                            new DeregistrationThreatDetectedRunnable(this));
                } else {
                    (new Handler(Looper.getMainLooper())).post(new DeregistrationTaskRunnable(this));
                }
            }
        }
    }
}
