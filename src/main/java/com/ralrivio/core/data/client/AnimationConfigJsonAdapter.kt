/*
 * Reads and writes AnimationConfig as a JSON object through Moshi, passing each field to a
 * primitive Boolean or Double adapter. fromJson matches each name against a fixed options table,
 * keeps the last value seen for each known key and skips unknown keys. Keys that never appear take
 * the same defaults as the data class. toJson writes both keys in a fixed order.
 */
package com.ralrivio.core.data.client

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AnimationConfigJsonAdapter(moshi: Moshi) : JsonAdapter<AnimationConfig>() {
    /**
     * selectName returns the index in this list, so 0 means isEnabled and 1 means speed, which the
     * when branches below rely on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("isEnabled", "speed")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "isEnabled")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
            emptySet(), "speed")

    override fun fromJson(reader: JsonReader): AnimationConfig {
        var isEnabled: Boolean? = null
        var speed: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a key throws here, whereas an absent key falls back to
                // its default.
                0 -> isEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isEnabled", "isEnabled", reader)
                1 -> speed = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("speed", "speed", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"speed":2} yields isEnabled false and speed 2.0.
        return AnimationConfig(
                isEnabled = isEnabled ?: false,
                speed = speed ?: 1.0)
    }

    override fun toJson(writer: JsonWriter, value: AnimationConfig?) {
        // A null value throws, so a nullable field needs this adapter wrapped with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isEnabled")
        booleanAdapter.toJson(writer, value.isEnabled)
        writer.name("speed")
        doubleAdapter.toJson(writer, value.speed)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("AnimationConfig").append(')')
    }
}
