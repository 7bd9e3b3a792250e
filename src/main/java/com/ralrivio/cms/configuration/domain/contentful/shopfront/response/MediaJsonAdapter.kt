/*
 * Converts Media objects to and from JSON objects with seven keys: createdAt, file, description,
 * title, updatedAt, width and height. fromJson reads each known key through a string, integer or
 * MediaFile-list adapter and records its presence by clearing one bit of an int mask. If all seven
 * bits are cleared, the primary constructor is called directly. Otherwise a cached reflective
 * defaults constructor receives the mask so absent properties take their declared defaults. toJson
 * writes the seven names in the same fixed order.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MediaJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Media>() {
    /**
     * The index of each name is the branch number in fromJson and the mask bit it clears
     * (createdAt bit 0 through height bit 6).
     */
    private val options: JsonReader.Options = JsonReader.Options.of("createdAt", "file", "description",
            "title", "updatedAt", "width", "height")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "createdAt")

    /**
     * Nested MediaFile values go through whatever adapter the Moshi instance resolves for
     * MediaFile.
     */
    private val nullableListOfNullableMediaFileAdapter: JsonAdapter<List<MediaFile?>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, MediaFile::class.java), emptySet(),
            "file")

    /**
     * Int::class.javaObjectType requests the boxed Integer adapter, so width and height can hold
     * null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "width")

    @Volatile
    private var constructorRef: Constructor<Media>? = null

    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Media").append(')')
    }

    override fun fromJson(reader: JsonReader): Media {
        var createdAt: String? = null
        var file: List<MediaFile?>? = null
        var description: String? = null
        var title: String? = null
        var updatedAt: String? = null
        var width: Int? = null
        var height: Int? = null
        // -1 sets every bit; only the low seven are ever cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    // Unrecognised keys are discarded along with their values, whatever their
                    // shape.
                    reader.skipValue()
                }
                0 -> {
                    createdAt = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    file = this.nullableListOfNullableMediaFileAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    description = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    title = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    updatedAt = this.nullableStringAdapter.fromJson(reader)
                    // 0xffffffef clears bit 4; width and height below clear bits 5 (0xffffffdf)
                    // and 6 (0xffffffbf).
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    width = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    height = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()
        // Every property present: the primary constructor can be used directly.
        return if (mask0 == 0xffffff80.toInt()) {
            // 0xffffff80 means bits 0 to 6 are all cleared. A key repeated in the JSON clears the
            // same bit again, and its later value overwrites the earlier one.
            Media(createdAt, file as List<MediaFile>?, description, title, updatedAt, width, height)
        } else {
            // Example: with width and height absent, mask0 is 0xffffff80 plus bits 5 and 6, giving
            // 0xffffffe0. The parameter list must match Media's fields in order, followed by the
            // int mask and the marker type.
            val localConstructor: Constructor<Media> = this.constructorRef ?:
                    Media::class.java.getDeclaredConstructor(String::class.java, List::class.java,
                    String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
                    Int::class.javaObjectType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(createdAt, file, description, title, updatedAt, width, height,
                    mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Media?) {
        // Rejects null before any output, leaving the writer untouched.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("createdAt")
        this.nullableStringAdapter.toJson(writer, value_.createdAt)
        writer.name("file")
        this.nullableListOfNullableMediaFileAdapter.toJson(writer, value_.file)
        writer.name("description")
        this.nullableStringAdapter.toJson(writer, value_.description)
        writer.name("title")
        this.nullableStringAdapter.toJson(writer, value_.title)
        writer.name("updatedAt")
        this.nullableStringAdapter.toJson(writer, value_.updatedAt)
        writer.name("width")
        this.nullableIntAdapter.toJson(writer, value_.width)
        writer.name("height")
        this.nullableIntAdapter.toJson(writer, value_.height)
        writer.endObject()
    }
}
