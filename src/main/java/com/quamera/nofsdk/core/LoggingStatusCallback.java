/*
 * Writes one debug line on success or failure and ignores the value passed; KeyReplenisher uses it
 * when replenishing all cards.
 */
package com.quamera.nofsdk.core;

import com.quamera.nofsdk.request.StatusCallback;

public final class LoggingStatusCallback implements StatusCallback {
    @Override
    public void success(Object o) {
        SdkLog.logDebug("", "replenish key success");
    }

    @Override
    public void failure(Object o) {
        SdkLog.logDebug("", "replenish key failed!!!");
    }
}
