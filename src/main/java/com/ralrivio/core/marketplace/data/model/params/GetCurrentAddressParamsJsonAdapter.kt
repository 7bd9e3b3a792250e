/*
 * Converts GetCurrentAddressParams to and from JSON with Moshi, where latlng must be a non-null
 * string. fromJson ignores unknown keys and throws a JsonDataException if latlng is null or
 * absent. toJson writes the single key.
 */
package com.ralrivio.core.marketplace.data.model.params

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class GetCurrentAddressParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetCurrentAddressParams>() {
    private val options: JsonReader.Options = JsonReader.Options.of("latlng")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "latlng")

    override fun toString(): String = "GeneratedJsonAdapter(GetCurrentAddressParams)"
    override fun fromJson(reader: JsonReader): GetCurrentAddressParams {
        var latlng: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when(reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    latlng = stringAdapter.fromJson(reader)
                    // An explicit null is rejected at once, and the exception names the property
                    // and the reader's path.
                    if (latlng == null) {
                        throw Util.unexpectedNull(
                            "latlng",
                            "latlng",
                            reader
                        )
                    }
                }
            }
        }
        reader.endObject()
        // This is reached only when the key never appeared, because a null value has already
        // thrown above; if the key repeats, the last value is kept.
        if (latlng == null) {
            throw Util.missingProperty("latlng", "latlng", reader)
        } else {
            return GetCurrentAddressParams(latlng)
        }
    }

    override fun toJson(writer: JsonWriter, value_: GetCurrentAddressParams?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("latlng")
        stringAdapter.toJson(writer, value_.latlng)
        writer.endObject()
    }
}
