/*
 * Sends one transaction upload to the server. process copies the fields of a TransUploadRequest
 * into a MAPTransactionUploadRequest, adds the stored user ID, and sends it through the secure
 * messaging of its base class. The reply is cut down to a response code and an error, and passed
 * to the callback. Each failure is logged and reported as "SDK_ERROR".
 */
package com.quamera.nofsdk.core;

import com.quamera.nofsdk.request.StatusCallback;
import com.zalnovex.nets.hcesdk.exception.ServiceNotInitializedException;
import com.zalnovex.nets.hcesdk.model.TransUploadRequest;
import com.zalnovex.nets.hcesdk.model.TransUploadResponse;
import com.zalnovex.netspay.api.NetspayService;
import com.zalnovex.netspay.host.message.MAPTransactionUploadRequest;
import com.zalnovex.netspay.host.message.MapTransactionUploadResponse;
import com.zalnovex.netspay.task.SecureMessageAsyncTask;
import com.ft.sdk.garble.utils.TrackLog;
import com.google.gson.Gson;

@Deprecated
public final class TransUploadTask extends SecureMessageAsyncTask implements RequestHandler {

    public static final String logTag = "com.quamera.nofsdk.o.p1";

    /**
     * Does no work; uploads go only through process.
     */
    @Override
    public final Object doInBackground(Object[] params) {
        return null;
    }

    @Override
    public final void process(Object request, StatusCallback callback) {
        TransUploadRequest tmlTransUpload = (TransUploadRequest) request;
        MAPTransactionUploadRequest transUploadRequest = new MAPTransactionUploadRequest();
        transUploadRequest.setMessageType(
                "transUploadRequest");
        transUploadRequest.setVersion("1.0");
        try {
            // The user ID comes from the NetspayService key store; if the service is not
            // initialised, the upload stops before anything is sent.
            transUploadRequest.setUid(NetspayService.getInstance().get("KEY_UID"));
        } catch (ServiceNotInitializedException snee) {
            TrackLog.e(logTag, "service not initialized");
            callback.failure("SDK_ERROR");
            return;

        }
        // Copies the card ID, ATC, cryptogram and its information data, amount, datetime, currency
        // code, unpredictable number and issuer ID unchanged.
        transUploadRequest.setCardID(tmlTransUpload.getCardID());
        transUploadRequest.setAtc(tmlTransUpload.getAtc());
        transUploadRequest.setCryptogram(tmlTransUpload.getCryptogram());
        transUploadRequest.setCryptogramInformationData(tmlTransUpload.getCryptogramInformationData());
        transUploadRequest.setAmount(tmlTransUpload.getAmount());
        transUploadRequest.setDatetime(tmlTransUpload.getDatetime());
        transUploadRequest.setCurrencyCode(tmlTransUpload.getCurrencyCode());
        transUploadRequest.setUnpredictableNo(tmlTransUpload.getUnpredictableNo());
        transUploadRequest.setIssuerID(tmlTransUpload.getIssuerID());
        new Gson();
        // The reply is read into MapTransactionUploadResponse; a null result counts as failure.
        MapTransactionUploadResponse transUploadResponse = (MapTransactionUploadResponse) sendSecureMessaging(transUploadRequest, MapTransactionUploadResponse.class);

        if (transUploadResponse == null) {
            TrackLog.e(logTag, "null map trans upload response");
            callback.failure("SDK_ERROR");

        } else {
            // Only the response code and error reach the caller, and success is reported even when
            // the reply holds an error.
            TransUploadResponse transUploadResponse1 = new TransUploadResponse();
            transUploadResponse1.setRespCode(transUploadResponse.getRespCode());
            transUploadResponse1.setError(transUploadResponse.getError());
            callback.success(transUploadResponse1);
        }

    }

}
