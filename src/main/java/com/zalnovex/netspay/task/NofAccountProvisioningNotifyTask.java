/*
 * Tells the host that a card was provisioned and turns the reply into a
 * NofProvisioningNotifyResponse. doInBackground fills a secure request and sends it with
 * sendSecureMessaging. The request carries the NofCard's fields, the stored provisioning session
 * ID, the token ID from the local DB and the stored UID. onPostExecute handles the reply on the
 * main thread. On every outcome shown, whether success, host refusal, no reply or exception, it
 * clears NOF_KEY_PROVISIONING_SESSION_ID and purges the NOF card cache before calling back, so a
 * new provisioning needs a fresh session.
 */
package com.zalnovex.netspay.task;

import com.quamera.nofsdk.request.StatusCallback;
import com.zalnovex.nets.hcesdk.exception.DBNotInitialisedException;
import com.zalnovex.nets.hcesdk.model.NofCard;
import com.zalnovex.nets.hcesdk.orm.DB;
import com.zalnovex.nets.hcesdk.orm.database.CardData;
import com.zalnovex.nets.hcesdk.orm.database.NOFCacheCardData;
import com.zalnovex.netspay.api.NetspayService;
import com.zalnovex.netspay.host.message.MAPNOFAccountProvisioningNotifyRequest;
import com.zalnovex.netspay.host.message.MAPNOFAccountProvisioningNotifyResponse;
import com.zalnovex.netspay.model.NOFAccountProvisioningNotifyResult;
import com.zalnovex.netspay.model.NofProvisioningNotifyResponse;
import com.ft.sdk.garble.utils.TrackLog;

import java.sql.SQLException;

/**
 * To send provisioning notification to the host.
 * SEND: MAP Secure Request Message (MAPNOFAccountProvisioningNotifyRequest)...
 * RECEIVE: MAP Secure Response Message (MAPNOFAccountProvisioningNotifyResponse)
 */

public class NofAccountProvisioningNotifyTask extends SecureMessageAsyncTask {

    private NofCard nofCard;
    /**
     * Sent unchanged as the request's change indicator.
     */
    private int provisionType;
    private String deviceInfo;
    private StatusCallback<NofProvisioningNotifyResponse, String> statusCallback;

    public NofAccountProvisioningNotifyTask(NofCard nofCard, int provisionType, String deviceInfo, StatusCallback<NofProvisioningNotifyResponse, String> statusCallback) {
        this.nofCard = nofCard;
        this.provisionType = provisionType;
        this.deviceInfo = deviceInfo;
        this.statusCallback = statusCallback;
    }

    @Override
    public Object doInBackground(Object[] objects) {
        try {
            NetspayService nofService = NetspayService.getInstance();

            MAPNOFAccountProvisioningNotifyRequest provisioningAdviceRequest = new MAPNOFAccountProvisioningNotifyRequest();
            provisioningAdviceRequest.setMid(nofCard.getMid());
            provisioningAdviceRequest.setAid(nofCard.getAid());
            provisioningAdviceRequest.setMuid(nofCard.getMuid());
            provisioningAdviceRequest.setUuid(nofCard.getUuid());
            provisioningAdviceRequest.setNofCardID(nofCard.getNofCardID());
            provisioningAdviceRequest.setDeviceInfo(deviceInfo);
            // This session ID was saved earlier in the provisioning flow, and onPostExecute clears
            // it whatever the result.
            provisioningAdviceRequest.setKeySessionID(nofService.get("NOF_KEY_PROVISIONING_SESSION_ID"));
            provisioningAdviceRequest.setChangeIndicator(provisionType);

            // The token is looked up by the card's issuer ID and card ID; a missing row or DB
            // error falls into the catch, and the task ends with SDK_ERROR.
            provisioningAdviceRequest.setTokenID(DB.getInstance().getNOFTokenData(nofCard.getIssuerID(), nofCard.getCardID()).getTokenID());
            provisioningAdviceRequest.setUid(nofService.get("KEY_UID"));

            return sendSecureMessaging(provisioningAdviceRequest, MAPNOFAccountProvisioningNotifyResponse.class);
        } catch (Exception e) {
            // Null carries every build or send failure to onPostExecute, which handles it the same
            // way as receiving no reply.
            return null;
        }
    }

