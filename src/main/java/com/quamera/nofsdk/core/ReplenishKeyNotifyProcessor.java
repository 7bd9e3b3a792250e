/*
 * Forwards a key-replenish result notification to the host. process checks that issuerID, cardID,
 * statusCode and error are present and that the message type is replenishKeyNotifyRequest. It then
 * builds a version 1.0 replenishKeyResultRequest carrying those values, the optional tokenID and
 * the stored login and session IDs, and sends it through sendSecureMessaging. A non-null reply
 * becomes a NotificationResponse for success; every other outcome ends in failure("SDK_ERROR").
 */
package com.quamera.nofsdk.core;

import com.quamera.nofsdk.request.StatusCallback;
import com.zalnovex.nets.hcesdk.exception.ServiceNotInitializedException;
import com.zalnovex.nets.hcesdk.model.NotificationRequest;
import com.zalnovex.nets.hcesdk.model.NotificationResponse;
import com.zalnovex.netspay.api.NetspayService;
import com.zalnovex.netspay.host.message.MAPReplenishKeyResultRequest;
import com.zalnovex.netspay.host.message.MAPReplenishKeyResultResponse;
import com.zalnovex.netspay.task.SecureMessageAsyncTask;
import com.ft.sdk.garble.utils.TrackLog;

/**
 * Key replenish result notification processor. It notifies MAP on the key replenish results
 *
 */
@Deprecated
public final class ReplenishKeyNotifyProcessor extends
        SecureMessageAsyncTask implements RequestHandler {

    public static final String TAG = "com.quamera.nofsdk.o.d1";

    @Override
    public final void process(final Object requestData,
                        final StatusCallback statusCallback) {

        NotificationRequest nr = (NotificationRequest) requestData;

        // The required parameters are checked in the order issuerID, cardID, statusCode, error, so
        // a request missing several is logged for the first missing one only.
        Object requiredParameter = nr.getParameter("issuerID");

        if (requiredParameter == null) {
            TrackLog.e(TAG, "No issuer id");
            statusCallback.failure("SDK_ERROR");
            return;
        }

        requiredParameter = nr.getParameter("cardID");

        if (requiredParameter == null) {
            TrackLog.e(TAG, "No card id");
            statusCallback.failure("SDK_ERROR");
            return;
        }

        requiredParameter = nr.getParameter("statusCode");

        if (requiredParameter == null) {
            TrackLog.e(TAG, "No status code");
            statusCallback.failure("SDK_ERROR");
            return;
        }

        requiredParameter = nr.getParameter("error");

        if (requiredParameter == null) {
            TrackLog.e(TAG, "No error");
            statusCallback.failure("SDK_ERROR");
            return;
        }

        // This null check has to come before equalsIgnoreCase, which would otherwise be called on
        // null.
        if (nr.getMessageType() == null) {
            TrackLog.e(TAG, "No message type");
            statusCallback.failure("SDK_ERROR");
            return;
        }

        if (!nr.getMessageType().equalsIgnoreCase("replenishKeyNotifyRequest")) {
            TrackLog.e(TAG, "wrong notification request type");
            statusCallback.failure("SDK_ERROR");
            return;
        }

        // The required values are cast to String, so a present but non-String parameter throws
        // ClassCastException here instead of failing through the callback.
        String cardID = (String) nr.getParameter("cardID");
        String issuerID = (String) nr.getParameter("issuerID");
        String statusCode = (String) nr.getParameter("statusCode");
        String error = (String) nr.getParameter("error");

        MAPReplenishKeyResultRequest mapRequest = new MAPReplenishKeyResultRequest();
        mapRequest.setMessageType("replenishKeyResultRequest");
        mapRequest.setVersion("1.0");

        mapRequest.setCardID(cardID);
        mapRequest.setIssuerID(issuerID);
        // tokenID is not among the checked parameters; when it is absent, null is set on the host
        // request.
        mapRequest.setTokenID((String) nr.getParameter("tokenID"));

        mapRequest.setStatusCode(statusCode);
        mapRequest.setError(error);

        // Both IDs come from the service singleton; if it is not initialized, nothing is sent and
        // the callback fails.
        try {
            mapRequest.setLoginID(NetspayService.getInstance()
                    .get("LOGIN_ID"));
            mapRequest.setSessionID(NetspayService.getInstance()
                    .get("LOGIN_SESSION_ID"));
        } catch (ServiceNotInitializedException e) {
            TrackLog.e(TAG, "service not initialized");
            statusCallback.failure("SDK_ERROR");
            return;
        }


        MAPReplenishKeyResultResponse response =
                (MAPReplenishKeyResultResponse) sendSecureMessaging(mapRequest, MAPReplenishKeyResultResponse.class);

        // Only the reply's error and response code are copied, and any non-null reply goes to
        // success whatever its response code says.
        if (null != response) {
            NotificationResponse notificationResponse = new NotificationResponse();
            notificationResponse.setError(response.getError());
            notificationResponse.setRespCode(response.getRespCode());
            statusCallback.success(notificationResponse);
        } else {
            statusCallback.failure("SDK_ERROR");
        }
    }

    @Override
    public final Object doInBackground(Object... params) {
        return null;
    }
}
