/*
 * Converts Icon objects to and from JSON objects with the keys createdAt, file, description, title
 * and updatedAt, using adapters taken from the given Moshi instance. fromJson matches each key to
 * its index in options and reads the value with the shared String adapter or the File adapter. It
 * also clears that key's bit in a mask and skips unknown keys. If all five keys were seen, it
 * calls the plain constructor; otherwise it calls the default-argument constructor found by
 * reflection and cached in constructorRef. toJson writes all five keys in a fixed order.
 */
package com.ralrivio.loyalty_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

@Suppress("unused")
class IconJsonAdapter(moshi: Moshi) : JsonAdapter<Icon>() {
    /**
     * Stays null until the first fromJson that lacks some key; volatile so a constructor stored by
     * one thread is seen by others, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Icon>? = null

    /**
     * The position of each name is the index selectName returns, so this order must match the when
     * branches and mask bits below: createdAt is 0 and updatedAt is 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "createdAt", "file", "description", "title", "updatedAt"
    )

    /**
     * Shared by all four String properties.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "createdAt"
    )

    private val nullableFileAdapter: JsonAdapter<File?> = moshi.adapter(
        File::class.java, emptySet(), "file"
    )

    override fun toString(): String = "GeneratedJsonAdapter(Icon)"

    override fun fromJson(reader: JsonReader): Icon {
        var createdAt: String? = null
        var file: File? = null
        var description: String? = null
        var title: String? = null
        var updatedAt: String? = null
        // Each set bit marks a property not read from the JSON, whose default applies
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    createdAt = nullableStringAdapter.fromJson(reader)
                    // Example: a JSON object holding only createdAt and title ends with mask = -1
                    // and not 1 and not 8 = -10.
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    // An explicit JSON null still clears the bit, so the property stays null
                    // rather than taking its default.
                    file = nullableFileAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    updatedAt = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                -1 -> {
                    // The whole value is consumed, so the reader is positioned at the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -32 is -1 with its low five bits cleared, which means every key was present.
        if (mask == -32) {
            return Icon(createdAt, file, description, title, updatedAt)
        }
        // Missing properties are filled in by the synthetic constructor with defaults
        val constructor = constructorRef ?: Icon::class.java.getDeclaredConstructor(
            String::class.java, File::class.java, String::class.java, String::class.java, String::class.java,
            Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java
        ).also { constructorRef = it }
        // The mask tells the constructor which arguments to replace with defaults, and the marker
        // argument is passed as null.
        return constructor.newInstance(createdAt, file, description, title, updatedAt, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: Icon?) {
        // Only a null Icon is rejected; null properties are still handed to the nullable adapters
        // below.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("createdAt")
        nullableStringAdapter.toJson(writer, value.createdAt)
        writer.name("file")
        nullableFileAdapter.toJson(writer, value.file)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("updatedAt")
        nullableStringAdapter.toJson(writer, value.updatedAt)
        writer.endObject()
    }
}
