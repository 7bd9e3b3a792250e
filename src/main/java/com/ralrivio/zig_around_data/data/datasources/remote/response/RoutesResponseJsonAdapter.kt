/*
 * Reads and writes a RoutesResponse as a JSON object with keys "Meta" and "Response", passing each
 * value to an adapter taken from the supplied Moshi. fromJson collects both values in one pass, in
 * any key order, and builds the object only after the whole object is read. toJson always writes
 * Meta before Response.
 */
package com.ralrivio.zig_around_data.data.datasources.remote.response

import com.ralrivio.zig_around_data.model.Routes
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RoutesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RoutesResponse>() {
    /**
     * Key order here fixes the indices that selectName returns: 0 for "Meta", 1 for "Response" and
     * -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Meta", "Response")
    private val metaResponseAdapter: JsonAdapter<MetaResponse> = moshi.adapter(MetaResponse::class.java, emptySet(), "meta")
    private val routesAdapter: JsonAdapter<Routes> = moshi.adapter(Routes::class.java, emptySet(), "response")
    override fun fromJson(reader: JsonReader): RoutesResponse {
        reader.beginObject()
        var meta: MetaResponse? = null
        var response: Routes? = null

        while(reader.hasNext()) {

            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> meta = metaResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("meta", "Meta",
                        reader)
                1 -> response = routesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("response",
                        "Response", reader)
            }
        }

        reader.endObject()
        // A key seen twice keeps its last value. A missing key throws missingProperty here, while
        // an explicit JSON null has already thrown unexpectedNull in the loop above.
        return RoutesResponse(
                meta = meta ?: throw Util.missingProperty("meta", "Meta", reader),
                response = response ?: throw Util.missingProperty("response", "Response", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RoutesResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Meta")
        metaResponseAdapter.toJson(writer, value_.meta)
        writer.name("Response")
        routesAdapter.toJson(writer, value_.response)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RoutesResponse)"
}
