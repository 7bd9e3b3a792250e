/*
 * Converts AirportRestrictionFareFailedConfig to and from a JSON object with the keys isEnabled
 * and message. fromJson reads the object and records in a bitmask which keys were present. If both
 * were present, it calls the normal constructor. Otherwise it calls the synthetic defaults
 * constructor through reflection and caches that constructor in constructorRef. toJson writes both
 * keys.
 */
package com.ralrivio.core.config.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class AirportRestrictionFareFailedConfigJsonAdapter(moshi: Moshi) :
    JsonAdapter<AirportRestrictionFareFailedConfig>() {
    private val options: JsonReader.Options = JsonReader.Options.of("isEnabled", "message")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isEnabled")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "message")

    @Volatile
    private var constructorRef: Constructor<AirportRestrictionFareFailedConfig>? =
        null

    override fun fromJson(reader: JsonReader): AirportRestrictionFareFailedConfig {
        var isEnabled = false
        var message: String? = null
        // Each set bit marks a parameter that is still missing: bit 0 is isEnabled and bit 1 is
        // message.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for an unknown key, whose name
            // and value are then skipped.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws here rather than falling back to the default.
                    isEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isEnabled",
                        "isEnabled", reader
                    )
                    mask = mask and 1.inv()
                }
                1 -> {
                    message = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("message", "message", reader)
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()
        // Clearing both bits from -1 gives binary ...11100, which is -4, so every key was present.
        if (mask == -4) {
            return AirportRestrictionFareFailedConfig(
                isEnabled = isEnabled,
                message = message as String
            )
        }
        // The constructor is looked up on first use, and @Volatile makes the cached value visible
        // to other threads. Two concurrent first calls may each perform the lookup.
        val localConstructor: Constructor<AirportRestrictionFareFailedConfig> =
            if (constructorRef == null) {
                AirportRestrictionFareFailedConfig::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType!!,
                    String::class.java,
                    Int::class.javaPrimitiveType!!,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            } else {
                constructorRef!!
            }
        // The mask tells the constructor which arguments to replace with defaults. For example, if
        // only isEnabled arrived, mask is -2, so message becomes DEFAULT_MESSAGE even though null
        // is passed.
        return localConstructor.newInstance(isEnabled, message, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: AirportRestrictionFareFailedConfig?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("isEnabled")
        booleanAdapter.toJson(writer, value_.isEnabled)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(56) {
            append("GeneratedJsonAdapter(").append("AirportRestrictionFareFailedConfig")
            append(')')
        }
    }
}
