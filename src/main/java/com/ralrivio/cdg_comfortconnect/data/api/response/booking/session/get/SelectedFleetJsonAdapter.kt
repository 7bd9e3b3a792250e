/*
 * Converts between a JSON object with the keys FleetId, FleetName, FleetSeatingCapacity, NoOfBuses
 * and PaymentInfo and a SelectedFleet. Each value goes through a Moshi adapter that the
 * constructor fetches once. fromJson walks the object key by key and stores each recognised value
 * in a local. It builds the SelectedFleet only after endObject. toJson writes the same five keys
 * in a fixed order, whatever order the input had. The options list and the numbered when branches
 * in fromJson must keep the same order.
 */
package com.ralrivio.cdg_comfortconnect.data.api.response.booking.session.get

import com.ralrivio.cdg_comfortconnect.data.model.misc.tax.PaymentInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SelectedFleetJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SelectedFleet>() {
    /**
     * The position of each name in this list is the index selectName returns, so index 3 means
     * NoOfBuses.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("FleetId", "FleetName",
            "FleetSeatingCapacity", "NoOfBuses", "PaymentInfo")

    /**
     * This one nullable Int adapter is shared by FleetId, FleetSeatingCapacity and NoOfBuses, even
     * though it is requested under the name fleetId.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "fleetId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "fleetName")

    private val nullablePaymentInfoAdapter: JsonAdapter<PaymentInfo?> =
            moshi.adapter(PaymentInfo::class.java, emptySet(), "paymentInfo")

    /**
     * A key that is missing from the input leaves its property null, and a key that appears twice
     * keeps its last value; no field is required.
     */
    override fun fromJson(reader: JsonReader): SelectedFleet {
        var fleetId: Int? = null
        var fleetName: String? = null
        var fleetSeatingCapacity: Int? = null
        var noOfBuses: Int? = null
        var paymentInfo: PaymentInfo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> fleetId = nullableIntAdapter.fromJson(reader)
                1 -> fleetName = nullableStringAdapter.fromJson(reader)
                2 -> fleetSeatingCapacity = nullableIntAdapter.fromJson(reader)
                3 -> noOfBuses = nullableIntAdapter.fromJson(reader)
                4 -> paymentInfo = nullablePaymentInfoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its whole value, however deeply nested, leaves
                    // the reader on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SelectedFleet(
            fleetId = fleetId,
            fleetName = fleetName,
            fleetSeatingCapacity = fleetSeatingCapacity,
            noOfBuses = noOfBuses,
            paymentInfo = paymentInfo
        )
    }

    /**
     * Whether a null property comes out as null or is left out depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: SelectedFleet?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("FleetId")
        nullableIntAdapter.toJson(writer, value.fleetId)
        writer.name("FleetName")
        nullableStringAdapter.toJson(writer, value.fleetName)
        writer.name("FleetSeatingCapacity")
        nullableIntAdapter.toJson(writer, value.fleetSeatingCapacity)
        writer.name("NoOfBuses")
        nullableIntAdapter.toJson(writer, value.noOfBuses)
        writer.name("PaymentInfo")
        nullablePaymentInfoAdapter.toJson(writer, value.paymentInfo)
        writer.endObject()
    }

    /**
     * The capacity 35 is exactly the length of GeneratedJsonAdapter(SelectedFleet): 21 + 13 + 1.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("SelectedFleet").append(')') }
}
