/*
 * Converts between ClusterAdLocationsResponse and a JSON object whose "Meta" holds a MetaResponse
 * and whose "Response" holds an array of ClusterAdLocations. fromJson accepts the two keys in
 * either order and skips unknown ones. It checks for missing keys only after the closing brace is
 * read, so a null or absent value fails only one of the two checks. toJson always writes Meta and
 * then Response.
 */
package com.ralrivio.airport_shuttle_data.api.response

import com.ralrivio.airport_shuttle_data.model.ClusterAdLocations
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ClusterAdLocationsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ClusterAdLocationsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("Meta", "Response")

    private val metaResponseAdapter: JsonAdapter<MetaResponse> =
        moshi.adapter(MetaResponse::class.java, emptySet(), "meta")

    /**
     * Built from the parameterized type List<ClusterAdLocations>, so each array element is read by
     * the adapter Moshi finds for ClusterAdLocations. "response" only labels the field in error
     * messages.
     */
    private val listOfClusterAdLocationsAdapter: JsonAdapter<List<ClusterAdLocations>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ClusterAdLocations::class.java),
            emptySet(),
            "response"
        )

    override fun toString(): String = "GeneratedJsonAdapter(${"ClusterAdLocationsResponse"})"

    override fun fromJson(reader: JsonReader): ClusterAdLocationsResponse {
        reader.beginObject()
        var meta: MetaResponse? = null
        var data: List<ClusterAdLocations>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    meta = metaResponseAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("meta", "Meta", reader)
                }
                1 -> {
                    // An empty array [] is accepted and gives an empty list. Only a JSON null here
                    // throws unexpectedNull.
                    data = listOfClusterAdLocationsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("response", "Response", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace before the missing-key checks, so the reader is left after
        // this object. Keys absent from {"Meta":{…}} are then reported by missingProperty for
        // "response".
        reader.endObject()
        return ClusterAdLocationsResponse(
            meta = meta ?: throw Util.missingProperty("meta", "Meta", reader),
            response = data ?: throw Util.missingProperty("response", "Response", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ClusterAdLocationsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Meta")
        metaResponseAdapter.toJson(writer, value.meta)
        writer.name("Response")
        listOfClusterAdLocationsAdapter.toJson(writer, value.response)
        writer.endObject()
    }
}
