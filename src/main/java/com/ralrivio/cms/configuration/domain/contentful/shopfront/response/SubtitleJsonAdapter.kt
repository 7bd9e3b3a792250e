/*
 * Converts a Subtitle to and from a JSON object with the keys data, nodeType and content, handing
 * each value to an adapter taken from the Moshi instance passed in. fromJson walks the object's
 * keys and records in a bit mask which known keys appeared. It then builds the object with the
 * plain constructor or, when a key was missing, with a constructor found by reflection that
 * applies the declared defaults. toJson writes the three keys in a fixed order.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SubtitleJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Subtitle>() {
    /**
     * The position of each name here is the number selectName returns, so this order must match
     * the when branches and mask bits in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "nodeType", "content")

    private val nullableDataAdapter: JsonAdapter<Data?> =
        moshi.adapter(Data::class.java, emptySet(), "data")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "nodeType")

    private val nullableListOfNullableContentItemAdapter: JsonAdapter<List<ContentItem?>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ContentItem::class.java), emptySet(), "content")

    @Volatile
    private var constructorRef: Constructor<Subtitle>? = null

    override fun fromJson(reader: JsonReader): Subtitle {
        reader.beginObject()
        var data: Data? = null
        var nodeType: String? = null
        var content: List<ContentItem?>? = null
        // Every bit starts set, and each key read clears its own bit, so a key given as JSON null
        // still counts as present. With only data and content present, the mask ends as -6 rather
        // than -1 shl 3 (-8), so the reflective branch is taken.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their whole value, however deeply
                    // nested.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    data = nullableDataAdapter.fromJson(reader)
                    mask = mask and (1 shl 0).inv()
                }

                1 -> {
                    nodeType = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 1).inv()
                }

                2 -> {
                    content = nullableListOfNullableContentItemAdapter.fromJson(reader)
                    mask = mask and (1 shl 2).inv()
                }
            }
        }
        reader.endObject()
        if (mask == -1 shl 3) {
            return Subtitle(
                data = data,
                nodeType = nodeType,
                content = content,
            )
        } else {
            // Some properties were absent: the synthetic default-arguments constructor fills them in from the mask
            val localConstructor: Constructor<Subtitle> = this.constructorRef ?: Subtitle::class.java.getDeclaredConstructor(
                Data::class.java,
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                data,
                nodeType,
                content,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Subtitle?) {
        // Null handling is left to a nullSafe() wrapper rather than done here.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableDataAdapter.toJson(writer, value_.data)
        writer.name("nodeType")
        nullableStringAdapter.toJson(writer, value_.nodeType)
        writer.name("content")
        nullableListOfNullableContentItemAdapter.toJson(writer, value_.content)
        writer.endObject()
    }

    /**
     * A capacity of 30 is exactly the length of GeneratedJsonAdapter(Subtitle).
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Subtitle").append(')')
    }
}
