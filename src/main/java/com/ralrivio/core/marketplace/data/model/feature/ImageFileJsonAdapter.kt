/*
 * Converts ImageFile to and from a JSON object holding one url string. fromJson skips every other
 * key, keeps the last url seen, and fails if the url is null or missing. toJson writes only the
 * url.
 */
package com.ralrivio.core.marketplace.data.model.feature

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ImageFileJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ImageFile>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet<Annotation>(), "url")

    /**
     * 31 is the exact length of the prefix, class name and closing parenthesis together.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("ImageFile").append(')')
    }

    override fun fromJson(reader: JsonReader): ImageFile {
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null url throws here with unexpectedNull; an absent url throws below with
                // missingProperty.
                0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
            }
        }
        reader.endObject()
        return ImageFile(url = url ?: throw Util.missingProperty("url", "url", reader))
    }

    override fun toJson(writer: JsonWriter, file: ImageFile?) {
        // Null values are rejected; wrapping this adapter with nullSafe() allows them.
        if (file == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, file.url)
        writer.endObject()
    }
}
