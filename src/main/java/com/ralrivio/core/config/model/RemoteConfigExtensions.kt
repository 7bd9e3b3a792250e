/*
 * Adds JSONObject reads that return the given default instead of throwing when a key is missing or
 * holds a value that cannot be converted.
 */
package com.ralrivio.core.config.model

import org.json.JSONObject

fun JSONObject.getLong(key: String, defaultValue: Long) = try {
    this.getLong(key)
} catch (e: Exception) {
    defaultValue
}

fun JSONObject.getBoolean(key: String, defaultValue: Boolean) = try {
    this.getBoolean(key)
} catch (e: Exception) {
    defaultValue
}
