/*
 * Converts AutoCompleteLocation to and from a JSON object with the keys place_id and
 * structured_formatting. Both are nullable, so explicit JSON nulls are kept rather than rejected.
 * fromJson clears bit 0 of a mask when place_id is seen and bit 1 for structured_formatting, and
 * skips any other key. With both seen it calls the primary constructor; otherwise it uses a
 * default-argument constructor, found by reflection and cached in constructorRef, so missing keys
 * take the class defaults.
 */
package com.ralrivio.core.marketplace.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class AutoCompleteLocationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AutoCompleteLocation>() {
    /**
     * Indices 0 and 1 here match the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("place_id", "structured_formatting")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "placeId")

    private val nullableStructuredFormattingAdapter: JsonAdapter<StructuredFormatting?> =
        moshi.adapter(StructuredFormatting::class.java, emptySet(), "structuredFormatting")

    /**
     * Cached after the first decode that is missing a key.
     */
    @Volatile
    private var constructorRef: Constructor<AutoCompleteLocation>? = null

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("AutoCompleteLocation").append(')')
    }

    override fun fromJson(reader: JsonReader): AutoCompleteLocation {
        var placeId: String? = null
        var structuredFormatting: StructuredFormatting? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    placeId = nullableStringAdapter.fromJson(reader)
                    // Cleared even when the value read is null, so an explicit null stays null
                    // instead of falling back to the empty-string default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    structuredFormatting = nullableStructuredFormattingAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bits 0 and 1 cleared is 0xfffffffc. With only place_id present the mask is
        // 0xfffffffe, so bit 1 stays set and structuredFormatting gets its default of null.
        if (mask0 == 0xfffffffc.toInt()) {
            return AutoCompleteLocation(
                placeId = placeId,
                structuredFormatting = structuredFormatting
            )
        } else {
            val localConstructor: Constructor<AutoCompleteLocation> = this.constructorRef ?:
                AutoCompleteLocation::class.java.getDeclaredConstructor(String::class.java,
                StructuredFormatting::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // With only structured_formatting present the mask is 0xfffffffd, so bit 0 stays set
            // and placeId becomes the empty string.
            return localConstructor.newInstance(
                placeId,
                structuredFormatting,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AutoCompleteLocation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("place_id")
        nullableStringAdapter.toJson(writer, value_.placeId)
        writer.name("structured_formatting")
        nullableStructuredFormattingAdapter.toJson(writer, value_.structuredFormatting)
        writer.endObject()
    }
}
