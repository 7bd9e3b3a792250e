/*
 * Forwards a host notification about a card's state back to the host as a lifecycle update and
 * relays the reply. process first checks that the notification has an issuer id, a card state, a
 * card id and the "lifecycleUpdateRequest" message type. It then builds the host message with the
 * stored user id and sends it through the inherited secure messaging call. Each failed check or
 * missing reply ends with failure("SDK_ERROR") and an early return. doInBackground does nothing.
 */
package com.quamera.nofsdk.core;

import com.quamera.nofsdk.request.StatusCallback;
import com.zalnovex.nets.hcesdk.exception.ServiceNotInitializedException;
import com.zalnovex.nets.hcesdk.model.CardAction;
import com.zalnovex.nets.hcesdk.model.NotificationRequest;
import com.zalnovex.nets.hcesdk.model.NotificationResponse;
import com.zalnovex.netspay.api.NetspayService;
import com.zalnovex.netspay.host.message.MAPLifecycleUpdateRequest;
import com.zalnovex.netspay.host.message.MAPLifecycleUpdateResponse;
import com.zalnovex.netspay.task.SecureMessageAsyncTask;
import com.ft.sdk.garble.utils.TrackLog;

@Deprecated
public final class LifecycleUpdateProcessor extends SecureMessageAsyncTask implements RequestHandler
{
    public static final String TAG = "com.quamera.nofsdk.o.i0";

    @Override
    public final Object doInBackground(Object... params)
    {
        return null;
    }

    @Override
    public final void process(Object request, StatusCallback callback)
    {
        NotificationRequest notificationRequest = (NotificationRequest) request;

        // The checks run in this order and stop at the first problem, so only that problem is
        // logged.
        if (notificationRequest.getParameter("issuerID") == null)
        {
            TrackLog.e(TAG, "No issuer id");
            callback.failure("SDK_ERROR");
            return;
        }

        if (notificationRequest.getParameter("cardState") == null)
        {
            TrackLog.e(TAG, "No card state");
            callback.failure("SDK_ERROR");
            return;
        }

        if (notificationRequest.getParameter("cardID") == null)
        {
            TrackLog.e(TAG, "No card id");
            callback.failure("SDK_ERROR");
            return;
        }

        if (notificationRequest.getMessageType() == null)
        {
            TrackLog.e(TAG, "No message type");
            callback.failure("SDK_ERROR");
            return;
        }

        // The message type comparison ignores case.
        if (!notificationRequest.getMessageType().equalsIgnoreCase("lifecycleUpdateRequest"))
        {
            TrackLog.e(TAG, "wrong notification request type");
            callback.failure("SDK_ERROR");
            return;
        }

        String cardId = (String) notificationRequest.getParameter("cardID");
        String issuerId = (String) notificationRequest.getParameter("issuerID");
        String mobileNumber = (String) notificationRequest.getParameter("loginID");
        // valueOf needs the exact enum constant name, case included. An unknown name throws
        // IllegalArgumentException, which is not caught here and reaches the caller without the
        // callback being called.
        CardAction cardAction = CardAction.valueOf((String) notificationRequest.getParameter("cardState"));

        // construct the request
        MAPLifecycleUpdateRequest lifecycleUpdateRequest = new MAPLifecycleUpdateRequest();
        lifecycleUpdateRequest.setMessageType("lifecycleUpdateRequest");
        lifecycleUpdateRequest.setVersion("1.0");
        try
        {
            // Needs the initialized service; without it the request is abandoned before anything
            // is sent.
            lifecycleUpdateRequest.setUid(NetspayService.getInstance().get("KEY_UID"));
        }
        catch (ServiceNotInitializedException e)
        {
            TrackLog.e(TAG, "Service not initialized");
            callback.failure("SDK_ERROR");
            return;
        }
        lifecycleUpdateRequest.setCardID(cardId);
        lifecycleUpdateRequest.setIssuerID(issuerId);
        // The state is sent as text rebuilt from the parsed enum, not as the raw parameter.
        lifecycleUpdateRequest.setCardState(cardAction.toString());

        MAPLifecycleUpdateResponse mapLifecycleUpdateResponse = (MAPLifecycleUpdateResponse)
                sendSecureMessaging(lifecycleUpdateRequest, MAPLifecycleUpdateResponse.class);

        if (mapLifecycleUpdateResponse==null)
        {
            callback.failure("SDK_ERROR");
            return;
        }

        NotificationResponse notificationResponse = new NotificationResponse();
        notificationResponse.setError(mapLifecycleUpdateResponse.getError());
        notificationResponse.setRespCode(mapLifecycleUpdateResponse.getRespCode());

        // Any reply counts as success; the host's error and response code are copied across for
        // the callback to judge.
        callback.success(notificationResponse);
    }
}
