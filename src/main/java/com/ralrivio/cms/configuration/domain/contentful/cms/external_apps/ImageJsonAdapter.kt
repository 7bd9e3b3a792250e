/*
 * Converts an Image to and from a JSON object with the required integer keys height and width.
 * fromJson keeps each value in a nullable local so it can tell a key that never appeared from one
 * that was read, and it throws with the key's name in either case. toJson always writes height
 * before width.
 */
package com.ralrivio.cms.configuration.domain.contentful.cms.external_apps

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ImageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Image>() {
    private val options = JsonReader.Options.of("height", "width")

    /**
     * One Int adapter serves both fields. A non-integral number such as 1.5 makes it throw instead
     * of rounding.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "height")

    override fun fromJson(reader: JsonReader): Image {
        // The locals are Int? so that null can mark a key not yet seen. A default of 0 would hide
        // a missing key.
        var height: Int? = null
        var width: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    height = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("height", "height", reader)
                1 ->
                    width = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("width", "width", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"height":10} passes the loop but throws here for width.
        return Image(
            height = height ?: throw Util.missingProperty("height", "height", reader),
            width = width ?: throw Util.missingProperty("width", "width", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Image?,
    ): Unit {
        // A null Image is rejected. Wrapping the adapter with nullSafe() writes it as JSON null
        // instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("height")
        intAdapter.toJson(writer, value_.height)
        writer.name("width")
        intAdapter.toJson(writer, value_.width)
        writer.endObject()
    }

    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Image").append(')')
    }
}
