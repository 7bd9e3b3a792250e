/*
 * Reads and writes ShopFrontContentfulResponse with Moshi, sharing one Int adapter for total,
 * limit and skip and a List<DataItem> adapter for data. fromJson records which keys it saw in a
 * bit mask, then picks either the primary constructor or Kotlin's synthetic default-argument
 * constructor, which is looked up by reflection once and cached. toJson writes the four names in a
 * fixed order.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ShopFrontContentfulResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShopFrontContentfulResponse>() {
    /**
     * The index of each name here is what selectName returns. The matching branch in fromJson must
     * clear that same bit, so reordering the names without updating the branches assigns values to
     * the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("total", "data", "limit",
        "skip")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "total")

    private val nullableListOfNullableDataItemAdapter: JsonAdapter<List<DataItem>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DataItem::class.java), emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<ShopFrontContentfulResponse>? = null

    override fun fromJson(reader: JsonReader): ShopFrontContentfulResponse {
        var total: Int? = null
        var data: List<DataItem>? = null
        var limit: Int? = null
        var skip: Int? = null
        // Starts with all bits set. Bit i is cleared when the key for the i-th constructor
        // parameter is seen, even when its value is null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    total = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    data = nullableListOfNullableDataItemAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    limit = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    skip = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
            }
        }
        reader.endObject()
        // -16 is the inverse of 0b1111, so this branch runs only when all four keys appeared. With
        // only total and data present the mask is -4, so bits 2 and 3 stay set and limit and skip
        // take their declared defaults through the synthetic constructor.
        return if (mask0 == -16) {
            ShopFrontContentfulResponse(
                total = total,
                data = data,
                limit = limit,
                skip = skip,
            )
        } else {
            // The parameter types must follow the class's declaration order, then the int mask and
            // the marker. The result is cached, and a concurrent first call only repeats the
            // lookup.
            val localConstructor: Constructor<ShopFrontContentfulResponse> =
            this.constructorRef ?:
            ShopFrontContentfulResponse::class.java.getDeclaredConstructor(Int::class.javaObjectType,
            List::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            localConstructor.newInstance(
                total,
                data,
                limit,
                skip,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ShopFrontContentfulResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total")
        nullableIntAdapter.toJson(writer, value_.total)
        writer.name("data")
        nullableListOfNullableDataItemAdapter.toJson(writer, value_.data)
        writer.name("limit")
        nullableIntAdapter.toJson(writer, value_.limit)
        writer.name("skip")
        nullableIntAdapter.toJson(writer, value_.skip)
        writer.endObject()
    }

    /**
     * 49 is the exact result length: 21 for the prefix, 27 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("ShopFrontContentfulResponse")
        append(')')
    }
}
