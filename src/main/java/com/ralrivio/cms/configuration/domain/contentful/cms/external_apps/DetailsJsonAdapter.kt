/*
 * Reads and writes Details in the same pattern as AppItemJsonAdapter, but with two keys: image
 * goes through the Image adapter and size through the Int adapter. Unknown keys are skipped, and
 * both known keys must be present.
 */
package com.ralrivio.cms.configuration.domain.contentful.cms.external_apps

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DetailsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Details>() {

    /**
     * Index 0 is image and index 1 is size, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("image", "size")

    private val imageAdapter: JsonAdapter<Image> = moshi.adapter(Image::class.java, emptySet(), "image")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "size")

    override fun fromJson(reader: JsonReader): Details {
        var image: Image? = null
        var size: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Keys may arrive in either order; if a key repeats, the last value wins.
                0 -> image = imageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image", reader)
                1 -> size = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size", "size", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both fields are required; a missing size throws rather than defaulting to zero.
        return Details(
            image = image ?: throw Util.missingProperty("image", "image", reader),
            size = size ?: throw Util.missingProperty("size", "size", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Details?) {
        // Writing a null Details throws; use nullSafe for nullable output.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("image")
        imageAdapter.toJson(writer, value_.image)
        writer.name("size")
        intAdapter.toJson(writer, value_.size)
        writer.endObject()
    }

    /**
     * 29 is the length of GeneratedJsonAdapter(Details).
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Details").append(')')
    }
}
