/*
 * Reads and writes PromptPanelItem objects as JSON with Moshi, covering seven keys: six strings
 * and a media list of Media elements. fromJson collects values in any key order and tracks present
 * keys in a bit mask. It builds the object directly when all seven keys appeared, or otherwise
 * through the reflective Kotlin defaults constructor, whose lookup is cached in constructorRef.
 * toJson writes all seven keys in the order of the options table.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class PromptPanelItemJsonAdapter(moshi: Moshi) : JsonAdapter<PromptPanelItem>() {
    /**
     * Indices here match the when branches and the mask bits in fromJson, so a change to one must
     * be made to all three.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "title", "description", "media", "__typename", "updatedAt",
        "createdAt"
    )
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Elements are decoded by whatever adapter the Moshi instance supplies for Media.
     */
    private val nullableListOfNullableMediaAdapter: JsonAdapter<List<Media?>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Media::class.java
            ), emptySet(), "media"
        )

    /**
     * Looked up on the first read missing any key and reused afterwards, with Volatile publishing
     * it across threads; the media parameter is matched as raw List because generic types are
     * erased at runtime.
     */
    @Volatile
    private var constructorRef: Constructor<PromptPanelItem>? = null

    override fun fromJson(reader: JsonReader): PromptPanelItem {
        var result: PromptPanelItem
        reader.beginObject()
        var idValue: String? = null
        var titleValue: String? = null
        var descriptionValue: String? = null
        var mediaValue: List<Media?>? = null
        var typenameValue: String? = null
        var updatedAtValue: String? = null
        var createdAtValue: String? = null
        // All bits start set, and reading option i clears bit i, so any of bits 0 to 6 left set
        // marks an absent key.
        var mask = 0xffffffff.toInt()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys outside options are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    idValue = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    titleValue = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    descriptionValue = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    // An explicit null list is kept as null and still counts media as present.
                    mediaValue = nullableListOfNullableMediaAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }

                4 -> {
                    typenameValue = nullableStringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }

                5 -> {
                    updatedAtValue = nullableStringAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }

                6 -> {
                    createdAtValue = nullableStringAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffff80 has exactly the low seven bits clear, meaning all seven keys were read.
        if (mask == 0xffffff80.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            result = PromptPanelItem(
                id = idValue,
                title = titleValue,
                description = descriptionValue,
                media = mediaValue,
                typename = typenameValue,
                updatedAt = updatedAtValue,
                createdAt = createdAtValue
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<PromptPanelItem> = this.constructorRef
                ?: PromptPanelItem::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java
                ).also { this.constructorRef = it }
            // Example: JSON holding only media yields mask 0xfffffff7, so media comes from the
            // JSON and the other six parameters receive their null defaults; the trailing null
            // fills the DefaultConstructorMarker parameter.
            result = localConstructor.newInstance(
                idValue,
                titleValue,
                descriptionValue,
                mediaValue,
                typenameValue,
                updatedAtValue,
                createdAtValue,
                mask,
                null
            )
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: PromptPanelItem?) {
        // Only non-null values are accepted; wrap the adapter with nullSafe for nullable ones.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null fields are still named here, and the writer's serializeNulls setting decides
        // whether they appear.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("media")
        nullableListOfNullableMediaAdapter.toJson(writer, value.media)
        writer.name("__typename")
        nullableStringAdapter.toJson(writer, value.typename)
        writer.name("updatedAt")
        nullableStringAdapter.toJson(writer, value.updatedAt)
        writer.name("createdAt")
        nullableStringAdapter.toJson(writer, value.createdAt)
        writer.endObject()
    }

    /**
     * 37 is the exact length of the resulting string.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("PromptPanelItem").append(')')
    }
}
