/*
 * Reads and writes a booking's details as a JSON object whose keys are capitalised, for example
 * BookingID and NoOfPax. fromJson walks the object's keys once and keeps each value in a local
 * variable, then builds the BookingDetail only after the object is closed. toJson writes all
 * fifteen keys in a fixed order. Values for nested objects go through the adapters that the shared
 * Moshi instance supplies. Every field is required except PaymentInfo and
 * PaymentInfoWithoutCoupon, which accept null or absence.
 */
package com.ralrivio.airport_shuttle_data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

/**
 * Each nested adapter is looked up once, when this adapter is built, and reused on every call, so
 * Moshi must already be able to supply adapters for Location, BusDetailList, the payment types and
 * CardDetail.
 */
class BookingDetailJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BookingDetail>() {
    /**
     * The position of each key here is the number that selectName returns, which the branches in
     * fromJson match on. Reordering or inserting a key means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("BookingID",
            "BookingDateTime", "NoOfPax", "NoOfBaggages", "PickUpLocation", "DropOffLocation",
            "PickupDateTime", "EstimatedDropOffTime", "TicketDate", "BookingStatus", "TripStatus",
            "BusDetailList", "PaymentInfo", "PaymentInfoWithoutCoupon", "CardDetails")

    /**
     * This one adapter serves every string field, not only bookingId.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "bookingId")

    /**
     * Shared by NoOfPax and NoOfBaggages.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "noOfPax")

    /**
     * Shared by the pickup and drop-off locations.
     */
    private val locationAdapter: JsonAdapter<Location> =
            moshi.adapter(Location::class.java, emptySet(), "pickUpLocation")

    private val busDetailListAdapter: JsonAdapter<BusDetailList> =
            moshi.adapter(BusDetailList::class.java, emptySet(), "busDetailList")

    /**
     * Declared with a nullable type so that its result is stored without a null check.
     */
    private val nullablePaymentInfoAdapter: JsonAdapter<PaymentInfo?> =
            moshi.adapter(PaymentInfo::class.java, emptySet(), "paymentInfo")

    private val nullablePaymentInfoWithoutCouponAdapter: JsonAdapter<PaymentInfoWithoutCoupon?> =
            moshi.adapter(PaymentInfoWithoutCoupon::class.java, emptySet(),
            "paymentInfoWithoutCoupon")

    private val cardDetailAdapter: JsonAdapter<CardDetail> = moshi.adapter(CardDetail::class.java,
            emptySet(), "cardDetail")


