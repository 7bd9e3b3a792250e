/*
 * Mutable holder of three public long fields, with no constructor logic or accessors.
 */
package com.caldefen.android;

/** Triple of longs.
 */
public final class LongTriple {
    private static final long[] keys = new long[] {
            729906062L, 215277826L, 2053507942L, 744642302L
    };

    public long first;
    public long second;
    public long third;
}
