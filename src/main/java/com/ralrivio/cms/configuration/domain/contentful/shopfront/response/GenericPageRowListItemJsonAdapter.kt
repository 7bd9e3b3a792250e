/*
 * Converts GenericPageRowListItem to and from JSON with Moshi's streaming reader and writer. At
 * construction it looks up one delegate adapter for each distinct field type. fromJson matches
 * each object key against a prebuilt option table and hands the value to the matching delegate.
 * toJson writes the fields in a fixed order through the same delegates. The only state is these
 * adapters and the option table, so one instance can be reused across calls.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("unused", "DEPRECATION", "UNCHECKED_CAST", "ktlint:standard:max-line-length",
    "ktlint:standard:value-argument-comment", "ktlint:standard:no-empty-first-line-in-method-block",
    "ktlint:standard:no-multi-spaces")
/**
 * Moshi is used only to resolve the delegates during construction; the instance keeps no reference
 * to it.
 */
class GenericPageRowListItemJsonAdapter(moshi: Moshi) : JsonAdapter<GenericPageRowListItem>() {

    /**
     * The order here must match the when branches in fromJson, because selectName returns the
     * position of the matched name: createdAt is 0 and genericCtaButtonList is 11.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "createdAt",
        "subtitle",
        "__typename",
        "id",
        "title",
        "key",
        "updatedAt",
        "link",
        "image",
        "enable",
        "comingSoon",
        "genericCtaButtonList"
    )

    /**
     * This one adapter serves all seven String fields, even though it is labelled createdAt.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "createdAt")
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
        "subtitle")
    private val nullableImageAdapter: JsonAdapter<Image?> = moshi.adapter(Image::class.java, emptySet(),
        "image")
    /**
     * javaObjectType asks for the boxed Boolean, so a JSON null decodes to null; the adapter for
     * the primitive type would reject null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "enable")
    /**
     * The parameterized type is built explicitly because List::class alone carries no element
     * type.
     */
    private val nullableListOfNullableGenericCtaButtonListItemAdapter:
            JsonAdapter<List<GenericCtaButtonListItem>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
        GenericCtaButtonListItem::class.java), emptySet(), "genericCtaButtonList")

    override fun fromJson(reader: JsonReader): GenericPageRowListItem {
        // beginObject throws unless the next token is an object, so a JSON null or an array fails
        // here instead of producing an empty item.
        reader.beginObject()
        // Each local starts at null, so any key absent from the JSON leaves that property null.
        var createdAt: String? = null
        var subtitle: Any? = null
        var typename: String? = null
        var id: String? = null
        var title: String? = null
        var key: String? = null
        var updatedAt: String? = null
        var link: String? = null
        var image: Image? = null
        var enable: Boolean? = null
        var comingSoon: Boolean? = null
        var genericCtaButtonList: List<GenericCtaButtonListItem>? = null
        while (reader.hasNext()) {
            // For a known key, selectName consumes the name and returns its index; otherwise it
            // returns -1 and leaves the name unread.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards a nested object or array whole, so fields not listed in
                    // options do not disturb reading.
                    reader.skipValue()
                }
                // A repeated key overwrites the earlier value, so the last occurrence wins.
                0 -> createdAt = nullableStringAdapter.fromJson(reader)
                1 -> subtitle = nullableAnyAdapter.fromJson(reader)
                2 -> typename = nullableStringAdapter.fromJson(reader)
                3 -> id = nullableStringAdapter.fromJson(reader)
                4 -> title = nullableStringAdapter.fromJson(reader)
                5 -> key = nullableStringAdapter.fromJson(reader)
                6 -> updatedAt = nullableStringAdapter.fromJson(reader)
                7 -> link = nullableStringAdapter.fromJson(reader)
                8 -> image = nullableImageAdapter.fromJson(reader)
                // A JSON null gives null, while a non-boolean token such as a string makes the
                // delegate throw.
                9 -> enable = nullableBooleanAdapter.fromJson(reader)
                10 -> comingSoon = nullableBooleanAdapter.fromJson(reader)
                11 -> genericCtaButtonList = nullableListOfNullableGenericCtaButtonListItemAdapter.fromJson(reader)
                else -> Unit
            }
        }
        // This consumes the closing brace, which leaves the reader at the value that follows this
        // object.
        reader.endObject()
        return GenericPageRowListItem(
            createdAt = createdAt,
            subtitle = subtitle,
            typename = typename,
            id = id,
            title = title,
            key = key,
            updatedAt = updatedAt,
            link = link,
            image = image,
            enable = enable,
            comingSoon = comingSoon,
            genericCtaButtonList = genericCtaButtonList
        )
    }

    override fun toJson(writer: JsonWriter, value_: GenericPageRowListItem?) {
        // A null item cannot be written as an object, so callers that need JSON null must use
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every field is written, including null ones; whether nulls appear in the output depends
        // on the writer's serializeNulls setting.
        writer.name("createdAt")
        nullableStringAdapter.toJson(writer, value_.createdAt)
        writer.name("subtitle")
        // The Any adapter picks a serializer from the runtime class of the subtitle value.
        nullableAnyAdapter.toJson(writer, value_.subtitle)
        writer.name("__typename")
        nullableStringAdapter.toJson(writer, value_.typename)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("key")
        nullableStringAdapter.toJson(writer, value_.key)
        writer.name("updatedAt")
        nullableStringAdapter.toJson(writer, value_.updatedAt)
        writer.name("link")
        nullableStringAdapter.toJson(writer, value_.link)
        writer.name("image")
        nullableImageAdapter.toJson(writer, value_.image)
        writer.name("enable")
        nullableBooleanAdapter.toJson(writer, value_.enable)
        writer.name("comingSoon")
        nullableBooleanAdapter.toJson(writer, value_.comingSoon)
        writer.name("genericCtaButtonList")
        nullableListOfNullableGenericCtaButtonListItemAdapter.toJson(writer, value_.genericCtaButtonList)
        writer.endObject()
    }

    /**
     * This fixed label is shown when the adapter is printed, for example while debugging.
     */
    override fun toString(): String =
        "GeneratedJsonAdapter(GenericPageRowListItem)"
}
