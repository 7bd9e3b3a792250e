/*
 * Reads and writes FleetDto as a JSON object whose keys are the six names in the options table.
 * fromJson collects each recognised value into a local variable and skips any other key. Only
 * after the closing brace does it build the FleetDto, failing if FleetName never arrived. Images
 * and payment info go to the adapters Moshi supplies for those types. toJson writes the same six
 * keys in table order.
 */
package com.ralrivio.cdg_comfortconnect.data.model.fleet

import com.ralrivio.cdg_comfortconnect.data.model.misc.tax.PaymentInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("FunctionName", "RedundantVisibilityModifier")
public class FleetDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FleetDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "BookingCapacity",
        "FleetId",
        "FleetImages",
        "FleetName",
        "FleetSeatingCapacity",
        "PaymentInfo"
    )
    /**
     * One Int? adapter serves all three integer fields, bookingCapacity, fleetId and
     * fleetSeatingCapacity. The name passed last is used in Moshi's error messages.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "bookingCapacity"
    )
    /**
     * The list type is built with Types.newParameterizedType, so Moshi looks up an adapter for
     * List<FleetImage> rather than a raw List.
     */
    private val nullableListOfFleetImageAdapter: JsonAdapter<List<FleetImage>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
        FleetImage::class.java), emptySet(), "fleetImages")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "fleetName")
    private val nullablePaymentInfoAdapter: JsonAdapter<PaymentInfo?> =
        moshi.adapter(PaymentInfo::class.java, emptySet(), "paymentInfo")

    override fun fromJson(reader: JsonReader): FleetDto {
        var bookingCapacity: Int? = null
        var fleetId: Int? = null
        var fleetImages: List<FleetImage>? = null
        // Kept nullable so the code after the loop can tell whether FleetName was ever seen.
        var fleetName: String? = null
        var fleetSeatingCapacity: Int? = null
        var paymentInfo: PaymentInfo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> bookingCapacity = nullableIntAdapter.fromJson(reader)
                1 -> fleetId = nullableIntAdapter.fromJson(reader)
                2 -> fleetImages = nullableListOfFleetImageAdapter.fromJson(reader)
                // A FleetName key holding a JSON null fails here through unexpectedNull. An absent
                // key is caught later by missingProperty.
                3 -> fleetName = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("fleetName", "FleetName", reader)
                4 -> fleetSeatingCapacity = nullableIntAdapter.fromJson(reader)
                5 -> paymentInfo = nullablePaymentInfoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value leaves the reader at the next key, or
                    // at the end of the object.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FleetDto(bookingCapacity = bookingCapacity, fleetId = fleetId, fleetImages =
        fleetImages, fleetName = fleetName ?: throw Util.missingProperty("fleetName", "FleetName",
            reader), fleetSeatingCapacity = fleetSeatingCapacity, paymentInfo = paymentInfo)
    }

    override fun toJson(writer: JsonWriter, value_: FleetDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("BookingCapacity")
        nullableIntAdapter.toJson(writer, value_.bookingCapacity)
        writer.name("FleetId")
        nullableIntAdapter.toJson(writer, value_.fleetId)
        writer.name("FleetImages")
        nullableListOfFleetImageAdapter.toJson(writer, value_.fleetImages)
        writer.name("FleetName")
        stringAdapter.toJson(writer, value_.fleetName)
        writer.name("FleetSeatingCapacity")
        nullableIntAdapter.toJson(writer, value_.fleetSeatingCapacity)
        writer.name("PaymentInfo")
        nullablePaymentInfoAdapter.toJson(writer, value_.paymentInfo)
        writer.endObject()
    }

    /**
     * Capacity 30 is the exact length of the built text: 21 + 8 + 1 characters.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("FleetDto").append(')')
    }
}
