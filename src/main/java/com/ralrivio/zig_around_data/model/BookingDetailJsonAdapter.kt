/*
 * Turns a JSON object into a BookingDetail and back. The constructor asks Moshi once for one
 * delegate adapter per field type, and every fromJson and toJson call reuses them; the String
 * adapter serves seven fields and the Location adapter two. fromJson collects each key into a
 * local and builds the object only after the JSON object closes. So an explicit null in a required
 * key fails as soon as it is read, while a missing key fails only at the end. toJson writes all
 * fourteen keys in a fixed order.
 */
package com.ralrivio.zig_around_data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BookingDetailJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BookingDetail>() {
  /**
   * The position of each name is the branch number in fromJson's when: BookingID is 0 and
   * CardDetails is 13. Reordering this list without renumbering those branches would store values
   * in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("BookingID", "BookingDateTime",
      "NoOfPax", "PickUpLocation", "DropOffLocation", "PickupDateTime", "EstimatedDropOffTime",
      "TicketDate", "BookingStatus", "TripStatus", "BusDetailList", "PaymentInfo",
      "PaymentInfoWithoutCoupon", "CardDetails")

  /**
   * The last argument names the field only for Moshi's messages; this one adapter also reads and
   * writes the six other String fields.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "bookingId")

  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.java, emptySet(), "noOfPax")

  /**
   * Shared by pickUpLocation and dropOffLocation, even though its label names only the first.
   */
  private val locationAdapter: JsonAdapter<Location> =
      moshi.adapter(Location::class.java, emptySet(), "pickUpLocation")

  private val busDetailListAdapter: JsonAdapter<BusDetailList> =
      moshi.adapter(BusDetailList::class.java, emptySet(), "busDetailList")

  /**
   * Typed nullable so fromJson can store a JSON null without the unexpectedNull check the required
   * fields get.
   */
  private val nullablePaymentInfoAdapter: JsonAdapter<PaymentInfo?> =
      moshi.adapter(PaymentInfo::class.java, emptySet(), "paymentInfo")

  private val nullablePaymentInfoWithoutCouponAdapter: JsonAdapter<PaymentInfoWithoutCoupon?> =
      moshi.adapter(PaymentInfoWithoutCoupon::class.java, emptySet(), "paymentInfoWithoutCoupon")

  private val cardDetailAdapter: JsonAdapter<CardDetail> =
      moshi.adapter(CardDetail::class.java, emptySet(), "cardDetail")

  /**
   * 35 is the initial capacity: "GeneratedJsonAdapter(" is 21 characters, "BookingDetail" 13 and
   * ")" 1.
   */
  override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(").append("BookingDetail").append(')')
  }

  override fun fromJson(reader: JsonReader): BookingDetail {
    // Every local starts as null, so a local still null after the loop means its key never
    // appeared.
    var bookingId: String? = null
    var bookingDateTime: String? = null
    var noOfPax: Int? = null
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
      // selectName returns the matching index in options, or -1 for a key not in the list.
      when (reader.selectName(options)) {
        // If a key appears twice, the later value overwrites the earlier one.
        0 -> bookingId = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("bookingId", "BookingID", reader)
        1 -> bookingDateTime = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("bookingDateTime", "BookingDateTime", reader)
        2 -> noOfPax = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("noOfPax", "NoOfPax", reader)
        3 -> pickUpLocation = locationAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("pickUpLocation", "PickUpLocation", reader)
        4 -> dropOffLocation = locationAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("dropOffLocation", "DropOffLocation", reader)
        5 -> pickupDateTime = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("pickupDateTime", "PickupDateTime", reader)
        6 -> estimatedDropOffTime = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("estimatedDropOffTime", "EstimatedDropOffTime", reader)
        7 -> ticketDate = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("ticketDate", "TicketDate", reader)
        8 -> bookingStatus = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("bookingStatus", "BookingStatus", reader)
        9 -> tripStatus = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("tripStatus", "TripStatus", reader)
        10 -> busDetailList = busDetailListAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("busDetailList", "BusDetailList", reader)
        // A JSON null or an absent key both leave paymentInfo null, and neither throws.
        11 -> paymentInfo = nullablePaymentInfoAdapter.fromJson(reader)
        12 -> paymentInfoWithoutCoupon = nullablePaymentInfoWithoutCouponAdapter.fromJson(reader)
        13 -> cardDetail = cardDetailAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("cardDetail", "CardDetails", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name and its value must both be skipped to keep the reader on the next key; this
          // also makes unknown keys harmless.
          reader.skipValue()
        }
      }
    }
    // The object must be closed before any missing-property check, so the reader's position is
    // past the whole object when such an error is raised.
    reader.endObject()
    // For example, a body without "TicketDate" passes the loop untouched and then throws
    // missingProperty here for ticketDate. The two payment fields pass through as null with no
    // check.
    return BookingDetail(
        bookingId = bookingId ?: throw Util.missingProperty("bookingId", "BookingID", reader),
        bookingDateTime = bookingDateTime
            ?: throw Util.missingProperty("bookingDateTime", "BookingDateTime", reader),
        noOfPax = noOfPax ?: throw Util.missingProperty("noOfPax", "NoOfPax", reader),
        pickUpLocation = pickUpLocation
            ?: throw Util.missingProperty("pickUpLocation", "PickUpLocation", reader),
        dropOffLocation = dropOffLocation
            ?: throw Util.missingProperty("dropOffLocation", "DropOffLocation", reader),
        pickupDateTime = pickupDateTime
            ?: throw Util.missingProperty("pickupDateTime", "PickupDateTime", reader),
        estimatedDropOffTime = estimatedDropOffTime
            ?: throw Util.missingProperty("estimatedDropOffTime", "EstimatedDropOffTime", reader),
        ticketDate = ticketDate ?: throw Util.missingProperty("ticketDate", "TicketDate", reader),
        bookingStatus = bookingStatus
            ?: throw Util.missingProperty("bookingStatus", "BookingStatus", reader),
        tripStatus = tripStatus ?: throw Util.missingProperty("tripStatus", "TripStatus", reader),
        busDetailList = busDetailList
            ?: throw Util.missingProperty("busDetailList", "BusDetailList", reader),
        paymentInfo = paymentInfo,
        paymentInfoWithoutCoupon = paymentInfoWithoutCoupon,
        cardDetail = cardDetail ?: throw Util.missingProperty("cardDetail", "CardDetails", reader)
    )
  }

  /**
   * The parameter is nullable to match JsonAdapter's signature, but this method refuses null
   * rather than writing it.
   */
  override fun toJson(writer: JsonWriter, value_: BookingDetail?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as options, whatever order they arrived in when read.
    writer.beginObject()
    writer.name("BookingID")
    stringAdapter.toJson(writer, value_.bookingId)
    writer.name("BookingDateTime")
    stringAdapter.toJson(writer, value_.bookingDateTime)
    writer.name("NoOfPax")
    intAdapter.toJson(writer, value_.noOfPax)
    writer.name("PickUpLocation")
    locationAdapter.toJson(writer, value_.pickUpLocation)
    writer.name("DropOffLocation")
    locationAdapter.toJson(writer, value_.dropOffLocation)
    writer.name("PickupDateTime")
    stringAdapter.toJson(writer, value_.pickupDateTime)
    writer.name("EstimatedDropOffTime")
    stringAdapter.toJson(writer, value_.estimatedDropOffTime)
    writer.name("TicketDate")
    stringAdapter.toJson(writer, value_.ticketDate)
    writer.name("BookingStatus")
    stringAdapter.toJson(writer, value_.bookingStatus)
    writer.name("TripStatus")
    stringAdapter.toJson(writer, value_.tripStatus)
    writer.name("BusDetailList")
    busDetailListAdapter.toJson(writer, value_.busDetailList)
    writer.name("PaymentInfo")
    // The key is written even when paymentInfo is null, and the null value is handed to the
    // delegate.
    nullablePaymentInfoAdapter.toJson(writer, value_.paymentInfo)
    writer.name("PaymentInfoWithoutCoupon")
    nullablePaymentInfoWithoutCouponAdapter.toJson(writer, value_.paymentInfoWithoutCoupon)
    writer.name("CardDetails")
    cardDetailAdapter.toJson(writer, value_.cardDetail)
    // Closes the object opened by beginObject; leaving it out would leave the writer inside the
    // object.
    writer.endObject()
  }
}
