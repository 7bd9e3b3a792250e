/*
 * Converts Details to and from JSON with Moshi's streaming reader and writer. fromJson walks the
 * object's keys once and matches each one against options by index. It hands each value to a
 * nested adapter taken from the shared Moshi instance, and builds Details only after endObject,
 * failing if either field is null or absent. toJson writes image, then size.
 */
package com.ralrivio.evcharging.model.cms.socket_icons

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress(
    "DEPRECATION", "ArrayInDataClass", "EnumEntryName", "RemoveRedundantQualifierName",
    "UnusedImport", "unused"
)
public class DetailsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Details>() {
    public override fun toString(): String = "GeneratedJsonAdapter(Details)"

    /**
     * The index order here must match the branches in fromJson: 0 is image and 1 is size.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("image", "size")

    private val imageAdapter: JsonAdapter<Image> = moshi.adapter(Image::class.java, emptySet(),
        "image")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "size")

    public override fun fromJson(reader: JsonReader): Details {
        var image: Image? = null
        var size: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching options index, or -1 for a name that is not listed;
            // for the input {"size": 3} it returns 1.
            when (reader.selectName(options)) {
                0 -> image = imageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image",
                    "image", reader)
                1 -> size = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size", "size",
                    reader)
                -1 -> {
                    // An unknown key is consumed, both name and value, so extra fields in the
                    // payload are ignored instead of breaking the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that arrives with a null value already threw unexpectedNull in the loop; a key
        // never seen leaves its local null, so missingProperty is thrown here.
        return Details(
            image = image ?: throw Util.missingProperty("image", "image", reader),
            size = size ?: throw Util.missingProperty("size", "size", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: Details?) {
        // A null Details cannot be written directly; callers must wrap the adapter with nullSafe()
        // to emit a JSON null.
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
}
