/*
 * Converts MediaFile to and from JSON objects through Moshi. It shares one nullable String adapter
 * for three keys and uses a list adapter for details. fromJson matches known keys by index and
 * notes each one it sees in a bit mask. It then calls either the plain constructor or a cached
 * reflective constructor that fills in defaults. toJson writes the four keys in a fixed order.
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
class MediaFileJsonAdapter(moshi: Moshi) : JsonAdapter<MediaFile>() {
    /**
     * The index of each name selects the when branch in fromJson and the bit that branch clears,
     * so changing this order means changing both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("fileName", "details", "contentType", "url")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "fileName"
    )

    private val nullableListOfNullableDetailsAdapter: JsonAdapter<List<Details?>?> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            Details::class.java
        ), emptySet(), "details"
    )

    override fun toString(): String {
        return "GeneratedJsonAdapter(MediaFile)"
    }

    override fun fromJson(reader: JsonReader): MediaFile {
        reader.beginObject()
        var fileName: String? = null
        var details: List<Details?>? = null
        var contentType: String? = null
        var url: String? = null
        // All bits start set, and each key that is read clears its own bit. A low bit still set
        // afterwards means that parameter takes its default. A repeated key overwrites the earlier
        // value and clears the same bit again.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName gives -1 for a key not in options, and both its name and value
                    // are skipped, so unlisted fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    fileName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    details = nullableListOfNullableDetailsAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    contentType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
            }
        }
        reader.endObject()
        // -16 has only the four low bits cleared, so every key was present, even when its value
        // was an explicit JSON null. Example: if only url is present, the mask is -1 and not 8 =
        // -9, with low bits 0111, and the else branch defaults fileName, details and contentType.
        return if (mask == -16) {
            MediaFile(
                fileName,
                details,
                contentType,
                url
            )
        } else {
            // Some fields were absent: use the synthetic constructor that applies defaults by bit mask
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<MediaFile> = this.constructorRef ?: MediaFile::class.java.getDeclaredConstructor(
                String::class.java,
                MutableList::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            localConstructor.newInstance(fileName, details, contentType, url, mask, null)
        }
    }

    /**
     * Set on the first object with absent keys. Volatile makes the stored constructor visible to
     * other threads, but concurrent first calls may each look it up.
     */
    @Volatile
    private var constructorRef: Constructor<MediaFile>? = null

    override fun toJson(writer: JsonWriter, value: MediaFile?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("fileName")
        nullableStringAdapter.toJson(writer, value.fileName)
        writer.name("details")
        nullableListOfNullableDetailsAdapter.toJson(writer, value.details)
        writer.name("contentType")
        nullableStringAdapter.toJson(writer, value.contentType)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.endObject()
    }
}
