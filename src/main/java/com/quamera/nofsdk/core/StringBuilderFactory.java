/*
 * Returns a new StringBuilder that already holds the given text.
 */
package com.quamera.nofsdk.core;

public final class StringBuilderFactory {
    public static StringBuilder newBuilder(String initialText) {
        return new StringBuilder().append(initialText);
    }
}
