/*
 * Converts JSON objects with a single "any" key to and from From, passing the value through
 * Moshi's untyped adapter. fromJson skips unknown keys and records in a bit mask whether "any"
 * appeared. If it did, From is built directly; if not, a constructor that takes the mask is looked
 * up once, cached, and applies From's default for the missing property. toJson always writes the
 * one key.
 */
package com.ralrivio.marketplace_data.model.zendesk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FromJsonAdapter(
    moshi: Moshi
) : JsonAdapter<From>() {
    public override fun toString(): String {
        return buildString(26) {
            append("GeneratedJsonAdapter(").append("From").append(')')
        }
    }
    private val options: JsonReader.Options = JsonReader.Options.of("any")
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "any")
    @Volatile
    private var constructorRef: Constructor<From>? = null

    public override fun fromJson(reader: JsonReader): From {
        var any: Any? = null
        // Every bit starts set. Reading "any" clears bit 0, even when its value is JSON null, so
        // the final mask is 0xfffffffe when the key appeared and -1 when it was absent.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    any = nullableAnyAdapter.fromJson(reader)
                    mask = mask and -0x2
                }
            }
        }
        reader.endObject()
        if (mask == 0xfffffffe.toInt()) {
            return From(any)
        }
        // Looked up on first need and kept in the volatile field. Concurrent first calls may each
        // look it up and store the same constructor.
        var constructor: Constructor<From>? = this.constructorRef
        if(constructor == null) {
            constructor = From::class.java.getDeclaredConstructor(Any::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = constructor
        }
        return constructor!!.newInstance(any, mask, null)
    }

    public override fun toJson(writer: JsonWriter, value_: From?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("any")
        nullableAnyAdapter.toJson(writer, value_.any)
        writer.endObject()
    }
}
