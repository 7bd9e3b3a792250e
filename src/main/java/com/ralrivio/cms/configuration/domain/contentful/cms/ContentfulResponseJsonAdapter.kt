/*
 * Converts ContentfulResponse to and from JSON with Moshi's streaming reader and writer. fromJson
 * matches each key against a fixed name table, reads values through two delegate adapters, and
 * records seen keys in a bit mask; if any key is missing, it builds the object through a defaults
 * constructor found by reflection once and then cached. toJson writes all four keys in a fixed
 * order.
 */
package com.ralrivio.cms.configuration.domain.contentful.cms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ContentfulResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ContentfulResponse>() {
    /**
     * Index order here fixes the selectName results 0 to 3 used in fromJson; reordering requires
     * changing both together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("total", "data", "limit", "skip")

    /**
     * One boxed-Int adapter is shared by total, limit and skip.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "total")

    private val nullableListOfNullableEVContentfulItemAdapter: JsonAdapter<List<EVContentfulItem?>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, EVContentfulItem::class.java),
            emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<ContentfulResponse>? = null

    override fun toString(): String = buildString(40) {
          append("GeneratedJsonAdapter(").append("ContentfulResponse").append(')') 
    }

    override fun fromJson(reader: JsonReader): ContentfulResponse {
        var total: Int? = null
        var data: List<EVContentfulItem?>? = null
        var limit: Int? = null
        var skip: Int? = null
        // Bit i stays set while key i is unseen: total is bit 0, data 1, limit 2, skip 3; the
        // upper 28 bits are never cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    total = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    data = nullableListOfNullableEVContentfulItemAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    limit = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    skip = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unmatched keys are dropped along with their value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All four low bits cleared means every key arrived, giving 0xfffffff0, so the plain
        // constructor suffices; an explicit JSON null still counts as present.
        if (mask0 == 0xfffffff0.toInt()) {
            return ContentfulResponse(total, data, limit, skip)
        } else {
            // Otherwise the defaults constructor takes the default for each set bit; with only
            // total and data read, mask0 is 0xfffffffc, so limit and skip get their null defaults.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ContentfulResponse> = this.constructorRef ?:
                    ContentfulResponse::class.java.getDeclaredConstructor(Integer::class.java,
                    List::class.java, Integer::class.java, Integer::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(total, data, limit, skip, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ContentfulResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total")
        nullableIntAdapter.toJson(writer, value_.total)
        writer.name("data")
        nullableListOfNullableEVContentfulItemAdapter.toJson(writer, value_.data)
        writer.name("limit")
        nullableIntAdapter.toJson(writer, value_.limit)
        writer.name("skip")
        nullableIntAdapter.toJson(writer, value_.skip)
        writer.endObject()
    }
}
