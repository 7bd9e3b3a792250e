/*
 * Converts between ClusterAdShiftsResponse and a JSON object with "Meta" and "Response" keys,
 * where Response is one ClusterAdShifts object. fromJson matches known keys by index and skips the
 * others. After endObject it rejects an envelope missing either key, and an explicit null is
 * rejected as soon as it is read. toJson writes both keys in a fixed order.
 */
package com.ralrivio.airport_shuttle_data.api.response

import com.ralrivio.airport_shuttle_data.model.ClusterAdShifts
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ClusterAdShiftsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ClusterAdShiftsResponse>() {
    /**
     * Index 0 maps to "Meta" and index 1 to "Response". Reordering these names would swap which
     * adapter reads which value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Meta", "Response")

    private val metaResponseAdapter: JsonAdapter<MetaResponse> =
        moshi.adapter(MetaResponse::class.java, emptySet(), "meta")

    private val clusterAdShiftsAdapter: JsonAdapter<ClusterAdShifts> =
        moshi.adapter(ClusterAdShifts::class.java, emptySet(), "response")

    override fun toString(): String = "GeneratedJsonAdapter(${"ClusterAdShiftsResponse"})"

    override fun fromJson(reader: JsonReader): ClusterAdShiftsResponse {
        reader.beginObject()
        var meta: MetaResponse? = null
        var data: ClusterAdShifts? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    meta = metaResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("meta", "Meta", reader)
                }
                1 -> {
                    data = clusterAdShiftsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("response", "Response", reader)
                }
                -1 -> {
                    // skipName and then skipValue drop the unknown key and its whole value, nested
                    // objects included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ClusterAdShiftsResponse(
            meta = meta ?: throw Util.missingProperty("meta", "Meta", reader),
            response = data ?: throw Util.missingProperty("response", "Response", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ClusterAdShiftsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both keys are always written, Meta then Response, whatever order they were read in.
        writer.name("Meta")
        metaResponseAdapter.toJson(writer, value.meta)
        writer.name("Response")
        clusterAdShiftsAdapter.toJson(writer, value.response)
        writer.endObject()
    }
}
