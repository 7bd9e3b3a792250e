/*
 * Converts NetsMaintenanceConfig to and from JSON objects. fromJson reads keys in any order
 * through a fixed option table and marks each one it sees in a bitmask. It then uses the plain
 * constructor if all three keys were present, or a cached reflective defaults constructor if not.
 * toJson always writes all three keys in a fixed order. Both directions reuse the boolean and
 * string adapters taken from the Moshi instance at construction.
 */
package com.ralrivio.core.config.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NetsMaintenanceConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NetsMaintenanceConfig>() {
    /**
     * The index order here (0, 1, 2) must match the when branches and the mask bits in fromJson.
     */
    private val options = JsonReader.Options.of("isNewUsersMaintenanceEnabled", "isExistingMaintenanceEnabled", "message")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isNewUsersMaintenanceEnabled")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")

    /**
     * Looked up on the first input that lacks a key. Concurrent first calls may each look it up,
     * and the volatile write makes the stored reference visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<NetsMaintenanceConfig>? = null

    override fun fromJson(reader: JsonReader): NetsMaintenanceConfig {
        var isNewUsersMaintenanceEnabled = false
        var isExistingMaintenanceEnabled = false
        var message: String? = null
        // Starts with all bits set. Each key read clears its own bit, so any bits still set at the
        // end mark properties that take their declared defaults.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    isNewUsersMaintenanceEnabled =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "isNewUsersMaintenanceEnabled",
                            "isNewUsersMaintenanceEnabled",
                            reader,
                        )
                    mask = mask and (1 shl 0).inv()
                }
                1 -> {
                    isExistingMaintenanceEnabled =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "isExistingMaintenanceEnabled",
                            "isExistingMaintenanceEnabled",
                            reader,
                        )
                    mask = mask and (1 shl 1).inv()
                }
                2 -> {
                    message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
                    mask = mask and (1 shl 2).inv()
                }
            }
        }
        reader.endObject()
        // -1 with bits 0 to 2 cleared is -8, meaning every key was present. For example, input
        // holding only message gives -5, so the reflective path runs and both flags get their
        // defaults from the constructor.
        return if (mask == -8) {
            NetsMaintenanceConfig(isNewUsersMaintenanceEnabled, isExistingMaintenanceEnabled, message as String)
        } else {
            (
                constructorRef
                    ?: NetsMaintenanceConfig::class.java.getDeclaredConstructor(
                        java.lang.Boolean.TYPE,
                        java.lang.Boolean.TYPE,
                        String::class.java,
                        Integer.TYPE,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { constructorRef = it }
                ).newInstance(
                    isNewUsersMaintenanceEnabled,
                    isExistingMaintenanceEnabled,
                    message,
                    mask,
                    null,
                )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: NetsMaintenanceConfig?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isNewUsersMaintenanceEnabled")
        booleanAdapter.toJson(writer, value_.isNewUsersMaintenanceEnabled)
        writer.name("isExistingMaintenanceEnabled")
        booleanAdapter.toJson(writer, value_.isExistingMaintenanceEnabled)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    /**
     * Capacity 43 is the exact length: 21 for the prefix with its opening parenthesis, 21 for the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(capacity = 43) {
            append("GeneratedJsonAdapter(").append("NetsMaintenanceConfig").append(')')
        }
}
