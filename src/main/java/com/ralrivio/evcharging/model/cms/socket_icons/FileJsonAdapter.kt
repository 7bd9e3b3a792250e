/*
 * Reads and writes File as a JSON object through Moshi. fromJson gathers the four fields into
 * nullable locals as their keys arrive, in any order. It sends strings to one shared string
 * adapter and the details object to a Details adapter obtained from moshi. It builds File only
 * once the object is closed. A null value or an absent key raises an error, unknown keys are
 * skipped, and toJson emits the fields in declaration order.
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
public class FileJsonAdapter(
    moshi: Moshi
) : JsonAdapter<File>() {
    public override fun toString(): String = "GeneratedJsonAdapter(File)"

    /**
     * Positions map to the fromJson branches: 0 is contentType, 1 is details, 2 is fileName and 3
     * is url.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("contentType", "details",
        "fileName", "url")

    /**
     * The name "contentType" is passed to this lookup, yet the same adapter is reused for fileName
     * and url too.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "contentType")

    private val detailsAdapter: JsonAdapter<Details> = moshi.adapter(Details::class.java,
        emptySet(), "details")

    public override fun fromJson(reader: JsonReader): File {
        var contentType: String? = null
        var details: Details? = null
        var fileName: String? = null
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, because each branch just reassigns its
            // local.
            when (reader.selectName(options)) {
                0 -> contentType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "contentType", "contentType", reader)
                1 -> details = detailsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("details",
                    "details", reader)
                2 -> fileName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fileName",
                    "fileName", reader)
                3 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
                    reader)
                -1 -> {
                    // Names and values of keys not in options are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"contentType":"a","fileName":"b","url":"c"} the loop ends with details still null,
        // so missingProperty for details is thrown here.
        return File(
            contentType = contentType ?: throw Util.missingProperty("contentType", "contentType",
                reader),
            details = details ?: throw Util.missingProperty("details", "details", reader),
            fileName = fileName ?: throw Util.missingProperty("fileName", "fileName", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: File?) {
        // A null File is rejected; wrap the adapter with nullSafe() to write a JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contentType")
        stringAdapter.toJson(writer, value_.contentType)
        writer.name("details")
        detailsAdapter.toJson(writer, value_.details)
        writer.name("fileName")
        stringAdapter.toJson(writer, value_.fileName)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}
