/*
 * Converts between ClusterAdTripStatusResponse and a JSON object with "Meta" and "Response" keys.
 * Only Meta is required. Response is read through a nullable adapter, and whatever it yields is
 * stored without a check. fromJson skips unknown keys and requires Meta to be present and
 * non-null. toJson writes both keys, and the Response adapter handles a null value.
 */
package com.ralrivio.airport_shuttle_data.api.response

import com.ralrivio.airport_shuttle_data.model.CommonData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ClusterAdTripStatusResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ClusterAdTripStatusResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("Meta", "Response")

    private val metaResponseAdapter: JsonAdapter<MetaResponse> =
        moshi.adapter(MetaResponse::class.java, emptySet(), "meta")

    /**
     * Declared nullable so that a JSON null for Response is kept rather than rejected.
     */
    private val nullableCommonDataAdapter: JsonAdapter<CommonData?> =
        moshi.adapter(CommonData::class.java, emptySet(), "response")

    override fun toString(): String = "GeneratedJsonAdapter(${"ClusterAdTripStatusResponse"})"

    override fun fromJson(reader: JsonReader): ClusterAdTripStatusResponse {
        reader.beginObject()
        var meta: MetaResponse? = null
        var data: CommonData? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    meta = metaResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("meta", "Meta", reader)
                }
                1 -> {
                    // Unlike Meta, no unexpectedNull check is done here. Both
                    // {"Meta":{…},"Response":null} and {"Meta":{…}} end with response = null.
                    data = nullableCommonDataAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ClusterAdTripStatusResponse(
            meta = meta ?: throw Util.missingProperty("meta", "Meta", reader),
            response = data
        )
    }

    override fun toJson(writer: JsonWriter, value: ClusterAdTripStatusResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Meta")
        metaResponseAdapter.toJson(writer, value.meta)
        writer.name("Response")
        nullableCommonDataAdapter.toJson(writer, value.response)
        writer.endObject()
    }
}
