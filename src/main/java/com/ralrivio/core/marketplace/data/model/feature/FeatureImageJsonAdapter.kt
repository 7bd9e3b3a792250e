/*
 * Converts FeatureImage to and from a JSON object with Moshi, using adapters it looks up once in
 * its constructor for each property type. fromJson walks the object's names and keeps the last
 * value seen for each property. It also tracks in a bit mask which optional strings were read, and
 * that mask picks between the plain constructor and a cached reflective defaults constructor.
 * toJson writes all five names in a fixed order, and the nested file object goes through the
 * adapter Moshi holds for ImageFile.
 */
package com.ralrivio.core.marketplace.data.model.feature

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class FeatureImageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FeatureImage>() {
    /**
     * Filled lazily on the first fromJson that needs defaults; two threads may both look it up,
     * but each stores an equivalent constructor, so later calls reuse it.
     */
    @Volatile
    private var constructorRef: Constructor<FeatureImage>? = null

    /**
     * selectName returns a position in this list, so the order here must match the when branches
     * in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "description", "fileName", "contentType", "file")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet<Annotation>(), "title")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet<Annotation>(), "description")

    private val imageFileAdapter: JsonAdapter<ImageFile> =
        moshi.adapter(ImageFile::class.java, emptySet<Annotation>(), "file")

    /**
     * 34 is the exact length of the result: 21 characters for the prefix, 12 for the class name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("FeatureImage").append(')')
    }

    override fun fromJson(reader: JsonReader): FeatureImage {
        var title: String? = null
        var description: String? = null
        var fileName: String? = null
        var contentType: String? = null
        var file_: ImageFile? = null
        // Each optional property read from the JSON clears its bit; a set bit means the default is used.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Names not in options are skipped together with their value, so unknown keys
                    // are ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null for title fails here at once; an absent title fails later, as a
                // missing property.
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "title",
                    "title",
                    reader,
                )

                1 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    fileName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    contentType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> file_ = imageFileAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "file_",
                    "file",
                    reader,
                )
            }
        }
        reader.endObject()
        // Reading all three optional strings clears bits 1 to 3, and -1 with 0xE removed is -15.
        // Any other value means a bit is still set: reading only description leaves -3, so
        // fileName and contentType must come from their declared defaults.
        if (mask0 == -15) {
            return FeatureImage(
                title = title ?: throw Util.missingProperty("title", "title", reader),
                description = description,
                fileName = fileName,
                contentType = contentType,
                file = file_ ?: throw Util.missingProperty("file_", "file", reader),
            )
        }
        // Some optional properties were absent: call the synthetic defaults constructor.
        val localConstructor: Constructor<FeatureImage> = this.constructorRef
            ?: FeatureImage::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                ImageFile::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // The Kotlin defaults constructor takes the mask after the five values and null for its
        // marker; each set bit makes it ignore the value passed in that position and use the
        // default instead. Required title and file are still checked here.
        return localConstructor.newInstance(
            title ?: throw Util.missingProperty("title", "title", reader),
            description,
            fileName,
            contentType,
            file_ ?: throw Util.missingProperty("file_", "file", reader),
            mask0,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, image: FeatureImage?) {
        // Only non-null values are accepted; callers that need null support wrap this adapter with
        // nullSafe().
        if (image == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null description, fileName or contentType go out as JSON null, which the writer keeps or
        // drops according to its serializeNulls setting.
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, image.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, image.description)
        writer.name("fileName")
        nullableStringAdapter.toJson(writer, image.fileName)
        writer.name("contentType")
        nullableStringAdapter.toJson(writer, image.contentType)
        writer.name("file")
        imageFileAdapter.toJson(writer, image.file)
        writer.endObject()
    }
}
