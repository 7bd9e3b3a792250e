/*
 * Converts PromoCodeAppliedRequest to and from JSON with Moshi, handing the Data and Meta values
 * to adapters for their own types. Reading walks the object once, matches keys against a fixed
 * name list, skips unknown keys, and records in a bit mask whether Meta was seen. The mask decides
 * between the primary constructor and a reflected constructor that applies the Meta default, kept
 * in constructorRef once found. Writing emits Data and then Meta every time.
 */
package com.ralrivio.airport_shuttle_data.api.request

import com.ralrivio.airport_shuttle_data.model.promocode.PromoCodeAppliedDataRequest
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class PromoCodeAppliedRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<PromoCodeAppliedRequest>() {

    /**
     * selectName returns each name's position in this list, so 0 means Data and 1 means Meta;
     * reordering the strings would misroute values.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Data", "Meta")

    private val promoCodeAppliedDataRequestAdapter: JsonAdapter<PromoCodeAppliedDataRequest> =
        moshi.adapter(
            PromoCodeAppliedDataRequest::class.java, emptySet(), "dataRequest"
        )

    private val metaRequestAdapter: JsonAdapter<MetaRequest> =
        moshi.adapter(MetaRequest::class.java, emptySet(), "metaRequest")

    @Volatile
    private var constructorRef: Constructor<PromoCodeAppliedRequest>? = null

    override fun fromJson(reader: JsonReader): PromoCodeAppliedRequest {
        var dataRequest: PromoCodeAppliedDataRequest? = null
        var metaRequest: MetaRequest? = null
        // All bits start set; a set bit 1 means Meta was absent and its default must be applied.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                // A JSON null for Data fails at once; a repeated key overwrites the earlier value.
                0 -> dataRequest = promoCodeAppliedDataRequestAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("dataRequest", "Data", reader)

                1 -> {
                    metaRequest = metaRequestAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("metaRequest", "Meta", reader)
                    // Clear bit 1: the defaulted metaRequest was read
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All defaulted properties present: use the primary constructor,
        // otherwise the synthetic one that fills in defaults from the mask
        return if (mask0 == -3) {
            // Example: reading Meta turns -1 into -1 and 0xfffffffd, which is -3, so both values
            // are known and no reflection is needed.
            PromoCodeAppliedRequest(
                (dataRequest ?: throw Util.missingProperty(
                    "dataRequest",
                    "Data",
                    reader
                )), metaRequest as MetaRequest
            )
        } else {
            // The extra Int carries the mask and the marker slot gets null; the constructor is
            // looked up reflectively only while constructorRef is still unset.
            val localConstructor: Constructor<PromoCodeAppliedRequest> =
                this.constructorRef ?: PromoCodeAppliedRequest::class.java.getDeclaredConstructor(
                    PromoCodeAppliedDataRequest::class.java,
                    MetaRequest::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // With Meta absent, metaRequest is null and mask -1 keeps bit 1 set, so the
            // constructor substitutes the default MetaRequest().
            localConstructor.newInstance(
                dataRequest ?: throw Util.missingProperty(
                    "dataRequest",
                    "Data",
                    reader
                ),
                metaRequest,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PromoCodeAppliedRequest?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("Data")
        promoCodeAppliedDataRequestAdapter.toJson(writer, value_.dataRequest)
        writer.name("Meta")
        metaRequestAdapter.toJson(writer, value_.metaRequest)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PromoCodeAppliedRequest)"
}
