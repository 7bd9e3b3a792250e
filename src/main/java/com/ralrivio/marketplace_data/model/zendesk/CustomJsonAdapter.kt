/*
 * Converts Custom to and from JSON with Moshi, mapping its single property to the key any and
 * decoding it as an untyped value. With one key, fromJson's mask has a single relevant bit:
 * cleared when the key was read and set when it was absent.
 */
package com.ralrivio.marketplace_data.model.zendesk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CustomJsonAdapter(moshi: Moshi) : JsonAdapter<Custom>() {

    private val options: JsonReader.Options = JsonReader.Options.of("any")

    private val nullableAnyAdapter: JsonAdapter<Any?> =
            moshi.adapter(Any::class.java, emptySet(), "any")

    @Volatile
    private var constructorRef: Constructor<Custom>? = null

    /**
     * Capacity 28 matches the length of GeneratedJsonAdapter(Custom).
     */
    override fun toString(): String = buildString(28) {
            append("GeneratedJsonAdapter(").append("Custom").append(')') }

            override fun fromJson(reader: JsonReader): Custom {
        var any: Any? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    any = nullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe is ~0x1, which is reached only when any was read, even if its value was JSON
        // null.
        if (mask0 == 0xfffffffe.toInt()) {
            return Custom(any)
        } else {
            // When the key is missing, mask0 stays -1 and the reflected defaults constructor,
            // cached after its first lookup, gives any its default.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Custom> = this.constructorRef ?: Custom::class.java.getDeclaredConstructor(Any::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(any,
                    mask0,
                    /*DefaultConstructorMarker*/null)
        }
    }

    /**
     * A null Custom throws; wrap the adapter with nullSafe() to write JSON null instead.
     */
    override fun toJson(writer: JsonWriter, value_: Custom?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("any")
        nullableAnyAdapter.toJson(writer, value_.any)
        writer.endObject()
    }
}
