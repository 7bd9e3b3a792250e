package com.quamera.nofsdk.core;

import android.os.AsyncTask;

import com.quamera.nofsdk.request.StatusCallback;
import com.zalnovex.nets.hcesdk.model.ReplenishKeyRequest;

/**
 * Asks the host for numberOfRequiredTokens new tokens of one card, in the background, through
 * ReplenishKeyProcessor; the result goes to statusCallback.
 */
public final class ReplenishKeysTask extends AsyncTask<Object, Void, Void> {
    private final ReplenishKeyRequest request = new ReplenishKeyRequest();
    private final StatusCallback statusCallback;

    public ReplenishKeysTask(String tokenId, String cardId, String issuerId, int numberOfRequiredTokens,
                             StatusCallback statusCallback) {
        this.request.setTokenID(tokenId);
        this.request.setCardID(cardId);
        this.request.setIssuerID(issuerId);
        this.request.setNumTokenData(numberOfRequiredTokens);
        this.statusCallback = statusCallback;
    }

    @Override
    protected Void doInBackground(Object... params) {
        new ReplenishKeyProcessor().process(request, statusCallback);
        return null;
    }
}
