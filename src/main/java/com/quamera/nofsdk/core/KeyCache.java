package com.quamera.nofsdk.core;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;
import com.google.common.cache.RemovalCause;
import com.google.common.cache.RemovalListener;
import com.google.common.cache.RemovalNotification;

import java.security.Key;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * Local guava cache. Use when key is only required to stay alive for limited period
 */
public final class KeyCache {

    /**
     * new String gives a distinct object, so locking on it cannot collide with an interned
     * "KeyCache.lock" literal used elsewhere.
     */
    public static final String LOCK = new String("KeyCache.lock");

    /** Guards reading the card data into CardTokenManager's cache. */
    public static final String cardDataLock = new String("KeyCache.cardDataLock");

    /**
     * At most 20 entries are kept. Entries evicted for size have cause SIZE and skip the clearing
     * below.
     */
    public static LoadingCache<String, DekHolder> cache = CacheBuilder.newBuilder()
            .maximumSize(20)
            .expireAfterWrite(300L, TimeUnit.SECONDS)
            .removalListener(new RemovalListener<String, DekHolder>() {

                @Override
                public void onRemoval(RemovalNotification<String, DekHolder> newRemoval) {

                    // Only expired entries have their DEK and KCV cleared. Explicit invalidation,
                    // replacement and size eviction leave the holder untouched.
                    if (newRemoval.getCause() == RemovalCause.EXPIRED) {
                        DekHolder dekHolder = newRemoval.getValue();
                        if (dekHolder.dek != null) {
                            try {
                                Arrays.fill(dekHolder.dek.getEncoded(), (byte) 0);
                            } catch (Exception e) {
                                if (e.getMessage() != null) {
                                    SdkLog.logDebug("com.quamera.nofsdk.o.f0", e.getMessage());
                                }
                            }

                            dekHolder.dek = null;
                            dekHolder.dekKcv = null;
                        }
                    }

                }
            }).build(new CacheLoader<String, DekHolder>() {

                // nothing is loaded; a missing key makes get() fail
                @Override
                public DekHolder load(String key) throws Exception {
                    // Guava treats a null from load as an error. So get() throws for any absent
                    // key, and getCachedKey turns that into null.
                    return null;
                }

            });

    /**
     * get DEK from cache by specific cache key
     *
     * @param cacheKey cache key
     * @return DEK
     */
    public static DekHolder getCachedKey(String cacheKey) {
        // Null is returned both for a missing key and for any other failure of get().
        DekHolder dekHolder = null;
        try {
            dekHolder = cache.get(cacheKey);
        } catch (Exception e) {
            dekHolder = null;
        }

        return dekHolder;
    }

}
