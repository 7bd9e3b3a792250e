package com.zalnovex.netspay.task;

import com.quamera.nofsdk.request.StatusCallback;
import com.zalnovex.nets.hcesdk.model.Card;
import com.zalnovex.netspay.api.ServiceCallback;

import java.util.ArrayList;

/**
 * Passes the result of an issuer-initiated card state change on to the caller's ServiceCallback:
 * success carries no card list, a failure its code.
 */
public final class IssuerUpdateCallback implements StatusCallback {
    private final ServiceCallback callback;

    public IssuerUpdateCallback(ServiceCallback callback) {
        this.callback = callback;
    }

    @Override
    public void success(Object result) {
        callback.onServiceSuccess(new ArrayList<Card>());
    }

    @Override
    public void failure(Object result) {
        callback.onServiceFailure(String.valueOf(result), "");
    }
}
