/*
 * Process-wide entry point of the SDK. initialize opens the DB and, on first use only, builds the
 * shared instance, which pulls the session, device-id, preference and config singletons from the
 * context. performHousekeep fills HousekeepScheduler's shared pendingJobs map with jobs keyed by
 * class name and runs them, reporting back through a HousekeepCallbackAdapter. saveIssuerPublicKey
 * stores an issuer key in the DB under an "ISS"-prefixed index.
 */
package com.quamera.nofsdk.core;

import android.content.Context;

import com.zalnovex.nets.hcesdk.exception.DBNotInitialisedException;
import com.zalnovex.nets.hcesdk.model.NotificationRequest;
import com.zalnovex.nets.hcesdk.model.NotificationResponse;
import com.zalnovex.nets.hcesdk.model.ReplenishKeyRequest;
import com.zalnovex.nets.hcesdk.model.ReplenishKeyResponse;
import com.zalnovex.nets.hcesdk.model.SessionContext;
import com.zalnovex.nets.hcesdk.orm.DB;
import com.zalnovex.netspay.api.HCEConfiguration;
import com.zalnovex.netspay.api.NetspayService;

import java.security.SecureRandom;
import java.util.ArrayList;

public final class NetspayManager {
    /**
     * Stays null until initialize runs; getInstance then returns null, and jobs such as
     * TransactionLogTrimmer read it.
     */
    public static NetspayManager instance;
    public Context context;
    public ContextSingleton appConfig;
    public PrefStore prefStore;
    public DeviceIdProvider configStore;
    public CardService sessionStore;
    public RequestHandler<NotificationRequest, NotificationResponse, String> notificationCallback;

    /** The host's service told when a card reached its maximum transaction count; none by default. */
    public android.app.IntentService intentService;

    public NetspayManager(Context context) {
        // SessionContext and SessionInitializer are set up before the stores that are fetched
        // after them.
        SessionContext.initialize(context);
        SessionInitializer.initialize(context);
        this.sessionStore = CardService.initialize(context);
        this.configStore = DeviceIdProvider.getInstance(context);
        this.prefStore = PrefStore.getInstance(context);
        this.appConfig = ContextSingleton.getInstance(context);
        this.context = context;
    }

    public final CardService getSessionStore() {
        return this.sessionStore;
    }

    public static NetspayManager getInstance() {
        return instance;
    }

    public final ContextSingleton getAppConfig() {
        return this.appConfig;
    }

    /**
     * DB.initialise runs on every call, but the manager is built only on the first, so later calls
     * with another context still get the first instance.
     */
    public static NetspayManager initialize(Context context, ArrayList<String> strArray, RequestHandler<ReplenishKeyRequest, ReplenishKeyResponse, String> replenishKeyResponseStringMessageHandler) {
        DB.initialise(context);
        if (instance == null) {
            instance = new NetspayManager(context);
        }
        // loads SecurityManager's static state
        SecureRandom random = SecurityManager.random;
        return instance;
    }

    public final boolean saveIssuerPublicKey(String keyIndex, String modulus, String exponent) {
        // loads SecurityManager's static state
        SecureRandom random = SecurityManager.random;
        boolean saved = false;
        try {
            // The key is stored under "ISS" plus the index, e.g. index "05" becomes "ISS05"; a
            // failed save and an uninitialised DB both log and return false.
            if (!DB.getInstance().savePublicKey("ISS" + keyIndex, modulus, exponent)) {
                SdkLog.logError("com.quamera.nofsdk.o.i1", "Failed to save issuer public key");
            } else {
                saved = true;
            }
        } catch (DBNotInitialisedException e) {
            SdkLog.logError("com.quamera.nofsdk.o.i1", "DB not initialisd when saving issuer public key");
        }
        return saved;
    }

    /**
     * When NetspayService.getInstance throws or returns null, nothing is queued and the callback
     * is never invoked.
     */
    public final void performHousekeep(HousekeepCallback callback) {
        NetspayService service = null;
        try {
            service = NetspayService.getInstance();
        } catch (Exception exception) {}
        if (service != null) {
            synchronized (HousekeepScheduler.class) {
                // Keying by class name means a repeated call replaces a pending job of the same
                // type rather than adding a second one; each put holds the HousekeepScheduler
                // class lock.
                HousekeepScheduler.pendingJobs.put(KeyReplenisher.class.getName(), new KeyReplenisher());
            }
            synchronized (HousekeepScheduler.class) {
                HousekeepScheduler.pendingJobs.put(KeyInitTask.class.getName(), new KeyInitTask());
            }
            synchronized (HousekeepScheduler.class) {
                HousekeepScheduler.pendingJobs.put(TransactionLogTrimmer.class.getName(), new TransactionLogTrimmer());
            }

            // The login job is due only when an update is needed and strictly more than the
            // interval has passed; e.g. last 1,000,000 ms, interval 600,000 and now 1,700,000
            // gives 700,000 > 600,000, so it is due; any exception leaves it not due.
            boolean housekeepDue = false;
            try {
                if (NetspayService.getInstance().isNeedUpdate()) {
                    long currentTime = System.currentTimeMillis();
                    long lastHousekeep = HCEConfiguration.getLastApplicationLoginHouseKeeping();
                    long housekeepInterval = HCEConfiguration.getApplicationLoginHouseKeepingInterval();
                    housekeepDue = currentTime - lastHousekeep > housekeepInterval;
                }
            } catch (Exception exception) {
                // ignore
            }
            // The login job is also queued only when the KEY_WBK_INITIALIZED preference is stored.
            if (housekeepDue
                    && PrefsUtils.getString2(this.context, "CONFIG_SKB_SERVICE", "KEY_WBK_INITIALIZED") != null) {
                synchronized (HousekeepScheduler.class) {
                    HousekeepScheduler.pendingJobs.put(ApplicationLoginStarter.class.getName(), new ApplicationLoginStarter());
                }
            }

            // The scheduler runs the pending jobs and then calls the adapter, which logs
            // completion and notifies callback.
            HousekeepScheduler.performHousekeep2(new HousekeepCallbackAdapter(callback));
        }
    }

    public interface HousekeepCallback {
        void onComplete();
    }

    /** The host's handler for card notifications; none until one is set. */
    public static final class ServiceHolder {
        public static RequestHandler<NotificationRequest, NotificationResponse, String> handler;
    }
}
