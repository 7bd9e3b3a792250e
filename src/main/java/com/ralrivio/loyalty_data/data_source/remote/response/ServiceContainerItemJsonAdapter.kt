/*
 * Converts JSON objects to and from ServiceContainerItem with Moshi. fromJson matches each key
 * against a fixed name table and decodes its value with a string or list adapter. It records each
 * key it reads in a bit mask. If every key appeared, the constructor is called directly. Otherwise
 * a cached reflective constructor that takes the mask fills the missing properties with their
 * declared defaults. toJson writes the seven properties back in table order.
 */
package com.ralrivio.loyalty_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ServiceContainerItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ServiceContainerItem>() {
    /**
     * Position in this table is the index selectName returns, so each when branch below and the
     * bit it clears depend on this order; "__typename" feeds the typename property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("createdAt", "service",
            "__typename", "id", "title", "key", "updatedAt")

    /**
     * This one adapter handles all six string properties, JSON null included.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "createdAt")

    /**
     * The whole list may be null, and its elements are decoded by the adapter Moshi supplies for
     * ServiceItem.
     */
    private val nullableListOfNullableServiceItemAdapter:
            JsonAdapter<List<ServiceItem?>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            ServiceItem::class.java), emptySet(), "service")

    /**
     * Stores the constructor after the first lookup; if two threads race on first use, each does
     * the lookup and stores the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ServiceContainerItem>? = null

    /**
     * Capacity 42 is the exact result length: 21 prefix characters, 20 for the class name and 1
     * closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("ServiceContainerItem").append(')') }

    override fun fromJson(reader: JsonReader): ServiceContainerItem {
        var createdAt: String? = null
        var service: List<ServiceItem?>? = null
        var typename: String? = null
        var id: String? = null
        var title: String? = null
        var key: String? = null
        var updatedAt: String? = null
        // Every bit starts set, meaning "use the default". Each key read clears its own bit, from
        // createdAt at bit 0 to updatedAt at bit 6. An explicit JSON null still clears the bit, so
        // the property becomes null, not its default. A repeated key overwrites the earlier value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    createdAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    service = nullableListOfNullableServiceItemAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    typename = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    key = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    updatedAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                -1 -> {
                    // Unknown names and their values, whatever their shape, are discarded.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All seven fields were present, so no defaults are needed
        if (mask0 == 0xffffff80.toInt()) {
            return ServiceContainerItem(
                createdAt = createdAt,
                service = service as List<ServiceItem>?,
                typename = typename,
                id = id,
                title = title,
                key = key,
                updatedAt = updatedAt
            )
        }
        // Reached when any of bits 0 to 6 is still set. For example, input holding only id and
        // title leaves mask0 at 0xffffffe7, so the other five parameters take their defaults.
        // Kotlin's default-argument constructor takes the seven values, the int mask and a marker
        // passed as null.
        val localConstructor: Constructor<ServiceContainerItem> = this.constructorRef ?:
        ServiceContainerItem::class.java.getDeclaredConstructor(String::class.java,
            List::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(
            /* createdAt = */ createdAt,
            /* service = */ service,
            /* typename = */ typename,
            /* id = */ id,
            /* title = */ title,
            /* key = */ key,
            /* updatedAt = */ updatedAt,
            /* mask0 = */ mask0,
            /* constructorMarker = */ null
        )
    }

    /**
     * Null is rejected here; callers that need null must wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ServiceContainerItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("createdAt")
        nullableStringAdapter.toJson(writer, value_.createdAt)
        writer.name("service")
        nullableListOfNullableServiceItemAdapter.toJson(writer, value_.service)
        writer.name("__typename")
        nullableStringAdapter.toJson(writer, value_.typename)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("key")
        nullableStringAdapter.toJson(writer, value_.key)
        writer.name("updatedAt")
        nullableStringAdapter.toJson(writer, value_.updatedAt)
        writer.endObject()
    }
}
