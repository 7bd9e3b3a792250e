/*
 * Converts ContentfulButtonResponse to and from JSON and tracks which of its four optional keys
 * appeared. fromJson stores each value it reads and clears that property's bit in a mask. When all
 * four keys were read, it calls the primary constructor. Otherwise it passes the mask to the
 * Kotlin default-arguments constructor, which is found by reflection and then cached. toJson
 * always writes all four keys, in a fixed order.
 */
package com.ralrivio.cms.configuration.domain.contentful.cms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ContentfulButtonResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ContentfulButtonResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("total", "data", "limit", "skip")
    /**
     * This adapter is shared by total, limit and skip.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "total")

    private val nullableListOfNullableButtonLabelItemAdapter:
        JsonAdapter<List<ButtonLabelItem>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ButtonLabelItem::class.java), emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<ContentfulButtonResponse>? = null

    override fun fromJson(reader: JsonReader): ContentfulButtonResponse {
        reader.beginObject()
        var total: Int? = null
        var data: List<ButtonLabelItem>? = null
        var limit: Int? = null
        var skip: Int? = null
        // -1 sets every bit. Bit 0 stands for total, bit 1 for data, bit 2 for limit and bit 3 for
        // skip, and a cleared bit means that key was read.
        var mask = -1

        while (reader.hasNext()) {
            val index = reader.selectName(options)
            when (index) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    total = nullableIntAdapter.fromJson(reader)
                    // A key that is present with a JSON null still clears its bit, so null is
                    // passed explicitly and not as a default.
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    data = nullableListOfNullableButtonLabelItemAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }

                2 -> {
                    limit = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }

                3 -> {
                    skip = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
            }
        }

        reader.endObject()

        // All four properties were read, so no defaults are needed
        if (mask == 0xfffffff0.toInt()) {
            return ContentfulButtonResponse(
                total = total,
                data = data,
                limit = limit,
                skip = skip
            )
        } else {
            // For example, if only total and data were read, the mask is 0xfffffffc. Bits 2 and 3
            // stay set, so limit and skip fall back to their default of null.
            val ctor = constructorRef ?: ContentfulButtonResponse::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                List::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

            // The final null fills the marker parameter, which only tells this constructor apart
            // from the primary one.
            return ctor.newInstance(total, data, limit, skip, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ContentfulButtonResponse?) {
        // To encode a null response, wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total")
        nullableIntAdapter.toJson(writer, value_.total)
        writer.name("data")
        nullableListOfNullableButtonLabelItemAdapter.toJson(writer, value_.data)
        writer.name("limit")
        nullableIntAdapter.toJson(writer, value_.limit)
        writer.name("skip")
        nullableIntAdapter.toJson(writer, value_.skip)
        writer.endObject()
    }

    override fun toString(): String {
        // Returns a fixed label naming the target type; 46 is only the builder's initial capacity.
        return buildString(46) {
            append("GeneratedJsonAdapter(")
            append("ContentfulButtonResponse")
            append(')')
        }
    }
}