    /**
     * Gives a new object for each call. If a key appears twice, its later value replaces the
     * earlier one.
     */
    override fun fromJson(reader: JsonReader): BookingDetail {
        // Each local starts as null so that the final step can tell a key that never appeared from
        // one that did.
        var bookingId: String? = null
        var bookingDateTime: String? = null
        var noOfPax: Int? = null
        var noOfBaggage: Int? = null
        var pickUpLocation: Location? = null
        var dropOffLocation: Location? = null
        var pickupDateTime: String? = null
        var estimatedDropOffTime: String? = null
        var ticketDate: String? = null
        var bookingStatus: String? = null
        var tripStatus: String? = null
        var busDetailList: BusDetailList? = null
        var paymentInfo: PaymentInfo? = null
        var paymentInfoWithoutCoupon: PaymentInfoWithoutCoupon? = null
        var cardDetail: CardDetail? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the index of the key in options, or -1 when the key is not listed there.
            when (reader.selectName(this.options)) {
                0 -> {
                    // A JSON null for a required key fails here, at once, rather than waiting for
                    // the final check.
                    bookingId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookingId",
                            "BookingID", reader)
                }
                1 -> {
                    bookingDateTime = stringAdapter.fromJson(reader) ?:
                                            throw Util.unexpectedNull("bookingDateTime",
                            "BookingDateTime",
                            reader)
                }
                2 -> {
                    noOfPax = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("noOfPax",
                            "NoOfPax",
                            reader)
                }
                3 -> {
                    noOfBaggage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                                                            "noOfBaggage",
                            "NoOfBaggages",
                            reader)
                }
                4-> {
                    pickUpLocation = locationAdapter.fromJson(reader) ?:
                                            throw Util.unexpectedNull("pickUpLocation", "PickUpLocation",
                            reader)
                }
                5 -> {
                    dropOffLocation = locationAdapter.fromJson(reader) ?:
                                            throw Util.unexpectedNull("dropOffLocation",
                            "DropOffLocation", reader)
                }
                6-> {
                    pickupDateTime = stringAdapter.fromJson(reader) ?:
                                            throw Util.unexpectedNull("pickupDateTime", "PickupDateTime",
                            reader)
                }
                7 -> {
                    estimatedDropOffTime = stringAdapter.fromJson(reader) ?:
                                                throw Util.unexpectedNull("estimatedDropOffTime",
                            "EstimatedDropOffTime", reader)
                }
                8 -> {
                    ticketDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                                                            "ticketDate",
                                                                            "TicketDate", reader)
                }
                9 -> {
                    bookingStatus = stringAdapter.fromJson(reader) ?:
                                        throw Util.unexpectedNull("bookingStatus", "BookingStatus",
                            reader)
                }
                10 -> {
                    tripStatus = stringAdapter.fromJson(reader) ?:
                                    throw Util.unexpectedNull("tripStatus", "TripStatus", reader)
                }
                11 -> {
                    busDetailList = busDetailListAdapter.fromJson(reader) ?:
                                        throw Util.unexpectedNull("busDetailList", "BusDetailList",
                            reader)
                }
                // Null and absence both leave paymentInfo as null, and neither is an error.
                12 -> {
                    paymentInfo = nullablePaymentInfoAdapter.fromJson(reader)
                }
                13 -> {
                    paymentInfoWithoutCoupon =
                            nullablePaymentInfoWithoutCouponAdapter.fromJson(reader)
                }
                14 -> {
                    cardDetail = cardDetailAdapter.fromJson(reader) ?:
                                    throw Util.unexpectedNull("cardDetail", "CardDetails", reader)
                }
                -1 -> {
                    // When selectName finds no match it leaves the name unread, so both the name
                    // and its whole value must be skipped before the loop reads the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Must come after the loop so that the reader moves past the closing brace before the
        // object is built.
        reader.endObject()
        // Required values are checked in argument order, so the first missing one is the one
        // reported. For example, reading {} fails on bookingId even though fourteen other keys are
        // missing too.
        return BookingDetail(
                bookingId ?: throw Util.missingProperty("bookingId", "BookingID", reader),
                bookingDateTime ?: throw Util.missingProperty("bookingDateTime", "BookingDateTime",
                        reader),
                noOfPax ?: throw Util.missingProperty("noOfPax", "NoOfPax", reader),
                noOfBaggage ?: throw Util.missingProperty("noOfBaggage", "NoOfBaggages", reader),
                pickUpLocation ?: throw Util.missingProperty("pickUpLocation", "PickUpLocation", reader),
                dropOffLocation ?: throw Util.missingProperty("dropOffLocation", "DropOffLocation",
                        reader),
                pickupDateTime ?: throw Util.missingProperty("pickupDateTime", "PickupDateTime",
                        reader),
                estimatedDropOffTime ?: throw Util.missingProperty("estimatedDropOffTime",
                        "EstimatedDropOffTime", reader),
                ticketDate ?: throw Util.missingProperty("ticketDate", "TicketDate", reader),
                bookingStatus ?: throw Util.missingProperty("bookingStatus", "BookingStatus", reader),
                tripStatus ?: throw Util.missingProperty("tripStatus", "TripStatus", reader),
                busDetailList ?: throw Util.missingProperty("busDetailList", "BusDetailList", reader),
                paymentInfo,
                paymentInfoWithoutCoupon,
                cardDetail ?: throw Util.missingProperty("cardDetail", "CardDetails", reader)
        )
    }

    /**
     * Writes keys in the same order as options, whatever order they were read in.
     */
    override fun toJson(writer: JsonWriter, detail: BookingDetail?) {
        // This adapter accepts no null booking. A caller with a possibly-null value has to wrap
        // the adapter, as the message says.
        if (detail == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("BookingID")
        stringAdapter.toJson(writer, detail.bookingId)
        writer.name("BookingDateTime")
        stringAdapter.toJson(writer, detail.bookingDateTime)
        writer.name("NoOfPax")
        intAdapter.toJson(writer, detail.noOfPax)
        writer.name("NoOfBaggages")
        intAdapter.toJson(writer, detail.noOfBaggage)
        writer.name("PickUpLocation")
        locationAdapter.toJson(writer, detail.pickUpLocation)
        writer.name("DropOffLocation")
        locationAdapter.toJson(writer, detail.dropOffLocation)
        writer.name("PickupDateTime")
        stringAdapter.toJson(writer, detail.pickupDateTime)
        writer.name("EstimatedDropOffTime")
        stringAdapter.toJson(writer, detail.estimatedDropOffTime)
        writer.name("TicketDate")
        stringAdapter.toJson(writer, detail.ticketDate)
        writer.name("BookingStatus")
        stringAdapter.toJson(writer, detail.bookingStatus)
        writer.name("TripStatus")
        stringAdapter.toJson(writer, detail.tripStatus)
        writer.name("BusDetailList")
        busDetailListAdapter.toJson(writer, detail.busDetailList)
        // The PaymentInfo key is written every time, and a null value is handed on to the nested
        // adapter rather than being left out.
        writer.name("PaymentInfo")
        nullablePaymentInfoAdapter.toJson(writer, detail.paymentInfo)
        writer.name("PaymentInfoWithoutCoupon")
        nullablePaymentInfoWithoutCouponAdapter.toJson(writer,
                detail.paymentInfoWithoutCoupon)
        writer.name("CardDetails")
        cardDetailAdapter.toJson(writer, detail.cardDetail)
        writer.endObject()
    }

    /**
     * Capacity 35 is the exact length of the text built here.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("BookingDetail").append(')')
    }
}
