/*
 * Converts NgpPayLahECStatusRequest to and from a JSON object holding one required cardRegRef
 * string, and skips any other keys when reading. fromJson fails when cardRegRef is null or absent,
 * and toJson rejects a null value.
 */
package com.ralrivio.ngp.payment_data.data_source.remote.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class NgpPayLahECStatusRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NgpPayLahECStatusRequest>() {

    /**
     * cardRegRef is the only known key, so selectName gives 0 for it and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "cardRegRef",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "cardRegRef",
    )

    override fun toString(): String {
        // The capacity of 46 is the exact length: 21 prefix characters, 24 for the class name and
        // 1 parenthesis.
        return buildString(46) {
            append("GeneratedJsonAdapter(")
            append("NgpPayLahECStatusRequest")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): NgpPayLahECStatusRequest {
        reader.beginObject()
        var _cardRegRef: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    _cardRegRef = stringAdapter.fromJson(reader)
                    // JSON null for cardRegRef fails here at once, while a missing key fails later
                    // at construction with Util.missingProperty.
                    _cardRegRef ?: throw Util.unexpectedNull(
                        "cardRegRef",
                        "cardRegRef",
                        reader,
                    )
                }
            }
        }
        reader.endObject()
        return NgpPayLahECStatusRequest(
            cardRegRef = _cardRegRef ?: throw Util.missingProperty(
                "cardRegRef",
                "cardRegRef",
                reader,
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value_: NgpPayLahECStatusRequest?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        // The output always holds exactly one pair, because cardRegRef cannot be null.
        writer.beginObject()
        writer.name("cardRegRef")
        stringAdapter.toJson(writer, value_.cardRegRef)
        writer.endObject()
    }
}
