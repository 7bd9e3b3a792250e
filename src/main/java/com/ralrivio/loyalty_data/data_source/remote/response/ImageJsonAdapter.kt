/*
 * Converts Image objects to and from JSON objects with seven keys, using adapters from the given
 * Moshi instance. fromJson walks the object, reads each known key with the String, File or Int
 * adapter, and clears one bit per key in a mask. Unknown keys are skipped. With all seven keys
 * present it calls the plain constructor; otherwise the mask goes to the default-argument
 * constructor, found by reflection once and kept in constructorRef. toJson writes every property
 * in options order, including nulls.
 */
package com.ralrivio.loyalty_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

@Suppress("unused")
class ImageJsonAdapter(moshi: Moshi) : JsonAdapter<Image>() {
    @Volatile
    private var constructorRef: Constructor<Image>? = null

    /**
     * Index order here sets the when branch numbers and mask bits: width is 5 (bit 0x20) and
     * height is 6 (bit 0x40).
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "createdAt", "file", "description", "title", "updatedAt", "width", "height"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "createdAt"
    )

    private val nullableFileAdapter: JsonAdapter<File?> = moshi.adapter(
        File::class.java, emptySet(), "file"
    )

    /**
     * Uses the boxed Integer type so a JSON null can be held; width and height share it.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "width"
    )

    override fun toString(): String = "GeneratedJsonAdapter(Image)"

    override fun fromJson(reader: JsonReader): Image {
        var createdAt: String? = null
        var file: File? = null
        var description: String? = null
        var title: String? = null
        var updatedAt: String? = null
        var width: Int? = null
        var height: Int? = null
        // Each set bit marks a property not read from the JSON, whose default applies
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    createdAt = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    file = nullableFileAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    updatedAt = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    width = nullableIntAdapter.fromJson(reader)
                    // Example: an object with only width and height leaves mask = -1 and not 0x20
                    // and not 0x40 = -97, so bits 0 to 4 stay set.
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    height = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -128 is -1 with its low seven bits cleared, meaning each of the seven keys was read.
        if (mask == -128) {
            return Image(createdAt, file, description, title, updatedAt, width, height)
        }
        // Missing properties are filled in by the synthetic constructor with defaults
        val constructor = constructorRef ?: Image::class.java.getDeclaredConstructor(
            String::class.java, File::class.java, String::class.java, String::class.java, String::class.java,
            Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java
        ).also { constructorRef = it }
        // With mask -97 from the example above, the constructor fills createdAt through updatedAt
        // with their defaults and keeps the parsed width and height. The parameter list in the
        // lookup must match Image's property order, followed by the Int mask and the marker.
        return constructor.newInstance(createdAt, file, description, title, updatedAt, width, height, mask, null)
    }

    /**
     * A null Image throws instead of writing a JSON null.
     */
    override fun toJson(writer: JsonWriter, value: Image?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("createdAt")
        nullableStringAdapter.toJson(writer, value.createdAt)
        writer.name("file")
        nullableFileAdapter.toJson(writer, value.file)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("updatedAt")
        nullableStringAdapter.toJson(writer, value.updatedAt)
        // width and height are written after the five shared keys, in the same order as options.
        writer.name("width")
        nullableIntAdapter.toJson(writer, value.width)
        writer.name("height")
        nullableIntAdapter.toJson(writer, value.height)
        writer.endObject()
    }
}
