/*
 * Converts BookingSummary to and from JSON with Moshi. fromJson reads one object key by key,
 * matches each key against options and hands its value to the adapter for that field's type. It
 * then builds the object either through the primary constructor or, when a defaulted field was
 * absent, through Kotlin's defaults constructor, which it finds by reflection and caches in
 * constructorRef. toJson writes every field back under the same keys. The adapters are fetched
 * once when the instance is built, and fields of the same type share one.
 */
package com.ralrivio.zig_around_data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

/**
 * The Moshi instance must be able to supply adapters for CustomerInfo, Location and
 * TotalPaymentAndTaxes, because they are requested here in the property initialisers and not at
 * parse time.
 */
class BookingSummaryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BookingSummary>() {
  private val options: JsonReader.Options = JsonReader.Options.of("bookingRefReg", "promoCode",
      "CustomerInfo", "DropOffLocation", "EstimatedDropOffTime", "IsPaymentDisabled", "NumberOfPax",
      "PickupDateTime", "PickupLocation", "TicketDate", "TotalPaymentAndTaxes")

  /**
   * This one String adapter serves all five string fields: bookingRefReg, promoCode,
   * estimatedDropOffTime, pickupDateTime and ticketDate.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "bookingRefReg")

  private val customerInfoAdapter: JsonAdapter<CustomerInfo> =
      moshi.adapter(CustomerInfo::class.java, emptySet(), "customerInfo")

  private val locationAdapter: JsonAdapter<Location> = moshi.adapter(Location::class.java,
      emptySet(), "dropOffLocation")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isPaymentDisabled")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "numberOfPax")

  private val totalPaymentAndTaxesAdapter: JsonAdapter<TotalPaymentAndTaxes> =
      moshi.adapter(TotalPaymentAndTaxes::class.java, emptySet(), "totalPaymentAndTaxes")

  @Volatile
  private var constructorRef: Constructor<BookingSummary>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("BookingSummary").append(')')
  }

  override fun fromJson(reader: JsonReader): BookingSummary {
    var bookingRefReg: String? = null
    var promoCode: String? = null
    var customerInfo: CustomerInfo? = null
    var dropOffLocation: Location? = null
    var estimatedDropOffTime: String? = null
    var isPaymentDisabled: Boolean? = null
    var numberOfPax: Int? = null
    var pickupDateTime: String? = null
    var pickupLocation: Location? = null
    var ticketDate: String? = null
    var totalPaymentAndTaxes: TotalPaymentAndTaxes? = null
    // Each set bit marks a defaulted parameter still to be filled by its default. It starts as all
    // ones (-1), and bits 0 and 1 track bookingRefReg and promoCode.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys may arrive in any order. If a key repeats, the later value overwrites the earlier
      // one, and unknown keys are skipped with their values.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          bookingRefReg = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("bookingRefReg", "bookingRefReg", reader)
          // A bit is cleared only after a non-null value has been stored, which makes the later
          // casts in the primary-constructor path sound.
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          promoCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("promoCode",
              "promoCode", reader)
          mask0 = mask0 and 2.inv()
        }
        // Required fields leave the mask unchanged. An explicit JSON null throws here, while an
        // absent key is caught only after the loop by missingProperty.
        2 -> customerInfo = customerInfoAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("customerInfo", "CustomerInfo", reader)

        3 -> dropOffLocation = locationAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("dropOffLocation", "DropOffLocation", reader)

        4 -> estimatedDropOffTime = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("estimatedDropOffTime", "EstimatedDropOffTime", reader)

        5 -> isPaymentDisabled = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("isPaymentDisabled", "IsPaymentDisabled", reader)

        6 -> numberOfPax = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("numberOfPax", "NumberOfPax", reader)

        7 -> pickupDateTime = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("pickupDateTime", "PickupDateTime", reader)

        8 -> pickupLocation = locationAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("pickupLocation", "PickupLocation", reader)

        9 -> ticketDate = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("ticketDate", "TicketDate", reader)

        10 -> totalPaymentAndTaxes = totalPaymentAndTaxesAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("totalPaymentAndTaxes", "TotalPaymentAndTaxes", reader)

      }
    }
    reader.endObject()
    // Both defaulted properties were present, so the primary constructor can be used.
    if (mask0 == -4) {
      // -4 is -1 with bits 0 and 1 cleared, which means both defaulted keys were read. Every other
      // field is still checked, and the first missing one throws.
      return BookingSummary(
        bookingRefReg = bookingRefReg as String,
        promoCode = promoCode as String,
        customerInfo = customerInfo ?: throw Util.missingProperty("customerInfo",
            "CustomerInfo", reader),
        dropOffLocation = dropOffLocation ?: throw Util.missingProperty("dropOffLocation",
            "DropOffLocation", reader),
        estimatedDropOffTime = estimatedDropOffTime ?: throw Util.missingProperty(
            "estimatedDropOffTime", "EstimatedDropOffTime", reader),
        isPaymentDisabled = isPaymentDisabled ?: throw Util.missingProperty("isPaymentDisabled",
            "IsPaymentDisabled", reader),
        numberOfPax = numberOfPax ?: throw Util.missingProperty("numberOfPax", "NumberOfPax",
            reader),
        pickupDateTime = pickupDateTime ?: throw Util.missingProperty("pickupDateTime",
            "PickupDateTime", reader),
        pickupLocation = pickupLocation ?: throw Util.missingProperty("pickupLocation",
            "PickupLocation", reader),
        ticketDate = ticketDate ?: throw Util.missingProperty("ticketDate", "TicketDate",
            reader),
        totalPaymentAndTaxes = totalPaymentAndTaxes ?: throw Util.missingProperty(
            "totalPaymentAndTaxes", "TotalPaymentAndTaxes", reader),
      )
    } else {
      // When a defaulted key is absent, the defaults constructor receives the eleven values plus
      // the mask and a marker. Each bit still set tells it to ignore the null passed in and use
      // the declared default. Example: if only promoCode is present, mask0 = -1 and not 2 = -3;
      // bit 0 stays set, so bookingRefReg takes its default.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<BookingSummary> = this.constructorRef ?:
          BookingSummary::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          CustomerInfo::class.java, Location::class.java, String::class.java, Boolean::class.java,
          Int::class.java, String::class.java, Location::class.java, String::class.java,
          TotalPaymentAndTaxes::class.java, Int::class.java,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // Required fields are checked before the reflective call, so a missing one throws a
      // missing-property error rather than reaching newInstance.
      return localConstructor.newInstance(
          bookingRefReg,
          promoCode,
          customerInfo ?: throw Util.missingProperty("customerInfo", "CustomerInfo", reader),
          dropOffLocation ?: throw Util.missingProperty("dropOffLocation", "DropOffLocation",
          reader),
          estimatedDropOffTime ?: throw Util.missingProperty("estimatedDropOffTime",
          "EstimatedDropOffTime", reader),
          isPaymentDisabled ?: throw Util.missingProperty("isPaymentDisabled",
          "IsPaymentDisabled", reader),
          numberOfPax ?: throw Util.missingProperty("numberOfPax", "NumberOfPax", reader),
          pickupDateTime ?: throw Util.missingProperty("pickupDateTime", "PickupDateTime",
          reader),
          pickupLocation ?: throw Util.missingProperty("pickupLocation", "PickupLocation",
          reader),
          ticketDate ?: throw Util.missingProperty("ticketDate", "TicketDate", reader),
          totalPaymentAndTaxes ?: throw Util.missingProperty("totalPaymentAndTaxes",
          "TotalPaymentAndTaxes", reader),
          mask0,
          /* DefaultConstructorMarker */ null)
    }
  }

  /**
   * Writes all eleven fields in declaration order under the keys fromJson accepts. Because both
   * defaulted keys are always written, reading this output back takes the primary-constructor
   * path. A null value throws unless the adapter is wrapped with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: BookingSummary?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("bookingRefReg")
    stringAdapter.toJson(writer, value_.bookingRefReg)
    writer.name("promoCode")
    stringAdapter.toJson(writer, value_.promoCode)
    writer.name("CustomerInfo")
    customerInfoAdapter.toJson(writer, value_.customerInfo)
    writer.name("DropOffLocation")
    locationAdapter.toJson(writer, value_.dropOffLocation)
    writer.name("EstimatedDropOffTime")
    stringAdapter.toJson(writer, value_.estimatedDropOffTime)
    writer.name("IsPaymentDisabled")
    booleanAdapter.toJson(writer, value_.isPaymentDisabled)
    writer.name("NumberOfPax")
    intAdapter.toJson(writer, value_.numberOfPax)
    writer.name("PickupDateTime")
    stringAdapter.toJson(writer, value_.pickupDateTime)
    writer.name("PickupLocation")
    locationAdapter.toJson(writer, value_.pickupLocation)
    writer.name("TicketDate")
    stringAdapter.toJson(writer, value_.ticketDate)
    writer.name("TotalPaymentAndTaxes")
    totalPaymentAndTaxesAdapter.toJson(writer, value_.totalPaymentAndTaxes)
    writer.endObject()
  }
}
