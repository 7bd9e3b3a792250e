/*
 * Reads and writes an Icon as a JSON object with five optional keys, where an absent key and an
 * explicit null both end up as a null property. fromJson fills locals from keys matched against
 * options and ignores any other key. The nested file object goes to whatever adapter Moshi returns
 * for File, so that adapter's own rules apply inside it. toJson names all five keys every time.
 * Whether a null property appears as JSON null or is dropped depends on the writer's
 * serializeNulls setting.
 */
package com.ralrivio.cms.configuration.domain.contentful.cms.external_apps

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class IconJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Icon>() {
    private val options = JsonReader.Options.of("createdAt", "description", "file", "title",
            "updatedAt")

    /**
     * One nullable String adapter reads and writes all four text fields.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(),
            "createdAt")

    private val nullableFileAdapter = moshi.adapter<File?>(File::class.java, emptySet(), "file")

    override fun fromJson(reader: JsonReader): Icon {
        var createdAt: String? = null
        var description: String? = null
        var file: File? = null
        var title: String? = null
        var updatedAt: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unlike the File adapter, a JSON null is stored as-is, with no error.
                0 ->
                    createdAt = nullableStringAdapter.fromJson(reader)
                1 ->
                    description = nullableStringAdapter.fromJson(reader)
                2 ->
                    file = nullableFileAdapter.fromJson(reader)
                3 ->
                    title = nullableStringAdapter.fromJson(reader)
                4 ->
                    updatedAt = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key never seen stays null. For example, {"title":"x"} gives an Icon with only title
        // set.
        return Icon(
            createdAt = createdAt,
            description = description,
            file = file,
            title = title,
            updatedAt = updatedAt,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Icon?,
    ): Unit {
        // Only a null Icon itself is rejected. Its null properties are written through the
        // nullable adapters.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("createdAt")
        nullableStringAdapter.toJson(writer, value_.createdAt)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("file")
        nullableFileAdapter.toJson(writer, value_.file)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("updatedAt")
        nullableStringAdapter.toJson(writer, value_.updatedAt)
        writer.endObject()
    }

    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Icon").append(')')
    }
}
