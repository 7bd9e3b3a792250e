/*
 * Converts a BookingDetail to and from a JSON object whose keys are PascalCase, using Moshi.
 * fromJson walks the object once, matches each key to its position in options, hands the value to
 * the adapter for that property's type, and keeps the result in a local. After the object closes,
 * it checks every required property and builds the instance. It calls the constructor directly
 * when CardDetails was present, and otherwise calls the synthetic defaults constructor, which it
 * looks up once and caches in constructorRef. toJson writes all eighteen keys back in the same
 * fixed order.
 */
package com.ralrivio.on_demand_data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "unused", "DEPRECATED_IDENTITY_EQUALS",
    "DEPRECATION_ERROR")
public class BookingDetailJsonAdapter(moshi: Moshi) : JsonAdapter<BookingDetail>() {
  /**
   * selectName returns a key's index in this list, and the when branches in fromJson are keyed by
   * those indexes. Inserting or reordering names here without renumbering the branches would send
   * values to the wrong property. For example, "NoOfPax" is index 2 and lands in noOfPax.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("BookingID", "BookingDateTime",
      "NoOfPax", "NoOfBaggages", "PickUpLocation", "DropOffLocation", "PickupDateTime",
      "EstimatedDropOffTime", "PickupDateTimeEnd", "EstimatedDropOffTimeEnd", "TicketDate",
      "BookingStatus", "TripStatus", "BusDetailList", "PaymentInfo", "PaymentInfoWithoutCoupon",
      "CardDetails", "ReferenceId")

  /**
   * Shared by all three Int keys (BookingID, NoOfPax, NoOfBaggages), even though it is created
   * with the name bookingId.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "bookingId")

  /**
   * Shared by all nine String keys, from BookingDateTime through ReferenceId, even though it is
   * created with the name bookingDateTime.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "bookingDateTime")

  private val pickUpLocationAdapter: JsonAdapter<PickUpLocation> =
      moshi.adapter(PickUpLocation::class.java, emptySet(), "pickUpLocation")

  private val dropOffLocationAdapter: JsonAdapter<DropOffLocation> =
      moshi.adapter(DropOffLocation::class.java, emptySet(), "dropOffLocation")

  private val busDetailListAdapter: JsonAdapter<BusDetailList> =
      moshi.adapter(BusDetailList::class.java, emptySet(), "busDetailList")

  private val paymentInfoAdapter: JsonAdapter<PaymentInfo> =
      moshi.adapter(PaymentInfo::class.java, emptySet(), "paymentInfo")

  private val paymentInfoWithoutCouponAdapter: JsonAdapter<PaymentInfoWithoutCoupon> =
      moshi.adapter(PaymentInfoWithoutCoupon::class.java, emptySet(), "paymentInfoWithoutCoupon")

  /**
   * This is the only adapter typed as nullable, and its branch in fromJson has no unexpectedNull
   * check. As a result, CardDetails is the only key that accepts an explicit JSON null.
   */
  private val nullableCardDetailsAdapter: JsonAdapter<CardDetails?> =
      moshi.adapter(CardDetails::class.java, emptySet(), "cardDetails")

  @Volatile
  private var constructorRef: Constructor<BookingDetail>? = null

