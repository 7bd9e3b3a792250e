/*
 * Maps a JSON object with a single integer id to an Outlet and back. It matches names against a
 * one-entry options table and passes the number to an Int adapter obtained from Moshi at
 * construction.
 */
package com.ralrivio.marketplace_data.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```
 * // JSON
 * {"id":1234}
 * // Kotlin
 * Outlet(1234)
 * ```
 */
internal class OutletJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Outlet>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(), "id"
    )

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Outlet").append(')')
    }

    override fun fromJson(reader: JsonReader): Outlet? {
        var id: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is id. Index -1 means a name outside the table, and both that name and its
            // value are skipped so the reader stays aligned on the next pair.
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id", "id", reader
                    )
                }
                -1 -> {
                    // unknown name, skip it
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object with no id, such as {}, reaches this line with id still null and throws a
        // missing-property error.
        return Outlet(
            id = id ?: throw Util.missingProperty("id", "id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Outlet?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.endObject()
    }
}
