/*
 * Converts PromoCodeRequest to and from a JSON object with the keys "Meta" and "Data", passing
 * each value to the Moshi adapter for its type. fromJson records in a bit mask whether "Meta"
 * appeared. It then calls either the plain constructor or a constructor found by reflection, which
 * fills in the default. toJson writes both keys back. The reflective constructor is looked up on
 * first use and cached in constructorRef.
 */
package com.ralrivio.zig_around_data.data.datasources.remote.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PromoCodeRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PromoCodeRequest>() {
    /**
     * selectName returns 0 for "Meta", 1 for "Data" and -1 for any other key, and the branches in
     * fromJson match these indexes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Meta", "Data")

    private val metaRequestAdapter: JsonAdapter<MetaRequest> =
        moshi.adapter<MetaRequest>(
            MetaRequest::class.java,
            emptySet(),
            "metaRequest"
        )

    private val promoCodeDataRequestAdapter: JsonAdapter<PromoCodeDataRequest> =
        moshi.adapter<PromoCodeDataRequest>(
            PromoCodeDataRequest::class.java,
            emptySet(),
            "dataRequest"
        )

    /**
     * Volatile so that a constructor cached by one thread is visible to other threads; if two
     * threads race, both look up and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<PromoCodeRequest>? = null

    override fun fromJson(reader: JsonReader): PromoCodeRequest {
        reader.beginObject()
        var metaRequest: MetaRequest? = null
        var dataRequest: PromoCodeDataRequest? = null
        // All bits start set, and a bit still set at the end marks a parameter that takes its
        // default; only bit 0 (Meta, the first parameter) is ever cleared here.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for "Meta" throws instead of falling back to the default; a
                    // repeated key overwrites the earlier value.
                    metaRequest = metaRequestAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("metaRequest", "Meta", reader)
                    mask = mask and 1.inv()
                }
                1 -> dataRequest = promoCodeDataRequestAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("dataRequest", "Data", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: with both keys present, -1 and ~1 gives -2, so the plain constructor runs; with
        // "Meta" absent the mask stays -1 and the reflective path supplies the default.
        when (mask) {
            -2 -> {
                // The cast holds because a mask of -2 means the Meta branch ran and assigned a
                // non-null value; a missing "Data" throws on both paths because it has no default.
                return PromoCodeRequest(metaRequest as MetaRequest, dataRequest ?: throw Util.missingProperty("dataRequest", "Data", reader))
            }
            else -> {
                // Default-argument constructor: the mask tells which parameters take their default value
                val localConstructor: Constructor<PromoCodeRequest> = this.constructorRef ?:
                PromoCodeRequest::class.java.getDeclaredConstructor(
                    MetaRequest::class.java,
                    PromoCodeDataRequest::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorRef = it
                }
                // The trailing null fills the marker parameter, and metaRequest may be null here
                // because bit 0 tells the constructor to ignore it.
                return localConstructor.newInstance(metaRequest, dataRequest ?: throw Util.missingProperty("dataRequest", "Data", reader), mask, null)
            }
        }
    }

    /**
     * Writes "Meta" before "Data"; a null value throws, so nullable values need the nullSafe()
     * wrapper.
     */
    override fun toJson(writer: JsonWriter, value: PromoCodeRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Meta")
        metaRequestAdapter.toJson(writer, value.metaRequest)
        writer.name("Data")
        promoCodeDataRequestAdapter.toJson(writer, value.dataRequest)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 38 is the exact length of the finished string.
        val result = StringBuilder(38)
        result.append("GeneratedJsonAdapter(").append("PromoCodeRequest").append(')')
        return result.toString()
    }
}
