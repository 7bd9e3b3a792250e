/*
 * Status callback that sets flag[0] to true on either success or failure, so a caller holding the
 * same array can see the request finished.
 */
package com.quamera.nofsdk.core;

import com.quamera.nofsdk.request.StatusCallback;

public final class FlagStatusCallback implements StatusCallback {

    public final boolean[] flag;

    public FlagStatusCallback(final boolean[] flag) {
        this.flag = flag;
    }

    @Override
    public final void failure(Object errorMsg) {
        flag[0] = true;
    }

    @Override
    public final void success(Object msg) {
        flag[0] = true;
    }
}
