/*
 * Looks up the key, after passing it through ba.a, with getString on the given ba object and
 * returns the interned string; any JSONException propagates.
 */
package com.quamera.nofsdk.core;

import com.caldefen.android.ba;

import org.json.JSONException;

public final class JsonStringReader {
    public static String readJsonString(String key, ba json) throws JSONException {
        return json.getString(ba.a(key)).intern();
    }
}
