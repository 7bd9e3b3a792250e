/*
 * Reads and writes FieldsItem, an id plus an untyped value, with Moshi. fromJson matches keys
 * against a two-entry name table, reads id through the Long delegate and value through the generic
 * Any delegate, and clears a mask bit for each key seen. The mask then chooses between the plain
 * constructor and a defaults constructor looked up by reflection and cached. toJson writes both
 * keys in the same order.
 */
package com.ralrivio.marketplace_data.model.zendesk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class FieldsItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FieldsItem>() {
    /**
     * Index 0 is id and index 1 is value, matching the when branches and mask bits 1 and 2 below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",	"value")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "id")

    private val nullableAnyAdapter: JsonAdapter<Any?> =
            moshi.adapter(Any::class.java, emptySet(), "value")

    @Volatile
    private var constructorRef: Constructor<FieldsItem>? = null

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("FieldsItem").append(')')
    }

    @Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
    override fun fromJson(reader: JsonReader): FieldsItem {
        var id: Long? = null
        var value: Any? = null
        // 0xfffffffc (-4) means both bits were cleared. For example, JSON {"id":7} clears only bit
        // 0 and leaves -2, so the defaults constructor receives that mask and value falls back to
        // its null default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableLongAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    // A JSON number here comes back from the Any delegate as a Double, not a Long.
                    value = nullableAnyAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are dropped with their whole value, so extra fields in the
                    // payload never fail parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return if (mask == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            FieldsItem(
                id = id,
                value = value
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<FieldsItem> = this.constructorRef ?:
                    FieldsItem::class.java.getDeclaredConstructor(Long::class.javaObjectType,
                Any::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
                    .also { this.constructorRef = it }
            localConstructor.newInstance(
                id,
                value,
                mask,
                null
            )
        }
    }

    /**
     * Throws on a null FieldsItem. Both keys are always named, and the writer's serializeNulls
     * setting decides whether null values are written or dropped.
     */
    override fun toJson(writer: JsonWriter, value_: FieldsItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableLongAdapter.toJson(writer, value_.id)
        writer.name("value")
        nullableAnyAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
