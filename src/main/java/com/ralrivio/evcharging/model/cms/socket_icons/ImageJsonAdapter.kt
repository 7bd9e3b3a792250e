/*
 * Converts an Image to and from a JSON object holding its two integer fields, height and width.
 * fromJson matches each key against a prebuilt options table and reads each value through one
 * shared Int adapter. toJson writes the two fields in a fixed order.
 */
package com.ralrivio.evcharging.model.cms.socket_icons

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ImageJsonAdapter(moshi: Moshi) : JsonAdapter<Image>() {
    public override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(")
        append("Image")
        append(')')
    }

    /**
     * The index order here is what selectName returns: 0 for height, 1 for width, and -1 for any
     * other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("height", "width")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "height")

    public override fun fromJson(reader: JsonReader): Image {
        var height: Int? = null
        var width: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a known key throws at once instead of leaving the field unset.
                0 -> height = intAdapter.fromJson(reader) ?: throw unexpectedNull("height",
                    "height", reader)
                1 -> width = intAdapter.fromJson(reader) ?: throw unexpectedNull("width", "width",
                    reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value lets extra keys pass without failing
                    // the parse.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both keys are required, so an object with only width throws here after the whole object
        // has been consumed.
        return Image(
            height = height ?: throw missingProperty("height", "height", reader),
            width = width ?: throw missingProperty("width", "width", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: Image?): Unit {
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
}
