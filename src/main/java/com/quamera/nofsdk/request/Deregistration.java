/*
 * Runs a card deregistration as a single request at a time, guarded by inProgress. invoke checks
 * that NofService is initialized, then passes a DeregistrationStartCallback to VGuardScanLauncher.
 * The runnables that follow read the card id through fetchCardId and report back through
 * notifyResult. On success, onResult purges local data, re-ensures the salt and updates the
 * database before calling the caller's callback. Every exit path must clear inProgress, or later
 * invoke calls are ignored.
 */
package com.quamera.nofsdk.request;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.zalnovex.nets.hcesdk.exception.DBNotInitialisedException;
import com.zalnovex.nets.hcesdk.orm.DB;
import com.zalnovex.nets.hcesdk.orm.database.NOFCardData;
import com.zalnovex.nets.hcesdk.orm.dbUpdate.UpdateDB;
import com.zalnovex.netspay.api.NetspayService;
import com.quamera.nofsdk.core.SdkLog;
import com.quamera.nofsdk.core.SecurityManager;
import com.quamera.nofsdk.core.VGuardScanLauncher;
import com.quamera.nofsdk.exception.CardNotRegisteredException;
import com.quamera.nofsdk.exception.ServiceNotInitializedException;

import java.sql.SQLException;
import java.util.concurrent.atomic.AtomicBoolean;

public class Deregistration extends SyncBase implements RequestInterface {

    public StatusCallback<String, String> callback;
    /**
     * Shared with DeregistrationTaskRunnable, which clears it on its own failure paths.
     */
    public AtomicBoolean inProgress = new AtomicBoolean(false);

    // Accessors used by the deregistration runnables and the task callback
    static String fetchCardId (Deregistration deregistration) throws ServiceNotInitializedException, CardNotRegisteredException {
        return deregistration.getCardId();
    }

    static void notifyResult (Deregistration deregistration, boolean result, String message) {
        deregistration.onResult(result, message);
    }

    @Override
    public void invoke (@NonNull StatusCallback callback) throws ServiceNotInitializedException, CardNotRegisteredException {

        // A call made while a request is in progress returns without storing its callback, so that
        // caller gets no result.
        if (!(this.inProgress.get())) {
            this.inProgress.set(true);
            this.callback = callback;

            if (!(NofService.isInitialized())) {
                SdkLog.logDebug(Deregistration.class.getName(), "NOF service was not initialized when invoking Deregistration");
                // The flag is cleared before throwing, so a later invoke made after initialization
                // can proceed.
                this.inProgress.set(false);
                throw new ServiceNotInitializedException("The NOF Service has not been initialized while calling Deregistration.invoke");
            } else {
                new VGuardScanLauncher().resumeVGuardScan(this, new DeregistrationStartCallback(this, callback));
            }
        }
    }

    private void onResult (boolean result, String message) {

        // The flag is cleared first, so code run from the callback can start a new deregistration.
        this.inProgress.set(false);
        if (this.callback == null) {
            SdkLog.logDebug(Deregistration.class.getName(), "Callback Weak Reference was null!");
            VGuardService.onActivityPaused();
        } else {
            if (result) {
                SdkLog.logDebug(Deregistration.class.getName(), "resetDB()");
                Context appContext = NofService.getAppContext();

                try {
                    // If the purge or salt step fails, the error is only logged and success is
                    // still reported.
                    DB.purgeAllData(appContext);
                    SecurityManager.ensureSaltInitialized();

                } catch (DBNotInitialisedException e) {
                    SdkLog.logError("com.quamera.nofsdk.o.y", "DB not initialised");
                } catch (SQLException e) {
                    SdkLog.logError("com.quamera.nofsdk.o.y", "SQL Exception");
                }

                try {
                    // A failure to update the database is logged and printed but does not change
                    // the reported result.
                    UpdateDB.updateDB(NetspayService.getInstance());
                } catch (Exception e) {
                    SdkLog.logDebug(Deregistration.class.getName(), "exception "+e.getMessage());
                    e.printStackTrace();
                }

                this.callback.success(message);
            } else {
                this.callback.failure(message);
            }

            VGuardService.onActivityPaused();
        }
    }

    /**
     * Reads the first stored NOF card, records its mid and muid in NofService, and returns its
     * card id. A missing database becomes ServiceNotInitializedException. SQL errors and other
     * errors, including a null card, are logged and then end in CardNotRegisteredException.
     */
    private String getCardId () throws ServiceNotInitializedException, CardNotRegisteredException {

        NOFCardData cardData = null;

        try {
            NOFCardData firstNOFCard = DB.getInstance().getFirstNOFCard();
            NofService.setMid(firstNOFCard.getMid());
            NofService.setMuid(firstNOFCard.getMuid());
            cardData = firstNOFCard;
        } catch (DBNotInitialisedException e) {
            SdkLog.logException(Deregistration.class.getName(), e);
            this.inProgress.set(false);
            throw new ServiceNotInitializedException("The Database was not initialized");
        } catch (SQLException sqle) {
            SdkLog.logException(Deregistration.class.getName(), sqle);
        } catch (Exception e) {
            SdkLog.logException(Deregistration.class.getName(), e);
        }

        // Both throwing paths clear inProgress first; this one also pauses VGuard.
        if ((cardData == null) || (cardData.getNofCardID() == null)) {
            SdkLog.logDebug(Deregistration.class.getName(), "Could not retrieve card ID");
            this.inProgress.set(false);
            VGuardService.onActivityPaused();
            throw new CardNotRegisteredException("No card found");
        } else {
            return cardData.getNofCardID();
        }
    }

    /**
     * Starts RegisterStartProgressActivity from the application context, which needs
     * FLAG_ACTIVITY_NEW_TASK. NO_HISTORY keeps that activity off the back stack, and SHOW_PROGRESS
     * is passed as false.
     */
    private void launchRegistrationStartProgress () {

        Context appContext = NofService.getAppContext();
        SdkLog.logDebug(Deregistration.class.getName(), "Launch Progress");
        Intent intent = new Intent(appContext, RegisterStartProgressActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(RegisterStartProgressActivity.SHOW_PROGRESS, false);
        appContext.startActivity(intent);
    }
}
