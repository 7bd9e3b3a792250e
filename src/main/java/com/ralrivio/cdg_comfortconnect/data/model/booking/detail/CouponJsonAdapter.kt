/*
 * Maps Coupon to and from JSON as a Moshi adapter with no fields. Writing always emits an empty
 * object. Reading consumes and discards every member of the incoming object, then returns a new
 * Coupon.
 */
package com.ralrivio.cdg_comfortconnect.data.model.booking.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CouponJsonAdapter (moshi: Moshi) : JsonAdapter<Coupon>() {

    // Coupon has no mapped properties, so no names are selected
    private val options: JsonReader.Options = JsonReader.Options.of()

    override fun toJson(writer: JsonWriter, value: Coupon?) {
        // A null Coupon is rejected rather than written as JSON null, so nullable uses need the
        // nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): Coupon {
        reader.beginObject()

        while (reader.hasNext()) {
            // With empty options, selectName returns -1 for every name, so each member's name and
            // value are skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return Coupon()
    }

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Coupon").append(')')
    }
}
