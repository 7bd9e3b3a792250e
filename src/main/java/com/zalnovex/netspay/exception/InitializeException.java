package com.zalnovex.netspay.exception;

import com.quamera.nofsdk.core.Logger;

public class InitializeException extends Exception {
    public InitializeException(String error) {
        super(error);
        Logger.logException("Initialization", this);
    }
}
