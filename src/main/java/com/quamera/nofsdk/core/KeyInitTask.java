/*
 * Housekeeping job that asks SecurityManager to re-encrypt the database. When the secure service
 * provider is not initialised, the exception is logged and swallowed so the job still returns
 * normally.
 */
package com.quamera.nofsdk.core;

import com.zalnovex.nets.hcesdk.exception.SecureServiceProviderNotInitializedException;

public final class KeyInitTask
implements HousekeepJob {
    @Override
    public final void runJob() {
        try {
            SecurityManager.reEncryptDb();
            return;
        } catch (SecureServiceProviderNotInitializedException secureServiceProviderNotInitializedException) {
            SdkLog.logException("com.quamera.nofsdk.o.z0", secureServiceProviderNotInitializedException);
            return;
        }
    }
}
