/*
 * Pairs a non-null final value with a mutable public enabled flag that callers may change later.
 */
package com.caldefen.android;

import androidx.annotation.NonNull;

/**
 * Holds a value together with a flag.
 */
public final class ValueHolder<T> {
    private static final long[] keys = new long[] {
            270857289L, 1889194961L, 1105656965L, 1455798902L
    };

    public final @NonNull T value;
    public boolean enabled;

    public ValueHolder(@NonNull T value) {
        this.value = value;

        // The initial flag is bit 0 of keys[0] XORed with a fixed constant.
        this.enabled = (((int) keys[0] ^ 0x1024f449) & 1) != 0;
    }
}
