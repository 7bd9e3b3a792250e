/*
 * Converts between ClusterAdBookingSummaryResponse and a JSON object with "Meta" and "Response"
 * keys, handing each value to an adapter that Moshi supplies. fromJson reads the keys in any order
 * and keeps the last value seen for each. It builds the response only after the whole object is
 * consumed, so both keys must be present and non-null. toJson writes the same two keys back, with
 * Meta first.
 */
package com.ralrivio.airport_shuttle_data.api.response

import com.ralrivio.airport_shuttle_data.model.ClusterAdBookingSummary
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ClusterAdBookingSummaryResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ClusterAdBookingSummaryResponse>() {
    /**
     * The when branches below depend on this index order: selectName returns 0 for "Meta", 1 for
     * "Response" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Meta", "Response")

    private val metaResponseAdapter: JsonAdapter<MetaResponse> =
        moshi.adapter(MetaResponse::class.java, emptySet(), "meta")

    private val clusterAdBookingSummaryAdapter: JsonAdapter<ClusterAdBookingSummary> =
        moshi.adapter(ClusterAdBookingSummary::class.java, emptySet(), "response")

    override fun toString(): String = "GeneratedJsonAdapter(${"ClusterAdBookingSummaryResponse"})"

    override fun fromJson(reader: JsonReader): ClusterAdBookingSummaryResponse {
        reader.beginObject()
        var meta: MetaResponse? = null
        var data: ClusterAdBookingSummary? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    meta = metaResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("meta", "Meta", reader)
                }
                1 -> {
                    data = clusterAdBookingSummaryAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("response", "Response", reader)
                }
                -1 -> {
                    // Keys outside the options are skipped along with their values so the loop can
                    // go on. For example, "Extra" in {"Meta":{…},"Extra":1,"Response":{…}} is
                    // passed over.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared fails here with missingProperty, while an explicit JSON null
        // was already rejected inside the loop with unexpectedNull.
        return ClusterAdBookingSummaryResponse(
            meta = meta ?: throw Util.missingProperty("meta", "Meta", reader),
            response = data ?: throw Util.missingProperty("response", "Response", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ClusterAdBookingSummaryResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Meta")
        metaResponseAdapter.toJson(writer, value.meta)
        writer.name("Response")
        clusterAdBookingSummaryAdapter.toJson(writer, value.response)
        writer.endObject()
    }
}
