/*
 * Both outcomes end in Deregistration.notifyResult on the request reached through
 * taskRunnable.startCallback: true with success, false with failure, and the host's text passed on
 * unchanged.
 */
package com.quamera.nofsdk.request;

/** Hands the host's answer to the deregistration task back to the Deregistration request. */
public final class DeregistrationResultCallback implements StatusCallback<String, String> {
    public final DeregistrationTaskRunnable taskRunnable;

    public DeregistrationResultCallback(final DeregistrationTaskRunnable taskRunnable) {
        this.taskRunnable = taskRunnable;
    }

    @Override
    public void success(String result) {
        // The result is passed as the message and is not read or checked here.
        Deregistration.notifyResult(this.taskRunnable.startCallback.deregistration, true, result);
    }

    @Override
    public void failure(String result) {
        Deregistration.notifyResult(this.taskRunnable.startCallback.deregistration, false, result);
    }
}
