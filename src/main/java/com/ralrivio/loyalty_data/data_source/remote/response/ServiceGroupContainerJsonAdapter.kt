/*
 * Converts JSON objects to and from ServiceGroupContainer with Moshi. Each key is looked up in a
 * name table, its value is decoded, and a bit for it is cleared in a mask. The nested
 * serviceContainers array goes through Moshi's adapter for ServiceContainerItem. When all seven
 * keys were read, the constructor runs directly. Otherwise a cached reflective constructor uses
 * the mask to apply defaults. toJson emits the same seven names in table order.
 */
package com.ralrivio.loyalty_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ServiceGroupContainerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ServiceGroupContainer>() {
    /**
     * selectName returns the index of the matched name here, so this order fixes which when branch
     * runs and which mask bit it clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("createdAt", "id", "key",
            "serviceContainers", "title", "__typename", "updatedAt")

    /**
     * Shared by all six string properties; JSON null decodes to null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "createdAt")

    /**
     * The list itself may be null; its elements are non-null ServiceContainerItem values.
     */
    private val nullableListOfServiceContainerItemAdapter:
            JsonAdapter<List<ServiceContainerItem>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            ServiceContainerItem::class.java), emptySet(), "serviceContainers")

    /**
     * Caches the constructor lookup across calls; volatile so a reference stored by one thread is
     * seen by others.
     */
    @Volatile
    private var constructorRef: Constructor<ServiceGroupContainer>? = null

    /**
     * 43 is the exact length: 21 prefix characters, 21 for the class name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter(").append("ServiceGroupContainer").append(')') }

    override fun fromJson(reader: JsonReader): ServiceGroupContainer {
        var createdAt: String? = null
        var id: String? = null
        var key: String? = null
        var serviceContainers: List<ServiceContainerItem>? = null
        var title: String? = null
        var typename: String? = null
        var updatedAt: String? = null
        // Starts with all bits set. Reading createdAt clears bit 0, id bit 1, and so on up to
        // updatedAt at bit 6. A key present with value null still counts as present, and a
        // duplicate key keeps its last value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    createdAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    key = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    serviceContainers = nullableListOfServiceContainerItemAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    typename = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    updatedAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                -1 -> {
                    // Names outside the table are skipped together with their whole value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All seven fields were present, so no defaults are needed
        if (mask0 == 0xffffff80.toInt()) {
            return ServiceGroupContainer(
                createdAt = createdAt,
                id = id,
                key = key,
                serviceContainers = serviceContainers,
                title = title,
                typename = typename,
                updatedAt = updatedAt
            )
        }
        // Used when at least one key was missing. For example, input with only key and
        // serviceContainers gives mask0 = 0xfffffff3, and the other five properties take their
        // defaults. The constructor looked up here takes the seven values, the int mask and
        // Kotlin's marker parameter.
        val localConstructor: Constructor<ServiceGroupContainer> = this.constructorRef ?:
        ServiceGroupContainer::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, List::class.java, String::class.java,
            String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Absent properties are passed as null, and the constructor replaces them wherever their
        // mask bit is set.
        return localConstructor.newInstance(
            /* createdAt = */ createdAt,
            /* id = */ id,
            /* key = */ key,
            /* serviceContainers = */ serviceContainers,
            /* title = */ title,
            /* typename = */ typename,
            /* updatedAt = */ updatedAt,
            /* mask0 = */ mask0,
            /* constructorMarker = */ null
        )
    }

    override fun toJson(writer: JsonWriter, value_: ServiceGroupContainer?) {
        // Callers that write a null group must wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All seven names are written even when a value is null; JsonWriter's serializeNulls
        // setting decides whether those pairs appear in the output.
        writer.beginObject()
        writer.name("createdAt")
        nullableStringAdapter.toJson(writer, value_.createdAt)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("key")
        nullableStringAdapter.toJson(writer, value_.key)
        writer.name("serviceContainers")
        nullableListOfServiceContainerItemAdapter.toJson(writer, value_.serviceContainers)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("__typename")
        nullableStringAdapter.toJson(writer, value_.typename)
        writer.name("updatedAt")
        nullableStringAdapter.toJson(writer, value_.updatedAt)
        writer.endObject()
    }
}
