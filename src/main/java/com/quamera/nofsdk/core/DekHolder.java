/*
 * Keeps a DEK with its key check value; if the check value cannot be computed, the error is logged
 * and dekKcv keeps its earlier value.
 */
package com.quamera.nofsdk.core;

import javax.crypto.SecretKey;

public final class DekHolder {
    public SecretKey dek;
    public String dekKcv;

    public final void setDekAndKcv(SecretKey dek, AbstractCrypto c) {
        this.dek = dek;
        try {
            this.dekKcv = c.getKcvOfDek(dek);
        } catch (Exception e) {
            SdkLog.logException("", e);
        }
    }
}
