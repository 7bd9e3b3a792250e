/*
 * Converts ZenDeskCategory to and from JSON, where all five fields are required. fromJson reads
 * keys in any order into nullable locals, skips unknown keys and rejects an explicit null as soon
 * as it is read. After the object ends it throws for any key that never appeared. toJson writes
 * the five keys in a fixed order, using raw_name as the JSON name for rawName.
 */
package com.ralrivio.marketplace_data.model.zendesk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ZenDeskCategoryJsonAdapter(moshi: Moshi) : JsonAdapter<ZenDeskCategory>() {
    /**
     * The index each name has here picks its branch in fromJson, so this order must stay in step
     * with the when cases.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "raw_name", "value", "default")

    /**
     * Shared by all four string fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "default")

    override fun toString(): String {
        val result = StringBuilder(37)
        result.append("GeneratedJsonAdapter(").append("ZenDeskCategory").append(')')
        return result.toString()
    }

    override fun fromJson(reader: JsonReader): ZenDeskCategory? {
        var id: String? = null
        var name: String? = null
        var rawName: String? = null
        var value: String? = null
        var default: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key repeated in the input overwrites the earlier value; a JSON null here
                // throws instead of leaving the field unset.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                2 -> rawName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rawName",
                        "raw_name", reader)
                3 -> value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
                        "value", reader)
                4 -> default = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "default", "default", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each elvis throws missingProperty for a key absent from the object, so an empty object
        // fails on id first.
        return ZenDeskCategory(
                id ?: throw Util.missingProperty("id", "id", reader),
                name ?: throw Util.missingProperty("name", "name", reader),
                rawName ?: throw Util.missingProperty("rawName", "raw_name", reader),
                value ?: throw Util.missingProperty("value__", "value", reader),
                default ?: throw Util.missingProperty("default", "default", reader)
        )
    }

    override fun toJson(writer: JsonWriter, category: ZenDeskCategory?) {
        if (category == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is non-null, so all five keys are always written with values.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, category.id)
        writer.name("name")
        stringAdapter.toJson(writer, category.name)
        writer.name("raw_name")
        stringAdapter.toJson(writer, category.rawName)
        writer.name("value")
        stringAdapter.toJson(writer, category.value)
        writer.name("default")
        booleanAdapter.toJson(writer, category.default)
        writer.endObject()
    }
}
