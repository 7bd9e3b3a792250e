/*
 * Reads and writes Icon as a JSON object through Moshi. The three string fields share one string
 * adapter, and the nested file object goes through a File adapter obtained from moshi. fromJson
 * fills nullable locals in whatever order the keys arrive. It builds Icon after endObject and
 * throws when a value is null or a key is missing. toJson writes createdAt, file, title and
 * updatedAt in that order.
 */
package com.ralrivio.evcharging.model.cms.socket_icons

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress(
    "DEPRECATION", "ArrayInDataClass", "EnumEntryName", "RemoveRedundantQualifierName",
    "UnusedImport", "unused"
)
public class IconJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Icon>() {
    public override fun toString(): String = "GeneratedJsonAdapter(Icon)"

    /**
     * The indices 0 to 3 line up with the branches in fromJson, so reordering these names means
     * renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("createdAt", "file", "title",
        "updatedAt")

    /**
     * Looked up once under the name "createdAt" but shared by title and updatedAt as well.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "createdAt")

    private val fileAdapter: JsonAdapter<File> = moshi.adapter(File::class.java, emptySet(), "file")

    public override fun fromJson(reader: JsonReader): Icon {
        var createdAt: String? = null
        var file: File? = null
        var title: String? = null
        var updatedAt: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A name that is not listed yields -1 and falls to the skip branch below.
            when (reader.selectName(options)) {
                0 -> createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "createdAt", "createdAt", reader)
                // Errors for this field report the property name file_ along with the JSON name
                // file.
                1 -> file = fileAdapter.fromJson(reader) ?: throw Util.unexpectedNull("file_", "file",
                    reader)
                2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                    "title", reader)
                3 -> updatedAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedAt",
                    "updatedAt", reader)
                -1 -> {
                    // Unlisted keys are dropped with their values, so extra CMS fields do not fail
                    // the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For an object with only "title", createdAt is the first null local checked, so its
        // missingProperty is the one thrown.
        return Icon(
            createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
            file = file ?: throw Util.missingProperty("file_", "file", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updatedAt", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: Icon?) {
        // A null Icon is rejected; wrap the adapter with nullSafe() to write a JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("createdAt")
        stringAdapter.toJson(writer, value_.createdAt)
        writer.name("file")
        fileAdapter.toJson(writer, value_.file)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("updatedAt")
        stringAdapter.toJson(writer, value_.updatedAt)
        writer.endObject()
    }
}
