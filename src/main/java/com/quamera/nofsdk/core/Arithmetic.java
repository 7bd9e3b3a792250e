/*
 * Computes d minus (a + b + c); for example (1, 2, 3, 10) gives 4.
 */
package com.quamera.nofsdk.core;

public final class Arithmetic {

    public static int remainder(final int a, final int b, final int c, final int d) {
        int reminder = 0;
        reminder = d - (a + b + c);
        return reminder;
    }
}
