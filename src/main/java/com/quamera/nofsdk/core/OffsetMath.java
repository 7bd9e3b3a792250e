/*
 * Returns base + passed1 + passed2 - passed3 + passed4 in wrapping int arithmetic; e.g. (1, 2, 3,
 * 4, 5) gives 5 - (4 - 6) = 7.
 */
package com.quamera.nofsdk.core;

public final class OffsetMath {
    public static int computeOffset(int base, int passed1, int passed2, int passed3, int passed4) {
        return passed4 - (passed3 - (base + passed1 + passed2));
    }
}
