/*
 * Callback for lifecycle notifications sent by LifecycleNotifyTask. It only logs the outcome and
 * changes no state.
 */
package com.quamera.nofsdk.core;

import com.quamera.nofsdk.request.StatusCallback;
import com.zalnovex.nets.hcesdk.model.NotificationResponse;

public final class LifecycleCallback implements StatusCallback {

    public LifecycleCallback() {
    }

    @Override
    public final void success(Object result) {

        // The result must be a NotificationResponse; any other type throws ClassCastException.
        NotificationResponse notificationResponse = (NotificationResponse) result;

        SdkLog.logDebug(CardService.getLogTag(), "Successul notification of card update");

    }

    @Override
    public final void failure(Object result) {
        // Failure results must be Strings.
        String error = (String) result;

        SdkLog.logError(CardService.getLogTag(), "Failed to notify the change in card lifecycle");

    }
}
