package com.quamera.nofsdk.core;

/** A key or input the NOF SDK's own ciphers (RsaCipher) can't use; the message carries the error number. */
public class CryptoException extends Exception {
    public CryptoException(String message) {
        super(message);
    }
}
