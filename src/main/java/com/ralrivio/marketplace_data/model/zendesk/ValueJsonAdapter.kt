/*
 * Converts Value to and from JSON with two optional fields, minutes and inBusinessHours. fromJson
 * decodes each known key and clears that key's bit in a mask. It then builds Value directly when
 * both keys appeared, or through a reflected defaults constructor when either was absent; that
 * constructor is cached in constructorRef. toJson always writes both keys.
 */
package com.ralrivio.marketplace_data.model.zendesk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ValueJsonAdapter(moshi: Moshi) : JsonAdapter<Value>() {
    private val options: JsonReader.Options = JsonReader.Options.of("minutes", "inBusinessHours")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "minutes")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "inBusinessHours")

    @Volatile
    private var constructorRef: Constructor<Value>? = null

    override fun toString(): String {
        val result = StringBuilder(27)
        result.append("GeneratedJsonAdapter(").append("Value").append(')')
        return result.toString()
    }

    override fun fromJson(reader: JsonReader): Value? {
        var minutes: Int? = null
        var inBusinessHours: Boolean? = null
        // All bits are set at the start, so a bit still set after the loop marks a key that never
        // appeared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    minutes = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    inBusinessHours = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                -1 -> {
                    // selectName leaves an unmatched name unread, so both the name and its value
                    // must be skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only -4 (bits 0 and 1 cleared) means both keys were read. An explicit JSON null counts
        // as present and stays null.
        if (mask0 == 0xfffffffc.toInt()) {
            return Value(
                    minutes,
                    inBusinessHours
            )
        } else {
            val localConstructor: Constructor<Value>? = constructorRef
                    ?: Value::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                            Boolean::class.javaObjectType, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // If only minutes was present the mask is -2, so the set bit 1 makes inBusinessHours
            // take Value's default. The final null fills the marker parameter.
            return localConstructor!!.newInstance(minutes, inBusinessHours, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: Value?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("minutes")
        nullableIntAdapter.toJson(writer, value.minutes)
        writer.name("inBusinessHours")
        nullableBooleanAdapter.toJson(writer, value.inBusinessHours)
        writer.endObject()
    }
}
