/*
 * Converts AdditionalDetailDto to and from a JSON object with a single RateCardId key. Reading
 * walks the object's names and matches each against the options table. A match goes to the
 * nullable Int adapter, and writing emits that one key. The constructor sets up the fields once,
 * and every call shares them.
 */
package com.ralrivio.cdg_comfortconnect.data.model.fleet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("FunctionName", "RedundantVisibilityModifier")
public class AdditionalDetailDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdditionalDetailDto>() {
    /**
     * Each name's position in this table is the number that the when branches in fromJson test
     * for.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "RateCardId"
    )
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "rateCardId"
    )

    override fun fromJson(reader: JsonReader): AdditionalDetailDto {
        var rateCardId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A missing key and a JSON null both leave rateCardId null, and a repeated key
                // keeps the last value read.
                0 -> {
                    // rateCardId
                    rateCardId = nullableIntAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AdditionalDetailDto(
            rateCardId = rateCardId
        )
    }

    override fun toJson(writer: JsonWriter, value_: AdditionalDetailDto?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("RateCardId")
        nullableIntAdapter.toJson(writer, value_.rateCardId)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("AdditionalDetailDto").append(')')
    }
}
