/*
 * Converts ServiceContainerItem objects to and from JSON objects with seven keys, including a list
 * under "service" and the "__typename" key, which maps to typename. fromJson reads the object
 * once, matching each key against the options table, storing its value in a local and clearing
 * that key's bit in mask1; unknown keys are skipped. The finished mask picks either the primary
 * constructor or a reflected defaults constructor, which is looked up once and cached in
 * constructorRef. toJson always writes all seven keys in a fixed order, null values included.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.response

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
     * selectName returns an index into this list, so the order of these names must match the
     * numbered branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("createdAt", "service",
        "__typename", "id", "title", "key", "updatedAt")

    /**
     * This single adapter handles every String field, not only createdAt.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "createdAt")

    private val nullableListOfNullableServiceItemAdapter: JsonAdapter<List<ServiceItem?>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ServiceItem::class.java),
            emptySet(), "service")

    @Volatile
    private var constructorRef: Constructor<ServiceContainerItem>? = null

    override fun fromJson(reader: JsonReader): ServiceContainerItem {
        // Bit i is cleared when the key at options index i is read; bits still set mark parameters
        // left to their defaults.
        var mask1 = -1
        reader.beginObject()
        var createdAt: String? = null
        var service: List<ServiceItem?>? = null
        var typename: String? = null
        var id: String? = null
        var title: String? = null
        var key: String? = null
        var updatedAt: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unmatched name is not consumed by selectName, so both the name and its
                    // value are skipped here.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    createdAt = nullableStringAdapter.fromJson(reader)
                    // A key that is present with a JSON null still clears its bit, so the field
                    // gets null rather than its default.
                    mask1 = mask1 and 0x01.inv()
                }
                1 -> {
                    service = nullableListOfNullableServiceItemAdapter.fromJson(reader)
                    mask1 = mask1 and 0x02.inv()
                }
                2 -> {
                    typename = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x04.inv()
                }
                3 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x08.inv()
                }
                4 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x10.inv()
                }
                5 -> {
                    key = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x20.inv()
                }
                6 -> {
                    updatedAt = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x40.inv()
                }
            }
        }
        reader.endObject()
        // All seven fields were read: use the primary constructor, else let the defaults constructor fill the rest
        return if (mask1 == 0xffffff80.toInt()) {
             ServiceContainerItem(
                createdAt = createdAt,
                service = service as List<ServiceItem>?,
                typename = typename,
                id = id,
                title = title,
                key = key,
                updatedAt = updatedAt
            )
        } else {
            // Example: if only "id" and "title" arrive, mask1 is -1 with 0x08 and 0x10 cleared,
            // which is 0xffffffe7, so the other five parameters take their defaults.
            val localConstructor: Constructor<ServiceContainerItem> = this.constructorRef ?:
            ServiceContainerItem::class.java.getDeclaredConstructor(String::class.java,
                List::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }

            // The mask tells the constructor which arguments to replace with defaults; the
            // trailing null fills the marker parameter.
            localConstructor.newInstance(createdAt, service, typename, id, title, key, updatedAt, mask1, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ServiceContainerItem?) {
        // Null values are rejected here, so callers that need them must wrap the adapter with
        // nullSafe().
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

    override fun toString(): String {
        return buildString {
            append("GeneratedJsonAdapter(").append("ServiceContainerItem")
                .append(')')
        }
    }
}
