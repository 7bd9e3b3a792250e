/*
 * Converts ServiceGroupContainer objects to and from JSON. fromJson reads each recognised key into
 * a local, delegating the "serviceContainers" array to a list adapter that is resolved from the
 * Moshi instance and clearing one bit of mask1 per key. When all seven keys are present, it calls
 * the primary constructor. Otherwise it calls a defaults constructor found by reflection and
 * cached in constructorRef, passing the mask so that missing fields keep their defaults. toJson
 * emits every key in options order, writing null values explicitly.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.response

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
     * Each name's position here is the index that selectName returns, so reordering the names
     * requires renumbering the branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("createdAt", "id",
        "key", "serviceContainers", "title", "__typename", "updatedAt")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "createdAt")

    /**
     * The list's element type is ServiceContainerItem, so each entry is decoded by whatever
     * adapter Moshi has for that class.
     */
    private val nullableListOfServiceContainerItemAdapter: JsonAdapter<List<ServiceContainerItem>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ServiceContainerItem::class.java), emptySet(), "serviceContainers")

    @Volatile
    private var constructorRef: Constructor<ServiceGroupContainer>? = null

    override fun fromJson(reader: JsonReader): ServiceGroupContainer {
        // The mask starts with all bits set; reading key i clears bit i, and the seven low bits
        // are cleared only if every key was read.
        var mask1 = -1
        reader.beginObject()
        var createdAt: String? = null
        var id: String? = null
        var key: String? = null
        var serviceContainers: List<ServiceContainerItem>? = null
        var title: String? = null
        var typename: String? = null
        var updatedAt: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unknown name unread, so it and its value must both be
                    // skipped to advance the reader.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    createdAt = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x01.inv()
                }
                1 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x02.inv()
                }
                2 -> {
                    key = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x04.inv()
                }
                3 -> {
                    serviceContainers = nullableListOfServiceContainerItemAdapter.fromJson(reader)
                    // An explicit JSON null for serviceContainers still clears bit 0x08, so the
                    // property is set to null rather than defaulted.
                    mask1 = mask1 and 0x08.inv()
                }
                4 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x10.inv()
                }
                5 -> {
                    typename = nullableStringAdapter.fromJson(reader)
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
             ServiceGroupContainer(
                createdAt = createdAt,
                id = id,
                key = key,
                serviceContainers = serviceContainers,
                title = title,
                typename = typename,
                updatedAt = updatedAt
            )
        } else {
            // Example: a body with only "serviceContainers" leaves mask1 at 0xfffffff7, so every
            // parameter except serviceContainers takes its default.
            val localConstructor: Constructor<ServiceGroupContainer> = this.constructorRef ?:
            ServiceGroupContainer::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, List::class.java, String::class.java,
                String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }

            // Arguments follow the constructor's parameter order, then the mask, then null for the
            // marker parameter.
            localConstructor.newInstance(createdAt, id, key, serviceContainers, title,
                typename, updatedAt, mask1, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ServiceGroupContainer?) {
        // This adapter does not accept null; nullSafe() wraps it to handle null values first.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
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

    override fun toString(): String {
        return buildString {
            append("GeneratedJsonAdapter(").append("ServiceGroupContainer")
                .append(')')
        }
    }
}
