/*
 * Turns SDK operations into background work for callers. Most public methods build one task object
 * from their arguments and call execute on it, passing the caller's callback through, so results
 * arrive there rather than as return values. doDH and nofReplenishKeys start their task only when
 * a condition holds. Issuer-initiated lifecycle changes skip tasks altogether and update the local
 * session store directly. One shared instance is reached through getInstance.
 */
package com.zalnovex.netspay.task;

import android.content.Context;

import com.quamera.nofsdk.request.StatusCallback;
import com.zalnovex.nets.hcesdk.exception.DBNotInitialisedException;
import com.zalnovex.nets.hcesdk.model.CardAction;
import com.zalnovex.nets.hcesdk.model.CardState;
import com.zalnovex.nets.hcesdk.model.NofCard;
import com.zalnovex.nets.hcesdk.model.NotificationRequest;
import com.zalnovex.nets.hcesdk.model.NotificationResponse;
import com.zalnovex.netspay.api.ServiceCallback;
import com.zalnovex.netspay.model.MerchantInfo;
import com.zalnovex.netspay.model.NofProvisioningNotifyResponse;
import com.quamera.nofsdk.core.ApplicationLoginTask;
import com.quamera.nofsdk.core.SdkLog;
import com.quamera.nofsdk.core.MapRegisterTask;
import com.quamera.nofsdk.core.NetspayManager;
import com.quamera.nofsdk.core.PrefsUtils;
import com.quamera.nofsdk.core.ReplenishKeysTask;
import com.quamera.nofsdk.core.SecurityManager;

import java.sql.SQLException;

public class TaskManager {

    private static final String LOGTAG = TaskManager.class.getName();

    /**
     * Created by the first getInstance call and reused by every later call.
     */
    private static TaskManager SINGLETON;

    /**
     * Get instance of task manager
     */
    public static TaskManager getInstance() {
        SdkLog.logDebug(LOGTAG, "TaskManager getInstance()");
        if (SINGLETON == null) {
            SINGLETON = new TaskManager();
        }
        return SINGLETON;
    }

    private TaskManager() {
        SdkLog.logDebug(LOGTAG, "init TaskManager");
    }

    /**
     * Register to NETSPAY
     */
    public void register(String phoneNumber,
                         String emailAddress,
                         StatusCallback<String, String> callback) {

        new MapRegisterTask(emailAddress, phoneNumber, callback).execute();

    }

    /**
     * Application login to NETSPAY to get session and keys for secure messaging
     */
    public void applicationLogin(StatusCallback<String, String> callback) {

        SdkLog.logDebug(LOGTAG, "going to do applicationLogin");

        new ApplicationLoginTask(callback).execute();

    }

    /**
     * Issuer replenish token with given required tokens
     */
    public void nofReplenishKeys(String cardId,
                                 String tokenId,
                                 String issuerId,
                                 int numberOfRequiredTokens,
                                 StatusCallback statusCallback) {

        // A task runs only for a positive count. Zero or a negative count is just logged, and
        // statusCallback is never called.
        if (numberOfRequiredTokens > 0) {
            new ReplenishKeysTask(tokenId, cardId, issuerId, numberOfRequiredTokens, statusCallback).execute();
        } else {
            SdkLog.logDebug(LOGTAG, "no need to replenish, required token is " + numberOfRequiredTokens);

        }
    }

    public void nofDeRegistration(MerchantInfo merchantInfo,
                                  String tokenRefId,
                                  String pan,
                                  StatusCallback<String, String> callback) {

        new NofDeRegistrationTask(merchantInfo, tokenRefId, pan, callback).execute();

    }

    /**
     * Runs the Diffie-Hellman exchange unless the WBK is already initialised
     */
    public void doDH(Context context, StatusCallback<String, String> callback) {

        // The Diffie-Hellman task is skipped only when the KEY_WBK_INITIALIZED preference is
        // present and the provider reports that the WBK exists. If either check fails, the
        // exchange runs again.
        String wbkState = PrefsUtils.getString2(context, "CONFIG_SKB_SERVICE",
                    "KEY_WBK_INITIALIZED");
        boolean skbInitialized = wbkState  != null
                                     && SecurityManager.provider.isWBKExists();

        if (!skbInitialized) {
            SdkLog.logDebug(LOGTAG, "Do DH");
            new DiffieHellmanTask(callback).execute();
        } else {
            SdkLog.logDebug(LOGTAG, "WBK state " + wbkState);
            // On the skip path, the callback receives 00 right away on the calling thread rather
            // than from a background task.
            callback.success("00");
        }
    }

    /**
     * Consumer apply actions to card with given cardId and cardState
     */

    public void consumerInitiatedLifecycleManagement(String cardId,
                                                     String issuerId,
                                                     String tokenId,
                                                     CardState cardState,
                                                     ServiceCallback callback) {

        SdkLog.logDebug(LOGTAG, "in consumerInitiatedLifecycleManagement");
        SdkLog.logDebug(LOGTAG, "Going to do cardVerifyStatus ID " + cardId + " state: " + cardState.toString());
        // CardLifecycleTask turns the CardState into a CardAction and delivers its result through
        // callback.
        new CardLifecycleTask(cardId, issuerId, tokenId, cardState, callback).execute();

    }


    /**
     * Send replenish token result to NETSPAY
     */
    public void replenishTokenResult(NotificationRequest request,
                                     StatusCallback<NotificationResponse, String> callback) {

        new ReplenishTokenResultTask(request, callback).execute();

    }

    /**
     * Send NofCard info to NETSPAY for account provisioning
     */
    public void nofAccountProvisioningNotify(NofCard nofCard, int tokenStatus,
                                             String error,
                                             StatusCallback<NofProvisioningNotifyResponse, String> callback) {

        new NofAccountProvisioningNotifyTask(nofCard, tokenStatus, error, callback).execute();

    }

    /**
     * Update token state with given customerId
     */
    public void issuerInitiatedLifecycleManagement(String cardId, String issuerId, String tokenId, String customerId, CardAction cardAction,
                                                   ServiceCallback callback) {


            try {
                // The change is applied to the local session store, and IssuerUpdateCallback
                // relays that outcome to the caller's callback.
                NetspayManager.instance.sessionStore.updateCardState(tokenId, issuerId, customerId, cardId, cardAction,
                        new IssuerUpdateCallback(callback));
            } catch (SQLException| DBNotInitialisedException e) {
                // A database error or an uninitialised database is reported as SDK_ERROR with an
                // empty message.
                callback.onServiceFailure("SDK_ERROR","");
            }

    }

}
