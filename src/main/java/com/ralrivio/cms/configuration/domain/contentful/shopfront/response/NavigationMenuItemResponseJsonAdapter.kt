/*
 * Converts NavigationMenuItemResponse values to and from JSON objects with Moshi, mapping nine
 * keys, with "__typename" going to typename, to nullable string, boolean and integer fields.
 * fromJson reads keys in any order through a precomputed option table and records in a bit mask
 * which keys were present. It then calls the constructor directly when all nine keys appeared, or
 * otherwise calls the Kotlin defaults constructor through reflection so that absent keys take
 * their defaults. That reflective constructor is looked up once and cached in constructorRef, and
 * toJson writes the same nine keys in a fixed order.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class NavigationMenuItemResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<NavigationMenuItemResponse>() {
    /**
     * The position of each name here is both the index selectName returns and the bit number
     * cleared in fromJson, so reordering or inserting a name requires changing the matching when
     * branch and the mask constant too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "__typename", "id", "key", "title", "enabled", "order", "link", "hasNewBadge",
        "analyticsEventName"
    )
    /**
     * One string adapter serves all six string keys; the "typename" label is only the first field
     * it reads.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "typename")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "enabled")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "order")

    /**
     * Filled on the first read that lacks a key; Volatile makes the stored reference visible to
     * other threads, and if two threads race, both look up the same constructor, so either write
     * serves.
     */
    @Volatile
    private var constructorRef: Constructor<NavigationMenuItemResponse>? = null

    override fun fromJson(reader: JsonReader): NavigationMenuItemResponse {
        var result: NavigationMenuItemResponse
        reader.beginObject()
        var typenameValue: String? = null
        var idValue: String? = null
        var keyValue: String? = null
        var titleValue: String? = null
        var enabledValue: Boolean? = null
        var orderValue: Int? = null
        var linkValue: String? = null
        var hasNewBadgeValue: Boolean? = null
        var analyticsEventNameValue: String? = null
        // Starts with all 32 bits set; bit i is cleared when option i is read, so any bit still
        // set among the low nine marks a key missing from the JSON.
        var mask = 0xffffffff.toInt()
        while (reader.hasNext()) {
            // Returns the index of a matched name in options, or -1 for any other key.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their whole value, which may be a
                    // nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null is stored and still clears the bit, so it overrides
                    // any default; a repeated key simply overwrites the earlier value.
                    typenameValue = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    idValue = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    keyValue = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    titleValue = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }

                4 -> {
                    enabledValue = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }

                5 -> {
                    orderValue = nullableIntAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }

                6 -> {
                    linkValue = nullableStringAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }

                7 -> {
                    hasNewBadgeValue = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                }

                8 -> {
                    analyticsEventNameValue = nullableStringAdapter.fromJson(reader)
                    mask = mask and 256.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffe00 has every bit set except the low nine, which holds only when each of the nine
        // keys was read.
        if (mask == 0xfffffe00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            result = NavigationMenuItemResponse(
                typename = typenameValue,
                id = idValue,
                key = keyValue,
                title = titleValue,
                enabled = enabledValue,
                order = orderValue,
                link = linkValue,
                hasNewBadge = hasNewBadgeValue,
                analyticsEventName = analyticsEventNameValue
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<NavigationMenuItemResponse> = this.constructorRef
                ?: NavigationMenuItemResponse::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java
                ).also { this.constructorRef = it }
            // The mask tells the defaults constructor which parameters to replace with defaults:
            // JSON with only id and title gives 0xffffffff & ~2 & ~8 = 0xfffffff5, so bits 1 and 3
            // are clear, those two values are used and the seven others take defaults; the
            // trailing null fills the DefaultConstructorMarker slot.
            result = localConstructor.newInstance(
                typenameValue,
                idValue,
                keyValue,
                titleValue,
                enabledValue,
                orderValue,
                linkValue,
                hasNewBadgeValue,
                analyticsEventNameValue,
                mask,
                null
            )
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: NavigationMenuItemResponse?) {
        // Only non-null values are accepted; callers needing null handling wrap the adapter with
        // nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is named even when its value is null; whether those null pairs reach the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("__typename")
        nullableStringAdapter.toJson(writer, value.typename)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("key")
        nullableStringAdapter.toJson(writer, value.key)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("enabled")
        nullableBooleanAdapter.toJson(writer, value.enabled)
        writer.name("order")
        nullableIntAdapter.toJson(writer, value.order)
        writer.name("link")
        nullableStringAdapter.toJson(writer, value.link)
        writer.name("hasNewBadge")
        nullableBooleanAdapter.toJson(writer, value.hasNewBadge)
        writer.name("analyticsEventName")
        nullableStringAdapter.toJson(writer, value.analyticsEventName)
        writer.endObject()
    }

    /**
     * Capacity 48 is exactly the length of the resulting string.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("NavigationMenuItemResponse").append(')')
    }
}
