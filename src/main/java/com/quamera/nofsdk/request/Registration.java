/*
 * Drives registration. invoke checks that the service is initialized, starts the progress activity
 * and hands a RegistrationCallback to the scan launcher. RegistrationStartTask then validates MID
 * and MUID and calls startRegistration. That removes the first stored card and its tokens, starts
 * the host app's "<package>.action.nofregistration" activity with nationality and ID extras, and
 * 700 ms later broadcasts SCAN_COMPLETE to close the progress screen. isRunning blocks overlapping
 * runs. onResult resets it, clears the instance registered with NofService and delivers one
 * success or failure, guarded by callbackInvoked.
 */
package com.quamera.nofsdk.request;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zalnovex.nets.hcesdk.exception.DBNotInitialisedException;
import com.zalnovex.nets.hcesdk.orm.DB;
import com.zalnovex.nets.hcesdk.orm.database.NOFCardData;
import com.quamera.nofsdk.core.SdkLog;
import com.quamera.nofsdk.core.StringConcat;
import com.quamera.nofsdk.core.VGuardScanLauncher;
import com.quamera.nofsdk.exception.ServiceNotInitializedException;

import java.sql.SQLException;
import java.util.concurrent.atomic.AtomicBoolean;

public class Registration extends SyncBase implements RequestInterface<String> {

    private static final String LOG_TAG = Registration.class.getName();

    public boolean callbackInvoked = false;
    public AtomicBoolean isRunning = new AtomicBoolean(false);


    public StatusCallback<String, String> callback;

    public String nationality = null;
    public String idNumber = null;


    /**
     * Both constructors register this instance with NofService and store MID and MUID there as
     * shared state, not in this object.
     */
    public Registration(String mid, String muid) {
        NofService.setRegistrationInstance(this);

        NofService.setMid(mid);
        NofService.setMuid(muid);
    }

    public Registration(String mid, String muid, String nationality, String idNumber) {
        NofService.setRegistrationInstance(this);

        NofService.setMid(mid);
        NofService.setMuid(muid);
        this.nationality = nationality;
        this.idNumber = idNumber;
    }

