/*
 * Converts ShiftsResponse to and from a JSON object keyed "Meta" and "Response". The meta value
 * goes to a MetaResponse adapter and the array goes to a List<ShiftDetail> adapter, both taken
 * from the same Moshi. Parsing reads keys in any order, skips unknown ones, and builds the result
 * only after endObject. Writing emits Meta, then Response.
 */
package com.ralrivio.zig_around_data.data.datasources.remote.response

import com.ralrivio.zig_around_data.model.ShiftDetail
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ShiftsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ShiftsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("Meta", "Response")
    private val metaResponseAdapter: JsonAdapter<MetaResponse> = moshi.adapter(MetaResponse::class.java, emptySet(), "meta")
    /**
     * Builds the List<ShiftDetail> type at runtime so that Moshi can look up an adapter that
     * decodes each array element as a ShiftDetail.
     */
    private val listOfShiftDetailAdapter: JsonAdapter<List<ShiftDetail>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ShiftDetail::class.java), emptySet(), "response")

    override fun fromJson(reader: JsonReader): ShiftsResponse {
        reader.beginObject()
        var meta: MetaResponse? = null
        var response: List<ShiftDetail>? = null

        while(reader.hasNext()) {

            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> meta = metaResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("meta", "Meta",
                        reader)
                // An empty array gives an empty list and is accepted; only a JSON null here throws
                // unexpectedNull.
                1 -> response = listOfShiftDetailAdapter.fromJson(reader) ?: throw Util.unexpectedNull("response",
                        "Response", reader)
            }
        }

        reader.endObject()
        return ShiftsResponse(
                meta = meta ?: throw Util.missingProperty("meta", "Meta", reader),
                response = response ?: throw Util.missingProperty("response", "Response", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ShiftsResponse?) {
        // A null value is rejected rather than written as JSON null; callers that need null
        // written wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Meta")
        metaResponseAdapter.toJson(writer, value_.meta)
        writer.name("Response")
        listOfShiftDetailAdapter.toJson(writer, value_.response)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ShiftsResponse)"
}
