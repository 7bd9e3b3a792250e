/*
 * Maps UpdateTripStatusResponse to and from a JSON object whose keys are "Meta" and the lowercase
 * "response". Unlike the routes and shifts adapters, only Meta is required here. The CommonData
 * value may be missing or null, and it then stays null.
 */
package com.ralrivio.zig_around_data.data.datasources.remote.response

import com.ralrivio.zig_around_data.model.CommonData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateTripStatusResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateTripStatusResponse>() {
    /**
     * Matching is exact, so a capitalised "Response" key falls into the -1 branch and is skipped,
     * which leaves response null.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Meta", "response")
    private val metaResponseAdapter: JsonAdapter<MetaResponse> = moshi.adapter(MetaResponse::class.java, emptySet(), "meta")
    private val nullableCommonDataAdapter: JsonAdapter<CommonData?> = moshi.adapter(CommonData::class.java, emptySet(), "response")
    override fun fromJson(reader: JsonReader): UpdateTripStatusResponse {
        reader.beginObject()
        var meta: MetaResponse? = null
        var response: CommonData? = null

        while(reader.hasNext()) {

            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> meta = metaResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("meta", "Meta",
                        reader)
                // There is no null check here: a JSON null simply stores null, and a later
                // duplicate key overwrites an earlier value.
                1 -> response = nullableCommonDataAdapter.fromJson(reader)
            }
        }

        reader.endObject()
        return UpdateTripStatusResponse(
                meta = meta ?: throw Util.missingProperty("meta", "Meta", reader),
                response = response
        )
    }

    override fun toJson(writer: JsonWriter, value_: UpdateTripStatusResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Meta")
        metaResponseAdapter.toJson(writer, value_.meta)
        // The key is written even when response is null; how that null is emitted depends on the
        // CommonData adapter and the writer's settings.
        writer.name("response")
        nullableCommonDataAdapter.toJson(writer, value_.response)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UpdateTripStatusResponse)"
}
