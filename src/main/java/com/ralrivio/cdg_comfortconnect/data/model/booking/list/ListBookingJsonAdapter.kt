/*
 * Converts ListBooking to and from JSON with Moshi. fromJson reads the object once, matching each
 * key to an index in options and decoding it with one of four sub-adapters fetched in the
 * constructor. It then checks the two required fields and builds the object. A bit mask records
 * whether TotalAmount appeared, which decides between calling the constructor directly and calling
 * a cached default-applying constructor. toJson writes all thirteen keys in a fixed order.
 */
package com.ralrivio.cdg_comfortconnect.data.model.booking.list

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ListBookingJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ListBooking>() {
  /**
   * Key order fixes the indices matched in fromJson's when branches; inserting or reordering a
   * name shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("BookingDateTime", "BookingID",
        "BookingStatusLabel", "DestinationAddress", "JourneyDate", "JourneyTime", "NoOfBikes",
        "NoOfPax", "PickupAddress", "ServiceType", "TotalAmount", "TripStatus", "TripType")

  /**
   * Shared by all ten nullable String properties.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "bookingDateTime")

  /**
   * Reads into a primitive int, so bookingID can never default; a null from it is rejected below.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "bookingID")

  /**
   * Boxed Double, so a JSON null for TotalAmount decodes to null instead of failing.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "totalAmount")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "tripStatus")

  @Volatile
  private var constructorRef: Constructor<ListBooking>? = null

  override fun fromJson(reader: JsonReader): ListBooking {
    var bookingDateTime: String? = null
    var bookingID: Int? = null
    var bookingStatusLabel: String? = null
    var destinationAddress: String? = null
    var journeyDate: String? = null
    var journeyTime: String? = null
    var noOfBikes: String? = null
    var noOfPax: String? = null
    var pickupAddress: String? = null
    var serviceType: String? = null
    var totalAmount: Double? = null
    var tripStatus: String? = null
    var tripType: String? = null
    // All bits set means no defaultable parameter has been supplied yet; only bit 10 (0x400,
    // TotalAmount's parameter position) is ever cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> bookingDateTime = nullableStringAdapter.fromJson(reader)
        1 -> {
          // A present but null BookingID fails here at once, while an absent key fails only after
          // the loop.
          bookingID = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookingID",
              "BookingID", reader)
        }
        2 -> bookingStatusLabel = nullableStringAdapter.fromJson(reader)
        3 -> destinationAddress = nullableStringAdapter.fromJson(reader)
        4 -> journeyDate = nullableStringAdapter.fromJson(reader)
        5 -> journeyTime = nullableStringAdapter.fromJson(reader)
        6 -> noOfBikes = nullableStringAdapter.fromJson(reader)
        7 -> noOfPax = nullableStringAdapter.fromJson(reader)
        8 -> pickupAddress = nullableStringAdapter.fromJson(reader)
        9 -> serviceType = nullableStringAdapter.fromJson(reader)
        10 -> {
          totalAmount = nullableDoubleAdapter.fromJson(reader)
          // The bit is cleared even when the value read is null, so an explicit null is kept
          // rather than replaced by 0.0.
          mask0 = mask0 and 0x0000_0400.inv()
        }
        11 -> {
          tripStatus = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tripStatus",
              "TripStatus", reader)
        }
        12 -> tripType = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with TotalAmount present, -1 and ~0x400 gives ~0x400 and the plain constructor
    // runs; absent, mask0 stays -1 and the default path is taken.
    if (mask0 == 0x0000_0400.inv()) {
      return ListBooking(
          bookingDateTime = bookingDateTime,
          bookingID = bookingID ?: throw Util.missingProperty("bookingID", "BookingID", reader),
          bookingStatusLabel = bookingStatusLabel,
          destinationAddress = destinationAddress,
          journeyDate = journeyDate,
          journeyTime = journeyTime,
          noOfBikes = noOfBikes,
          noOfPax = noOfPax,
          pickupAddress = pickupAddress,
          serviceType = serviceType,
          totalAmount = totalAmount,
          tripStatus = tripStatus ?: throw Util.missingProperty("tripStatus", "TripStatus", reader),
          tripType = tripType
      )
    } else {
      // The looked-up constructor takes the thirteen properties plus the mask and a marker, and
      // Kotlin fills the default for each parameter whose mask bit is set, giving totalAmount 0.0.
      @Suppress("UNCHECKED_CAST")
      val localConstructorRef =this.constructorRef ?:
          ListBooking::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              Double::class.javaObjectType, String::class.java, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // Arguments must follow the declared parameter order exactly; the final null fills the
      // marker slot.
      return localConstructorRef.newInstance(
          bookingDateTime,
          bookingID ?: throw Util.missingProperty("bookingID", "BookingID", reader),
          bookingStatusLabel,
          destinationAddress,
          journeyDate,
          journeyTime,
          noOfBikes,
          noOfPax,
          pickupAddress,
          serviceType,
          totalAmount,
          tripStatus ?: throw Util.missingProperty("tripStatus", "TripStatus", reader),
          tripType,
          mask0,
          null
      )
    }
  }

  /**
   * A null value is rejected; callers who need null output must wrap this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, `value`: ListBooking?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Key spellings match those in options, so fromJson can read this output back.
    writer.name("BookingDateTime")
    nullableStringAdapter.toJson(writer, `value`.bookingDateTime)
    writer.name("BookingID")
    intAdapter.toJson(writer, `value`.bookingID)
    writer.name("BookingStatusLabel")
    nullableStringAdapter.toJson(writer, `value`.bookingStatusLabel)
    writer.name("DestinationAddress")
    nullableStringAdapter.toJson(writer, `value`.destinationAddress)
    writer.name("JourneyDate")
    nullableStringAdapter.toJson(writer, `value`.journeyDate)
    writer.name("JourneyTime")
    nullableStringAdapter.toJson(writer, `value`.journeyTime)
    writer.name("NoOfBikes")
    nullableStringAdapter.toJson(writer, `value`.noOfBikes)
    writer.name("NoOfPax")
    nullableStringAdapter.toJson(writer, `value`.noOfPax)
    writer.name("PickupAddress")
    nullableStringAdapter.toJson(writer, `value`.pickupAddress)
    writer.name("ServiceType")
    nullableStringAdapter.toJson(writer, `value`.serviceType)
    writer.name("TotalAmount")
    nullableDoubleAdapter.toJson(writer, `value`.totalAmount)
    writer.name("TripStatus")
    stringAdapter.toJson(writer, `value`.tripStatus)
    writer.name("TripType")
    nullableStringAdapter.toJson(writer, `value`.tripType)
    writer.endObject()
  }

  /**
   * Labels the adapter for debugging; 33 is only the builder's starting capacity.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ListBooking").append(')') }
}
