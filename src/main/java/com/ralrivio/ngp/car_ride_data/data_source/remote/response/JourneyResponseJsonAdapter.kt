/*
 * Reads and writes JourneyResponse as a JSON object through Moshi. fromJson matches each key
 * against options and hands the value to a per-type adapter fetched once at construction. It then
 * builds the object from whatever was found. toJson emits all five fields in a fixed order. Fields
 * that share a type also share one delegate adapter.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.response

import com.ralrivio.ngp.address_data.data_source.remote.response.NgpAddressItemResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class JourneyResponseJsonAdapter(moshi: Moshi) : JsonAdapter<JourneyResponse>() {

    /**
     * selectName returns indices 0 to 4 in this order, and the when branches in fromJson rely on
     * it.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "journeyName", "order", "pickup", "dropoff")

    /**
     * This adapter is used for both id and order, though it is created with the name id.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(),
        "id"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "journeyName"
    )

    /**
     * This adapter is shared by pickup and dropoff, since both are NgpAddressItemResponse.
     */
    private val nullableNgpAddressItemResponseAdapter: JsonAdapter<NgpAddressItemResponse?> =
        moshi.adapter(
            NgpAddressItemResponse::class.java, emptySet(),
            "pickup"
        )

    override fun toString(): String {
        val description = "GeneratedJsonAdapter(" + "JourneyResponse" + ')'
        return description.toString()
    }

    override fun fromJson(reader: JsonReader): JourneyResponse {
        reader.beginObject()
        var id: Int? = null
        var journeyName: String? = null
        var order: Int? = null
        var pickup: NgpAddressItemResponse? = null
        var dropoff: NgpAddressItemResponse? = null

        while (reader.hasNext()) {
            // Unmatched keys give -1 and are skipped with their value, so extra fields do not stop
            // parsing. A key seen twice keeps its last value.
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableIntAdapter.fromJson(reader)
                }

                1 -> {
                    journeyName = nullableStringAdapter.fromJson(reader)
                }

                2 -> {
                    order = nullableIntAdapter.fromJson(reader)
                }

                3 -> {
                    pickup = nullableNgpAddressItemResponseAdapter.fromJson(reader)
                }

                4 -> {
                    dropoff = nullableNgpAddressItemResponseAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Missing keys stay null, so {"id":3} gives JourneyResponse(3, null, null, null, null).
        return JourneyResponse(id, journeyName, order, pickup, dropoff)
    }

    override fun toJson(writer: JsonWriter, value_: JourneyResponse?) {
        // A null JourneyResponse is refused here, while null fields inside it go through their
        // nullable delegates.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("journeyName")
        nullableStringAdapter.toJson(writer, value_.journeyName)
        writer.name("order")
        nullableIntAdapter.toJson(writer, value_.order)
        writer.name("pickup")
        nullableNgpAddressItemResponseAdapter.toJson(writer, value_.pickup)
        writer.name("dropoff")
        nullableNgpAddressItemResponseAdapter.toJson(writer, value_.dropoff)
        writer.endObject()
    }
}
