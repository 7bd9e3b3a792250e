/*
 * Converts CTABadgeItem to and from a JSON object one field at a time. fromJson matches each key
 * against OPTIONS, decodes its value with one of four shared delegate adapters, and clears that
 * key's bit in an int mask. The mask then picks either the plain constructor or a default-filling
 * constructor, which is found by reflection and cached in constructorRef. toJson writes all ten
 * properties back under the same names and in the same order.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CTABadgeItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CTABadgeItem>() {

    companion object {
        /**
         * The order of this list matters: selectName returns an index into it, and that index
         * chooses both the when branch in fromJson and the mask bit 1 shl index.
         */
        private val OPTIONS: JsonReader.Options = JsonReader.Options.of(
            "createdAt",
            "enable",
            "subtitle",
            "__typename",
            "link",
            "icon",
            "id",
            "title",
            "key",
            "updatedAt"
        )

        private val EMPTY_SET = emptySet<Annotation>()
    }

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, EMPTY_SET, "createdAt")
    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, EMPTY_SET, "enable")
    /**
     * Decodes whatever JSON value arrives, so subtitle can become a string, number, boolean, list
     * or map depending on the payload.
     */
    private val nullableAnyAdapter = moshi.adapter<Any?>(Any::class.java, EMPTY_SET, "subtitle")
    private val nullableIconAdapter = moshi.adapter<Icon?>(Icon::class.java, EMPTY_SET, "icon")

    /**
     * Holds the synthetic constructor after its first reflective lookup, so later partial objects
     * skip getDeclaredConstructor. Volatile makes the stored reference visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<CTABadgeItem>? = null

    override fun fromJson(reader: JsonReader): CTABadgeItem {
        reader.beginObject()

        // Starts with all bits set. Bit n is cleared when key n of OPTIONS is read, so any set bit
        // among the low ten marks a property that was absent.
        var mask = -1
        var createdAt: String? = null
        var enable: Boolean? = null
        var subtitle: Any? = null
        var typename: String? = null
        var link: String? = null
        var icon: Icon? = null
        var id: String? = null
        var title: String? = null
        var key: String? = null
        var updatedAt: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(OPTIONS)) {
                -1 -> {
                    // Consumes an unknown name together with its value so the loop stays lined up
                    // on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    createdAt = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    enable = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    subtitle = nullableAnyAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    typename = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    link = nullableStringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    icon = nullableIconAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                }
                8 -> {
                    key = nullableStringAdapter.fromJson(reader)
                    mask = mask and 256.inv()
                }
                9 -> {
                    updatedAt = nullableStringAdapter.fromJson(reader)
                    mask = mask and 512.inv()
                }
            }
        }

        reader.endObject()

        // When all ten keys were seen, the low ten bits are zero, giving 0xFFFFFC00, and the
        // primary constructor is called directly without reflection.
        return if (mask == 0xFFFFFC00.toInt()) {
            CTABadgeItem(
                createdAt,
                enable,
                subtitle,
                typename,
                link,
                icon,
                id,
                title,
                key,
                updatedAt
            )
        } else {
            // Reached when any key was missing. For example, with only id and title present, mask
            // is -1 with bits 64 and 128 cleared, which gives 0xFFFFFF3F.
            val constructor = constructorRef
                ?: CTABadgeItem::class.java.getDeclaredConstructor(
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Any::class.java,
                    String::class.java,
                    String::class.java,
                    Icon::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    constructorRef = it
                }

            // The mask fills the synthetic constructor's int parameter: each set bit makes that
            // parameter take its declared default, which is null here. The trailing null fills the
            // marker parameter.
            constructor.newInstance(
                createdAt,
                enable,
                subtitle,
                typename,
                link,
                icon,
                id,
                title,
                key,
                updatedAt,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CTABadgeItem?) {
        if (value_ == null) {
            // A null CTABadgeItem is rejected here; writing one needs the adapter wrapped with
            // nullSafe(), which handles null before this method runs.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        // Every property is written even when it is null. A null value goes out as a JSON null,
        // and whether its name is kept depends on the writer's serializeNulls setting.
        writer.name("createdAt")
        nullableStringAdapter.toJson(writer, value_.createdAt)

        writer.name("enable")
        nullableBooleanAdapter.toJson(writer, value_.enable)

        writer.name("subtitle")
        nullableAnyAdapter.toJson(writer, value_.subtitle)

        writer.name("__typename")
        nullableStringAdapter.toJson(writer, value_.typename)

        writer.name("link")
        nullableStringAdapter.toJson(writer, value_.link)

        writer.name("icon")
        nullableIconAdapter.toJson(writer, value_.icon)

        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)

        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)

        writer.name("key")
        nullableStringAdapter.toJson(writer, value_.key)

        writer.name("updatedAt")
        nullableStringAdapter.toJson(writer, value_.updatedAt)

        writer.endObject()
    }

    override fun toString(): String {
        // A capacity of 34 matches the length of the finished text,
        // GeneratedJsonAdapter(CTABadgeItem).
        return buildString(34) {
            append("GeneratedJsonAdapter(")
            append("CTABadgeItem")
            append(')')
        }
    }
}
