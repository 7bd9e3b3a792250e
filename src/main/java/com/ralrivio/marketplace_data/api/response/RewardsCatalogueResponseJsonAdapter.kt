/*
 * Converts a RewardsCatalogueResponse to and from JSON, mapping "data" to rewardList through a
 * List<RewardResponse> adapter and "total" through the Int adapter. fromJson collects both keys,
 * skips unknown ones and then requires that total was seen. There are no defaults, so the
 * constructor is called directly.
 */
package com.ralrivio.marketplace_data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RewardsCatalogueResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RewardsCatalogueResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data", "total")

    private val nullableListOfRewardResponseAdapter: JsonAdapter<List<RewardResponse>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, RewardResponse::class.java), emptySet(), "rewardList")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "total")

    override fun toString(): String =
        buildString(46) {
            append("GeneratedJsonAdapter(").append("RewardsCatalogueResponse")
            append(')')
        }

    override fun fromJson(reader: JsonReader): RewardsCatalogueResponse {
        var rewardList: List<RewardResponse>? = null
        // Boxed so that null can mean "total" never appeared.
        var total: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A missing or null "data" leaves rewardList null, and a repeated key keeps the
                // last value.
                0 -> rewardList = nullableListOfRewardResponseAdapter.fromJson(reader)
                // A JSON null here fails at once and names the key, instead of being treated as
                // missing.
                1 -> total =
                    intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "total",
                            "total",
                            reader,
                        )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RewardsCatalogueResponse(
            rewardList = rewardList,
            total = total ?: throw Util.missingProperty("total", "total", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: RewardsCatalogueResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableListOfRewardResponseAdapter.toJson(writer, value_.rewardList)
        writer.name("total")
        intAdapter.toJson(writer, value_.total)
        writer.endObject()
    }
}
