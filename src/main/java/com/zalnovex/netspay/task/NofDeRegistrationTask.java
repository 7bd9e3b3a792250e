/*
 * Asks the host to de-register a NOF card and, if the host accepts, deletes that card and its
 * tokens from the local database. doInBackground builds the request from the merchant info, card
 * ID and device info and sends it with sendSecureMessaging. onPostExecute maps the reply onto the
 * callback, using 9979 for no reply, the host code for a refusal and 9999 for an error while
 * handling the reply.
 */
package com.zalnovex.netspay.task;

import androidx.annotation.NonNull;

import com.quamera.nofsdk.request.StatusCallback;
import com.zalnovex.nets.hcesdk.orm.DB;
import com.zalnovex.nets.hcesdk.orm.database.CardData;
import com.zalnovex.netspay.host.message.MAPNOFDeRegistrationRequest;
import com.zalnovex.netspay.host.message.MAPNOFDeRegistrationResponse;
import com.zalnovex.netspay.model.MerchantInfo;
import com.ft.sdk.garble.utils.TrackLog;
import com.quamera.nofsdk.core.SdkLog;

import java.util.Locale;

/*
 * This task will send the NOF De-registration request to Host
 * */

public class NofDeRegistrationTask extends SecureMessageAsyncTask {

    private static final String TAG = NofDeRegistrationTask.class.getName();

    private final MerchantInfo merchantInfo;
    private final String nofCardID;
    private final String deviceInfo;
    private StatusCallback<String, String> statusCallback;

    public NofDeRegistrationTask(@NonNull MerchantInfo merchantInfo,
                                 @NonNull String nofCardID,
                                 @NonNull String deviceInfo,
                                 @NonNull StatusCallback<String, String> callback) {
        this.merchantInfo = merchantInfo;
        this.nofCardID = nofCardID;
        this.deviceInfo = deviceInfo;
        this.statusCallback = callback;
    }

    @Override
    public Object doInBackground(Object[] o) {
        try {
            MAPNOFDeRegistrationRequest deRegistrationRequest = new MAPNOFDeRegistrationRequest();
            deRegistrationRequest.setNofCardID(nofCardID);
            deRegistrationRequest.setMid(merchantInfo.getMid());
            deRegistrationRequest.setAid(merchantInfo.getAid());
            deRegistrationRequest.setMuid(merchantInfo.getMuid());
            deRegistrationRequest.setUuid(merchantInfo.getUuid());
            deRegistrationRequest.setDeviceInfo(deviceInfo);

            return sendSecureMessaging(deRegistrationRequest, MAPNOFDeRegistrationResponse.class);
        }catch (Exception e) {
            // Any build or send error leads to a null result, which is reported as 9979.
            SdkLog.logException("NOFDRT0001", e);
        }
        return null;
    }

    @Override
    public void onPostExecute(Object o) {
        if (o == null){
            if (statusCallback != null) statusCallback.failure("9979");
        } else {
            try {
                MAPNOFDeRegistrationResponse response = (MAPNOFDeRegistrationResponse)o;
                String code = response.getRespCode();
                // Success is "00", and local cleanup happens only in this case.
                if (code != null && code.toUpperCase(Locale.US).equals("00")) {
                    CardData cardData = DB.getInstance().getNOFCard(nofCardID);
                    // A card missing from the local DB is not an error: the host accepted, so
                    // success is still reported.
                    if (cardData != null) {
                        SdkLog.logDebug(TAG, "Clean Card and Token! CardID::" + cardData.getCardID());
                        // Tokens for the issuer and card pair are deleted before the card rows.
                        DB.getInstance().deleteAllTokens(cardData.getIssuerID(), cardData.getCardID());
                        DB.getInstance().deleteAllNOFCard(cardData.getIssuerID(), cardData.getCardID());

                    }

                    if (statusCallback != null) {
                        statusCallback.success(code);
                    }
                } else {
                    TrackLog.e(LOGTAG, "failure " + code);
                    // Code 96 is recorded for a later update check, and the host code is passed on
                    // unchanged.
                    updateRespCode96(code);
                    if (statusCallback != null) {
                        statusCallback.failure(code);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A failed cast or DB error while handling the reply ends here.
                if (statusCallback != null) statusCallback.failure("9999");
            }
        }
    }
}
