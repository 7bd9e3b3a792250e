/*
 * Converts Notes to and from JSON with the keys "valueType" and "value", neither of them required.
 * fromJson reads the object once, maps names by their index in the options table, skips any
 * others, and then builds Notes from whatever it saw. toJson writes both keys in a fixed order and
 * passes nulls through to the nullable adapters.
 */
package com.ralrivio.evcharging_data.model.login

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NotesJsonAdapter(moshi: Moshi) : JsonAdapter<Notes>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "valueType",
        "value"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "valueType"
    )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "value"
    )

    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Notes").append(')')
    }

    override fun fromJson(reader: JsonReader): Notes {
        var valueType: String? = null
        var value: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Neither field has a null or missing check, so an absent key and a JSON null both
                // leave the field null.
                0 -> valueType = nullableStringAdapter.fromJson(reader)
                1 -> value = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Notes(
            valueType = valueType,
            value = value
        )
    }

    /**
     * Only the Notes reference itself must be non-null; its null fields are still written.
     */
    override fun toJson(writer: JsonWriter, value: Notes?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("valueType")
        nullableStringAdapter.toJson(writer, value.valueType)
        writer.name("value")
        nullableIntAdapter.toJson(writer, value.value)
        writer.endObject()
    }
}
