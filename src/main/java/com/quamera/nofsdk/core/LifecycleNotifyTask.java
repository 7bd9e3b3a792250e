/*
 * Background task that reports one card state change to the server: it builds a
 * "lifecycleUpdateRequest" with the issuer, card, login and state, then passes it to the shared
 * handler.
 */
package com.quamera.nofsdk.core;

import android.os.AsyncTask;

import com.zalnovex.nets.hcesdk.model.CardAction;
import com.zalnovex.nets.hcesdk.model.NotificationRequest;

public final class LifecycleNotifyTask extends AsyncTask {

    private final String cardId;
    private final CardAction action;
    private final String issuerId;
    private final String loginId;

    public LifecycleNotifyTask(String issuerId, String cardId, String loginId, CardAction cardAction) {
        this.issuerId = issuerId;
        this.cardId = cardId;
        this.loginId = loginId;
        action = cardAction;

    }

    /**
     * Runs off the main thread. The handler is read when the task runs; CardService checks it for
     * null only before starting the task.
     */
    @Override
    public final Object doInBackground(Object[] params) {

        NotificationRequest notificationRequest = new NotificationRequest("lifecycleUpdateRequest");

        notificationRequest.addParameter("issuerID", issuerId);

        notificationRequest.addParameter("cardID", cardId);

        notificationRequest.addParameter("loginID", loginId);

        // The state is sent as the action's toString text.
        notificationRequest.addParameter("cardState", action.toString());

        NetspayManager.ServiceHolder.handler.process(notificationRequest, new LifecycleCallback());
        return null;
    }
}
