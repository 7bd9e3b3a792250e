/*
 * Converts a File to and from a JSON object with the four keys contentType, details, fileName and
 * url, each of which must be present and non-null when read. fromJson walks the object once,
 * matches each key by its index in options, keeps the value in a nullable local, and builds the
 * File only after endObject so that a missing key can fail with its name. toJson writes the four
 * keys in a fixed order. It reuses one String adapter for the three text fields and hands details
 * to the adapter Moshi supplies for Details.
 */
package com.ralrivio.cms.configuration.domain.contentful.cms.external_apps

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FileJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<File>() {
    /**
     * The index of each name here is what the when branches in fromJson match on, so reordering
     * these names without reordering the branches would store values in the wrong fields.
     */
    private val options = JsonReader.Options.of("contentType", "details", "fileName", "url")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "contentType")

    private val detailsAdapter = moshi.adapter<Details>(Details::class.java, emptySet(), "details")

    override fun fromJson(reader: JsonReader): File {
        var contentType: String? = null
        var details: Details? = null
        var fileName: String? = null
        var url: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options, so an extra key such as "title"
            // falls to the skip branch instead of failing.
            when (reader.selectName(options)) {
                // An explicit JSON null throws here at once, while an absent key is caught only
                // after the loop.
                0 ->
                    contentType = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("contentType", "contentType", reader)
                1 ->
                    details = detailsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("details", "details", reader)
                2 ->
                    fileName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("fileName", "fileName", reader)
                3 ->
                    url = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("url", "url", reader)
                -1 -> {
                    // Both calls are needed: skipName drops the unknown key and skipValue drops
                    // its whole value, nested objects included, so the loop resumes on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If a key appears twice, the last value read wins because each branch overwrites its
        // local.
        return File(
            contentType = contentType
                ?: throw Util.missingProperty("contentType", "contentType", reader),
            details = details
                ?: throw Util.missingProperty("details", "details", reader),
            fileName = fileName
                ?: throw Util.missingProperty("fileName", "fileName", reader),
            url = url
                ?: throw Util.missingProperty("url", "url", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: File?,
    ): Unit {
        // A null File cannot be written by this adapter. Wrapping it with nullSafe() lets null be
        // written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contentType")
        stringAdapter.toJson(writer, value_.contentType)
        writer.name("details")
        detailsAdapter.toJson(writer, value_.details)
        writer.name("fileName")
        stringAdapter.toJson(writer, value_.fileName)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("File").append(')')
    }
}
