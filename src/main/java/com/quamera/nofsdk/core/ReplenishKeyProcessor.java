/*
 * Requests fresh token data for a card from the host. process copies the card, issuer and token
 * IDs, the encrypted DEK and KCV, the token count, the key UID and the host public key ID into a
 * version 1.0 replenishKeyRequest and sends it through sendSecureMessaging. The reply's response
 * code picks the outcome. "00" turns the returned token entries into a ReplenishKeyResponse for
 * success, and "21" reports "max atc reached". Any other code, a missing code or a null reply
 * fails. doInBackground returns null and does no work.
 */
package com.quamera.nofsdk.core;

import com.quamera.nofsdk.request.StatusCallback;
import com.zalnovex.nets.hcesdk.exception.ServiceNotInitializedException;
import com.zalnovex.nets.hcesdk.model.ReplenishKeyRequest;
import com.zalnovex.nets.hcesdk.model.ReplenishKeyResponse;
import com.zalnovex.nets.hcesdk.model.Token;
import com.zalnovex.netspay.api.NetspayService;
import com.zalnovex.netspay.host.message.MAPReplenishKeyRequest;
import com.zalnovex.netspay.host.message.MAPReplenishKeyResponse;
import com.zalnovex.netspay.task.SecureMessageAsyncTask;
import com.ft.sdk.garble.utils.TrackLog;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Replenish key requestor
 *
 */
@Deprecated
public final class ReplenishKeyProcessor extends SecureMessageAsyncTask implements RequestHandler {

    public static final String TAG = "com.quamera.nofsdk.o.c1";

    @Override
    public final void process(final Object requestData,
                        final StatusCallback statusCallback) {
        
        try {
            // Everything in this try depends on the service singleton; if it is not initialized,
            // the outer catch reports failure with an empty message and nothing is sent.
            ReplenishKeyRequest request = (ReplenishKeyRequest)requestData;
            
            NetspayService netspayService = NetspayService.getInstance();
            
            TrackLog.e(TAG, "in replenish token requestor");
            

            MAPReplenishKeyResponse replenishKeyResponse = null;

            MAPReplenishKeyRequest mapRequest = new MAPReplenishKeyRequest();
            mapRequest.setMessageType("replenishKeyRequest");
            mapRequest.setVersion("1.0");

            mapRequest.setCardID(request.getCardID());
            mapRequest.setIssuerID(request.getIssuerID());
            mapRequest.setTokenID(request.getTokenID());
            mapRequest.setEncryptedDEK(request.getEncryptedDEK4());
            mapRequest.setKcv(request.getKcv4());

            // A missing service here does not stop the request: the uid simply stays unset and the
            // request is still sent.
            try {
                mapRequest.setUid(NetspayService.getInstance().get("KEY_UID"));
            } catch (ServiceNotInitializedException e) {
                // the uid is left unset
            }

            mapRequest.setNumTokenData(request.getNumTokenData());

            mapRequest.setMapPubKeyId(netspayService.getMapPublicKey().getId());

            Gson gson = new Gson();

            SdkLog.logDebug(TAG, "Replenish key reqest " + gson.toJson(mapRequest));

            replenishKeyResponse = (MAPReplenishKeyResponse) sendSecureMessaging(
                    mapRequest, MAPReplenishKeyResponse.class);


            if (null == replenishKeyResponse) {
                statusCallback.failure("SDK_ERROR");
            } else {
                SdkLog.logDebug(TAG, "Response for replenish key : "+ gson.toJson(replenishKeyResponse));
                
                // Only a non-null code reaches these case-insensitive comparisons; a null code
                // fails with an empty message.
                if (replenishKeyResponse.getRespCode() != null) {
                    if (replenishKeyResponse.getRespCode().equalsIgnoreCase("00")) {
                        ReplenishKeyResponse hceapireplenishKeyResponse = new ReplenishKeyResponse();
                        hceapireplenishKeyResponse.setRespCode(replenishKeyResponse.getRespCode());

                        hceapireplenishKeyResponse.setIssuerID(replenishKeyResponse.getIssuerID());
                        hceapireplenishKeyResponse.setCardID(replenishKeyResponse.getCardID());

                        ArrayList<Token> tokens = new ArrayList<>();

                        // Each returned entry becomes one Token whose encrypted TLV and signature
                        // come from the host, while its card, issuer and token IDs come from the
                        // original request. For example, three entries yield three Tokens that
                        // share the request's token ID.
                        for(com.zalnovex.netspay.host.message.Token tk : replenishKeyResponse.getTokenData()) {
                            Token hceapiToken = new Token();
                            hceapiToken.setCardID(request.getCardID());
                            hceapiToken.setIssuerID(request.getIssuerID());
                            hceapiToken.setEncryptedTLV(tk.getEncryptedTLV());
                            hceapiToken.setTlvSigm(tk.getTLVSign());
                            hceapiToken.setTokenID(request.getTokenID());
                            tokens.add(hceapiToken);
                        }

                        hceapireplenishKeyResponse.setTokenData(tokens);

                        statusCallback.success(hceapireplenishKeyResponse);
                    } else if (replenishKeyResponse.getRespCode().equalsIgnoreCase("21")) {

                        // Code 21 always ends in failure("max atc reached"); the manager and
                        // intentService checks only choose which message is logged.
                        NetspayManager hceapiService = NetspayManager.instance;
                        if(hceapiService == null){
                            SdkLog.logError(TAG, "Null hceapiservice, cannat send boradcast of max atc reached");
                        }else{
                            if(hceapiService.intentService != null){
                                SdkLog.logError(TAG, "Calling max ATC reached intent service..");

                            }else{
                            	SdkLog.logError(TAG, "Null IntentService instance, cannat send boradcast of max atc reached");
                            }

                        }




                        statusCallback.failure("max atc reached");

                    } else {
                        // Any other code is only logged, and the callback receives an empty
                        // failure message.
                        SdkLog.logError(TAG, "Error code for replenish key response "
                                + replenishKeyResponse.getRespCode());
                        statusCallback.failure("");
                    }
                } else {
                    SdkLog.logError(TAG, "no response code in replenish key response");
                    statusCallback.failure("");
                }
            }
            
        } catch (ServiceNotInitializedException e) {
            statusCallback.failure("");
        }
        
    }
    
    @Override
    public final Object doInBackground(Object... arg0) {
        return null;
    }
}
