/*
 * Serializes any object to JSON through one shared Gson instance built with HTML escaping
 * disabled, so characters such as < and > stay literal.
 */
package com.caldefen.android;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/** JSON serialization utils
 */
public final class JsonUtils {

    private static final long[] keys = new long[] {
            317175800L, 755766546L, 1616684607L, 737270952L
    };

    private static final Gson gson = new GsonBuilder()
            .disableHtmlEscaping()
            .create();

    public static <T> String toJson(T src) {
        return gson.toJson(src);
    }
}
