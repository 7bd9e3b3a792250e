/*
 * Converts AppItem to and from JSON in one streaming pass each way. fromJson decodes values into
 * nullable locals in whatever key order they arrive, and builds the AppItem only after the closing
 * brace. toJson writes the ten keys in one fixed order. Nested values go through adapters taken
 * from the Moshi passed to the constructor.
 */
package com.ralrivio.cms.configuration.domain.contentful.cms.external_apps

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AppItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppItem>() {

    /**
     * The index of each name here is the branch number in fromJson's when, and selectName returns
     * -1 for any key outside this list, so reordering it without renumbering those branches would
     * put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("createdAt", "group", "icon", "id", "key", "link", "scope",
        "title", "__typename", "updatedAt")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "createdAt")

    private val iconAdapter: JsonAdapter<Icon> = moshi.adapter(Icon::class.java, emptySet(), "icon")

    override fun fromJson(reader: JsonReader): AppItem {
        // Each local stays null until its key is read, which is how the code later tells a missing
        // key from a present one; a repeated key simply overwrites the earlier value.
        var createdAt: String? = null
        var group: String? = null
        var icon: Icon? = null
        var id: String? = null
        var key: String? = null
        var link: String? = null
        var scope: String? = null
        var title: String? = null
        var typename: String? = null
        var updatedAt: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws at once, naming both the Kotlin property and the
                // JSON key, instead of waiting for the missing-key check after the loop.
                0 -> createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt", "createdAt", reader)
                1 -> group = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("group", "group", reader)
                2 -> icon = iconAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon", reader)
                3 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                4 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
                5 -> link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link", "link", reader)
                6 -> scope = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scope", "scope", reader)
                7 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                // Here the property name and the JSON key differ, so the error reports both
                // typename and __typename.
                8 -> typename = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("typename", "__typename", reader)
                9 -> updatedAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedAt", "updatedAt", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue also discards a whole nested object or array, so extra fields of
                    // any shape are tolerated.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are only detected here, after the whole object is consumed; for example, an
        // object without link fails even if every other key is valid.
        return AppItem(
            createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
            group = group ?: throw Util.missingProperty("group", "group", reader),
            icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            key = key ?: throw Util.missingProperty("key", "key", reader),
            link = link ?: throw Util.missingProperty("link", "link", reader),
            scope = scope ?: throw Util.missingProperty("scope", "scope", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            typename = typename ?: throw Util.missingProperty("typename", "__typename", reader),
            updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updatedAt", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AppItem?) {
        // A null AppItem is rejected here; callers that need null output must use the nullSafe
        // wrapper named in the message.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("createdAt")
        stringAdapter.toJson(writer, value_.createdAt)
        writer.name("group")
        stringAdapter.toJson(writer, value_.group)
        writer.name("icon")
        iconAdapter.toJson(writer, value_.icon)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("link")
        stringAdapter.toJson(writer, value_.link)
        writer.name("scope")
        stringAdapter.toJson(writer, value_.scope)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("__typename")
        stringAdapter.toJson(writer, value_.typename)
        writer.name("updatedAt")
        stringAdapter.toJson(writer, value_.updatedAt)
        writer.endObject()
    }

    /**
     * The capacity 29 is the exact length of GeneratedJsonAdapter(AppItem), so the builder never
     * has to grow.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("AppItem").append(')')
    }
}
