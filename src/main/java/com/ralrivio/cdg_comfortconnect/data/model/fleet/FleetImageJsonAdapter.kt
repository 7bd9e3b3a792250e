/*
 * Maps a FleetImage to and from a JSON object carrying a single required ImageURL string. fromJson
 * reads names until the object ends, keeping the string for ImageURL and skipping any other key.
 * It then builds the FleetImage. An ImageURL that is present but null fails through one Util call,
 * and an absent one fails through another.
 */
package com.ralrivio.cdg_comfortconnect.data.model.fleet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("FunctionName", "RedundantVisibilityModifier")
public class FleetImageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FleetImage>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "ImageURL"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "imageURL"
    )

    override fun fromJson(reader: JsonReader): FleetImage {
        var imageURL: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> imageURL = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("imageURL", "ImageURL", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the loop never set imageURL, for example on an empty object {}, missingProperty is
        // thrown.
        return FleetImage(
            imageURL = imageURL ?: throw Util.missingProperty("imageURL", "ImageURL", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FleetImage?) {
        // Null is refused here rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("ImageURL")
        stringAdapter.toJson(writer, value_.imageURL)
        writer.endObject()
    }

    /**
     * Capacity 32 matches the built text: 21 + 10 + 1 characters.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("FleetImage").append(')')
    }
}
