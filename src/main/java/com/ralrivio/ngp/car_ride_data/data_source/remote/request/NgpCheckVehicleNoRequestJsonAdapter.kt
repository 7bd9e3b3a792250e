/*
 * Converts an NgpCheckVehicleNoRequest to and from a JSON object with two required fields, vehNo
 * and isPairStreetHail, using Moshi. fromJson matches each key against a fixed options table and
 * hands the value to a string or boolean adapter. It builds the request only after the closing
 * brace, once both fields are known. toJson writes the same two fields in a fixed order.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NgpCheckVehicleNoRequestJsonAdapter(moshi: Moshi) : JsonAdapter<NgpCheckVehicleNoRequest>() {
    /**
     * The option indices follow this order: 0 is vehNo and 1 is isPairStreetHail. The when in
     * fromJson depends on that numbering.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("vehNo", "isPairStreetHail")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "vehNo")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isPairStreetHail")

    override fun fromJson(reader: JsonReader): NgpCheckVehicleNoRequest {
        reader.beginObject()
        var vehNo: String? = null
        var isPairStreetHail: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws at once here, while an absent key is caught only
                // after the loop. If a key appears twice, the last value wins.
                0 -> vehNo = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("vehNo", "vehNo", reader)
                1 -> isPairStreetHail = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isPairStreetHail", "isPairStreetHail", reader)
                -1 -> {
                    // selectName returns -1 for unknown keys. Skipping both the name and its value
                    // lets {"vehNo":"A","x":1,"isPairStreetHail":true} still parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If either key was never seen, missingProperty throws instead of building a partial
        // request.
        return NgpCheckVehicleNoRequest(
            vehNo = vehNo ?: throw Util.missingProperty("vehNo", "vehNo", reader),
            isPairStreetHail = isPairStreetHail ?: throw Util.missingProperty("isPairStreetHail", "isPairStreetHail", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: NgpCheckVehicleNoRequest?) {
        if (value_ == null) {
            // A null request is never written as JSON null; callers must wrap the adapter with
            // nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vehNo")
        stringAdapter.toJson(writer, value_.vehNo)
        writer.name("isPairStreetHail")
        booleanAdapter.toJson(writer, value_.isPairStreetHail)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NgpCheckVehicleNoRequest)"
}
