/*
 * Converts RouteDetails to and from a JSON object with the keys Name and RouteId, using Moshi's
 * string and long adapters for the two values. fromJson stores each value in a local as its key
 * appears, in any order, and builds RouteDetails only after the object closes, so both keys are
 * required and neither may be null; a repeated key keeps its last value. toJson writes the same
 * two keys in a fixed order.
 */
package com.ralrivio.zig_around_data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class RouteDetailsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RouteDetails>() {
    /**
     * selectName returns a key's position in this list, so Name is 0 and RouteId is 1; reordering
     * the list means renumbering the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Name", "RouteId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "name",
        )

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.javaPrimitiveType,
            emptySet(),
            "routeId",
        )

    override fun toString(): String =
        buildString(34) {
            append("GeneratedJsonAdapter(").append("RouteDetails").append(')')
        }

    override fun fromJson(reader: JsonReader): RouteDetails {
        var name: String? = null
        var routeId: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    name = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "name",
                        "Name",
                        reader,
                    )
                1 ->
                    routeId = longAdapter.fromJson(reader) ?: throw unexpectedNull("routeId", "RouteId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue must follow skipName so the unread value is consumed too;
                    // otherwise the next hasNext check would land on that value instead of a key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RouteDetails(
            name = name ?: throw missingProperty("name", "Name", reader),
            routeId = routeId ?: throw missingProperty("routeId", "RouteId", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: RouteDetails?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("RouteId")
        longAdapter.toJson(writer, value_.routeId)
        writer.endObject()
    }
}
