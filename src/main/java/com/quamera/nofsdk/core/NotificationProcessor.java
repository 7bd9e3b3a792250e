/*
 * Turns push payloads, delivered as string maps, into typed notification objects, then applies
 * them to the local card and transaction database. receive chooses the object type from the
 * messageType entry. Each object it returns is a NotificationProcessor, since that is its declared
 * return type. Callers then hand lifecycle objects to lifecycleNotification, which changes or
 * deletes the stored card. Sales objects go to salesNotification, which records the transaction.
 * Each handler reports its outcome through the caller's StatusCallback rather than through a
 * return value. The DB singleton is shared state and must be initialised first, otherwise failure
 * is reported.
 */
package com.quamera.nofsdk.core;

import com.quamera.nofsdk.request.StatusCallback;
import com.zalnovex.nets.hcesdk.exception.DBNotInitialisedException;
import com.zalnovex.nets.hcesdk.model.CardAction;
import com.zalnovex.nets.hcesdk.orm.DB;
import com.zalnovex.nets.hcesdk.orm.database.CardData;
import com.zalnovex.nets.hcesdk.orm.database.NofTransactionData;
import com.zalnovex.netspay.notification.LifeCycleNotification;
import com.zalnovex.netspay.notification.NOFSalesNotification;
import com.zalnovex.netspay.notification.ReplenishKeyNotification;
import com.zalnovex.netspay.notification.SalesNotification;
import com.zalnovex.netspay.notification.UpdateCardNotification;
import com.ft.sdk.garble.utils.TrackLog;
import com.google.gson.Gson;

import java.sql.SQLException;
import java.util.Map;

public abstract class NotificationProcessor {

    /**
     * Class.toString puts "class " before the name, so the tag reads "class
     * com.quamera.nofsdk.core.NotificationProcessor".
     */
    public static final String LOGTAG = NotificationProcessor.class.toString();

    /**
     * Returns null, without throwing, for a null map, an empty map, a missing or empty
     * messageType, or an unknown messageType; otherwise it returns a freshly filled notification.
     */
    public static NotificationProcessor receive(Map<String,String> content){

        if(content == null) {
            return null;
        }
        Gson gson = new Gson();
        // The whole map is serialised and logged before the emptiness check, so every payload,
        // including its card and token IDs, reaches the debug log.
        SdkLog.logDebug(LOGTAG, StringBuilderFactory.newBuilder("received : ").append(gson.toJson(content)).toString());

        if (content.isEmpty()){
            SdkLog.logDebug(LOGTAG, "seems like data map is empty!!!");
            return null;
        }

        String messageType = content.get("messageType");
        if(messageType == null || messageType.isEmpty()) {
            SdkLog.logDebug(LOGTAG, "seems like message type is empty!!!");

            return null;
        }

        if (messageType.equals("lifecycleNotify")){
            // A missing key only leaves the matching field null; no value is checked or parsed
            // here, and every branch copies the same five common fields first.
            LifeCycleNotification notification = new LifeCycleNotification();

            notification.setMessageType(messageType);
            notification.setVersion(content.get("version"));
            notification.setCardID(content.get("cardID"));
            notification.setIssuerID(content.get("issuerID"));
            notification.setTokenID(content.get("tokenID"));

            notification.setAction(content.get("action"));

            return notification;

        } else if (messageType.equals("replenishKeyNotify")){
            ReplenishKeyNotification notification = new ReplenishKeyNotification();

            notification.setMessageType(messageType);
            notification.setVersion(content.get("version"));
            notification.setCardID(content.get("cardID"));
            notification.setIssuerID(content.get("issuerID"));
            notification.setTokenID(content.get("tokenID"));

            return notification;

        } else if (messageType.equals("salesNotify") || messageType.equals("reversalNotify")){


            // Sales and reversal messages become the same type; the stored messageType is then the
            // only thing that tells them apart.
            SalesNotification notification = new SalesNotification();
            notification.setMessageType(messageType);
            notification.setVersion(content.get("version"));
            notification.setCardID(content.get("cardID"));
            notification.setIssuerID(content.get("issuerID"));
            notification.setTokenID(content.get("tokenID"));

            notification.setAmount(content.get("amount"));
            notification.setTransDate(content.get("transDate"));
            notification.setTransTime(content.get("transTime"));
            notification.setCardAcceptorName(content.get("cardAcceptorName"));
            notification.setCardAcceptorLocation(content.get("cardAcceptorLocation"));
            notification.setStatus(content.get("status"));

            notification.setATC(content.get("atc"));
            notification.setApprovalCode(content.get("approvalCode"));
            notification.setStan(content.get("stan"));
            notification.setTerminalID(content.get("terminalId"));
            notification.setResponseCode(content.get("respCode"));

            SdkLog.logDebug(LOGTAG, "return SalesNotification");
            return notification;

        } else if (messageType.equals("nofSalesNotify") || messageType.equals("nofReversalNotify")){

            // The field mapping matches the sales branch, but salesNotification tests for this
            // type to choose the NOF database path.
            NOFSalesNotification notification = new NOFSalesNotification();


            notification.setMessageType(messageType);
            notification.setVersion(content.get("version"));
            notification.setCardID(content.get("cardID"));
            notification.setIssuerID(content.get("issuerID"));
            notification.setTokenID(content.get("tokenID"));

            notification.setAmount(content.get("amount"));
            notification.setTransDate(content.get("transDate"));
            notification.setTransTime(content.get("transTime"));
            notification.setCardAcceptorName(content.get("cardAcceptorName"));
            notification.setCardAcceptorLocation(content.get("cardAcceptorLocation"));
            notification.setStatus(content.get("status"));

            notification.setATC(content.get("atc"));
            notification.setApprovalCode(content.get("approvalCode"));
            notification.setStan(content.get("stan"));
            notification.setTerminalID(content.get("terminalId"));
            notification.setResponseCode(content.get("respCode"));

            SdkLog.logDebug(LOGTAG, "return SalesNotification");
            return notification;


        }  else if (messageType.equals("updateCardNotify")){
            // Card updates carry only the five common identifying fields.
            UpdateCardNotification notification = new UpdateCardNotification();

            notification.setMessageType(messageType);
            notification.setVersion(content.get("version"));
            notification.setCardID(content.get("cardID"));
            notification.setIssuerID(content.get("issuerID"));
            notification.setTokenID(content.get("tokenID"));


            return notification;

        } else {
            // Unrecognised types are logged as errors, not debug entries, and yield null.
            SdkLog.logError(LOGTAG, "UNKNOWN message type! "+messageType);
            return null;
        }


    }



