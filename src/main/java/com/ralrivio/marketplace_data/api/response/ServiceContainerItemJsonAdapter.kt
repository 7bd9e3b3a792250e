/*
 * Converts a ServiceContainerItem to and from a JSON object with seven keys. It reads the five
 * strings through one shared String adapter and "service" through a List<ServiceItem> adapter.
 * fromJson records in a bit mask which keys appeared, with one bit per constructor parameter in
 * declaration order. If all seven keys appeared it calls the constructor directly. Otherwise it
 * calls the Kotlin default-argument constructor by reflection and passes the mask, so missing
 * parameters take their defaults. That constructor is looked up once and cached in constructorRef.
 * toJson writes all seven keys in the order of the options list.
 */
package com.ralrivio.marketplace_data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class ServiceContainerItemJsonAdapter(moshi: Moshi) : JsonAdapter<ServiceContainerItem>() {
    /**
     * Order matters: each name's index is its case number in fromJson and also fixes its bit in
     * mask0, which is 1 shl index.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("createdAt", "service", "__typename", "id", "title", "key", "updatedAt")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "createdAt")

    private val nullableListOfNullableServiceItemAdapter: JsonAdapter<List<ServiceItem>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ServiceItem::class.java), emptySet(), "service")

    /**
     * Volatile so that a constructor stored by one thread is visible to other threads. If two
     * threads race, the lookup simply runs twice.
     */
    @Volatile
    private var constructorRef: Constructor<ServiceContainerItem>? = null

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("ServiceContainerItem")
        append(')')
    }

    override fun fromJson(reader: JsonReader): ServiceContainerItem {
        var createdAt: String? = null
        var service: List<ServiceItem>? = null
        var typename: String? = null
        var id: String? = null
        var title: String? = null
        var key: String? = null
        var updatedAt: String? = null
        // All bits start set, which means every parameter uses its default, and each case below
        // clears its own bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    createdAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    service = nullableListOfNullableServiceItemAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    typename = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    key = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    updatedAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFF80 has exactly the low seven bits clear, so this holds only when every key was
        // present. For example, a body with only "id" and "title" clears 0x8 and 0x10 and leaves
        // 0xFFFFFFE7, which takes the reflective path.
        return if (mask0 == 0xFFFFFF80.toInt()) {
            ServiceContainerItem(
                createdAt = createdAt,
                service = service,
                typename = typename,
                id = id,
                title = title,
                key = key,
                updatedAt = updatedAt,
            )
        } else {
            // The parameter types must match the class's constructor in order: the seven fields,
            // then the int mask and DefaultConstructorMarker. Adding or reordering a field means
            // updating this list, the options and the mask bits together.
            val localConstructor: Constructor<ServiceContainerItem> = this.constructorRef
                ?: ServiceContainerItem::class.java.getDeclaredConstructor(
                    String::class.java,
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java
                ).also { this.constructorRef = it }
            // The trailing null fills the marker slot. Set bits in mask0 give those fields their
            // declared default, which is null.
            localConstructor.newInstance(
                createdAt,
                service,
                typename,
                id,
                title,
                key,
                updatedAt,
                mask0,
                null,
            )
        }
    }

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
