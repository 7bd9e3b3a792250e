/*
 * Converts ContentItem to and from a JSON object with the keys data, nodeType, content, marks and
 * value, all optional and nullable. fromJson reads each key through a delegate adapter and clears
 * a mask bit per key seen. When all five were seen, it calls the primary constructor. Otherwise it
 * calls the synthetic defaults constructor, cached in constructorRef, which fills the unseen ones
 * with their null defaults. Nested nodes in content pass back through an adapter for ContentItem
 * obtained from moshi.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ContentItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ContentItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data", "nodeType", "content",
        "marks", "value")

    private val nullableDataAdapter: JsonAdapter<Data?> = moshi.adapter(Data::class.java,
        emptySet(), "data")

    /**
     * Shared by nodeType and value.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "nodeType")

    private val nullableListOfNullableContentItemAdapter: JsonAdapter<List<ContentItem?>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ContentItem::class.java),
        emptySet(), "content")

    /**
     * Elements are decoded with Moshi's adapter for Any, so marks hold plain maps, lists, strings,
     * numbers, booleans or null.
     */
    private val nullableListOfNullableAnyAdapter: JsonAdapter<List<Any?>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Any::class.java), emptySet(),
        "marks")

    @Volatile
    private var constructorRef: Constructor<ContentItem>? = null

    override fun fromJson(reader: JsonReader): ContentItem {
        reader.beginObject()
        var data: Data? = null
        var nodeType: String? = null
        var content: List<ContentItem?>? = null
        var marks: List<Any?>? = null
        var value: String? = null
        // Bits 0 to 4 map to data, nodeType, content, marks and value in that order; a duplicate
        // key overwrites the local and clears the same bit again.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = nullableDataAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    nodeType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    // Each nested object is read recursively, so a deep tree costs one fromJson
                    // frame per level.
                    content = nullableListOfNullableContentItemAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    marks = nullableListOfNullableAnyAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }

                4 -> {
                    value = nullableStringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }

                -1 -> {
                    // Unknown keys are skipped along with their value, whatever its shape.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 is -1 with all five low bits cleared. For example, if only marks is missing,
        // the mask is 0xffffffe8, bit 3 stays set and marks takes its default of null.
        @Suppress("LocalVariableName")
        if (mask == 0xffffffe0.toInt()) {
            // All parameters have default values
            return ContentItem(
                data = data,
                nodeType = nodeType,
                content = content,
                marks = marks,
                value = value
            )
        }
        // Look up the synthetic defaults constructor once and cache it
        @Suppress("UNCHECKED_CAST")
        val localConstructor = this.constructorRef ?: ContentItem::class.java.getDeclaredConstructor(
            Data::class.java, String::class.java, List::class.java, List::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
        // The mask tells the synthetic constructor which parameters to default; the trailing null
        // fills its marker parameter.
        return localConstructor.newInstance(
            data,
            nodeType,
            content,
            marks,
            value,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: ContentItem?) {
        // Accepts only non-null values; nullSafe() is needed for null output.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableDataAdapter.toJson(writer, value_.data)
        writer.name("nodeType")
        nullableStringAdapter.toJson(writer, value_.nodeType)
        writer.name("content")
        // Written through the same list adapter that reads it, so child nodes serialize
        // recursively.
        nullableListOfNullableContentItemAdapter.toJson(writer, value_.content)
        writer.name("marks")
        nullableListOfNullableAnyAdapter.toJson(writer, value_.marks)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    /**
     * Capacity 33 is the exact length of GeneratedJsonAdapter(ContentItem).
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ContentItem").append(')') }
}
