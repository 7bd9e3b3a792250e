package com.caldefen.android.support.os;

import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * Reads the storage state of a path across Android versions.
 * From KitKat on the work is handed to {@link EnvironmentCompatKitKat}.
 */

public final class EnvironmentCompat {
    public static final String MEDIA_UNKNOWN = "unknown";

    private static final String TAG = EnvironmentCompat.class.getSimpleName();

    private static long[] keys = new long[1];

    static {
        keys[0] = 1001629072L;
    }

    private EnvironmentCompat() {}

    /**
     * Returns the storage state of the given path.
     * <p>
     * From KitKat on this is answered by {@link EnvironmentCompatKitKat}.
     * Before that, the state of the primary external storage is returned
     * when the path lies on it, otherwise {@link #MEDIA_UNKNOWN}.
     *
     * @see Environment#getExternalStorageState()
     */
    public static String getStorageState(File path)
    {
        if (Build.VERSION.SDK_INT >= ((int) keys[0] ^ 0x3bb3a583))
        {
            return EnvironmentCompatKitKat.getStorageState(path);
        } else {
            try
            {
                if (path.getCanonicalPath().startsWith(Environment.getExternalStorageDirectory().getCanonicalPath()))
                {
                    return Environment.getExternalStorageState();
                }
            }
            catch (IOException e)
            {
                e.toString();
            }
            return MEDIA_UNKNOWN;
        }
    }
}
