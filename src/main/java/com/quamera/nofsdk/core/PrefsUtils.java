/*
 * Thin wrappers over the app-private SharedPreferences file named by module; writes and removals
 * commit synchronously before returning.
 */
package com.quamera.nofsdk.core;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsUtils
{
    public static void putString2(Context context, String module, String key, String value)
    {
        SharedPreferences prefs = context.getSharedPreferences(module, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(key, value).commit();
    }

    /**
     * Nothing is saved until the caller commits or applies the returned editor.
     */
    public static SharedPreferences.Editor getEditor(Context context, String module)
    {
        SharedPreferences prefs = context.getSharedPreferences(module, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        return edit;
    }

    public static String getString2(Context context, String module, String key)
    {
        try
        {
            SharedPreferences prefs = context.getSharedPreferences(module, Context.MODE_PRIVATE);
            // A missing key gives null, while an exception, such as a non-string value stored
            // under the key, gives "".
            String value = prefs.getString(key, null);
            return value;
        }
        catch (Exception e)
        {
            return "";
        }
    }

    public static void remove2(Context context, String module, String key)
    {
        SharedPreferences prefs = context.getSharedPreferences(module, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        // Removing a key that is absent still commits and leaves the file unchanged.
        edit.remove(key).commit();
    }
}
