package com.quamera.nofsdk.core;

public final class StringBuilderFactory {
    public static StringBuilder newBuilder(String str) {
        return new StringBuilder().append(str);
    }
}
