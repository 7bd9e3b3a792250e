/*
 * Moshi adapter for AdditionalChargeResponse that passes each property to a nullable String or
 * Float adapter. fromJson records in a bitmask which properties appeared. When both appeared it
 * calls the plain constructor; otherwise it looks up the defaults constructor by reflection once
 * and caches it. toJson writes both names even when their values are null.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdditionalChargeResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AdditionalChargeResponse>() {
    /**
     * Index 0 maps to label and 1 to value in the selectName switch below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("label", "value")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "label")

    private val nullableFloatAdapter: JsonAdapter<Float?> =
        moshi.adapter(Float::class.javaObjectType, emptySet(), "value")

    @Volatile
    private var constructorRef: Constructor<AdditionalChargeResponse>? = null

    override fun fromJson(reader: JsonReader): AdditionalChargeResponse {
        var label: String? = null
        var value: Float? = null
        // All bits start set, and clearing bit i records that property i was read; a bit still set
        // tells the defaults constructor to use that parameter's default.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names and their values are skipped instead of causing a failure.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    label = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    value = nullableFloatAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
            }
        }
        reader.endObject()

        // Both properties were read, so no defaults are needed
        if (mask == -4) {
            // Worked example: -1 and ~0x1 gives -2, then and ~0x2 gives -4, the value with both
            // low bits cleared.
            return AdditionalChargeResponse(label, value)
        }

        val constructor = constructorRef ?: run {
            val c = AdditionalChargeResponse::class.java.getDeclaredConstructor(
                String::class.java,
                Float::class.javaObjectType,
                Int::class.javaPrimitiveType!!,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = c
            c
        }

        // The trailing null fills the marker parameter. For example, mask -3 means only value was
        // read, so label takes its default of null.
        return constructor.newInstance(label, value, mask, null)
    }

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("AdditionalChargeResponse").append(')')
    }

    override fun toJson(writer: JsonWriter, value_: AdditionalChargeResponse?) {
        if (value_ == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("label"); nullableStringAdapter.toJson(writer, value_.label)
        writer.name("value"); nullableFloatAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
