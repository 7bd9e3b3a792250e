/*
 * Lazily creates one shared instance on the first call and returns it afterwards; the Context
 * argument is never used.
 */
package com.quamera.nofsdk.core;

import android.content.Context;

public final class ContextSingleton {
    public static ContextSingleton instance;

    public static ContextSingleton getInstance(Context context) {
        if (instance == null) {
            instance = new ContextSingleton();
        }
        return instance;
    }
}
