/*
 * Converts Icon to and from JSON with Moshi. fromJson reads the object key by key, keeps each
 * known value in a local, and clears one mask bit per key it sees. The mask then decides whether
 * the plain constructor or a reflected defaults constructor builds the result. toJson writes the
 * five properties back in a fixed order.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class IconJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Icon>() {
    /**
     * The order of these names sets the index that selectName returns, so the when branches in
     * fromJson must keep the same order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("createdAt", "file", "description", "title", "updatedAt")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "createdAt")

    private val nullableFileAdapter: JsonAdapter<File?> =
        moshi.adapter(File::class.java, emptySet(), "file")

    @Volatile
    private var constructorRef: Constructor<Icon>? = null

    override fun toString(): String =
        buildString(26) {
            append("GeneratedJsonAdapter(").append("Icon").append(')')
        }

    override fun fromJson(reader: JsonReader): Icon {
        var createdAt: String? = null
        var file: File? = null
        var description: String? = null
        var title: String? = null
        var updatedAt: String? = null
        // All 32 bits start set, and bit n is cleared when the key at index n is read, so a bit
        // that stays set marks a property the JSON never mentioned.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated key overwrites the earlier value, and an explicit JSON null still
                    // counts as present and clears the bit.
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
                else -> Unit
            }
        }

        reader.endObject()

        // 0xFFFFFFE0 has its low five bits clear, which means every key was present, so the
        // primary constructor can take the values directly.
        return if (mask == 0xFFFFFFE0.toInt()) {
            Icon(
                createdAt,
                file,
                description,
                title,
                updatedAt,
            )
        } else {
            // For example, JSON with only title leaves mask 0xFFFFFFF7, so bits 0, 1, 2 and 4 stay
            // set and this constructor gives createdAt, file, description and updatedAt their
            // declared defaults of null.
            val localConstructor: Constructor<Icon>? =
                constructorRef ?: Icon::class.java.getDeclaredConstructor(
                    String::class.java,
                    File::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType!!,
                    DefaultConstructorMarker::class.java,
                ).also { constructorRef = it }
            localConstructor!!.newInstance(
                createdAt,
                file,
                description,
                title,
                updatedAt,
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Icon?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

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
        writer.endObject()
    }
}
