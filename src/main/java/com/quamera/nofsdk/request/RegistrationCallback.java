package com.quamera.nofsdk.request;

import android.os.Handler;
import android.os.Looper;

import com.quamera.nofsdk.core.SdkLog;
import com.quamera.nofsdk.core.Task2;

/**
 * Task handed to the scan launcher in Registration.invoke. It picks one Runnable and posts it to
 * the main looper. A non-empty or null error string goes to ErrorDetectedTask. If the guard is not
 * initialized, ScanCompleteFailureTask runs. A threat class that needToQuitSDKLoop matches goes to
 * ThreatDetectedTask. Otherwise RegistrationStartTask runs.
 */
public final class RegistrationCallback implements Task2 {

    public final Registration registration;
    public final com.quamera.nofsdk.request.StatusCallback callback;

    public RegistrationCallback(final Registration object, final com.quamera.nofsdk.request.StatusCallback callback) {
        this.registration = object;
        this.callback = callback;
    }

    @Override
    public final void execute() {
        final String logTag = "com.quamera.nofsdk.request.Registration";
        final String s = "Registration";
        SdkLog.logDebug(logTag, s);

        String errorDetectedString = NofService.getErrorDetectedString();

        // "".equalsIgnoreCase(null) is false, so a null error string also takes the error branch.
        if (!"".equalsIgnoreCase(errorDetectedString)) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(new ErrorDetectedTask(this));
        } else if (!NofService.isVkeyInitialized()) {
            (new Handler(Looper.getMainLooper())).post((Runnable)(new ScanCompleteFailureTask(this)));
        } else {

            String threatClass = NofService.getThreatClass();
            // A threat stops registration only if the class is non-empty and some listed entry
            // matches the quit table. Threats that do not match still proceed to
            // RegistrationStartTask.
            if (threatClass != null  && !"".equalsIgnoreCase(threatClass) &&
                    this.registration.needToQuitSDKLoop(NofService.getThreatClassNameInfo())) {
                new Handler(Looper.getMainLooper()).post((Runnable)(new ThreatDetectedTask(this)));
            } else {
                new Handler(Looper.getMainLooper()).post((Runnable)(new RegistrationStartTask(this)));
            }
        }
    }
}
