/*
 * Converts Media to and from JSON objects in the same way as MediaFileJsonAdapter, for seven keys.
 * The nested file array goes through a list adapter that Moshi resolves for MediaFile. Strings and
 * integers each use one shared nullable adapter. fromJson records the keys it sees in a bit mask
 * and then picks the direct constructor or a cached reflective constructor that applies defaults.
 * toJson writes every key in declaration order.
 */
package com.ralrivio.loyalty_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

@Suppress("NullableProblems")
class MediaJsonAdapter(moshi: Moshi) : JsonAdapter<Media>() {
    /**
     * The position of each name here is the branch index in fromJson and fixes the bit it clears,
     * from 1 for createdAt up to 64 for height.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("createdAt", "file", "description", "title", "updatedAt", "width", "height")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "createdAt"
    )

    private val nullableListOfNullableMediaFileAdapter: JsonAdapter<List<MediaFile?>?> = moshi.adapter(
        Types.newParameterizedType(MutableList::class.java, MediaFile::class.java),
        emptySet(), "file"
    )

    /**
     * The boxed Integer type gives a nullable adapter, so an explicit JSON null for width or
     * height decodes to null rather than failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(),
        "width"
    )

    override fun toString(): String {
        return "GeneratedJsonAdapter(Media)"
    }

    override fun fromJson(reader: JsonReader): Media {
        reader.beginObject()
        // Starts with every bit set; bits 0 to 6 are cleared as the matching keys are read, so the
        // bits left set mark parameters to default.
        var mask = -1
        var createdAt: String? = null
        var file: List<MediaFile?>? = null
        var description: String? = null
        var title: String? = null
        var updatedAt: String? = null
        var width: Int? = null
        var height: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    createdAt = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    file = nullableListOfNullableMediaFileAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    updatedAt = nullableStringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    width = nullableIntAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    height = nullableIntAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }
            }
        }
        reader.endObject()
        // -128 means the seven low bits are cleared, so all keys were seen. Example: an object
        // with only title and width gives -1 and not 8 and not 32 = -41, low bits 1010111.
        // createdAt, file, description, updatedAt and height then take their defaults.
        return if (mask == -128) {
            Media(
                createdAt,
                file,
                description,
                title,
                updatedAt,
                width,
                height
            )
        } else {
            // Some fields were absent: use the synthetic constructor that applies defaults by bit mask
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Media> = this.constructorRef ?: Media::class.java.getDeclaredConstructor(
                String::class.java,
                MutableList::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // The arguments follow the parameter list looked up above: the seven fields, the mask
            // as a primitive int, and null for the marker parameter.
            localConstructor.newInstance(createdAt, file, description, title, updatedAt, width, height, mask, null)
        }
    }

    @Volatile
    private var constructorRef: Constructor<Media>? = null

    override fun toJson(writer: JsonWriter, value: Media?) {
        // Only a non-null Media can be written; callers needing nulls must wrap this adapter with
        // nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // A null field still has its name written. Whether a null value then appears in the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("createdAt")
        nullableStringAdapter.toJson(writer, value.createdAt)
        writer.name("file")
        nullableListOfNullableMediaFileAdapter.toJson(writer, value.file)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("updatedAt")
        nullableStringAdapter.toJson(writer, value.updatedAt)
        writer.name("width")
        nullableIntAdapter.toJson(writer, value.width)
        writer.name("height")
        nullableIntAdapter.toJson(writer, value.height)
        writer.endObject()
    }
}
