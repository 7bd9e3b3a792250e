/*
 * Reads and writes LoyaltyTierContainerResponse as a JSON object through Moshi, handling the keys
 * total, data, limit and skip and skipping any other key. fromJson collects values into locals and
 * records in mask0 which of the four keys appeared. It then builds the result directly when all
 * four did, or otherwise through a cached reflective constructor that fills in defaults for the
 * missing ones. toJson always writes the four keys in the same order. The member adapters are
 * obtained from the Moshi instance once, at construction.
 */
package com.ralrivio.marketplace_data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class LoyaltyTierContainerResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LoyaltyTierContainerResponse>() {

    /**
     * The order of these names sets the indexes selectName returns, so it must match the when
     * branches and mask bits in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("total", "data", "limit", "skip")
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "total")
    private val nullableListOfNullableDataItemAdapter: JsonAdapter<List<DataItem>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, DataItem::class.java),
            emptySet(),
            "data"
        )

    @Volatile
    private var constructorRef: Constructor<LoyaltyTierContainerResponse>? = null

    override fun toString(): String = StringBuilder(50)
        .append("GeneratedJsonAdapter(")
        .append("LoyaltyTierContainerResponse")
        .append(')')
        .toString()

    override fun fromJson(reader: JsonReader): LoyaltyTierContainerResponse {
        reader.beginObject()
        var total: Int? = null
        var data: List<DataItem>? = null
        var limit: Int? = null
        var skip: Int? = null
        // All bits start set, and bit i is cleared when key i is read, even if its value is JSON
        // null.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    total = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    data = nullableListOfNullableDataItemAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    limit = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    skip = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
            }
        }
        reader.endObject()
        // With only total and data present, mask0 ends as 0xfffffffc rather than 0xfffffff0, so
        // the reflective path runs and limit and skip take their defaults.
        return if (mask0 == 0xfffffff0.toInt()) {
            LoyaltyTierContainerResponse(total, data, limit, skip)
        } else {
            // Some properties were absent: the synthetic constructor applies their defaults.
            val localConstructor: Constructor<LoyaltyTierContainerResponse> = constructorRef
                ?: LoyaltyTierContainerResponse::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType,
                    List::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            localConstructor.newInstance(total, data, limit, skip, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, response: LoyaltyTierContainerResponse?) {
        // Null is refused here; callers that need to write null wrap the adapter with nullSafe().
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total")
        nullableIntAdapter.toJson(writer, response.total)
        writer.name("data")
        nullableListOfNullableDataItemAdapter.toJson(writer, response.data)
        writer.name("limit")
        nullableIntAdapter.toJson(writer, response.limit)
        writer.name("skip")
        nullableIntAdapter.toJson(writer, response.skip)
        writer.endObject()
    }
}
