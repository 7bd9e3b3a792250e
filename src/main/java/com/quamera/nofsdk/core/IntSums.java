/*
 * Sums four ints; a total past the int range wraps silently.
 */
package com.quamera.nofsdk.core;

public final class IntSums {
    public static int sumOfFour(int a, int b, int c, int d) {
        return a + b + c + d;
    }
}
