/*
 * Converts ContentfulAnimationResponse to and from JSON using one shared String adapter. fromJson
 * walks the object's names and matches each against a fixed option table, keeping the last value
 * seen for each key. Only after the object closes does it check that all eight keys were present
 * and build the instance. A JSON null fails at once, while an absent key fails after endObject.
 * toJson writes all eight keys in a fixed order and puts typeName under "__typename".
 */
package com.ralrivio.cms.configuration.domain.contentful.cms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ContentfulAnimationResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ContentfulAnimationResponse>() {
    /**
     * The order of names here sets the indices that selectName returns, and the when branches in
     * fromJson rely on them. Reordering or adding a name must be mirrored there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "key",
        "message",
        "animationUrl",
        "id",
        "__typename",
        "updatedAt",
        "createdAt"
    )

    /**
     * One adapter serves all eight properties because each one is a plain non-null String.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): ContentfulAnimationResponse {
        reader.beginObject()
        // Each local stays null until its key is read. If a key appears twice, the later value
        // overwrites the earlier one.
        var title: String? = null
        var key: String? = null
        var message: String? = null
        var animationUrl: String? = null
        var id: String? = null
        var typeName: String? = null
        var updatedAt: String? = null
        var createdAt: String? = null
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            when (index) {
                -1 -> {
                    // selectName returns -1 for any name not in options. The name and its whole
                    // value, even a nested object, are both skipped so the reader stays aligned on
                    // the next name.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null throws a JsonDataException that names both the
                    // property and its JSON key; the field is not left unset.
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                }

                1 -> {
                    key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
                }

                2 -> {
                    message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "message",
                        "message",
                        reader
                    )
                }

                3 -> {
                    animationUrl =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "animationUrl",
                            "animationUrl",
                            reader
                        )
                }

                4 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }

                5 -> {
                    typeName =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("typeName", "__typename", reader)
                }

                6 -> {
                    updatedAt =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "updatedAt",
                            "updatedAt",
                            reader
                        )
                }

                7 -> {
                    createdAt =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "createdAt",
                            "createdAt",
                            reader
                        )
                }
            }
        }

        // The closing brace is consumed before the presence checks below, so a missing-key error
        // is raised only after the whole object has been read.
        reader.endObject()

        return ContentfulAnimationResponse(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            key = key ?: throw Util.missingProperty("key", "key", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader),
            animationUrl = animationUrl ?: throw Util.missingProperty("animationUrl", "animationUrl", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            typeName = typeName ?: throw Util.missingProperty("typeName", "__typename", reader),
            updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updatedAt", reader),
            createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ContentfulAnimationResponse?) {
        // A null response cannot be written directly; callers that need null output wrap this
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("animationUrl")
        stringAdapter.toJson(writer, value_.animationUrl)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("__typename")
        stringAdapter.toJson(writer, value_.typeName)
        writer.name("updatedAt")
        stringAdapter.toJson(writer, value_.updatedAt)
        writer.name("createdAt")
        stringAdapter.toJson(writer, value_.createdAt)
        writer.endObject()
    }

    override fun toString(): String {
        // Returns a fixed label naming the target type; 49 is only the builder's initial capacity.
        return buildString(49) {
            append("GeneratedJsonAdapter(")
            append("ContentfulAnimationResponse")
            append(')')
        }
    }
}
