/*
 * Converts a ZendeskCategoryResponse to and from a JSON object with the keys "total" and "data",
 * using Moshi's streaming reader and writer. fromJson walks the object's keys once and matches
 * each against a fixed option list. It hands each value to a delegate adapter that was looked up
 * from the Moshi instance at construction, and builds the response only after the object is
 * closed. Both keys are required and neither may be JSON null, and toJson writes them back in the
 * order total, data.
 */
package com.ralrivio.marketplace_data.model.zendesk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ZendeskCategoryResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ZendeskCategoryResponse>() {
    /**
     * Index order matters: selectName returns 0 for "total" and 1 for "data", and the when
     * branches in fromJson rely on those numbers.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("total", "data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "total")

    private val listOfZenDeskCategoryAdapter: JsonAdapter<List<ZenDeskCategory>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            ZenDeskCategory::class.java), emptySet(), "data")

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("ZendeskCategoryResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): ZendeskCategoryResponse {
        var total: Int? = null
        var data: List<ZenDeskCategory>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> total = this.intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("total", "total", reader)
                // "data_" is only the property name shown in the error message; the JSON key being
                // read is still "data".
                1 -> data = this.listOfZenDeskCategoryAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("data_", "data", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ZendeskCategoryResponse(
                total = total ?: throw Util.missingProperty("total", "total", reader),
                data = data ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ZendeskCategoryResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total")
        this.intAdapter.toJson(writer, value_.total)
        writer.name("data")
        this.listOfZenDeskCategoryAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