    /**
     * Checks if all the parameters are initialized
     *
     * @return true when initialization is correct, otherwise false.
     * In case of false, error message is send to the merchant callback
     */
    boolean validateParams(com.quamera.nofsdk.request.StatusCallback<String, String> callback) {
        // Checks run in order: blank MID gives "9995", MID with a trimmed length other than 11
        // gives "9983", and blank MUID gives "9995". For example, "  12345 " trims to length 5 and
        // fails with "9983". Each failure also calls VGuardService.onActivityPaused.
        SdkLog.logDebug(LOG_TAG, "validateParams");
        if (NofService.getMid() == null || NofService.getMid().trim().length() == 0) {
            SdkLog.logDebug(LOG_TAG, "[9995] - Missing required data - MID");
            callback.failure("9995");
            VGuardService.onActivityPaused();
            return false;
        }

        if(NofService.getMid() != null && (NofService.getMid().trim().length() != 11 )) {
            SdkLog.logDebug(LOG_TAG, "[9983] - Invalid Format - MID");
            callback.failure("9983");
            VGuardService.onActivityPaused();
            return false;
        }

        if (NofService.getMuid() == null || NofService.getMuid().trim().length() == 0) {
            SdkLog.logDebug(LOG_TAG, "[9995] - Missing required data - MUID");
            callback.failure("9995");
            VGuardService.onActivityPaused();
            return false;
        }

        return true;
    }
    /**
     * Start the Vguard Scan Progress Activity
     */
    private void launchRegistrationStartProgress() {
        Context context = NofService.getAppContext();

        SdkLog.logDebug(LOG_TAG, "Launch Progress");
        boolean isDebug = false;
        // Skipped when SyncBase.isVGuardScanRun is set. SHOW_PROGRESS is never put in the intent,
        // so the activity's default of true applies and the HUD is shown.
        if (!SyncBase.isVGuardScanRun) {


            Intent intent = new Intent(context, RegisterStartProgressActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            // NEW_TASK lets startActivity work when the context is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(RegisterStartProgressActivity.SHOW_DEBUG, isDebug);
            context.startActivity(intent);
        }
    }

    /**
     * Start the NOF registration activity of the host app
     */
    private void launchRegistrationWebview() {
        final Context context = NofService.getAppContext();
        String packageName = context.getPackageName();
        // The action is the host package name followed by ".action.nofregistration", so only an
        // activity declared by the host app with that action can receive it.
        Intent intentUAM = new Intent(StringConcat.concat(packageName, ".action.nofregistration"));
        PendingIntent pendingCallback;
        intentUAM.putExtra("ARGS.NATIONALITY_EXTRA", nationality);
        intentUAM.putExtra("ARGS.ID_NUMBER_EXTRA", idNumber);
        intentUAM.setPackage(context.getPackageName());

        // FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code 7091, so the
        // extras just set are the ones delivered.
        pendingCallback = PendingIntent.getActivity(context, 7091, intentUAM,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        try {
            pendingCallback.send();
            // Closes the progress screen 700 ms after sending, on the main looper.
            new Handler(Looper.getMainLooper()).postDelayed(this::sendBroadcastScanComplete, 700);
        } catch (PendingIntent.CanceledException e) {
            // If the pending intent was cancelled, the instance is cleared and the caller gets
            // "9999" through onResult.
            NofService.setRegistrationInstance(null);
            onResult(false, "9999");
        }
    }

    /**
     * The local broadcast is received by RegisterStartProgressActivity, which finishes itself when
     * it arrives.
     */
    void sendBroadcastScanComplete() {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(NofService.getAppContext());
        SdkLog.logDebug(LOG_TAG, "Send Broadcast finish Scan");
        Intent intent2 = new Intent(RegisterStartProgressActivity.SCAN_COMPLETE);
        intent2.setPackage(NofService.getAppContext().getPackageName());
        localBroadcastManager.sendBroadcast(intent2);
    }

    void startRegistration(com.quamera.nofsdk.request.StatusCallback<String, String> callback) throws ServiceNotInitializedException {

        // The callback is stored before the running check, so a call made during a run replaces
        // the callback that onResult will later use.
        this.callback = callback;

        if (isRunning.get()) {
            return;
        }

        NofService.setRegistrationInstance(this);
        isRunning.set(true);
        // Lets the new run deliver exactly one result through onResult.
        callbackInvoked = false;


        // Only the first stored card is touched: its tokens are deleted first, then the card, both
        // keyed by issuer ID and card ID.
        try {
            DB db = DB.getInstance();
            NOFCardData nofCardData = db.getFirstNOFCard();
            if(nofCardData != null) {
                db.deleteAllTokens(nofCardData.getIssuerID(), nofCardData.getNofCardID());
                db.deleteAllNOFCard(nofCardData.getIssuerID(), nofCardData.getNofCardID());
            }

        } catch (DBNotInitialisedException e) {
            SdkLog.logException(LOG_TAG, e);
            isRunning.set(false);
            sendBroadcastScanComplete();
            // Resets the flag and closes the progress screen, then rethrows. RegistrationStartTask
            // turns this exception into "99".
            throw new ServiceNotInitializedException("The Database was not initialized");

        } catch (SQLException e) {
            // Resets the flag and closes the progress screen, then execution continues to
            // launchRegistrationWebview below.
            isRunning.set(false);
            SdkLog.logException(LOG_TAG, e);
            sendBroadcastScanComplete();

        }
        launchRegistrationWebview();

    }

    @Override
    public void invoke(StatusCallback<String, String> callback) throws ServiceNotInitializedException {


        // Throws before any UI is launched or any scan is resumed.
        if (!NofService.isInitialized()) {
            throw new ServiceNotInitializedException("The NOF Service has not been " +
                    "initialized while calling Registration.invoke");
        }

        launchRegistrationStartProgress();
        new VGuardScanLauncher().resumeVGuardScan(this, new RegistrationCallback(this, callback));
    }

    public void onResult(boolean isSuccess, String r) {

        // Clears the running flag and the NofService instance before the callback check, so both
        // are reset even when no callback is delivered.
        isRunning.set(false);

        NofService.setRegistrationInstance(null);
        if (callback == null) {
            VGuardService.onActivityPaused();
            SdkLog.logDebug(LOG_TAG, "[9999] - Callback Reference was null!");

            return;
        }

        SdkLog.logDebug(LOG_TAG, "onResult " + isSuccess + " r=" + r);
        com.quamera.nofsdk.request.StatusCallback<String, String> cb = callback;

        // Delivers at most one result per run. Later calls only log a message.
        if (!callbackInvoked) {

            SdkLog.logDebug(LOG_TAG, "Performing callback");
            callbackInvoked = true;
            if (isSuccess) {
                cb.success(r);
            } else {
                cb.failure(r);
            }
        } else {
            SdkLog.logDebug(LOG_TAG, "Callback has triggered already!");
        }

        VGuardService.onActivityPaused();
    }

}
