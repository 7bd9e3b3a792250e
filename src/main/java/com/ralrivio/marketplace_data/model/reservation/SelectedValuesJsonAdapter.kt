/*
 * Reads and writes SelectedValues as a three-key JSON object. selectName maps each key to an
 * index, the values gather in nullable locals, and the object is built only after the whole JSON
 * object has been consumed. Unknown keys are skipped, and a missing or null key throws.
 */
package com.ralrivio.marketplace_data.model.reservation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SelectedValuesJsonAdapter(moshi: Moshi) : JsonAdapter<SelectedValues>() {

    /**
     * The index order here must match the when branches in fromJson: 0 is adults, 1 is children
     * and 2 is the date-time.
     */
    private val options = JsonReader.Options.of("selected_adults", "selected_children", "selected_date_time")
    /**
     * This one int adapter serves both selected_adults and selected_children.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "adults")
    /**
     * The date-time is read into a Long with no conversion, so the number passes through
     * unchanged.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "dateTime")

    override fun fromJson(reader: JsonReader): SelectedValues? {
        var adults: Int? = null
        var children: Int? = null
        var dateTime: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> adults = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adults", "selected_adults", reader)
                1 -> children = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("children", "selected_children", reader)
                2 -> dateTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateTime", "selected_date_time", reader)
                -1 -> {
                    // Unknown keys, along with any nested value, are discarded so that extra
                    // fields in the input do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Zero counts are accepted; only an absent key fails here. For example, with
        // {"selected_adults":2,"selected_date_time":5}, children stays null, and missingProperty
        // names both children and selected_children.
        return SelectedValues(
            adults = adults ?: throw Util.missingProperty("adults", "selected_adults", reader),
            children = children ?: throw Util.missingProperty("children", "selected_children", reader),
            dateTime = dateTime ?: throw Util.missingProperty("dateTime", "selected_date_time", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SelectedValues?) {
        // A null value is rejected rather than written as a JSON null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("selected_adults")
        intAdapter.toJson(writer, value.adults)
        writer.name("selected_children")
        intAdapter.toJson(writer, value.children)
        writer.name("selected_date_time")
        longAdapter.toJson(writer, value.dateTime)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(SelectedValues)"
}
