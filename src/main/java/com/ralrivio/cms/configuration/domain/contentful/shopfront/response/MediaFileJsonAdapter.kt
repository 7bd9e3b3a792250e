/*
 * Converts MediaFile objects to and from JSON objects with the keys fileName, details, contentType
 * and url. Reading walks the object once and matches each key against the options table. It hands
 * each value to a shared string adapter or to the details-list adapter, clears one mask bit per
 * key seen and skips unknown keys. The final mask picks either the primary constructor or the
 * Kotlin defaults constructor, which is looked up by reflection once and then cached. Writing
 * emits the four names in a fixed order.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MediaFileJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MediaFile>() {
    /**
     * Each name's position here is the index selectName returns, and the when branches and mask
     * bits depend on it, so reordering names means renumbering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("fileName", "details", "contentType",
            "url")

    /**
     * This one adapter reads and writes all three string properties: fileName, contentType and
     * url.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "fileName")

    private val nullableListOfNullableDetailsAdapter: JsonAdapter<List<Details?>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Details::class.java), emptySet(),
            "details")

    @Volatile
    private var constructorRef: Constructor<MediaFile>? = null

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("MediaFile").append(')')
    }

    override fun fromJson(reader: JsonReader): MediaFile {
        var fileName: String? = null
        var details: List<Details?>? = null
        var contentType: String? = null
        var url: String? = null
        // All 32 bits start set, and each key read clears its own bit, so a bit still set at the
        // end marks a property absent from the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Both the name and its value are consumed so the reader stays aligned on the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    fileName = this.nullableStringAdapter.fromJson(reader)
                    // 0xfffffffe clears bit 0; the later branches clear bit 1 (0xfffffffd), bit 2
                    // (0xfffffffb) and bit 3 (0xfffffff7).
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    details = this.nullableListOfNullableDetailsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    contentType = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    url = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // Every property present: the primary constructor can be used directly.
        return if (mask0 == 0xfffffff0.toInt()) {
            MediaFile(fileName, details as List<Details>?, contentType, url)
        } else {
            // Example: JSON without url leaves bit 3 set, so mask0 is 0xfffffff8 and this branch
            // runs. The mask passed in lets MediaFile apply its declared default for url, and the
            // trailing null fills the marker parameter.
            val localConstructor: Constructor<MediaFile> = this.constructorRef ?:
                    MediaFile::class.java.getDeclaredConstructor(String::class.java,
                    List::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(fileName, details, contentType, url, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: MediaFile?) {
        if (value_ == null) {
            // Throws before beginObject, so nothing has been written for a null value.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fileName")
        this.nullableStringAdapter.toJson(writer, value_.fileName)
        writer.name("details")
        this.nullableListOfNullableDetailsAdapter.toJson(writer, value_.details)
        writer.name("contentType")
        this.nullableStringAdapter.toJson(writer, value_.contentType)
        writer.name("url")
        this.nullableStringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}
