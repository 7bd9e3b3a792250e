/*
 * Handles an account-provisioning notification. It checks the request's message type and its cards
 * parameter. It then copies each card's issuer ID, card ID and result into a host-side card list,
 * and sends that list as an acctProvisionResultRequest through sendSecureMessaging. The host
 * reply's response code and error reach the callback's success as a NotificationResponse, while
 * each rejected input or null reply ends in failure("SDK_ERROR"). doInBackground returns null; all
 * the work happens in process.
 */
package com.quamera.nofsdk.core;

import com.quamera.nofsdk.request.StatusCallback;
import com.zalnovex.nets.hcesdk.model.Card;
import com.zalnovex.nets.hcesdk.model.NotificationRequest;
import com.zalnovex.nets.hcesdk.model.NotificationResponse;
import com.zalnovex.netspay.host.message.MAPAccountProvisionResultRequest;
import com.zalnovex.netspay.host.message.MAPAccountProvisionResultResponse;
import com.zalnovex.netspay.task.SecureMessageAsyncTask;
import com.ft.sdk.garble.utils.TrackLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Account provision result notification processor. It notifies MAP on the token provisioning results
 *
 */
@Deprecated
public final class AccountProvisionResultProcessor extends
        SecureMessageAsyncTask implements RequestHandler {

    public static final String TAG = "com.quamera.nofsdk.o.d";
    
    @Override
    public final void process(final Object requestData,
                        final StatusCallback statusCallback) {
        
        // The cast throws ClassCastException if requestData is not a NotificationRequest, and
        // getMessageType() must be non-null or the equalsIgnoreCase call below throws.
        NotificationRequest request = (NotificationRequest)requestData;

        SdkLog.logDebug(TAG, "in AccountProvisioningResultProcessor");

        // Case is ignored, so a type such as acctprovisionnotifyrequest is accepted too.
        if (!request.getMessageType().equalsIgnoreCase("acctProvisionNotifyRequest")) {
            TrackLog.e(TAG, "wrong messagae type, expecting acctProvisionNotifyRequest but having " 
                    + request.getMessageType());
            
            statusCallback.failure("SDK_ERROR");
            return;
        }

        if (!request.getMessageType().equalsIgnoreCase("acctProvisionNotifyRequest")) {
            TrackLog.e(TAG, "wrong notification request type");
            statusCallback.failure("SDK_ERROR");
            return;
        }

        // The cards parameter is required; a missing entry stops here before any host message is
        // built.
        Object cardsParameter = request.getParameter("cards");
        
        if (cardsParameter == null) {
            TrackLog.e(TAG, "no cards found");
            statusCallback.failure("SDK_ERROR");
            return;
        }
        
        List<Card> cards;

        try {
            cards = (List<Card>) cardsParameter;
        } catch (Exception e) {
            TrackLog.e(TAG, "cannot cast to List<Card>");
            
            statusCallback.failure("SDK_ERROR");
            return;
        }

        MAPAccountProvisionResultRequest mapRequest = new MAPAccountProvisionResultRequest();
        mapRequest.setMessageType("acctProvisionResultRequest");
        
        ArrayList<com.zalnovex.netspay.host.message.Card> mapCards = new ArrayList<com.zalnovex.netspay.host.message.Card>();
        
        // Builds one host card per input card, in the same order, so two cards in give two entries
        // out; an empty list still sends a request with no cards.
        for (Card card : cards) {
            com.zalnovex.netspay.host.message.Card mapCard = new com.zalnovex.netspay.host.message.Card();
            
            mapCard.setIssuerID(card.getIssuerID());
            mapCard.setCardID(card.getCardID());
            mapCard.setCardResult(card.getCardResult());
            
            mapCards.add(mapCard);
        }
        mapRequest.setCards(mapCards);

        // The reply is requested as a MAPAccountProvisionResultResponse, and a null return is
        // treated below as a failed exchange.
        MAPAccountProvisionResultResponse response = 
                (MAPAccountProvisionResultResponse) sendSecureMessaging(mapRequest, MAPAccountProvisionResultResponse.class);
        
        if (null != response) {
            NotificationResponse notificationResponse = new NotificationResponse();
            notificationResponse.setRespCode(response.getRespCode());
            notificationResponse.setError(response.getError());
            
            statusCallback.success(notificationResponse);
        } else {
            TrackLog.e(TAG, "Null response from secure messaging for account notification result");
            statusCallback.failure("SDK_ERROR");
        }
        
    }

    @Override
    public final Object doInBackground(Object... params) {
        return null;
    }

}
