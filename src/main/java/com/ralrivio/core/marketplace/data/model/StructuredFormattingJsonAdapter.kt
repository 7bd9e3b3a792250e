/*
 * Converts StructuredFormatting to and from a JSON object keyed main_text and secondary_text, with
 * one nullable String adapter shared by both fields. fromJson records which keys it saw in a bit
 * mask, then picks between the plain constructor and the Kotlin defaults constructor. Absent keys
 * therefore get the class defaults, while explicit JSON nulls stay null.
 */
package com.ralrivio.core.marketplace.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StructuredFormattingJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StructuredFormatting>() {
    private val options: JsonReader.Options = JsonReader.Options.of("main_text", "secondary_text")

    /**
     * Nullable, so a JSON null is stored as null rather than rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =moshi.adapter(String::class.java, emptySet(), "mainText")

    /**
     * The defaults constructor is looked up by reflection the first time it is needed. Concurrent
     * first calls may each look it up, which only repeats the work.
     */
    @Volatile
    private var constructorRef: Constructor<StructuredFormatting>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"StructuredFormatting"})"

    override fun fromJson(reader: JsonReader): StructuredFormatting {
        var mainText: String? = null
        var secondaryText: String? = null
        // All bits set means every parameter takes its default. Bit 0 is cleared once main_text is
        // read, and bit 1 once secondary_text is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    mainText = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    secondaryText = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared, meaning both keys appeared. With only main_text
        // present the mask is -2, so the set bit 1 tells the defaults constructor to use the
        // empty-string default for secondaryText.
        return if (mask0 == -4) {
            StructuredFormatting(
                mainText = mainText,
                secondaryText = secondaryText
            )
        } else {
            val localConstructor: Constructor<StructuredFormatting> =
                this@StructuredFormattingJsonAdapter.constructorRef ?:
                StructuredFormatting::class.java.getDeclaredConstructor(
                    String::class.java, 
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this@StructuredFormattingJsonAdapter.constructorRef = it }
            localConstructor.newInstance(
                mainText,
                secondaryText,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: StructuredFormatting?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("main_text")
        nullableStringAdapter.toJson(writer, value.mainText)
        writer.name("secondary_text")
        nullableStringAdapter.toJson(writer, value.secondaryText)
        writer.endObject()
    }
}
