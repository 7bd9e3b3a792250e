// Stand-in: NETS Pay SDK (com.zalnovex.netspay), which no registry serves; only the members the in-tree SDK
// code calls. The SDK's service singleton: its context, its key-value store (the "NETSPAY_CONFIG" preferences),
// the map server's public key and the secure provider it was set up with. Nothing sets it up here (that needs
// the NETS map server), so getInstance throws ServiceNotInitializedException as the SDK does before set-up.
package com.zalnovex.netspay.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.quamera.nofsdk.core.AbstractCrypto;
import com.quamera.nofsdk.core.SecurityManager;
import com.quamera.nofsdk.model.PublicKeyComponent;
import com.zalnovex.nets.hcesdk.exception.ServiceNotInitializedException;

public class NetspayService {
    private static NetspayService instance;
    private static int caResource;

    private final Context context;
    private final PublicKeyComponent mapPublicKey;
    private final SharedPreferences store;

    private NetspayService(Context context, PublicKeyComponent mapPublicKey) {
        this.context = context;
        this.mapPublicKey = mapPublicKey;
        this.store = context.getSharedPreferences("NETSPAY_CONFIG", Context.MODE_PRIVATE);
    }

    /** Sets the service up once for the app; caResource is the raw resource of the host's CA certificate. */
    public static synchronized NetspayService initialize(Context context, PublicKeyComponent mapPublicKey, int caResource) {
        if (instance == null) {
            instance = new NetspayService(context.getApplicationContext() != null ? context.getApplicationContext() : context, mapPublicKey);
            NetspayService.caResource = caResource;
        }
        return instance;
    }

    public static synchronized NetspayService getInstance() throws ServiceNotInitializedException {
        if (instance == null) {
            throw new ServiceNotInitializedException("NetspayService is not initialized");
        }
        return instance;
    }

    public static int getCAResource() {
        return caResource;
    }

    public Context getContext() {
        return context;
    }

    public String getPackageCodePath() {
        return context.getPackageCodePath();
    }

    public PublicKeyComponent getMapPublicKey() {
        return mapPublicKey;
    }

    public AbstractCrypto getSecureServiceProvider() {
        return SecurityManager.provider;
    }

    public String get(String key) {
        return store.getString(key, null);
    }

    /** A null value removes the key. */
    public void store(String key, String value) {
        if (value == null) {
            store.edit().remove(key).apply();
        } else {
            store.edit().putString(key, value).apply();
        }
    }

    /** True when the host asked the app to update ("needUpdate", cleared after a successful login). */
    public boolean isNeedUpdate() {
        return store.contains("needUpdate");
    }

    /** Housekeeping alarms are the SDK's own scheduling; the stand-in keeps the request code only. */
    public void setupAlarm(int requestCode) {
        store.edit().putInt("ALARM_REQUEST_CODE", requestCode).apply();
    }
}
