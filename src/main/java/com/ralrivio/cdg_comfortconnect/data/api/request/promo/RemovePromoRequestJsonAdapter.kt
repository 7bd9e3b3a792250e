/*
 * Converts RemovePromoRequest to and from a JSON object whose only required key is Service.
 * fromJson skips every other key and throws if Service is null or absent. toJson writes just that
 * one key.
 */
package com.ralrivio.cdg_comfortconnect.data.api.request.promo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RemovePromoRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RemovePromoRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("Service")

    private val serviceAdapter: JsonAdapter<Service> = moshi.adapter(Service::class.java,
        emptySet(), "service")

    /**
     * Capacity 40 is the exact length of "GeneratedJsonAdapter(RemovePromoRequest)".
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("RemovePromoRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): RemovePromoRequest {
        var service: Service? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> service = serviceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("service", "Service", reader)

                -1 -> {
                    // Other keys are discarded along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RemovePromoRequest(service = service ?: throw Util.missingProperty("service", "Service", reader))
    }

    override fun toJson(
        writer: JsonWriter,
        value_: RemovePromoRequest?
    ) {
        // A null request is rejected; wrap the adapter with nullSafe() to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Service")
        serviceAdapter.toJson(writer, value_.service)
        writer.endObject()
    }
}
