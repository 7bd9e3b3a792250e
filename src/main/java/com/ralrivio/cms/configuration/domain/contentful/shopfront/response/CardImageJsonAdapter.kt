/*
 * Converts CardImage to and from a JSON object with the keys createdAt, description, file, title
 * and updatedAt. fromJson reads each key into a local through a delegate adapter and records in a
 * bit mask which optional keys appeared. It then builds the object with the primary constructor
 * when every optional key was present, or otherwise with Kotlin's synthetic defaults constructor,
 * which is cached in constructorRef. toJson writes all five keys in a fixed order.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CardImageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CardImage>() {
    /**
     * selectName returns an index into this list, so the when branches 0 to 4 must keep this
     * order; an unknown key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("createdAt", "description",
        "file", "title", "updatedAt")

    /**
     * Shared by createdAt and updatedAt; a JSON null read through it is rejected in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "createdAt")

    /**
     * Shared by description and title, which both accept JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "description")

    private val nullableListOfNullableMediaFileAdapter: JsonAdapter<List<MediaFile?>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, MediaFile::class.java),
        emptySet(), "file")

    /**
     * Volatile so a constructor stored by one thread is seen by others; two first calls at once
     * may each do the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CardImage>? = null

    override fun fromJson(reader: JsonReader): CardImage {
        reader.beginObject()
        var createdAt: String? = null
        var description: String? = null
        var file: List<MediaFile?>? = null
        var title: String? = null
        var updatedAt: String? = null
        // Starts with every bit set; reading an optional key clears its bit (description 2, file
        // 4, title 8), and a bit still set tells the defaults constructor to use that parameter's
        // default. Bits 0 and 4 belong to createdAt and updatedAt, which are never cleared.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A present but null createdAt fails here, while a missing one fails at
                    // construction with missingProperty.
                    createdAt = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("createdAt", "createdAt", reader)
                }

                1 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    file = nullableListOfNullableMediaFileAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }

                4 -> {
                    updatedAt = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("updatedAt", "updatedAt", reader)
                }

                -1 -> {
                    // Consumes the unknown key and its whole value so the loop stays aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff1 is -1 with bits 1, 2 and 3 cleared. For example, if only title is absent the
        // mask is 0xfffffff9, bit 3 stays set and title gets its default.
        @Suppress("LocalVariableName")
        if (mask == 0xfffffff1.toInt()) {
            // Every optional property was present, so the primary constructor suffices
            return CardImage(
                createdAt = createdAt ?:
                    throw Util.missingProperty("createdAt", "createdAt", reader),
                description = description,
                file = file as List<MediaFile>?,
                title = title,
                updatedAt = updatedAt ?:
                    throw Util.missingProperty("updatedAt", "updatedAt", reader)
            )
        }
        // Look up the synthetic defaults constructor once and cache it
        @Suppress("UNCHECKED_CAST")
        val localConstructor = this.constructorRef ?: CardImage::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, List::class.java, String::class.java,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
        // The mask and trailing null fill the synthetic constructor's bitmask and marker
        // parameters.
        return localConstructor.newInstance(
            createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
            description,
            file,
            title,
            updatedAt ?: throw Util.missingProperty("updatedAt", "updatedAt", reader),
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: CardImage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("createdAt")
        stringAdapter.toJson(writer, value_.createdAt)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("file")
        nullableListOfNullableMediaFileAdapter.toJson(writer, value_.file)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("updatedAt")
        stringAdapter.toJson(writer, value_.updatedAt)
        writer.endObject()
    }

    /**
     * Capacity 31 is the exact length of GeneratedJsonAdapter(CardImage).
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("CardImage").append(')') }
}
