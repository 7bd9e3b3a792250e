/*
 * Carries out a consumer request to change one card's lifecycle state in the background and
 * reports the outcome only through a ServiceCallback. The constructor turns the requested
 * CardState into a CardAction. doInBackground then packs the card, issuer and token ids, that
 * action and the stored login id into a LifecycleManagementRequest and hands it to
 * LifecycleManagementProcessor. doInBackground returns null on every path, so callers must rely on
 * the callback.
 */
package com.zalnovex.netspay.task;

import com.quamera.nofsdk.request.StatusCallback;
import com.zalnovex.nets.hcesdk.exception.ServiceNotInitializedException;
import com.zalnovex.nets.hcesdk.model.Card;
import com.zalnovex.nets.hcesdk.model.CardAction;
import com.zalnovex.nets.hcesdk.model.CardState;
import com.zalnovex.nets.hcesdk.model.LifecycleManagementRequest;
import com.zalnovex.netspay.api.NetspayService;
import com.zalnovex.netspay.api.ServiceCallback;
import com.ft.sdk.garble.utils.TrackLog;
import com.quamera.nofsdk.core.LifecycleManagementProcessor;
import com.quamera.nofsdk.core.LifecycleStatusCallback;
import com.quamera.nofsdk.core.SdkLog;
import com.quamera.nofsdk.core.StringBuilderFactory;

import java.util.ArrayList;
import java.util.List;

public final class CardLifecycleTask extends SecureMessageAsyncTask {

    public static final String TAG = "com.zalnovex.netspay.task.a";

    public String cardId;
    public String issuerId;
    public String tokenId;
    public ServiceCallback callback;
    /**
     * Set once in the constructor from the CardState: active maps to resume, suspended to suspend
     * and deleted to delete. Any other state leaves it null.
     */
    public CardAction action;


    public CardLifecycleTask(String cardId, String issuerId, String tokenId,
                             CardState cardState,
                              ServiceCallback callback) {
        this.issuerId = issuerId;
        this.cardId = cardId;

        if (cardState == CardState.active) {
            action = CardAction.resume;
        } else if (cardState == CardState.suspended) {
            action = CardAction.suspend;
        } else if (cardState == CardState.deleted) {
            action = CardAction.delete;
        }
        this.tokenId = tokenId;
        this.callback = callback;
        TrackLog.e(TAG,StringBuilderFactory.newBuilder("Card state is ").append(cardState.toString()).toString());
        TrackLog.e(TAG,"Card actiin is "+action.toString());
    }

    @Override
    public final Object doInBackground(Object[] params) {

        final LifecycleManagementRequest request = new LifecycleManagementRequest();
        request.setCardID(cardId);
        request.setIssuerID(issuerId);
        request.setTokenID(tokenId);
        request.setAction(action);

        // The login id is read from the initialised NetspayService. If the service is not
        // initialised, the caller gets SDK_ERROR with the exception message and no request is
        // sent.
        try {
            request.setLoginID(NetspayService.getInstance()
                    .get("LOGIN_ID"));
        } catch (ServiceNotInitializedException e) {
            SdkLog.logErrorWithException(TAG, e.getMessage(), e);
            callback.onServiceFailure("SDK_ERROR", e.getMessage());
            return null;
        }

        StatusCallback statusCallback = new StatusCallback() {
            @Override
            public void success(final Object successObject) {
                // A successful result is cast to Card and passed on as a one-element list.
                final Card card = (Card)successObject;
                List<Card> cardList = new ArrayList<Card>();
                cardList.add(card);
                callback.onServiceSuccess(cardList);
            }
            @Override
            public void failure(final Object errorObject) {
                // The failure object is discarded, and the caller gets the fixed SDK_ERROR code
                // with the message Request Declined.
                callback.onServiceFailure("SDK_ERROR","Request Declined");

            }
        };

        LifecycleManagementProcessor lcmProcessor = new LifecycleManagementProcessor();
        // Results come back through LifecycleStatusCallback, which is given both the request and
        // the StatusCallback above.
        lcmProcessor.process(request, new LifecycleStatusCallback(request, statusCallback));

        return null;
    }

}
