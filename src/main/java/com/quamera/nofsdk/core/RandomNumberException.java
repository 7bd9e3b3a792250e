/*
 * Checked exception whose message KeyBlockBuilder fills with an error number and reason.
 */
package com.quamera.nofsdk.core;

public final class RandomNumberException extends Exception {

    public static final long serialVersionUID = -2740153767582114766L;

    public RandomNumberException(final String s) {
        super(s);
    }
}
