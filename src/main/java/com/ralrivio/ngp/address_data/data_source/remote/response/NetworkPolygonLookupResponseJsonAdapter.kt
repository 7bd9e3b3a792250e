/*
 * Converts NetworkPolygonLookupResponse to and from JSON with Moshi, reading the list through an
 * element adapter for NetworkMatchedPolygon. fromJson matches names by index against the options
 * table, skips unknown names and requires both properties to be present and non-null. toJson
 * writes the list first and then the count.
 */
package com.ralrivio.ngp.address_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class NetworkPolygonLookupResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NetworkPolygonLookupResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("matchedPolygons", "matchedPolygonCount")

    /**
     * Built from a parameterized List type so that Moshi decodes each element as
     * NetworkMatchedPolygon, and any failure in an element propagates out of fromJson.
     */
    private val listOfNetworkMatchedPolygonAdapter: JsonAdapter<List<NetworkMatchedPolygon>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, NetworkMatchedPolygon::class.java),
            emptySet(), "matchedPolygons")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "matchedPolygonCount")

    public override fun fromJson(reader: JsonReader): NetworkPolygonLookupResponse {
        var matchedPolygons: List<NetworkMatchedPolygon>? = null
        var matchedPolygonCount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty JSON array is accepted; only null or a missing key fails.
                0 -> matchedPolygons =
                        listOfNetworkMatchedPolygonAdapter.fromJson(reader) ?: throw Util.unexpectedNull("matchedPolygons",
                            "matchedPolygons", reader)
                // The count is stored as it was sent and is never compared with the list size, so
                // a count of 3 with two elements still parses.
                1 -> matchedPolygonCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("matchedPolygonCount", "matchedPolygonCount", reader)
                -1 -> {
                    // Unknown names and their values are consumed so the next hasNext and
                    // selectName calls start at a name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Either property left unset after the loop throws a missing-property error naming it.
        return NetworkPolygonLookupResponse(
                matchedPolygons = matchedPolygons ?: throw Util.missingProperty("matchedPolygons", "matchedPolygons",
                    reader),
                matchedPolygonCount =
                        matchedPolygonCount ?: throw Util.missingProperty("matchedPolygonCount",
            "matchedPolygonCount", reader),
        )
    }

    public override fun toJson(writer: JsonWriter, value_: NetworkPolygonLookupResponse?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("matchedPolygons")
        this@NetworkPolygonLookupResponseJsonAdapter.listOfNetworkMatchedPolygonAdapter.toJson(writer,
                value_.matchedPolygons)
        writer.name("matchedPolygonCount")
        this@NetworkPolygonLookupResponseJsonAdapter.intAdapter.toJson(writer,
            value_.matchedPolygonCount)
        writer.endObject()
    }

    /**
     * The capacity 50 is 21 characters for the prefix, 28 for the class name and 1 for the closing
     * parenthesis.
     */
    public override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("NetworkPolygonLookupResponse").append(')')
    }
}
