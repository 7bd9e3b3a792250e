/*
 * Converts ApplyPromoRequest to and from a JSON object with the required keys Promocode and
 * Service. fromJson reads both in any order and skips any other keys. It throws if either key is
 * missing or null. toJson writes Promocode first, then the Service value.
 */
package com.ralrivio.cdg_comfortconnect.data.api.request.promo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApplyPromoRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApplyPromoRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "Promocode", "Service"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "promocode")

    /**
     * The nested Service value is delegated to whatever adapter moshi supplies for Service.
     */
    private val serviceAdapter: JsonAdapter<Service> = moshi.adapter(Service::class.java,
        emptySet(), "service")

    /**
     * Capacity 39 is the exact length of "GeneratedJsonAdapter(ApplyPromoRequest)".
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ApplyPromoRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): ApplyPromoRequest {
        var promocode: String? = null
        var service: Service? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> promocode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("promocode", "Promocode", reader)

                // A JSON null for Service fails here; an absent key fails only after the loop.
                1 -> service = serviceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("service", "Service", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If both keys are missing, promocode is checked first and reported.
        return ApplyPromoRequest(
            promocode = promocode ?: throw Util.missingProperty("promocode", "Promocode", reader),
            service = service ?: throw Util.missingProperty("service", "Service", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ApplyPromoRequest?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Promocode")
        stringAdapter.toJson(writer, value_.promocode)
        writer.name("Service")
        serviceAdapter.toJson(writer, value_.service)
        writer.endObject()
    }
}
