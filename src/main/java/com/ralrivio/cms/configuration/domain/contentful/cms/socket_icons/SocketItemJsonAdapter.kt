/*
 * Reads and writes a single SocketItem as a JSON object with Moshi. fromJson reads the keys once
 * and sends the eight string fields through one shared String adapter. It sends icon through the
 * Icon adapter from the same Moshi instance and builds the item only after the whole object is
 * read. Every field is required and non-null, so no bit mask or reflected constructor is involved,
 * and any missing or null key throws. toJson writes all nine keys in the options order.
 */
package com.ralrivio.cms.configuration.domain.contentful.cms.socket_icons

import com.ralrivio.evcharging.model.cms.socket_icons.Icon
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SocketItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SocketItem>() {
    /**
     * Indices 0 to 8 follow this order and must stay in step with the when branches in fromJson;
     * the JSON key __typename sits at index 7.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("createdAt", "group", "icon",
            "id", "key", "scope", "title", "__typename", "updatedAt")

    /**
     * Shared by all eight String properties; the createdAt label only names a property for Moshi's
     * diagnostics.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "createdAt")

    /**
     * Icon parsing is left entirely to the adapter Moshi supplies for Icon.
     */
    private val iconAdapter: JsonAdapter<Icon> = moshi.adapter(Icon::class.java, emptySet(), "icon")

    override fun toString(): String = "GeneratedJsonAdapter(SocketItem)"

    override fun fromJson(reader: JsonReader): SocketItem {
        // Every holder starts null, and each branch rejects a JSON null, so a null still present
        // after the loop can only mean that key was absent.
        var createdAt: String? = null
        var group: String? = null
        var icon: Icon? = null
        var id: String? = null
        var key: String? = null
        var scope: String? = null
        var title: String? = null
        var typename: String? = null
        var updatedAt: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each branch throws unexpectedNull on a JSON null value, and a key seen twice
                // keeps the later value.
                0 -> createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
                        "createdAt", reader)
                1 -> group = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("group",
                        "group", reader)
                2 -> icon = iconAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon",
                        "icon", reader)
                3 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                4 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key",
                        reader)
                5 -> scope = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scope",
                        "scope", reader)
                6 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                // Errors for this key give both the property name typename and the JSON name
                // __typename, so messages point at the key as it appears in the payload.
                7 -> typename = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("typename",
                        "__typename", reader)
                8 -> updatedAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedAt",
                        "updatedAt", reader)
                -1 -> {
                    // Keys not in options are skipped, name and then value, which keeps the reader
                    // aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Named arguments are evaluated in written order, so missing keys are reported in
        // parameter order. For example, an object lacking both id and title fails with the id
        // error first.
        return SocketItem(
            createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
            group = group ?: throw Util.missingProperty("group", "group", reader),
            icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            key = key ?: throw Util.missingProperty("key", "key", reader),
            scope = scope ?: throw Util.missingProperty("scope", "scope", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            typename = typename ?: throw Util.missingProperty("typename", "__typename", reader),
            updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updatedAt", reader)
        )
    }

    /**
     * Writes the JSON names back, so typename round-trips under the key __typename.
     */
    override fun toJson(writer: JsonWriter, value: SocketItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("createdAt")
        this.stringAdapter.toJson(writer, value.createdAt)
        writer.name("group")
        this.stringAdapter.toJson(writer, value.group)
        writer.name("icon")
        this.iconAdapter.toJson(writer, value.icon)
        writer.name("id")
        this.stringAdapter.toJson(writer, value.id)
        writer.name("key")
        this.stringAdapter.toJson(writer, value.key)
        writer.name("scope")
        this.stringAdapter.toJson(writer, value.scope)
        writer.name("title")
        this.stringAdapter.toJson(writer, value.title)
        writer.name("__typename")
        this.stringAdapter.toJson(writer, value.typename)
        writer.name("updatedAt")
        this.stringAdapter.toJson(writer, value.updatedAt)
        writer.endObject()
    }
}
