/*
 * Converts To objects to and from JSON objects that have the single name any, whose value goes
 * through Moshi's Object mapping in both directions. One mask bit records whether any was read. If
 * it was not, To is built through its default-arguments constructor, which is cached after the
 * first lookup.
 */
package com.ralrivio.marketplace_data.model.zendesk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class ToJsonAdapter(
    moshi: Moshi
) : JsonAdapter<To>() {
    private val options: JsonReader.Options = JsonReader.Options.of("any")
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet<Annotation>(), "any")

    @Volatile
    private var constructorRef: Constructor<To>? = null

    override fun toString(): String {
        return buildString(24) {
            append("GeneratedJsonAdapter(")
            append("To")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): To {
        reader.beginObject()

        var any: Any? = null
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    any = nullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
            }
        }
        reader.endObject()

        // -2 means bit 0 was cleared, so any was present, even as null. An empty object {} leaves
        // the mask at -1, so the constructor below uses To's default for any.
        if (mask0 == (-2)) {
            return To(any)
        } else {
            @Suppress("UNCHECKED_CAST")
            var ctor = constructorRef
            if (ctor == null) {
                val objectType = Any::class.java
                ctor = To::class.java
                    .getDeclaredConstructor(objectType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
                constructorRef = ctor
            }
            return ctor.newInstance(any, mask0, /* DefaultConstructorMarker */ null)
        }
    }

    override fun toJson(writer: JsonWriter, value: To?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("any")
        nullableAnyAdapter.toJson(writer, value.any)
        writer.endObject()
    }
}
