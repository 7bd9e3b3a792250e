/*
 * Process-wide cache of keys by name that holds at most 20 entries and drops each one 300 seconds
 * after it is written.
 */
package com.quamera.nofsdk.core;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;
import com.google.common.cache.RemovalCause;
import com.google.common.cache.RemovalListener;
import com.google.common.cache.RemovalNotification;

import java.security.Key;
import java.util.concurrent.TimeUnit;

public final class KeyCache2 {
    public static LoadingCache<String, Key> keyCache = CacheBuilder.newBuilder().maximumSize(20L).expireAfterWrite(300L, TimeUnit.SECONDS).removalListener(new RemovalListener<String, Key>() {
        @Override
        public final void onRemoval(RemovalNotification<String, Key> notification) {
            if (notification.getCause() == RemovalCause.EXPIRED) {
                Key oldkey = notification.getValue();
            }
        }
    }).build(new CacheLoader<String, Key>() {
        @Override
        public final Key load(String keyFileName) throws Exception {
            // The loader returns null, and Guava then throws InvalidCacheLoadException on get for
            // a missing name, so entries must be added with put.
            return null;
        }
    });
}
