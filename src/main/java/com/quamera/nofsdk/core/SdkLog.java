/*
 * A gated logging facade. Every method does nothing until enabled is set; once it is, each method
 * writes to TrackLog under a tag prefixed with "NOF_SDK " and signals each listener that is still
 * alive.
 */
package com.quamera.nofsdk.core;

import com.ft.sdk.garble.utils.TrackLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public final class SdkLog
{
    private static HashMap<String,Long> frequencies = new HashMap<String, Long>();
    private static long startTimestamp = System.currentTimeMillis();
    /**
     * Defaults to false, so logging stays off until a caller switches it on.
     */
    public static boolean enabled = false;
    /**
     * Weak references let listeners be garbage-collected; cleared entries stay in the list and are
     * simply skipped.
     */
    public static ArrayList<WeakReference<LogListener>> listeners = new ArrayList<WeakReference<LogListener>>();

    public interface LogListener
    {
        /**
         * Listeners get no details, only a signal that something was logged.
         */
        void onLog();
    }

    public static void logDebug(String tag, String message)
    {
        if (enabled)
        {
            // Unlike the other methods, this one builds the tag inline and only when logging is
            // enabled.
            TrackLog.d("NOF_SDK " + tag,message);

            // Listeners run on the logging thread; changing the list from inside onLog would break
            // this for-each loop with a ConcurrentModificationException.
            for (WeakReference<LogListener> ref : listeners)
            {
                if(ref != null && ref.get()!=null)
                    ref.get().onLog();
            }
        }
    }

    public static void logError(String tag, String message)
    {
        // The prefixed tag is built even when logging is off.
        String tagFinal = StringConcat.concat("NOF_SDK ", tag);
        if (enabled)
        {
            TrackLog.e(tagFinal,message);

            for (WeakReference<LogListener> ref : listeners)
            {
                if(ref != null && ref.get()!=null)
                    ref.get().onLog();
            }
        }
    }

    public static void logErrorWithException(String tag, String message, Exception e)
    {
        String tagFinal = StringConcat.concat("NOF_SDK ", tag);
        if (enabled)
        {
            TrackLog.e(tagFinal,message, e);

            for (WeakReference<LogListener> ref : listeners)
            {
                if(ref != null && ref.get()!=null)
                    ref.get().onLog();
            }
        }
    }

    public static void logWarning(String tag, String message)
    {
        String tagFinal = StringConcat.concat("NOF_SDK ", tag);
        if (enabled)
        {
            TrackLog.w(tagFinal,message);

            for (WeakReference<LogListener> ref : listeners)
            {
                if(ref != null && ref.get()!=null)
                    ref.get().onLog();
            }
        }
    }

    public static void logException(String tag, Exception e)
    {
        String tagFinal = StringConcat.concat("NOF_SDK ", tag);
        if (enabled)
        {
            // The exception's own message is used as the log text.
            TrackLog.e(tagFinal,e.getMessage(), e);

            for (WeakReference<LogListener> ref : listeners)
            {
                if(ref != null && ref.get()!=null)
                    ref.get().onLog();
            }
        }
    }

}
