/*
 * Converts CustomFieldsItem to and from JSON with Moshi, reading id as a nullable Long and value
 * as an untyped JSON value. fromJson tracks the keys it has seen in a two-bit mask. It uses the
 * primary constructor when both keys appeared, and otherwise the reflected, cached defaults
 * constructor.
 */
package com.ralrivio.marketplace_data.model.zendesk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CustomFieldsItemJsonAdapter(moshi: Moshi) : JsonAdapter<CustomFieldsItem>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id", "value")

    private val nullableLongAdapter: JsonAdapter<Long?> =
            moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

    /**
     * Moshi's adapter for Any yields maps, lists, strings, doubles, booleans or null, so a numeric
     * value arrives as a Double.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> =
            moshi.adapter(Any::class.java, emptySet(), "value")

    @Volatile
    private var constructorRef: Constructor<CustomFieldsItem>? = null

    /**
     * Capacity 38 is the length of GeneratedJsonAdapter(CustomFieldsItem): 21 + 16 + 1.
     */
    override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("CustomFieldsItem").append(')') }

    override fun fromJson(reader: JsonReader): CustomFieldsItem {
        var id: Long? = null
        var value: Any? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    value = nullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc is ~0x3, meaning both bits were cleared and both keys were read. If only id
        // came, mask0 is ~0x1 and value takes its default through the synthetic constructor.
        if (mask0 == 0xfffffffc.toInt()) {
            return CustomFieldsItem(id, value)
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<CustomFieldsItem> = this.constructorRef ?: CustomFieldsItem::class.java.getDeclaredConstructor(Long::class.javaObjectType, Any::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(id,
                    value,
                    mask0,
                    /*DefaultConstructorMarker*/null)
        }
    }

    /**
     * Throws on a null item; otherwise writes id and then value, each through its nullable
     * adapter.
     */
    override fun toJson(writer: JsonWriter, value_: CustomFieldsItem?) {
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
