/*
 * Reads and writes AddingNetsMaintenanceConfig as a JSON object with Moshi. fromJson matches known
 * keys by index and records which ones it saw in a bit mask. If every key was present it calls the
 * plain constructor; otherwise it calls a reflected default-argument constructor so the data class
 * defaults fill the gaps. toJson always writes all three keys. Every call shares the boolean and
 * string sub-adapters and the cached constructor.
 */
package com.ralrivio.core.config.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

/**
 * GeneratedJsonAdapter for [AddingNetsMaintenanceConfig].
 */
@Suppress("unused")
class AddingNetsMaintenanceConfigJsonAdapter(moshi: Moshi) :
    JsonAdapter<AddingNetsMaintenanceConfig>() {

    /**
     * The key order here fixes the indexes that selectName returns, which are 0, 1 and 2 in the
     * when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "isNewUsersMaintenanceEnabled",
        "isExistingMaintenanceEnabled",
        "message",
    )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isNewUsersMaintenanceEnabled")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "message")

    @Volatile
    private var constructorRef: Constructor<AddingNetsMaintenanceConfig>? = null

    override fun toString(): String {
        return buildString(49) {
            append("GeneratedJsonAdapter(").append("AddingNetsMaintenanceConfig").append(')')
        }
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): AddingNetsMaintenanceConfig {
        var isNewUsersMaintenanceEnabled: Boolean = false
        var isExistingMaintenanceEnabled: Boolean = false
        var message: String? = null
        // Starts with every bit set, and bit n is cleared when key n is read, so a bit still set
        // means that argument takes its default.
        var mask: Int = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    isNewUsersMaintenanceEnabled = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isNewUsersMaintenanceEnabled", "isNewUsersMaintenanceEnabled", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    isExistingMaintenanceEnabled = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isExistingMaintenanceEnabled", "isExistingMaintenanceEnabled", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    message = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("message", "message", reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    // Unknown keys (selectName returns -1) are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // -8 is -1 with bits 0 to 2 cleared, so all three keys were present. If only message is
        // present, the mask is -1 and 4.inv() = -5; bits 0 and 1 stay set, and both booleans take
        // their false defaults.
        if (mask == -8) {
            return AddingNetsMaintenanceConfig(
                isNewUsersMaintenanceEnabled,
                isExistingMaintenanceEnabled,
                message as String,
            )
        } else {
            val localConstructor = this.constructorRef ?:
            AddingNetsMaintenanceConfig::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask tells the constructor which arguments to replace with defaults, and the
            // trailing null fills the marker parameter. A missing message is passed as null here
            // and replaced by the empty-string default.
            return localConstructor.newInstance(isNewUsersMaintenanceEnabled,
                isExistingMaintenanceEnabled, message, mask, null)
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: AddingNetsMaintenanceConfig?) {
        // A null value is rejected rather than written as JSON null.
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
}
