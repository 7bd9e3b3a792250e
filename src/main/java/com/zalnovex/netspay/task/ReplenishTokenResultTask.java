/*
 * Reports the outcome of a key replenishment notification back to the host. doInBackground checks
 * the NotificationRequest's parameters and message type, builds a MAPReplenishKeyResultRequest
 * from them and from stored instance, UID, login and session values, and sends it through the
 * inherited sendSecureMessaging. onPostExecute turns the host's reply into a NotificationResponse
 * for the callback, reports "SDK_ERROR" when the background step returned null, and then passes
 * the response code to updateRespCode96.
 */
package com.zalnovex.netspay.task;

import com.quamera.nofsdk.request.StatusCallback;
import com.zalnovex.nets.hcesdk.exception.ServiceNotInitializedException;
import com.zalnovex.nets.hcesdk.model.NotificationRequest;
import com.zalnovex.nets.hcesdk.model.NotificationResponse;
import com.zalnovex.netspay.api.NetspayService;
import com.zalnovex.netspay.host.message.MAPReplenishKeyResultRequest;
import com.zalnovex.netspay.host.message.MAPReplenishKeyResultResponse;
import com.ft.sdk.garble.utils.TrackLog;
import com.quamera.nofsdk.core.SdkLog;

public class ReplenishTokenResultTask extends SecureMessageAsyncTask {
    public static final String LOGTAG = ReplenishTokenResultTask.class.getName();

    private NotificationRequest notificationRequest;
    private StatusCallback<NotificationResponse, String> statusCallback;

    public ReplenishTokenResultTask(NotificationRequest request, StatusCallback<NotificationResponse, String> callback) {
        notificationRequest = request;
        statusCallback = callback;
    }

    /**
     * The params argument is ignored and all input comes from the constructor. issuerID, cardID,
     * statusCode and error must each be present, or null is returned. tokenID is optional and may
     * be null, and each value is cast to String.
     */
    @Override
    public Object doInBackground(Object[] params) {
        try {
            NetspayService netspayService = NetspayService.getInstance();
            MAPReplenishKeyResultRequest mapReplenishKeyResultRequest = new MAPReplenishKeyResultRequest();

            String cardID;
            String issuerID;
            String tokenID;
            String statusCode;
            String error;

            if (notificationRequest == null) {
                TrackLog.e(LOGTAG, "Null notification request");
                return null;
            }

            if (notificationRequest.getParameter("issuerID") == null) {
                TrackLog.e(LOGTAG, "No issuer id");
                return null;
            } else {
                issuerID = (String)notificationRequest.getParameter("issuerID");
            }

            if (notificationRequest.getParameter("cardID") == null) {
                TrackLog.e(LOGTAG, "No card id");
                return null;
            } else {
                cardID = (String)notificationRequest.getParameter("cardID");
            }

            if (notificationRequest.getParameter("statusCode") == null) {
                TrackLog.e(LOGTAG, "No status code");
                return null;
            } else {
                statusCode = (String)notificationRequest.getParameter("statusCode");
            }

            if (notificationRequest.getParameter("error") == null) {
                TrackLog.e(LOGTAG, "No error");
                return null;
            } else {
                error = (String)notificationRequest.getParameter("error");
            }

            tokenID = (String)notificationRequest.getParameter("tokenID");

            // The message type is checked after the parameters, compared case-insensitively with
            // "replenishKeyNotifyRequest", so a missing parameter is logged before a wrong type.
            if (notificationRequest.getMessageType() == null) {
                TrackLog.e(LOGTAG, "No message type");
                return null;
            } else if (!notificationRequest.getMessageType().equalsIgnoreCase("replenishKeyNotifyRequest")) {
                TrackLog.e(LOGTAG, "wrong notification request type");
                return null;
            }

            // Set Message Type
            mapReplenishKeyResultRequest.setMessageType("replenishKeyResultRequest");

            // Set Version
            mapReplenishKeyResultRequest.setVersion("2.0");

            // Set Instance ID
            mapReplenishKeyResultRequest.setInstanceID(netspayService.get("KEY_INSTANCE_ID"));

            // Set UID
            mapReplenishKeyResultRequest.setUID(netspayService.get("KEY_UID"));

            // Set card ID
            mapReplenishKeyResultRequest.setCardID(cardID);

            // Set Issuer ID
            mapReplenishKeyResultRequest.setIssuerID(issuerID);

            // Set Token ID
            mapReplenishKeyResultRequest.setTokenID(tokenID);

            // Set Status
            mapReplenishKeyResultRequest.setStatusCode(statusCode);

            // Set Error
            mapReplenishKeyResultRequest.setError(error);

            // Set Login ID
            try {
                // If the service is not initialized here, the failure is logged and the request is
                // still sent without a login ID or session ID.
                mapReplenishKeyResultRequest.setLoginID(NetspayService.getInstance().get("LOGIN_ID"));
                mapReplenishKeyResultRequest.setSessionID(NetspayService.getInstance().get("LOGIN_SESSION_ID"));
            } catch (ServiceNotInitializedException e) {
                SdkLog.logErrorWithException(LOGTAG, e.getMessage(), e);
            }

            // The result goes straight to onPostExecute, which treats null as "SDK_ERROR" and
            // otherwise casts it to MAPReplenishKeyResultResponse.
            return sendSecureMessaging(mapReplenishKeyResultRequest, MAPReplenishKeyResultResponse.class);
        } catch (ServiceNotInitializedException e) {
            // Covers the earlier getInstance and get calls, and returns null so the callback
            // receives "SDK_ERROR".
            return null;
        }
    }

    @Override
    public void onPostExecute(Object o) {
        // Every null path collapses into a single "SDK_ERROR" failure: failed checks, an
        // uninitialized service, and a null send result.
        if (o == null) {
            statusCallback.failure("SDK_ERROR");
            return;
        }

        // Get host response
        MAPReplenishKeyResultResponse response = (MAPReplenishKeyResultResponse) o;
        NotificationResponse mapNotificationResultResponse = new NotificationResponse();

        // Set error and resp code
        mapNotificationResultResponse.setError(response.getError());
        mapNotificationResultResponse.setRespCode(response.getRespCode());

        // success is called whatever the host's response code, with the error and code copied
        // through for the caller to inspect. The "96" check runs after the callback.
        statusCallback.success(mapNotificationResultResponse);
        // store resp code
        updateRespCode96(response.getRespCode());
    }
}
