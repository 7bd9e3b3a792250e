/*
 * Converts MenuBannerItem objects to and from JSON objects with seven keys through Moshi. fromJson
 * reads the object once. It matches each key against options, decodes the value with one of three
 * delegate adapters and clears that key's bit in a mask. After the object closes, the mask picks
 * the constructor: the primary one when all seven keys were seen, otherwise a reflective one that
 * lets absent keys take the class's default values. toJson writes all seven keys in the same fixed
 * order.
 */
package com.ralrivio.marketplace.data.models.model.menu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused", "RUNTIME_ANNOTATION_NOT_SUPPORTED", "UNCHECKED_CAST")
class MenuBannerItemJsonAdapter(moshi: Moshi) : JsonAdapter<MenuBannerItem>() {
    /**
     * A key's position in this list is its branch number in fromJson, so the order must stay in
     * step with those branches and with the mask bits 1 through 64.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("id", "imageId", "startTime", "endTime", "name", "link", "description")

    /**
     * One String adapter serves both id and name; the last argument only labels the property in
     * lookup diagnostics.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "imageId")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
            "startTime")

    /**
     * Holds the reflective constructor, looked up the first time an object lacks a key and reused
     * afterwards; it is volatile so a value stored by one thread is seen by others, though racing
     * first calls may each do the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<MenuBannerItem>? = null

    /**
     * Capacity 36 is the exact length of the result: 21 characters for the prefix, 14 for the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("MenuBannerItem").append(')')
    }

    override fun fromJson(reader: JsonReader): MenuBannerItem {
        var id: String? = null
        var imageId: String? = null
        var startTime: Long = 0L
        var endTime: Long = 0L
        var name: String? = null
        var link: String? = null
        var description: String? = null
        // Starts with every bit set, and each key read clears its own bit, so a bit still set
        // afterwards marks a key that never appeared. A repeated key overwrites the earlier value
        // and clears the same bit again.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when(reader.selectName(options)) {

                0 -> {
                    // An explicit JSON null for this non-null property fails here, with the
                    // property and JSON names, rather than being stored.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    imageId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    startTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTime",
                            "startTime", reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    endTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime",
                            "endTime", reader)
                    mask = mask and 8.inv()
                }

                4 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                            reader)
                    mask = mask and 16.inv()
                }

                5 -> {
                    link = nullableStringAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }

                6 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }

                -1 -> {
                    // selectName returns -1 for an unknown key without consuming it, so the name
                    // and its whole value are both skipped before the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 127 covers the low seven bits, so this holds only when all seven keys were present, even
        // if nullable ones held null; branches 0 and 4 reject null, so id and name are set and the
        // !! checks hold.
        if (mask == 127.inv()) {
            return MenuBannerItem(id = id!!,
                    imageId = imageId, startTime = startTime, endTime = endTime,
                    name = name!!, link = link,
                    description = description)
        } else {
            val localConstructor = constructorRef
            fun generateConstructor(): Constructor<MenuBannerItem> {
                // This is Kotlin's default-arguments constructor: the seven properties, then the
                // int mask and a marker. Each set bit makes it use that parameter's declared
                // default instead of the value passed. For example, JSON lacking only link leaves
                // bit 32 set, so link takes its default.
                constructorRef = MenuBannerItem::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, Long::class.java, Long::class.java, String::class.java,
                        String::class.java, String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                return constructorRef!!
            }
            val localConstructor2 = localConstructor ?: generateConstructor()
            // The trailing null fills the marker parameter.
            return localConstructor2.newInstance(id, imageId, startTime, endTime, name, link,
                    description, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: MenuBannerItem?) {
        // Nullable values must go through nullSafe(), which deals with null before this method is
        // called.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Whether null properties appear in the output depends on the writer's serializeNulls
        // setting.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("imageId")
        nullableStringAdapter.toJson(writer, value.imageId)
        writer.name("startTime")
        longAdapter.toJson(writer, value.startTime)
        writer.name("endTime")
        longAdapter.toJson(writer, value.endTime)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("link")
        nullableStringAdapter.toJson(writer, value.link)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.endObject()
    }
}
