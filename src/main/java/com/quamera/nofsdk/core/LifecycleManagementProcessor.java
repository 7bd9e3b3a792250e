/*
 * Sends a card lifecycle action to the host and reports the resulting card state. process turns
 * the request model into a host message carrying the card and token IDs, the action and the stored
 * user id. It sends that message with the inherited secure messaging call and maps the reply back
 * into a response model. A failure at any step reaches the callback as "SDK_ERROR". doInBackground
 * does nothing, so all the work happens in process on the calling thread.
 */
package com.quamera.nofsdk.core;

import com.quamera.nofsdk.request.StatusCallback;
import com.zalnovex.nets.hcesdk.exception.ServiceNotInitializedException;
import com.zalnovex.nets.hcesdk.model.CardState;
import com.zalnovex.nets.hcesdk.model.LifecycleManagementRequest;
import com.zalnovex.nets.hcesdk.model.LifecycleManagementResponse;
import com.zalnovex.netspay.api.NetspayService;
import com.zalnovex.netspay.host.message.MAPLifecycleManagementRequest;
import com.zalnovex.netspay.host.message.MAPLifecycleManagementResponse;
import com.zalnovex.netspay.task.SecureMessageAsyncTask;
import com.google.gson.Gson;

@Deprecated
public final class LifecycleManagementProcessor extends SecureMessageAsyncTask implements RequestHandler
{
    public static final String TAG = "com.quamera.nofsdk.o.h0";

    @Override
    public final Object doInBackground(Object... params)
    {
        return null;
    }

    @Override
    public final void process(Object request, StatusCallback callback)
    {
        // Any other request type throws ClassCastException here, before the callback is used.
        LifecycleManagementRequest lifecycleManagementRequest = (LifecycleManagementRequest) request;

        NetspayService context = null;
        try
        {
            // Throws if the service is not set up; that case lands in the catch block below.
            context = NetspayService.getInstance();
            SdkLog.logDebug(TAG, "in LifecycleManagementRequestProcessor ");

            //construct the request
            MAPLifecycleManagementRequest mapLifecycleManagementRequest = new MAPLifecycleManagementRequest();
            mapLifecycleManagementRequest.setMessageType("lifecycleRequest");
            mapLifecycleManagementRequest.setVersion("1.0");
            mapLifecycleManagementRequest.setCardID(lifecycleManagementRequest.getCardID());
            mapLifecycleManagementRequest.setTokenID(lifecycleManagementRequest.getTokenID());
            // The action enum is sent in its toString form.
            mapLifecycleManagementRequest.setAction(lifecycleManagementRequest.getAction().toString());
            mapLifecycleManagementRequest.setUid(context.get("KEY_UID"));

            MAPLifecycleManagementResponse mapLifecycleManagementResponse =
                    (MAPLifecycleManagementResponse) sendSecureMessaging(mapLifecycleManagementRequest, MAPLifecycleManagementResponse.class);

            // The callback is used without a null check, so callers must always supply one.
            if (mapLifecycleManagementResponse==null)
            {
                SdkLog.logError(TAG, "null response for lift cycle managemtn");
                callback.failure("SDK_ERROR");
            }
            else
            {
                // The JSON is built before logDebug checks whether logging is enabled, so every
                // reply costs one serialization.
                SdkLog.logDebug(TAG, "parsing response : " + new Gson().toJson(mapLifecycleManagementResponse));

                if (mapLifecycleManagementResponse.getCardState()==null)
                {
                    SdkLog.logError(TAG, "null card state");
                    callback.failure("SDK_ERROR");
                }
                else
                {
                    LifecycleManagementResponse lifecycleManagementResponse = new LifecycleManagementResponse();
                    lifecycleManagementResponse.setCardID(mapLifecycleManagementResponse.getCardID());

                    // Matching ignores case, so "ACTIVE" and "active" both give CardState.active.
                    // Any other value leaves the card state unset while still reporting success.
                    if (mapLifecycleManagementResponse.getCardState().equalsIgnoreCase("deleted"))
                        lifecycleManagementResponse.setCardState(CardState.deleted);
                    else if (mapLifecycleManagementResponse.getCardState().equalsIgnoreCase("active"))
                        lifecycleManagementResponse.setCardState(CardState.active);
                    else if (mapLifecycleManagementResponse.getCardState().equalsIgnoreCase("suspended"))
                        lifecycleManagementResponse.setCardState(CardState.suspended);

                    lifecycleManagementResponse.setRespCode(mapLifecycleManagementResponse.getRespCode());
                    // success receives the response object rather than a string, which works
                    // because the callback is used through its raw type.
                    callback.success(lifecycleManagementResponse);
                }
            }
        }
        catch (ServiceNotInitializedException e)
        {
            SdkLog.logError(TAG, "service not initialized");
            callback.failure("SDK_ERROR");
            return;
        }
    }
}
