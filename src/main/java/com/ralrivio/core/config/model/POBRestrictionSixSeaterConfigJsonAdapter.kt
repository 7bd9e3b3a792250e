/*
 * Converts POBRestrictionSixSeaterConfig to and from JSON. fromJson walks the object once, decodes
 * each known key with a shared boolean, int or string adapter, and clears that key's bit in a
 * mask. At the end it uses the plain constructor if all four keys were seen, or else a reflective
 * defaults constructor cached in constructorRef. toJson writes all four keys in declaration order,
 * even when they equal their defaults.
 */
package com.ralrivio.core.config.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class POBRestrictionSixSeaterConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<POBRestrictionSixSeaterConfig>() {
    /**
     * Positions 0 to 3 map to the when branches and to mask bits 0 to 3, so reordering them means
     * changing both.
     */
    private val options =
        JsonReader.Options.of("enable", "vehTypeId", "pdtId", "seater")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "enable")
    /**
     * One Int adapter serves both vehTypeId and seater.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "vehTypeId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "pdtId")

    /**
     * Filled on the first input that lacks a key. Racing first calls may each look it up, and the
     * volatile write publishes the result to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<POBRestrictionSixSeaterConfig>? = null

    override fun fromJson(reader: JsonReader): POBRestrictionSixSeaterConfig {
        var enable = false
        // These starting zeros are only placeholders: when a key is absent, the defaults
        // constructor replaces the value, so vehTypeId becomes 128, not 0.
        var vehTypeId = 0
        var pdtId: String? = null
        var seater = 0
        // Starts with every bit set. An absent key keeps its bit set, which tells the defaults
        // constructor to substitute that property's default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    enable =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "enable",
                            "enable",
                            reader,
                        )
                    mask = mask and (1 shl 0).inv()
                }
                1 -> {
                    vehTypeId =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "vehTypeId",
                            "vehTypeId",
                            reader,
                        )
                    mask = mask and (1 shl 1).inv()
                }
                2 -> {
                    // A JSON null here throws through unexpectedNull rather than falling back to
                    // the default.
                    pdtId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "pdtId",
                        "pdtId",
                        reader,
                    )
                    mask = mask and (1 shl 2).inv()
                }
                3 -> {
                    seater =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "seater",
                            "seater",
                            reader,
                        )
                    mask = mask and (1 shl 3).inv()
                }
            }
        }
        reader.endObject()
        // -1 with bits 0 to 3 cleared is -16. For example, an object holding only enable leaves
        // the mask at -2, so the other three values come from their defaults.
        return if (mask == -16) {
            POBRestrictionSixSeaterConfig(
                enable = enable,
                vehTypeId = vehTypeId,
                pdtId = pdtId as String,
                seater = seater,
            )
        } else {
            (
                constructorRef
                    ?: POBRestrictionSixSeaterConfig::class.java.getDeclaredConstructor(
                        java.lang.Boolean.TYPE,
                        Integer.TYPE,
                        String::class.java,
                        Integer.TYPE,
                        Integer.TYPE,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { constructorRef = it }
                ).newInstance(
                    enable,
                    vehTypeId,
                    pdtId,
                    seater,
                    mask,
                    null,
                )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: POBRestrictionSixSeaterConfig?,
    ) {
        // A nullable value has to go through a nullSafe wrapper; this adapter rejects null
        // outright.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("enable")
        booleanAdapter.toJson(writer, value_.enable)
        writer.name("vehTypeId")
        intAdapter.toJson(writer, value_.vehTypeId)
        writer.name("pdtId")
        stringAdapter.toJson(writer, value_.pdtId)
        writer.name("seater")
        intAdapter.toJson(writer, value_.seater)
        writer.endObject()
    }

    /**
     * Capacity 51 is the exact length: 21 for the prefix with its opening parenthesis, 29 for the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(capacity = 51) {
            append("GeneratedJsonAdapter(").append("POBRestrictionSixSeaterConfig").append(')')
        }
}
