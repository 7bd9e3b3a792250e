/*
 * Reads and writes ContentfulItemV2 as a JSON object through Moshi, handing each property to a
 * nested adapter fetched from the Moshi instance at construction. fromJson matches names against a
 * fixed Options table, keeps each decoded value in a local and clears one bit of an int mask per
 * key seen. It then builds the item either directly or through Kotlin's synthetic defaults
 * constructor, found by reflection and cached. toJson writes all eleven names in the table's
 * order.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ContentfulItemV2JsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ContentfulItemV2>() {
    /**
     * Positions here are the indices selectName returns, so 0 is title and 10 is media; reordering
     * this list without changing the when branches in fromJson would store values in the wrong
     * properties.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "title",
            "index",
            "key",
            "group",
            "id",
            "__typename",
            "updatedAt",
            "description",
            "createdAt",
            "values",
            "media",
        )

    /**
     * Shared by all nine String properties for both reading and writing, even though it is
     * requested under the title name.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "title",
        )

    /**
     * Uses the boxed Integer type so that a JSON null can decode to a null index.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "index",
        )

    /**
     * The runtime type is List<String>, while the declared element type admits nulls, so fromJson
     * later casts the result to List<String>? without inspecting elements.
     */
    private val nullableListOfNullableStringAdapter: JsonAdapter<List<String?>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java,
            ),
            emptySet(),
            "values",
        )

    private val nullableListOfNullableMediaAdapter: JsonAdapter<List<Media?>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Media::class.java,
            ),
            emptySet(),
            "media",
        )

    @Volatile
    private var constructorRef: Constructor<ContentfulItemV2>? = null

    override fun fromJson(reader: JsonReader): ContentfulItemV2 {
        // Starts with all 32 bits set; each known key clears its own bit, from title at 0x1 up to
        // media at 0x400, so a bit still set means that key never appeared and its default
        // applies.
        var mask = -1
        var title: String? = null
        var index: Int? = null
        var key: String? = null
        var group: String? = null
        var id: String? = null
        var typename: String? = null
        var updatedAt: String? = null
        var description: String? = null
        var createdAt: String? = null
        var values: List<String?>? = null
        var media: List<Media?>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, and a repeated key just
                    // overwrites the local, so the last occurrence wins.
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    index = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }

                2 -> {
                    key = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }

                3 -> {
                    group = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }

                4 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    typename = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }

                6 -> {
                    updatedAt = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }

                7 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }

                8 -> {
                    createdAt = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }

                9 -> {
                    values = nullableListOfNullableStringAdapter.fromJson(reader)
                    mask = mask and 0x200.inv()
                }

                10 -> {
                    media = nullableListOfNullableMediaAdapter.fromJson(reader)
                    mask = mask and 0x400.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are consumed together with their whole value, nested objects
                    // included, so extra fields in the response are ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffff800 is -1 with the low eleven bits cleared, meaning every key was present, so the
        // primary constructor can be called directly; an object with only title and index leaves
        // mask at 0xfffffffc and takes the reflective branch instead.
        @Suppress("UNCHECKED_CAST")
        return if (mask == 0xfffff800.toInt()) {
            ContentfulItemV2(
                title = title,
                index = index,
                key = key,
                group = group,
                id = id,
                typename = typename,
                updatedAt = updatedAt,
                description = description,
                createdAt = createdAt,
                values = values as List<String>?,
                media = media as List<Media>?,
            )
        } else {
            // The signature mirrors the primary constructor plus the defaults int mask and marker
            // parameter, so it has to change whenever a property is added, removed or retyped.
            val localConstructor: Constructor<ContentfulItemV2> =
                this.constructorRef ?: ContentfulItemV2::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // Passing mask tells the synthetic constructor which arguments to replace with their
            // defaults; the trailing null fills the marker slot.
            localConstructor.newInstance(
                title,
                index,
                key,
                group,
                id,
                typename,
                updatedAt,
                description,
                createdAt,
                values,
                media,
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ContentfulItemV2?,
    ) {
        // Null items are rejected here; callers that may hold null have to use the nullSafe
        // wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every name is written even for null values; whether those pairs reach the output depends
        // on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("index")
        nullableIntAdapter.toJson(writer, value_.index)
        writer.name("key")
        nullableStringAdapter.toJson(writer, value_.key)
        writer.name("group")
        nullableStringAdapter.toJson(writer, value_.group)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("__typename")
        nullableStringAdapter.toJson(writer, value_.typename)
        writer.name("updatedAt")
        nullableStringAdapter.toJson(writer, value_.updatedAt)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("createdAt")
        nullableStringAdapter.toJson(writer, value_.createdAt)
        writer.name("values")
        nullableListOfNullableStringAdapter.toJson(writer, value_.values)
        writer.name("media")
        nullableListOfNullableMediaAdapter.toJson(writer, value_.media)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ContentfulItemV2)"
}
