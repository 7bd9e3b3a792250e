/*
 * Converts GetPlaceDetailsParams to and from JSON with Moshi, sharing one nullable String adapter
 * for fields and placeId. fromJson records in a bit mask which keys appeared. When either key is
 * missing, it calls the cached default-argument constructor so the absent one becomes an empty
 * string. toJson writes both keys in order.
 */
package com.ralrivio.core.marketplace.data.model.params

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

class GetPlaceDetailsParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetPlaceDetailsParams>() {
    /**
     * selectName returns 0 for fields and 1 for placeId, matching the when branches; -1 means any
     * other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("fields", "placeId")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "fields")

    /**
     * The constructor is cached on first use, and volatile makes it visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<GetPlaceDetailsParams>? = null

    override fun toString(): String = "GeneratedJsonAdapter(GetPlaceDetailsParams)"
    override fun fromJson(reader: JsonReader): GetPlaceDetailsParams {
        var fields: String? = null
        var placeId: String? = null
        // Each cleared bit marks a property that was present in the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when(reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here is stored as null and is not replaced by the empty-string
                    // default.
                    fields = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    placeId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()
        // Clearing bits 1 and 2 from -1 gives -4, so both keys were read; with only placeId
        // present, mask is -2 and fields defaults to an empty string.
        if (mask == -4) {
            return GetPlaceDetailsParams(fields, placeId)
        } else {
            // Missing properties take their defaults through the synthetic constructor
            val localConstructor: Constructor<GetPlaceDetailsParams> = constructorRef
                ?: GetPlaceDetailsParams::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // Bits still set in mask mark the arguments that take defaults, and the final null
            // fills the marker parameter.
            return localConstructor.newInstance(
                fields,
                placeId,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: GetPlaceDetailsParams?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fields")
        nullableStringAdapter.toJson(writer, value_.fields)
        writer.name("placeId")
        nullableStringAdapter.toJson(writer, value_.placeId)
        writer.endObject()
    }
}
