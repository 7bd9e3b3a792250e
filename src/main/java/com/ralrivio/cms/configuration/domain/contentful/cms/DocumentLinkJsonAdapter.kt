/*
 * Converts DocumentLink to and from JSON with Moshi's streaming reader and writer. fromJson
 * collects each of eight string values into a nullable local, rejecting an explicit null as soon
 * as it is read, then after the object closes rejects any key that never appeared before calling
 * the constructor. toJson emits the same eight keys in table order. A single string adapter from
 * Moshi handles every field.
 */
package com.ralrivio.cms.configuration.domain.contentful.cms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DocumentLinkJsonAdapter(moshi: Moshi) : JsonAdapter<DocumentLink>() {
    /**
     * Position in this table is the index selectName returns, so 6 means __typename; it must stay
     * aligned with the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("createdAt", "id", "key",
            "link", "scope", "title", "__typename", "updatedAt")

    /**
     * Shared by all eight properties, which are all non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "createdAt")

    /**
     * Capacity 34 is the output's length: 21 for the prefix, 12 for DocumentLink, 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
          append("GeneratedJsonAdapter(").append("DocumentLink").append(')') 
    }

    override fun fromJson(reader: JsonReader): DocumentLink {
        // Null here means not yet seen; a repeated key simply overwrites the earlier value.
        var createdAt: String? = null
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
                // A JSON null fails here with unexpectedNull naming both the property and the JSON
                // key.
                0 -> createdAt = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("createdAt", "createdAt", reader)
                1 -> id = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("id", "id", reader)
                2 -> key = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("key", "key", reader)
                3 -> link = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("link", "link", reader)
                4 -> scope = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("scope", "scope", reader)
                5 -> title = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("title", "title", reader)
                // The property is typename but the error reports the JSON key __typename.
                6 -> typename = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("typename", "__typename", reader)
                7 -> updatedAt = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("updatedAt", "updatedAt", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Runs after endObject, so an absent key such as scope throws missingProperty only once
        // the whole object has been consumed.
        return DocumentLink(
            createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt",
                    reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            key = key ?: throw Util.missingProperty("key", "key", reader),
            link = link ?: throw Util.missingProperty("link", "link", reader),
            scope = scope ?: throw Util.missingProperty("scope", "scope", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            typename = typename ?: throw Util.missingProperty("typename", "__typename", reader),
            updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updatedAt",
                    reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DocumentLink?) {
        // Writing null directly throws; callers that need nulls use the nullSafe() wrapper the
        // message names.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("createdAt")
        stringAdapter.toJson(writer, value_.createdAt)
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
}
