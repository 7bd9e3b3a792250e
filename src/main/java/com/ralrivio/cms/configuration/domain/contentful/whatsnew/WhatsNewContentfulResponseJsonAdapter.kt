/*
 * Converts a WhatsNewContentfulResponse to and from a JSON object with the keys total, skip, limit
 * and data. fromJson reads the keys in any order, ignores unknown ones and clears one mask bit per
 * known key it sees. The plain constructor is used when all four keys appeared; otherwise a
 * reflectively found default-arguments constructor, cached after its first use, receives the mask.
 * toJson always writes the four keys in declaration order through the same adapters.
 */
package com.ralrivio.cms.configuration.domain.contentful.whatsnew

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WhatsNewContentfulResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WhatsNewContentfulResponse>() {
    /**
     * selectName returns a name's position in this list, so positions 0 to 3 must match the when
     * branches and mask bits below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("total", "skip", "limit",
        "data")

    /**
     * One boxed Int adapter serves total, skip and limit, since all three are Int? and a JSON null
     * maps to a Kotlin null.
     */
    private val nullableIntegerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "total")

    private val nullableListOfNullableWhatsNewDataItemAdapter: JsonAdapter<List<WhatsNewDataItem?>?>
            = moshi.adapter(Types.newParameterizedType(List::class.java, WhatsNewDataItem::class.java), emptySet(),
        "data")

    @Volatile
    private var constructorRef: Constructor<WhatsNewContentfulResponse>? = null

    override fun fromJson(reader: JsonReader): WhatsNewContentfulResponse {
        reader.beginObject()
        var total: Int? = null
        var skip: Int? = null
        var limit: Int? = null
        var data: List<WhatsNewDataItem?>? = null
        // All bits start set, and each known key clears bit 0 to 3. For JSON with only total and
        // data, the mask ends as -10, which differs from -1 shl 4 (-16), so defaults are applied.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their entire values are skipped so that parsing can
                    // continue.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    total = nullableIntegerAdapter.fromJson(reader)
                    mask = mask and (1 shl 0).inv()
                }

                1 -> {
                    skip = nullableIntegerAdapter.fromJson(reader)
                    mask = mask and (1 shl 1).inv()
                }

                2 -> {
                    limit = nullableIntegerAdapter.fromJson(reader)
                    mask = mask and (1 shl 2).inv()
                }

                3 -> {
                    data = nullableListOfNullableWhatsNewDataItemAdapter.fromJson(reader)
                    mask = mask and (1 shl 3).inv()
                }
            }
        }
        reader.endObject()
        if (mask == -1 shl 4) {
            return WhatsNewContentfulResponse(
                total = total,
                skip = skip,
                limit = limit,
                data = data,
            )
        } else {
            // Some properties were absent: the synthetic default-arguments constructor fills them in
            // from the mask
            val localConstructor: Constructor<WhatsNewContentfulResponse> =
                this.constructorRef ?:
                        WhatsNewContentfulResponse::class.java.getDeclaredConstructor(
                            Int::class.javaObjectType,
                            Int::class.javaObjectType,
                            Int::class.javaObjectType,
                            List::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                        ).also { this.constructorRef = it }
            // The constructor takes the four values, then the mask telling it which arguments to
            // replace with defaults, then a null marker argument.
            return localConstructor.newInstance(
                total,
                skip,
                limit,
                data,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: WhatsNewContentfulResponse?) {
        // A null value is rejected here; callers need a nullSafe() wrapper to write one.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Whether a null property is written as null or left out is decided by the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("total")
        nullableIntegerAdapter.toJson(writer, value_.total)
        writer.name("skip")
        nullableIntegerAdapter.toJson(writer, value_.skip)
        writer.name("limit")
        nullableIntegerAdapter.toJson(writer, value_.limit)
        writer.name("data")
        nullableListOfNullableWhatsNewDataItemAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    /**
     * A capacity of 48 is exactly the length of GeneratedJsonAdapter(WhatsNewContentfulResponse).
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("WhatsNewContentfulResponse").append(')')
    }
}
