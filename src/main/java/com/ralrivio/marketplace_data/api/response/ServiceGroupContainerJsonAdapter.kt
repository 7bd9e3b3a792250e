/*
 * Converts ServiceGroupContainer to and from a JSON object with Moshi. When reading, it hands each
 * known key's value to a shared String or List<ServiceContainerItem> delegate and records in a
 * bitmask which keys appeared. It then builds the result through the primary constructor, or
 * through the Kotlin default-arguments constructor so that missing keys take their defaults. When
 * writing, it emits the seven keys in a fixed order.
 */
package com.ralrivio.marketplace_data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.collections.emptySet
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class ServiceGroupContainerJsonAdapter(moshi: Moshi) : JsonAdapter<ServiceGroupContainer>() {
    /**
     * The key order here fixes the indices that selectName returns, from 0 for createdAt to 6 for
     * updatedAt, and the when branches in fromJson depend on that order.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("createdAt", "id", "key", "serviceContainers", "title",
            "__typename", "updatedAt")

    /**
     * One nullable String delegate serves createdAt, id, key, title, typename and updatedAt.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "createdAt")

    private val nullableListOfServiceContainerItemAdapter:
            JsonAdapter<List<ServiceContainerItem>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            ServiceContainerItem::class.java), emptySet(), "serviceContainers")

    @Volatile
    private var constructorRef: Constructor<ServiceGroupContainer>? = null

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("ServiceGroupContainer").append(')')
    }

    override fun fromJson(reader: JsonReader): ServiceGroupContainer {
        var createdAt: String? = null
        var id: String? = null
        var key: String? = null
        var serviceContainers: List<ServiceContainerItem>? = null
        var title: String? = null
        var typename: String? = null
        var updatedAt: String? = null
        // Starts with all bits set, and each key read clears its own bit, so a bit still set tells
        // the default constructor to use that property's default. For example, an object holding
        // only id and title ends at 0xFFFFFFFF minus 0x02 and 0x10, which is 0xFFFFFFED.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped with their values instead of failing the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    createdAt = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even for an explicit JSON null, which then passes null,
                    // the same value as the declared default.
                    mask = mask and 0x0000_0001.inv()
                }
                1 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0000_0002.inv()
                }
                2 -> {
                    key = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0000_0004.inv()
                }
                3 -> {
                    serviceContainers =
                            nullableListOfServiceContainerItemAdapter.fromJson(reader)
                    mask = mask and 0x0000_0008.inv()
                }
                4 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0000_0010.inv()
                }
                5 -> {
                    typename = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0000_0020.inv()
                }
                6 -> {
                    updatedAt = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0000_0040.inv()
                }
            }
        }
        reader.endObject()
        // All seven fields were present: call the primary constructor directly
        if (mask == 0xffffff80.toInt()) {
            return ServiceGroupContainer(
                createdAt = createdAt,
                id = id,
                key = key,
                serviceContainers = serviceContainers,
                title = title,
                typename = typename,
                updatedAt = updatedAt
            )
        } else {
            // Any missing key leads here. The synthetic constructor takes the seven values, then
            // the mask, then a DefaultConstructorMarker argument passed as null.
            val localConstructor = constructorRef ?: ServiceGroupContainer::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java,
                    List::class.java, String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java).also { constructorRef = it }
            // Values for missing keys are still null here, but they are ignored because their mask
            // bits are set.
            return localConstructor.newInstance(
                createdAt,
                id,
                key,
                serviceContainers,
                title,
                typename,
                updatedAt,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ServiceGroupContainer?) {
        // Null is rejected instead of being written as JSON null, and the message points to
        // nullSafe for nullable values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Whether null properties appear as JSON null depends on the writer's serializeNulls
        // setting.
        writer.beginObject()
        writer.name("createdAt")
        nullableStringAdapter.toJson(writer, value.createdAt)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("key")
        nullableStringAdapter.toJson(writer, value.key)
        writer.name("serviceContainers")
        nullableListOfServiceContainerItemAdapter.toJson(writer, value.serviceContainers)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("__typename")
        nullableStringAdapter.toJson(writer, value.typename)
        writer.name("updatedAt")
        nullableStringAdapter.toJson(writer, value.updatedAt)
        writer.endObject()
    }
}