    /**
     * A null notification returns without calling the callback at all; each other outcome calls
     * statusCallback, when it is non-null, exactly once.
     */
    public static void lifecycleNotification(LifeCycleNotification notification, StatusCallback statusCallback){

        if (notification == null)
            return;

        try {
            String cardId = notification.getCardID();
            String issuerId = notification.getIssuerID();
            String tokenId = notification.getTokenID();
            CardData card = null;


            String action = notification.getAction();


            // A card is looked up only when all three IDs and the action are present and the
            // action is resume, delete or suspend; anything else leaves card null. Past the null
            // check below, action is therefore always non-null.
            if (cardId != null &&
                    issuerId != null &&
                    tokenId != null &&
                    action != null &&
                    (action.equals(CardAction.resume.toString()) ||
                            action.equals(CardAction.delete.toString()) ||
                            action.equals(CardAction.suspend.toString()))) {

                card = DB.getInstance().getCard(issuerId, cardId, tokenId);

            }

            // An unknown card and an unsupported action both end here with an empty failure
            // message.
            if(card == null){
                if (statusCallback != null) {
                    statusCallback.failure("");
                }
                return;
            }

            // Deletion is keyed by issuer ID and card ID alone; tokenId served only to confirm
            // that the card exists.
            if (action.equals(CardAction.delete.toString())){
                DB.getInstance().deleteAllCard(issuerId, cardId);

                if (statusCallback != null) {
                    statusCallback.success("deleted");
                }
            } else {
                // Only the state string changes before the record is written back; success then
                // receives the new state, "active" or "suspended".
                if (action.equals(CardAction.resume.toString())){
                    card.setCardState("active");
                } else if (action.equals(CardAction.suspend.toString())){
                    card.setCardState("suspended");
                }

                DB.getInstance().updateCardData(card);

                if (statusCallback != null) {
                    statusCallback.success(card.getCardState());
                }
            }


        } catch (DBNotInitialisedException e) {
            // Only database-not-initialised and SQL errors are caught here; other runtime
            // exceptions from DB reach the caller. Both caught cases report failure with an empty
            // message.
            TrackLog.e(LOGTAG, e.toString());

            if (statusCallback != null) {
                statusCallback.failure("");
            }

        } catch (SQLException e) {
            TrackLog.e(LOGTAG, e.toString());

            if (statusCallback != null) {
                statusCallback.failure("");
            }
        }



    }


    /**
     * Returns early, with no callback, for a null notification; otherwise it reports success with
     * the same object or failure with the code SDK_ERROR.
     */
    public static void salesNotification(SalesNotification notification, StatusCallback<SalesNotification, String> statusCallback) {

        SdkLog.logDebug(LOGTAG,"salesNotification(SalesNotification notification, StatusCallback<SalesNotification, String> callback)");

        if (notification == null)
            return;

        boolean updateResult = false;

        try {

            // Objects that receive built for nofSalesNotify and nofReversalNotify take this path,
            // and their updates go through the NOF-specific DB calls.
            if(NOFSalesNotification.class.isInstance(notification)) {

                try{
                    // Saving the transaction record is best effort: any Throwable, even an Error,
                    // is swallowed so that the notification update below still runs.
                    NofTransactionData nofTransactionData = new NofTransactionData(((NOFSalesNotification)notification));
                    DB.getInstance().saveNOFTransactionData(nofTransactionData);

                }catch (Throwable e){
                }

                updateResult = DB.getInstance().updateNOFSalesNotification(((NOFSalesNotification)notification));

                // A failed NOF update still counts as success
                if(!updateResult){
                    updateResult = true;
                }
            }else {
                // For plain sales, the DB update's boolean result alone decides between success
                // and failure.
                updateResult = DB.getInstance().updateSalesNotification(notification);
            }


            if (updateResult) {
                SdkLog.logDebug(LOGTAG, "update ok. Going to call success");
                statusCallback.success(notification);
            } else {
                SdkLog.logDebug(LOGTAG, "update NOT ok. Going to call failure");
                statusCallback.failure("SDK_ERROR");
            }

        } catch (Exception e) {
            // Any exception, including DB not being initialised, is logged with its stack and
            // turned into failure("SDK_ERROR").
            SdkLog.logErrorWithException(LOGTAG, "salesNotification update DB", e);

            if(statusCallback != null) {
                statusCallback.failure("SDK_ERROR");
            }
        }
    }


}
