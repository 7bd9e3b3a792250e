/*
 * Reads and writes ButtonLabelItem as a JSON object through Moshi's streaming calls. fromJson
 * matches each key by index against a fixed name table, keeps known values in locals and records
 * in a bitmask which keys appeared. All ten present means the plain constructor is used; otherwise
 * Kotlin's synthetic defaults constructor is looked up once by reflection and cached. toJson
 * writes the ten properties back under the same names.
 */
package com.ralrivio.cms.configuration.domain.contentful.cms

import com.ralrivio.cms.configuration.domain.contentful.cms.external_apps.Icon
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ButtonLabelItemJsonAdapter(moshi: Moshi): JsonAdapter<ButtonLabelItem>() {
    /**
     * selectName returns positions in this table, so the when branches and mask bits rely on this
     * order; reordering or inserting a name means renumbering both.
     */
    private val options = JsonReader.Options.of("createdAt", "__typename", "id", "title", "key", "updatedAt",
        "group", "icon", "link", "scope")

    /**
     * One String adapter, fetched once, serves all nine string properties.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "createdAt")

    private val nullableIconAdapter = moshi.adapter<Icon?>(Icon::class.java, emptySet(), "icon")

    /**
     * Caches the defaults constructor after its first lookup; if two threads race, each merely
     * repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ButtonLabelItem>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"ButtonLabelItem"})"

    override fun fromJson(reader: JsonReader): ButtonLabelItem {
        reader.beginObject()
        var createdAt: String? = null

        var typename: String? = null

        var id: String? = null

        var title: String? = null

        var key: String? = null

        var updatedAt: String? = null

        var group: String? = null

        var icon: Icon? = null

        var link: String? = null

        var scope: String? = null
        // Bit i stands for the name at index i and starts set; reading that key clears it.
        // Example: only id and title clear the bits worth 4 and 8, leaving -13.
        var mask = -1 // (invert) to find which fields were initialized
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    createdAt = nullableStringAdapter.fromJson(reader)
                    // The bit clears whenever the key is present, even with a null value; a
                    // repeated key overwrites the earlier value.
                    mask = mask and 1.inv()
                }
                1 -> {
                    typename = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    key = nullableStringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    updatedAt = nullableStringAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    group = nullableStringAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    icon = nullableIconAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                }
                8 -> {
                    link = nullableStringAdapter.fromJson(reader)
                    mask = mask and 256.inv()
                }
                9 -> {
                    scope = nullableStringAdapter.fromJson(reader)
                    mask = mask and 512.inv()
                }
            }
        }
        reader.endObject()
        // -1024 is -1 with its low ten bits cleared, reached only when all ten keys appeared.
        if (mask == -1024) {
            // All parameters with defaults are set, invoke the constructor directly
            return ButtonLabelItem(
                createdAt = createdAt,
                typename = typename,
                id = id,
                title = title,
                key = key,
                updatedAt = updatedAt,
                group = group,
                icon = icon,
                link = link,
                scope = scope,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                ButtonLabelItem::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, Icon::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorRef = it
                }
            // A set mask bit makes that parameter take its default, so with -13 every property
            // except id and title becomes null; set bits above bit 9 have no parameter and are
            // ignored.
            return localConstructor.newInstance(
                createdAt,
                typename,
                id,
                title,
                key,
                updatedAt,
                group,
                icon,
                link,
                scope,
                mask,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ButtonLabelItem?) {
        // A top-level null is rejected rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property goes to its adapter, whatever its value, under the same name and order as
        // options.
        writer.beginObject()
        writer.name("createdAt")
        nullableStringAdapter.toJson(writer, value_.createdAt)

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

        writer.name("group")
        nullableStringAdapter.toJson(writer, value_.group)

        writer.name("icon")
        nullableIconAdapter.toJson(writer, value_.icon)

        writer.name("link")
        nullableStringAdapter.toJson(writer, value_.link)

        writer.name("scope")
        nullableStringAdapter.toJson(writer, value_.scope)

        writer.endObject()
    }
}
