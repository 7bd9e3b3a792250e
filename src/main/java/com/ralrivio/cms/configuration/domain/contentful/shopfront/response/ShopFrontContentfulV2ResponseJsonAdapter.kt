/*
 * Converts ShopFrontContentfulV2Response to and from JSON with Moshi, reusing one Int adapter for
 * total, skip and limit and a List<ContentfulItemV2> adapter for data. fromJson tracks the keys it
 * has seen in a bit mask. When all four appear it calls the primary constructor; otherwise it
 * passes the mask to Kotlin's synthetic default constructor so the missing properties get their
 * null defaults. That constructor is looked up by reflection once and kept in a volatile field.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ShopFrontContentfulV2ResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ShopFrontContentfulV2Response>() {

    /**
     * The name order matches the constructor's parameter order, so option index, mask bit and
     * parameter position all agree.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("total", "skip", "limit", "data")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "total")

    private val nullableListOfNullableContentfulItemV2Adapter: JsonAdapter<List<ContentfulItemV2>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ContentfulItemV2::class.java), emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<ShopFrontContentfulV2Response>? = null

    override fun fromJson(reader: JsonReader): ShopFrontContentfulV2Response {
        var total: Int? = null
        var skip: Int?  = null
        var limit: Int? = null
        var data: List<ContentfulItemV2>? = null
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
                    skip = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    limit = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    data = nullableListOfNullableContentfulItemV2Adapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
            }
        }
        reader.endObject()

        // For example, a body with only total and data clears bits 0 and 3, which leaves the mask
        // at -10, so skip and limit fall back to null.
        return if (mask0 == -16) {
            // all properties present: primary constructor
            ShopFrontContentfulV2Response(
                total = total,
                skip = skip,
                limit = limit,
                data = data
            )
        } else {
            // some properties absent: constructor with default arguments
            val local: Constructor<ShopFrontContentfulV2Response> =
                constructorRef ?: ShopFrontContentfulV2Response::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }

            local.newInstance(
                total, skip, limit, data,
                mask0, /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Writes all four names even when their values are null. Whether null entries survive depends
     * on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: ShopFrontContentfulV2Response?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total");   nullableIntAdapter.toJson(writer, value_.total)
        writer.name("skip");    nullableIntAdapter.toJson(writer, value_.skip)
        writer.name("limit");   nullableIntAdapter.toJson(writer, value_.limit)
        writer.name("data");    nullableListOfNullableContentfulItemV2Adapter.toJson(writer, value_.data)
        writer.endObject()
    }

    /**
     * The capacity 51 is the exact length of the result: 21 for the prefix, 29 for the class name
     * and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("ShopFrontContentfulV2Response").append(')')
    }
}
