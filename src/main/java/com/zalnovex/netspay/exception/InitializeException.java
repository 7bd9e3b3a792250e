/*
 * Checked exception for initialisation failures that reports itself to SdkLog under the
 * Initialization tag as soon as it is constructed.
 */
package com.zalnovex.netspay.exception;

import com.quamera.nofsdk.core.SdkLog;

public class InitializeException extends Exception {
    public InitializeException(String error) {
        super(error);
        SdkLog.logException("Initialization", this);
    }
}
