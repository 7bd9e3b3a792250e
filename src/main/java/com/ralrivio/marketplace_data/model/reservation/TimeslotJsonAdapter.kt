/*
 * Reads and writes Timeslot as a JSON object whose keys time, waitlist and note match the Kotlin
 * property names. Each key goes through its own delegate adapter, built from Moshi at
 * construction. fromJson collects values in nullable locals in any key order and builds the
 * Timeslot after endObject. toJson writes the three keys in a fixed order.
 */
package com.ralrivio.marketplace_data.model.reservation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TimeslotJsonAdapter(moshi: Moshi) : JsonAdapter<Timeslot>() {

    /**
     * selectName returns a key's position in this list, and the when branches in fromJson rely on
     * that order.
     */
    private val options = JsonReader.Options.of("time", "waitlist", "note")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "time")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "waitlist")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "note")

    override fun fromJson(reader: JsonReader): Timeslot? {
        var time: Long? = null
        var waitlist: Boolean? = null
        var note: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value. A present key whose delegate yields
                // null throws unexpectedNull, here with identical property and JSON names.
                0 -> time = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time", reader)
                1 -> waitlist = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("waitlist", "waitlist", reader)
                2 -> note = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("note", "note", reader)
                -1 -> {
                    // Both the unknown name and its value must be consumed, or the next selectName
                    // would read the leftover value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // An empty note string is accepted; only an absent key fails. For example, with
        // {"time":1,"waitlist":false}, note stays null and missingProperty is thrown for note.
        return Timeslot(
            time = time ?: throw Util.missingProperty("time", "time", reader),
            waitlist = waitlist ?: throw Util.missingProperty("waitlist", "waitlist", reader),
            note = note ?: throw Util.missingProperty("note", "note", reader)
        )
    }

    override fun toJson(writer: JsonWriter, timeslot: Timeslot?) {
        // A null timeslot is rejected rather than written as a JSON null.
        if (timeslot == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("time")
        longAdapter.toJson(writer, timeslot.time)
        writer.name("waitlist")
        booleanAdapter.toJson(writer, timeslot.waitlist)
        writer.name("note")
        stringAdapter.toJson(writer, timeslot.note)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(Timeslot)"
}
