/*
 * Serializes an org.json JSONObject by first rebuilding it as plain Java collections and then
 * passing the result to the shared Gson instance from SingletonGson. toMap and toList call each
 * other, so nested objects and arrays at any depth become HashMap and ArrayList, while all other
 * values are copied unchanged.
 */
package com.ft.sdk.garble.utils;

import com.ft.sdk.garble.manager.SingletonGson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FloatDoubleJsonUtils {

    private static final String TAG = "[FT-SDK]FloatDoubleJsonUtils";

    public static String protectValueFormat(JSONObject json) {
        try {
            return SingletonGson.getInstance().toJson(toMap(json));
        } catch (JSONException e) {
            // If the conversion throws JSONException, the stack trace is logged and the method
            // falls through to return "{}".
            LogUtils.e(TAG,LogUtils.getStackTraceString(e));
        }
        return "{}";
    }

    private static List<Object> toList(JSONArray array) throws JSONException {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            Object value = array.get(i);
            if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            }
            list.add(value);
        }
        return list;
    }

    private static Map<String, Object> toMap(JSONObject object) throws JSONException {
        // A HashMap does not keep insertion order, so key order in the output need not match the
        // input object.
        Map<String, Object> map = new HashMap<>();

        Iterator<String> keysItr = object.keys();
        while (keysItr.hasNext()) {
            String key = keysItr.next();
            Object value = object.get(key);
            if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            }
            map.put(key, value);
        }
        return map;
    }


}
