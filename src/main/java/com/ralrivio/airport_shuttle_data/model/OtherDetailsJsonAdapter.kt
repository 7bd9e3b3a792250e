/*
 * Reads and writes OtherDetails as a JSON object with BookingId as an integer and IsConfirmed as a
 * boolean. fromJson collects each known key into a nullable local, skips the other keys, and
 * builds the object only after the closing brace. Both keys must therefore be present and
 * non-null. toJson writes them back in the same order.
 */
package com.ralrivio.airport_shuttle_data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import com.squareup.moshi.internal.Util

internal class OtherDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<OtherDetails>() {
    private val options: JsonReader.Options = JsonReader.Options.of("BookingId", "IsConfirmed")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
            "bookingId")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "isConfirmed")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): OtherDetails {
        // Null means the key has not been seen yet, because a JSON null on either key throws
        // before it can be stored.
        var bookingId: Int? = null
        var isConfirmed: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> bookingId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookingId",
                        "BookingId", reader)
                1 -> isConfirmed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isConfirmed",
                        "IsConfirmed", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the input fails here. For example, {"BookingId": 7} throws
        // missingProperty naming isConfirmed.
        return OtherDetails(
                bookingId = bookingId ?: throw Util.missingProperty("bookingId", "BookingId", reader),
                isConfirmed = isConfirmed ?: throw Util.missingProperty("isConfirmed", "IsConfirmed", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: OtherDetails?) {
        // A null OtherDetails is rejected, so callers that need null output must wrap this adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("BookingId")
        intAdapter.toJson(writer, value.bookingId)
        writer.name("IsConfirmed")
        booleanAdapter.toJson(writer, value.isConfirmed)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"OtherDetails"})"
}
