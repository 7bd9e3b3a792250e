/*
 * Maps Source to and from a JSON object with "rel", "from" and "to" keys. rel goes through Moshi's
 * untyped adapter and the other two through the adapters Moshi supplies for From and To. fromJson
 * clears one mask bit per recognized key and builds Source directly only when all three appeared.
 * Otherwise it uses a cached reflective constructor that receives the mask and fills missing
 * properties with their null defaults.
 */
package com.ralrivio.marketplace_data.model.zendesk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SourceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Source>() {
    public override fun toString(): String {
        return buildString(28) {
            append("GeneratedJsonAdapter(").append("Source").append(')')
        }
    }
    private val options: JsonReader.Options = JsonReader.Options.of("rel", "from", "to")
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
            "rel")
    private val nullableFromAdapter: JsonAdapter<From?> = moshi.adapter(From::class.java, emptySet(),
            "from")
    private val nullableToAdapter: JsonAdapter<To?> = moshi.adapter(To::class.java, emptySet(), "to")
    @Volatile
    private var constructorRef: Constructor<Source>? = null

    public override fun fromJson(reader: JsonReader): Source {
        var rel: Any? = null
        var from: From? = null
        var to: To? = null
        // Bits 0, 1 and 2 track rel, from and to. For example, an object with rel and to but no
        // from gives -1 and -2 and -5 = 0xfffffffa. That is not the all-present 0xfffffff8, so
        // from is defaulted.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // The untyped adapter yields whatever the JSON holds, such as a map, list,
                    // string or boolean, and a Double for any number.
                    rel = nullableAnyAdapter.fromJson(reader)
                    mask = mask and -0x2
                }
                1 -> {
                    from = nullableFromAdapter.fromJson(reader)
                    mask = mask and -0x3
                }
                2 -> {
                    to = nullableToAdapter.fromJson(reader)
                    mask = mask and -0x5
                }
            }
        }
        reader.endObject()
        if (mask == 0xfffffff8.toInt()) {
            return Source(rel, from, to)
        }
        var constructor: Constructor<Source>? = this.constructorRef
        if(constructor == null) {
            constructor = Source::class.java.getDeclaredConstructor(Any::class.java, From::class.java,
                    To::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = constructor
        }
        return constructor!!.newInstance(rel, from, to, mask, null)
    }

    public override fun toJson(writer: JsonWriter, value_: Source?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three names are written in this order. A null property is handed to its adapter, and
        // whether the name is kept then depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("rel")
        nullableAnyAdapter.toJson(writer, value_.rel)
        writer.name("from")
        nullableFromAdapter.toJson(writer, value_.from)
        writer.name("to")
        nullableToAdapter.toJson(writer, value_.to)
        writer.endObject()
    }
}