    @Override
    public void onPostExecute(Object response) {
        try {
            NetspayService nofService = NetspayService.getInstance();
            if (response == null){
                nofService.store("NOF_KEY_PROVISIONING_SESSION_ID", null);
                try {
                    // Purge errors are swallowed so that the callback still runs.
                    DB.getInstance().purgeNOFCacheCardData();
                } catch (DBNotInitialisedException e) {

                } catch (SQLException e) {

                }
                if (statusCallback != null) {
                    statusCallback.failure("SDK_ERROR");
                }
                return;
            }
            MAPNOFAccountProvisioningNotifyResponse adviceResponse = (MAPNOFAccountProvisioningNotifyResponse)response;
            String respCode = adviceResponse.getRespCode();
            // Only "00" counts as success; any other code, including null, takes the failure
            // branch.
            if (respCode != null && respCode.equals("00")) {
                NOFAccountProvisioningNotifyResult provisioningNotifyResult = new NOFAccountProvisioningNotifyResult();
                provisioningNotifyResult.setAuthCode(adviceResponse.getAuthCode());
                NOFCacheCardData nofCacheCardData = DB.getInstance().getNOFCachedCardDataByNofCardID(nofCard.getNofCardID());
                if (nofCacheCardData != null) {
                    provisioningNotifyResult.setCardID(nofCacheCardData.getCardID());
                    provisioningNotifyResult.setNofCardID(nofCacheCardData.getNofCardId());
                }
                nofService.store("NOF_KEY_PROVISIONING_SESSION_ID", null);
                // The cache is purged before the card is read below, so the response comes from
                // the stored card row rather than the cache.
                try {
                    DB.getInstance().purgeNOFCacheCardData();
                } catch (DBNotInitialisedException e) {

                } catch (SQLException e) {

                }
                if (statusCallback != null) {
                    // If no card row exists for the ID, the next statement throws and the outer
                    // catch reports SDK_ERROR.
                    CardData nofCardData = DB.getInstance().getNOFCard(nofCard.getNofCardID());
                    // The issuer ID and masked PAN come from the local card; every other field is
                    // copied from the host reply.
                    NofProvisioningNotifyResponse notifyResponse = new NofProvisioningNotifyResponse(
                            nofCardData.getIssuerID(),
                            nofCardData.getMaskedRealPan(),
                            adviceResponse.getAuthCode(),
                            adviceResponse.getProcCode(),
                            adviceResponse.getTid(),
                            adviceResponse.getRrn(),
                            adviceResponse.getNetsBizDate(),
                            adviceResponse.getNofRegDate(),
                            adviceResponse.getNofRegTime(),
                            adviceResponse.getAmount()
                    );
                    statusCallback.success(notifyResponse);
                }

            } else {
                TrackLog.e(LOGTAG, "failure " + respCode);
                // updateRespCode96 records code 96 for a later update check, and the raw host code
                // is then passed to the caller.
                updateRespCode96(respCode);
                nofService.store("NOF_KEY_PROVISIONING_SESSION_ID", null);
                try {
                    DB.getInstance().purgeNOFCacheCardData();
                } catch (DBNotInitialisedException e) {

                } catch (SQLException e) {

                }
                if (statusCallback != null) {
                    statusCallback.failure(respCode);
                }
            }
        }catch (Exception e) {
            // An exception anywhere while handling the reply still clears the session and the
            // cache, then reports SDK_ERROR.
            try {
                NetspayService nofService = NetspayService.getInstance();
                nofService.store("NOF_KEY_PROVISIONING_SESSION_ID", null);
                try {
                    DB.getInstance().purgeNOFCacheCardData();
                } catch (DBNotInitialisedException e1) {
                } catch (SQLException e1) { }
                if (statusCallback != null) statusCallback.failure("SDK_ERROR");
            } catch (Exception e2) { statusCallback.failure("SDK_ERROR"); }
        }
    }
}
