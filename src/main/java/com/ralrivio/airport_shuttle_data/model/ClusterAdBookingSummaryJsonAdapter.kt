/*
 * Converts a ClusterAdBookingSummary to and from a JSON object with ten required keys, from
 * "CustomerInfo" to "TotalPaymentAndTaxes". fromJson reads the object once, matches each key to an
 * index through the options table and passes its value to a delegate adapter taken from the Moshi
 * instance at construction. Each result is kept in a nullable local, and the summary is built only
 * after the object closes. toJson writes all ten keys in a fixed order through the same delegates.
 */
package com.ralrivio.airport_shuttle_data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ClusterAdBookingSummaryJsonAdapter(moshi: Moshi) :
    JsonAdapter<ClusterAdBookingSummary>() {
  /**
   * The position of each name here is the index that selectName returns in fromJson, from 0 for
   * "CustomerInfo" to 9 for "TotalPaymentAndTaxes". Reordering this list without renumbering the
   * when branches would send values to the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("CustomerInfo",
      "DropOffLocation", "EstimatedDropOffTime", "IsPaymentDisabled", "NumberOfBaggages",
      "NumberOfPax", "PickupDateTime", "PickupLocation", "TicketDate", "TotalPaymentAndTaxes")

  private val customerInfoAdapter: JsonAdapter<CustomerInfo> =
      moshi.adapter(CustomerInfo::class.java, emptySet(), "customerInfo")

  /**
   * One Location adapter serves both DropOffLocation and PickupLocation, so the "dropOffLocation"
   * name argument does not tie it to a single key.
   */
  private val locationAdapter: JsonAdapter<Location> =
      moshi.adapter(Location::class.java, emptySet(), "dropOffLocation")

  /**
   * Shared by EstimatedDropOffTime, PickupDateTime and TicketDate, which this adapter reads and
   * writes as plain strings without parsing any date.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "estimatedDropOffTime")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isPaymentDisabled")

  /**
   * Shared by NumberOfBaggages and NumberOfPax.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "numberOfBaggages")

  private val totalPaymentAndTaxesAdapter: JsonAdapter<TotalPaymentAndTaxes> =
      moshi.adapter(TotalPaymentAndTaxes::class.java, emptySet(), "totalPaymentAndTaxes")

  @Volatile
  private var constructorRef:
      Constructor<ClusterAdBookingSummary>? = null

  override fun fromJson(reader: JsonReader): ClusterAdBookingSummary {
    // Each local stays null until its key is read, so a null after the loop means the key never
    // appeared. If a key repeats, the later value overwrites the earlier one.
    var customerInfo: CustomerInfo? = null
    var dropOffLocation: Location? = null
    var estimatedDropOffTime: String? = null
    var isPaymentDisabled: Boolean? = null
    var numberOfBaggages: Int? = null
    var numberOfPax: Int? = null
    var pickupDateTime: String? = null
    var pickupLocation: Location? = null
    var ticketDate: String? = null
    var totalPaymentAndTaxes: TotalPaymentAndTaxes? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's index in options, or -1 for a name not listed. For example,
      // "NumberOfPax" yields 5 and is stored in numberOfPax.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A key that is present but holds JSON null fails here through unexpectedNull, which names
        // both the property and the JSON key. This is separate from the missingProperty failure
        // after the loop, which covers a key that never appeared.
        0 -> customerInfo = customerInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "customerInfo", "CustomerInfo", reader)
        1 -> dropOffLocation = locationAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "dropOffLocation", "DropOffLocation", reader)
        2 -> estimatedDropOffTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "estimatedDropOffTime", "EstimatedDropOffTime", reader)
        3 -> isPaymentDisabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "isPaymentDisabled", "IsPaymentDisabled", reader)
        4 -> numberOfBaggages = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "numberOfBaggages", "NumberOfBaggages", reader)
        5 -> numberOfPax = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("numberOfPax",
            "NumberOfPax", reader)
        6 -> pickupDateTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "pickupDateTime", "PickupDateTime", reader)
        7 -> pickupLocation = locationAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "pickupLocation", "PickupLocation", reader)
        8 -> ticketDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ticketDate",
            "TicketDate", reader)
        9 -> totalPaymentAndTaxes = totalPaymentAndTaxesAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("totalPaymentAndTaxes", "TotalPaymentAndTaxes", reader)
      }
    }
    // The closing brace is consumed before the required-key checks. The named arguments below are
    // evaluated in the order written, so an object holding only "CustomerInfo" fails on
    // dropOffLocation, the first absent key in that order.
    reader.endObject()
    return ClusterAdBookingSummary(
        customerInfo = customerInfo ?: throw Util.missingProperty("customerInfo", "CustomerInfo",
        reader),
        dropOffLocation = dropOffLocation ?: throw Util.missingProperty("dropOffLocation",
        "DropOffLocation", reader),
        estimatedDropOffTime = estimatedDropOffTime ?: throw
        Util.missingProperty("estimatedDropOffTime", "EstimatedDropOffTime", reader),
        isPaymentDisabled = isPaymentDisabled ?: throw Util.missingProperty("isPaymentDisabled",
        "IsPaymentDisabled", reader),
        numberOfBaggages = numberOfBaggages ?: throw Util.missingProperty("numberOfBaggages",
        "NumberOfBaggages", reader),
        numberOfPax = numberOfPax ?: throw Util.missingProperty("numberOfPax", "NumberOfPax",
        reader),
        pickupDateTime = pickupDateTime ?: throw Util.missingProperty("pickupDateTime",
        "PickupDateTime", reader),
        pickupLocation = pickupLocation ?: throw Util.missingProperty("pickupLocation",
        "PickupLocation", reader),
        ticketDate = ticketDate ?: throw Util.missingProperty("ticketDate", "TicketDate", reader),
        totalPaymentAndTaxes = totalPaymentAndTaxes ?: throw
        Util.missingProperty("totalPaymentAndTaxes", "TotalPaymentAndTaxes", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ClusterAdBookingSummary?) {
    // A null summary is rejected instead of being written as JSON null; nullable values need the
    // nullSafe wrapper named in the message.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is always written, so any output of toJson has all the keys that fromJson
    // requires.
    writer.beginObject()
    writer.name("CustomerInfo")
    customerInfoAdapter.toJson(writer, value_.customerInfo)
    writer.name("DropOffLocation")
    locationAdapter.toJson(writer, value_.dropOffLocation)
    writer.name("EstimatedDropOffTime")
    stringAdapter.toJson(writer, value_.estimatedDropOffTime)
    writer.name("IsPaymentDisabled")
    booleanAdapter.toJson(writer, value_.isPaymentDisabled)
    writer.name("NumberOfBaggages")
    intAdapter.toJson(writer, value_.numberOfBaggages)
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

  /**
   * Returns "GeneratedJsonAdapter(ClusterAdBookingSummary)"; the 45 only sets the builder's
   * starting capacity.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ClusterAdBookingSummary").append(')') }
}
