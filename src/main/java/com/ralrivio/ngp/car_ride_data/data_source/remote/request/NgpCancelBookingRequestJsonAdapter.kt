/*
 * Converts NgpCancelBookingRequest to and from a JSON object with four optional string properties.
 * fromJson stores each value in a local chosen by its options index and builds the object after
 * endObject. toJson writes all four names in the same order. No property is required, so absent,
 * null or unknown keys never cause a failure.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NgpCancelBookingRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NgpCancelBookingRequest>() {
    /**
     * Indexes 0 to 3 in this list map to the when branches in fromJson, and any other key yields
     * -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("comments", "feedback", "answerId",
        "confirmation")

    private val nullableStringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "comments")

    override fun fromJson(reader: JsonReader): NgpCancelBookingRequest {
        var comments: String? = null
        var feedback: String? = null
        var answerId: String? = null
        var confirmation: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // There is no null check here: a JSON null and an absent key both leave the field
                // null. A repeated key keeps its last value.
                0 -> comments = this.nullableStringAdapter.fromJson(reader)
                1 -> feedback = this.nullableStringAdapter.fromJson(reader)
                2 -> answerId = this.nullableStringAdapter.fromJson(reader)
                3 -> confirmation = this.nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return NgpCancelBookingRequest(
            comments = comments,
            feedback = feedback,
            answerId = answerId,
            confirmation = confirmation
        )
    }

    /**
     * Only the request itself must be non-null; its null fields are written normally.
     */
    override fun toJson(writer: JsonWriter, value_: NgpCancelBookingRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("comments")
        // Null fields still go to the adapter, which emits a JSON null. Moshi's writer drops such
        // a name and value pair unless serializeNulls is enabled.
        this.nullableStringAdapter.toJson(writer, value_.comments)
        writer.name("feedback")
        this.nullableStringAdapter.toJson(writer, value_.feedback)
        writer.name("answerId")
        this.nullableStringAdapter.toJson(writer, value_.answerId)
        writer.name("confirmation")
        this.nullableStringAdapter.toJson(writer, value_.confirmation)
        writer.endObject()
    }

    /**
     * The capacity of 45 is 21 for the prefix, 23 for "NgpCancelBookingRequest" and 1 for ')'.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("NgpCancelBookingRequest").append(')')
    }
}
