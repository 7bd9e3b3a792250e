package com.quamera.nofsdk.core;

/**
 * Thrown by PinBlock2 for a null, wrongly sized or non-alphanumeric PIN.
 */
public final class PinException extends Exception {

    public static final long serialVersionUID = -2740153767582114766L;

    /**
     * Constructor of PinException class.
     * @param s String message.
     */
    public PinException(final String s) {
        super(s);
    }
}
