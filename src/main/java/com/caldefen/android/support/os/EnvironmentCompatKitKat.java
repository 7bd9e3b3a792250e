package com.caldefen.android.support.os;

import android.os.Environment;

import java.io.File;

/** EnvironmentCompat's path for KitKat and later, where the platform reports a path's storage state. */
final class EnvironmentCompatKitKat {
    private EnvironmentCompatKitKat() {
    }

    public static String getStorageState(File path) {
        return Environment.getStorageState(path);
    }
}
