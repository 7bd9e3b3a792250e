/*
 * Converts CPBannerConfig to and from a JSON object with the keys isEnabled and description.
 * fromJson clears one mask bit for each key it reads and skips unknown keys. When both keys
 * arrived, it builds the object directly. When either is missing, it calls the reflective defaults
 * constructor, which is cached in constructorRef after the first lookup.
 */
package com.ralrivio.core.config.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class CPBannerConfigJsonAdapter(moshi: Moshi) : JsonAdapter<CPBannerConfig>() {
    private val options: JsonReader.Options = JsonReader.Options.of("isEnabled", "description")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isEnabled")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "description")

    @Volatile
    private var constructorRef: Constructor<CPBannerConfig>? =
        null

    override fun fromJson(reader: JsonReader): CPBannerConfig {
        var isEnabled = false
        var description: String? = null
        // Bit 0 tracks isEnabled and bit 1 tracks description; a bit still set means that value
        // was absent.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for either key throws instead of using the default.
                    isEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isEnabled",
                        "isEnabled", reader
                    )
                    mask = mask and 1.inv()
                }
                1 -> {
                    description = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("description", "description", reader)
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()
        // -4 is binary ...11100, meaning both bits were cleared because both keys were read.
        return if (mask == -4) {
            CPBannerConfig(
                isEnabled = isEnabled,
                description = description as String
            )
        } else {
            val localConstructor: Constructor<CPBannerConfig> =
                run {
                    // The volatile field is read once into a local, so the null check and the
                    // returned value use the same reference.
                    val constructorRefRef = constructorRef
                    when {
                        constructorRefRef != null -> constructorRefRef
                        else -> {
                            // The signature is the Kotlin defaults constructor: the declared
                            // parameters, then an int mask, then a marker argument, which is
                            // passed null below.
                            CPBannerConfig::class.java.getDeclaredConstructor(
                                Boolean::class.javaPrimitiveType!!,
                                String::class.java,
                                Int::class.javaPrimitiveType!!,
                                Util.DEFAULT_CONSTRUCTOR_MARKER
                            ).also { constructorRef = it }
                        }
                    }
                }
            // Set mask bits select defaults. For example, with only description present, the mask
            // is -1 and ~2, which is -3, so isEnabled becomes false.
            localConstructor.newInstance(isEnabled, description, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: CPBannerConfig?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Both keys are always written, including values equal to the defaults.
        writer.beginObject()
        writer.name("isEnabled")
        booleanAdapter.toJson(writer, value_.isEnabled)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(36) {
            append("GeneratedJsonAdapter(").append("CPBannerConfig").append(')')
        }
    }
}