  /**
   * 35 is the initial StringBuilder capacity for "GeneratedJsonAdapter(BookingDetail)".
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("BookingDetail").append(')') }

  override fun fromJson(reader: JsonReader): BookingDetail {
    var bookingId: Int? = null
    var bookingDateTime: String? = null
    var noOfPax: Int? = null
    var noOfBaggages: Int? = null
    var pickUpLocation: PickUpLocation? = null
    var dropOffLocation: DropOffLocation? = null
    var pickupDateTime: String? = null
    var estimatedDropOffTime: String? = null
    var pickupDateTimeEnd: String? = null
    var estimatedDropOffTimeEnd: String? = null
    var ticketDate: String? = null
    var bookingStatus: String? = null
    var tripStatus: String? = null
    var busDetailList: BusDetailList? = null
    var paymentInfo: PaymentInfo? = null
    var paymentInfoWithoutCoupon: PaymentInfoWithoutCoupon? = null
    var cardDetails: CardDetails? = null
    var referenceId: String? = null
    // mask0 starts as all ones, which means the default should be used for every defaultable
    // parameter. Only bit 16 matters here, and it matches cardDetails as the seventeenth
    // constructor parameter (index 16).
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Each name is compared against options as it is read. Unknown names give -1.
      when (reader.selectName(options)) {
        0 -> {
          // A key that is present but holds JSON null fails at once with unexpectedNull. A key
          // that is absent leaves the local null, and that case is reported later by
          // missingProperty.
          bookingId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookingId",
              "BookingID", reader)
        }
        1 -> {
          bookingDateTime = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("bookingDateTime", "BookingDateTime", reader)
        }
        2 -> {
          noOfPax = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("noOfPax",
              "NoOfPax", reader)
        }
        3 -> {
          noOfBaggages = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "noOfBaggages", "NoOfBaggages", reader)
        }
        4 -> {
          pickUpLocation = pickUpLocationAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("pickUpLocation", "PickUpLocation", reader)
        }
        5 -> {
          dropOffLocation = dropOffLocationAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("dropOffLocation", "DropOffLocation", reader)
        }
        6 -> {
          pickupDateTime = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("pickupDateTime", "PickupDateTime", reader)
        }
        7 -> {
          estimatedDropOffTime = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("estimatedDropOffTime", "EstimatedDropOffTime", reader)
        }
        8 -> {
          pickupDateTimeEnd = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("pickupDateTimeEnd", "PickupDateTimeEnd", reader)
        }
        9 -> {
          estimatedDropOffTimeEnd = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("estimatedDropOffTimeEnd", "EstimatedDropOffTimeEnd", reader)
        }
        10 -> {
          ticketDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "ticketDate", "TicketDate", reader)
        }
        11 -> {
          bookingStatus = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("bookingStatus", "BookingStatus", reader)
        }
        12 -> {
          tripStatus = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "tripStatus", "TripStatus", reader)
        }
        13 -> {
          busDetailList = busDetailListAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("busDetailList", "BusDetailList", reader)
        }
        14 -> {
          paymentInfo = paymentInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "paymentInfo", "PaymentInfo", reader)
        }
        15 -> {
          paymentInfoWithoutCoupon = paymentInfoWithoutCouponAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("paymentInfoWithoutCoupon", "PaymentInfoWithoutCoupon", reader)
        }
        16 -> {
          // The value may be null here when the JSON holds null. Clearing bit 16 anyway records
          // that the caller supplied CardDetails, so an explicit null is passed through instead of
          // the constructor's default. For example, -1 and 0xfffeffff gives 0xfffeffff.
          cardDetails = nullableCardDetailsAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          referenceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "referenceId", "ReferenceId", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The key and its whole value, including any nested object or array, are consumed so the
          // loop can move on to the next key.
          reader.skipValue()
        }
      }
    }
    // This must run before the required-property checks below, so that a malformed tail of the
    // object is reported as a read error first.
    reader.endObject()
    // Equality holds only when the CardDetails key appeared at least once. In that case no default
    // is needed, and the plain constructor can be called without reflection.
    if (mask0 == 0xfffeffff.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return BookingDetail(
          bookingId = bookingId ?: throw Util.missingProperty("bookingId", "BookingID", reader),
          bookingDateTime = bookingDateTime ?: throw Util.missingProperty("bookingDateTime",
              "BookingDateTime", reader),
          noOfPax = noOfPax ?: throw Util.missingProperty("noOfPax", "NoOfPax", reader),
          noOfBaggages = noOfBaggages ?: throw Util.missingProperty("noOfBaggages",
              "NoOfBaggages", reader),
          pickUpLocation = pickUpLocation ?: throw Util.missingProperty("pickUpLocation",
              "PickUpLocation", reader),
          dropOffLocation = dropOffLocation ?: throw Util.missingProperty("dropOffLocation",
              "DropOffLocation", reader),
          pickupDateTime = pickupDateTime ?: throw Util.missingProperty("pickupDateTime",
              "PickupDateTime", reader),
          estimatedDropOffTime = estimatedDropOffTime ?: throw
              Util.missingProperty("estimatedDropOffTime", "EstimatedDropOffTime", reader),
          pickupDateTimeEnd = pickupDateTimeEnd ?: throw Util.missingProperty(
              "pickupDateTimeEnd", "PickupDateTimeEnd", reader),
          estimatedDropOffTimeEnd = estimatedDropOffTimeEnd ?: throw
              Util.missingProperty("estimatedDropOffTimeEnd", "EstimatedDropOffTimeEnd", reader),
          ticketDate = ticketDate ?: throw Util.missingProperty("ticketDate", "TicketDate",
              reader),
          bookingStatus = bookingStatus ?: throw Util.missingProperty("bookingStatus",
              "BookingStatus", reader),
          tripStatus = tripStatus ?: throw Util.missingProperty("tripStatus", "TripStatus",
              reader),
          busDetailList = busDetailList ?: throw Util.missingProperty("busDetailList",
              "BusDetailList", reader),
          paymentInfo = paymentInfo ?: throw Util.missingProperty("paymentInfo", "PaymentInfo",
              reader),
          paymentInfoWithoutCoupon = paymentInfoWithoutCoupon ?: throw
              Util.missingProperty("paymentInfoWithoutCoupon", "PaymentInfoWithoutCoupon", reader),
          cardDetails = cardDetails,
          referenceId = referenceId ?: throw Util.missingProperty("referenceId", "ReferenceId",
              reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      var localConstructor = this.constructorRef
      // The defaults constructor is looked up only on the first read without CardDetails. Later
      // reads reuse the cached reference.
      if (localConstructor == null) {
        // The parameter list must match the synthetic constructor exactly: the eighteen property
        // types, then an Int bitmask, then the marker class. Any change to BookingDetail's
        // parameter order or types has to be mirrored here, or the lookup fails with
        // NoSuchMethodException.
        localConstructor = BookingDetail::class.java.getDeclaredConstructor(Int::class.java,
            String::class.java, Int::class.java, Int::class.java, PickUpLocation::class.java,
            DropOffLocation::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            BusDetailList::class.java, PaymentInfo::class.java, PaymentInfoWithoutCoupon::class.java,
            CardDetails::class.java, String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      // mask0 arrives here still equal to -1, so bit 16 tells the constructor to ignore the
      // cardDetails argument and use its default. The trailing null fills the marker parameter.
      // Every required property is still checked first and throws missingProperty if it is absent.
      return localConstructor.newInstance(
          bookingId ?: throw Util.missingProperty("bookingId", "BookingID", reader),
          bookingDateTime ?: throw Util.missingProperty("bookingDateTime", "BookingDateTime",
              reader),
          noOfPax ?: throw Util.missingProperty("noOfPax", "NoOfPax", reader),
          noOfBaggages ?: throw Util.missingProperty("noOfBaggages", "NoOfBaggages", reader),
          pickUpLocation ?: throw Util.missingProperty("pickUpLocation", "PickUpLocation",
              reader),
          dropOffLocation ?: throw Util.missingProperty("dropOffLocation", "DropOffLocation",
              reader),
          pickupDateTime ?: throw Util.missingProperty("pickupDateTime", "PickupDateTime",
              reader),
          estimatedDropOffTime ?: throw Util.missingProperty("estimatedDropOffTime",
              "EstimatedDropOffTime", reader),
          pickupDateTimeEnd ?: throw Util.missingProperty("pickupDateTimeEnd",
              "PickupDateTimeEnd", reader),
          estimatedDropOffTimeEnd ?: throw Util.missingProperty("estimatedDropOffTimeEnd",
              "EstimatedDropOffTimeEnd", reader),
          ticketDate ?: throw Util.missingProperty("ticketDate", "TicketDate", reader),
          bookingStatus ?: throw Util.missingProperty("bookingStatus", "BookingStatus", reader),
          tripStatus ?: throw Util.missingProperty("tripStatus", "TripStatus", reader),
          busDetailList ?: throw Util.missingProperty("busDetailList", "BusDetailList", reader),
          paymentInfo ?: throw Util.missingProperty("paymentInfo", "PaymentInfo", reader),
          paymentInfoWithoutCoupon ?: throw Util.missingProperty("paymentInfoWithoutCoupon",
              "PaymentInfoWithoutCoupon", reader),
          cardDetails,
          referenceId ?: throw Util.missingProperty("referenceId", "ReferenceId", reader),
          mask0,
          null
      )
    }
  }

  /**
   * A null value is rejected rather than written as JSON null. Callers wanting null output must
   * wrap the adapter with nullSafe(), as the message says.
   */
  override fun toJson(writer: JsonWriter, value: BookingDetail?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as options, so output read back by fromJson maps each key
    // to the same branch.
    writer.beginObject()
    writer.name("BookingID")
    intAdapter.toJson(writer, value.bookingId)
    writer.name("BookingDateTime")
    stringAdapter.toJson(writer, value.bookingDateTime)
    writer.name("NoOfPax")
    intAdapter.toJson(writer, value.noOfPax)
    writer.name("NoOfBaggages")
    intAdapter.toJson(writer, value.noOfBaggages)
    writer.name("PickUpLocation")
    pickUpLocationAdapter.toJson(writer, value.pickUpLocation)
    writer.name("DropOffLocation")
    dropOffLocationAdapter.toJson(writer, value.dropOffLocation)
    writer.name("PickupDateTime")
    stringAdapter.toJson(writer, value.pickupDateTime)
    writer.name("EstimatedDropOffTime")
    stringAdapter.toJson(writer, value.estimatedDropOffTime)
    writer.name("PickupDateTimeEnd")
    stringAdapter.toJson(writer, value.pickupDateTimeEnd)
    writer.name("EstimatedDropOffTimeEnd")
    stringAdapter.toJson(writer, value.estimatedDropOffTimeEnd)
    writer.name("TicketDate")
    stringAdapter.toJson(writer, value.ticketDate)
    writer.name("BookingStatus")
    stringAdapter.toJson(writer, value.bookingStatus)
    writer.name("TripStatus")
    stringAdapter.toJson(writer, value.tripStatus)
    writer.name("BusDetailList")
    busDetailListAdapter.toJson(writer, value.busDetailList)
    writer.name("PaymentInfo")
    paymentInfoAdapter.toJson(writer, value.paymentInfo)
    writer.name("PaymentInfoWithoutCoupon")
    paymentInfoWithoutCouponAdapter.toJson(writer, value.paymentInfoWithoutCoupon)
    writer.name("CardDetails")
    // cardDetails is nullable, so this is the one property whose value may be null when handed to
    // its adapter.
    nullableCardDetailsAdapter.toJson(writer, value.cardDetails)
    writer.name("ReferenceId")
    stringAdapter.toJson(writer, value.referenceId)
    writer.endObject()
  }
}
