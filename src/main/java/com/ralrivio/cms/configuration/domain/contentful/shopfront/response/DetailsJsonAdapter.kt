/*
 * Converts Details objects to and from JSON objects with "image" and "size" keys, passing each
 * value to a nullable adapter obtained from Moshi. While reading, a bit mask records which keys
 * appeared. If both appeared, the Details constructor is called directly. Otherwise a cached
 * reflective constructor receives the mask, so Details can apply its defaults to the missing
 * fields. Writing always emits both names.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DetailsJsonAdapter(moshi: Moshi) : JsonAdapter<Details>() {
    /**
     * Option indexes 0 and 1 must match the branches in fromJson, so the key order here and there
     * has to stay in sync.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("image", "size")

    private val nullableImageAdapter: JsonAdapter<Image?> =
        moshi.adapter(Image::class.java, emptySet(), "image")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "size")

    @Volatile
    private var constructorRef: Constructor<Details>? = null

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Details").append(')')
    }

    override fun fromJson(reader: JsonReader): Details {
        var image: Image? = null
        var size: Int? = null
        // Starts with all bits set; clearing bit 0 marks image as present and clearing bit 1 marks
        // size as present.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    image = nullableImageAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    size = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra JSON fields are
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared, meaning both keys were read, even if their values
        // were null.
        if (mask0 == -4) {
            return Details(
                image = image,
                size = size
            )
        } else {
            @Suppress("RECEIVER_NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
            val localConstructor: Constructor<Details> = this.constructorRef ?:
            Details::class.java.getDeclaredConstructor(Image::class.java, Int::class.javaObjectType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // If only size was present, mask0 is -2 (bit 0 still set), which tells the constructor
            // to use the default value for image.
            return localConstructor.newInstance(
                image,
                size,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Details?) {
        // A null Details is rejected here instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("image")
        nullableImageAdapter.toJson(writer, value.image)
        writer.name("size")
        nullableIntAdapter.toJson(writer, value.size)
        writer.endObject()
    }
}
