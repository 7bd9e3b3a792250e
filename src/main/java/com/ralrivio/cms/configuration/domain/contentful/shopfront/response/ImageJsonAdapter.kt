/*
 * Converts Image to and from JSON with Moshi across seven keys. fromJson clears one mask bit for
 * each key it reads and chooses a constructor from the final mask. toJson writes all seven
 * properties in a fixed order. The two integer properties go through a boxed Int adapter so that a
 * null width or height is kept.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class ImageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Image>() {
    /**
     * selectName returns an index into this list, and the when branches in fromJson rely on that
     * index, so the names and branches must stay in step.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("createdAt", "file", "description", "title", "updatedAt", "width", "height")

    /**
     * One String adapter reads and writes all four String properties; the name passed in is just
     * the first property that uses it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "createdAt")

    private val nullableFileAdapter: JsonAdapter<File?> =
        moshi.adapter(File::class.java, emptySet(), "file")

    /**
     * javaObjectType asks for boxed Integer, which matches the Int? properties and the Integer
     * slots of the reflected constructor.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "width")

    @Volatile
    private var constructorRef: Constructor<Image>? = null

    override fun toString(): String =
        buildString(27) {
            append("GeneratedJsonAdapter(").append("Image").append(')')
        }

    override fun fromJson(reader: JsonReader): Image {
        var createdAt: String? = null
        var file: File? = null
        var description: String? = null
        var title: String? = null
        var updatedAt: String? = null
        var width: Int? = null
        var height: Int? = null
        // Bits 0 to 6 belong to the seven keys in options order, and each starts set to mean "not
        // seen yet".
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped together with its value, so extra fields in the
                    // response don't stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    createdAt = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    file = nullableFileAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    updatedAt = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    width = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    height = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFBF.toInt()
                }
                else -> Unit
            }
        }

        reader.endObject()

        // 0xFFFFFF80 has its low seven bits clear, so all seven keys appeared and the primary
        // constructor is enough.
        return if (mask == 0xFFFFFF80.toInt()) {
            Image(
                createdAt,
                file,
                description,
                title,
                updatedAt,
                width,
                height,
            )
        } else {
            // For example, JSON holding only width and height ends with mask 0xFFFFFF9F, because
            // bits 5 and 6 are cleared; the set bits 0 to 4 make this constructor use the null
            // defaults for the five other properties.
            val localConstructor: Constructor<Image>? =
                constructorRef ?: Image::class.java.getDeclaredConstructor(
                    String::class.java,
                    File::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType!!,
                    DefaultConstructorMarker::class.java,
                ).also { constructorRef = it }
            // The mask fills the primitive int slot and null fills the DefaultConstructorMarker
            // slot, in the parameter order looked up above.
            localConstructor!!.newInstance(
                createdAt,
                file,
                description,
                title,
                updatedAt,
                width,
                height,
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Image?,
    ) {
        // A null Image is rejected here, so callers that may hold null need a nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Null properties are still handed to the writer, and its serializeNulls setting decides
        // whether those keys are written.
        writer.beginObject()
        writer.name("createdAt")
        nullableStringAdapter.toJson(writer, value_.createdAt)
        writer.name("file")
        nullableFileAdapter.toJson(writer, value_.file)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("updatedAt")
        nullableStringAdapter.toJson(writer, value_.updatedAt)
        writer.name("width")
        nullableIntAdapter.toJson(writer, value_.width)
        writer.name("height")
        nullableIntAdapter.toJson(writer, value_.height)
        writer.endObject()
    }
}
