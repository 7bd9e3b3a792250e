/*
 * Reads and writes CardImage as JSON with Moshi, passing the title to a nullable string adapter
 * and the file list to a list adapter. fromJson records in a bit mask which keys appeared. When
 * both appeared it calls the plain constructor. Otherwise it finds and caches the defaults
 * constructor, so missing properties take their declared defaults. toJson always writes both keys.
 */
package com.ralrivio.loyalty_data.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

class CardImageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CardImage>() {

    /**
     * selectName returns the index in this list, so the when branches 0 and 1 depend on this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "file")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val listOfImageFileAdapter: JsonAdapter<List<ImageFile>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ImageFile::class.java),
            emptySet(), "file")

    /**
     * Looked up on the first object that lacks a key. Volatile makes the cached reference visible
     * across threads, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CardImage>? = null

    override fun fromJson(reader: JsonReader): CardImage {
        var title: String? = null
        var file: List<ImageFile>? = null

        // Bit i cleared means property i was read from the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped with their values, so extra fields never fail
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    // An explicit JSON null for file throws rather than falling back to the empty
                    // default.
                    file = listOfImageFileAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "file_", "file", reader)
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()
        // -4 is every bit set except bits 0 and 1, meaning both keys were read. If only title is
        // present the mask stays -2, so the else branch runs and file gets emptyList().
        return if (mask == -4) {
            @Suppress("UNCHECKED_CAST")
            CardImage(
                title,
                file as List<ImageFile>)
        } else {
            val localConstructor: Constructor<CardImage> = this.constructorRef ?:
            CardImage::class.java
                .getDeclaredConstructor(
                    String::class.java, List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            localConstructor.newInstance(
                title,
                file,
                mask,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value: CardImage?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("file")
        listOfImageFileAdapter.toJson(writer, value.file)
        writer.endObject()
    }

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("CardImage").append(')')
    }
}
