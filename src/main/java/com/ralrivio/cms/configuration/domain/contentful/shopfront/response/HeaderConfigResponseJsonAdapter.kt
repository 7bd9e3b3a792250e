/*
 * Converts HeaderConfigResponse to and from JSON with Moshi. fromJson reads skip, limit and total
 * with a shared Int adapter and reads the data array through a List adapter. It tracks absent
 * properties in a bitmask, as the item adapter does. toJson writes all four names in a fixed
 * order.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HeaderConfigResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HeaderConfigResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "skip",
        "limit",
        "total",
        "data"
    )

    /**
     * The same Int adapter reads skip, limit and total; "skip" only labels the lookup.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "skip"
    )

    /**
     * Built from the List<HeaderConfigItem> type, so Moshi's collection adapter decodes each array
     * element with the HeaderConfigItem adapter it finds for that class.
     */
    private val nullableListOfHeaderConfigItemAdapter: JsonAdapter<List<HeaderConfigItem>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            HeaderConfigItem::class.java
        ),
        emptySet(),
        "data"
    )

    @Volatile
    private var constructorRef: Constructor<HeaderConfigResponse>? = null

    override fun fromJson(reader: JsonReader): HeaderConfigResponse {
        var skip: Int? = null
        var limit: Int? = null
        var total: Int? = null
        var data: List<HeaderConfigItem>? = null

        // One bit per property; a bit still set means the property was absent and takes its default.
        var mask: Int

        reader.beginObject()

        // The four properties use bits 0 to 3. When all are present, -1 with those bits cleared
        // leaves -16.
        mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names, such as any extra paging fields, are skipped together with
                    // their values.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> {
                    skip = nullableIntAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                    continue
                }
                1 -> {
                    limit = nullableIntAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                    continue
                }
                2 -> {
                    total = nullableIntAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                    continue
                }
                3 -> {
                    // A JSON error inside any single item propagates out of this call and aborts
                    // the whole response.
                    data = nullableListOfHeaderConfigItemAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                    continue
                }
            }
        }

        reader.endObject()

        // Example: a body with only "data" clears bit 3 alone, so mask is -9. The reflective
        // branch then runs, with skip, limit and total taking their null defaults.
        return if (mask == -16) {
            HeaderConfigResponse(
                skip = skip,
                limit = limit,
                total = total,
                data = data
            )
        } else {
            var constructor: Constructor<HeaderConfigResponse>? = constructorRef

            // Looked up once and cached in constructorRef. The argument types are the four
            // property types in declaration order, then the Int mask and the Kotlin
            // default-arguments marker.
            if (constructor == null) {
                constructor = HeaderConfigResponse::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    List::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = constructor
            }
            // Six slots: the four properties at 0 to 3, the mask at 4 and a null marker at 5.
            val arrayOfNulls = arrayOfNulls<Any>(6)
            arrayOfNulls[0] = skip
            arrayOfNulls[1] = limit
            arrayOfNulls[2] = total
            arrayOfNulls[3] = data
            arrayOfNulls[4] = mask
            arrayOfNulls[5] = null
            constructor.newInstance(*arrayOfNulls)
        }
    }

    override fun toJson(writer: JsonWriter, value_: HeaderConfigResponse?) {
        // A null response is refused; wrap the adapter with nullSafe to write JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("skip")
        this.nullableIntAdapter.toJson(writer, value_.skip)
        writer.name("limit")
        this.nullableIntAdapter.toJson(writer, value_.limit)
        writer.name("total")
        this.nullableIntAdapter.toJson(writer, value_.total)
        writer.name("data")
        this.nullableListOfHeaderConfigItemAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String {
        // 42 is the exact length: 21 for the prefix, 20 for the class name and 1 for the closing
        // parenthesis.
        val sb = StringBuilder(42)
        sb.append("GeneratedJsonAdapter(")
        sb.append("HeaderConfigResponse")
        sb.append(')')
        return sb.toString()
    }
}
