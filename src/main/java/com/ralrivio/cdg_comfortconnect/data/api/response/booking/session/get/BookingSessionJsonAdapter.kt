/*
 * Converts BookingSession to and from JSON with Moshi. fromJson walks the object's keys once,
 * matches each against the options table and passes its value to that field's nested adapter.
 * toJson writes all eight keys in a fixed order through the same adapters. The nested adapters are
 * looked up once, when this adapter is built, from the Moshi instance passed in.
 */
package com.ralrivio.cdg_comfortconnect.data.api.response.booking.session.get

import com.ralrivio.cdg_comfortconnect.data.api.response.addon.Addon
import com.ralrivio.cdg_comfortconnect.data.model.misc.location.DropoffLocation
import com.ralrivio.cdg_comfortconnect.data.model.misc.location.PickUpLocation
import com.ralrivio.cdg_comfortconnect.data.model.misc.tax.PaymentInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("RedundantVisibilityModifier", "UNCHECKED_CAST", "RedundantValArrowKeyword")
public class BookingSessionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BookingSession>() {
  /**
   * Each name's position is the index selectName returns and must match the when branches in
   * fromJson; index 6, TotalPaymentAndTaxes, fills paymentInfo.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Addons", "CustomerInfo",
      "DropoffLocation", "PickupLocation", "SelectedFleets", "Service", "TotalPaymentAndTaxes",
      "TripInfo")

  /**
   * A List needs a parameterized type so Moshi picks the Addon adapter for each element.
   */
  private val nullableListOfAddonAdapter: JsonAdapter<List<Addon>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Addon::class.java), emptySet(),
      "addons")

  private val nullableCustomerInfoAdapter: JsonAdapter<CustomerInfo?> =
      moshi.adapter(CustomerInfo::class.java, emptySet(), "customerInfo")

  private val nullableDropoffLocationAdapter: JsonAdapter<DropoffLocation?> =
      moshi.adapter(DropoffLocation::class.java, emptySet(), "dropoffLocation")

  private val nullablePickUpLocationAdapter: JsonAdapter<PickUpLocation?> =
      moshi.adapter(PickUpLocation::class.java, emptySet(), "pickupLocation")

  private val nullableListOfSelectedFleetAdapter: JsonAdapter<List<SelectedFleet>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SelectedFleet::class.java),
      emptySet(), "selectedFleets")

  private val nullableServiceAdapter: JsonAdapter<Service?> =
      moshi.adapter(Service::class.java, emptySet(), "service")

  private val nullablePaymentInfoAdapter: JsonAdapter<PaymentInfo?> =
      moshi.adapter(PaymentInfo::class.java, emptySet(), "paymentInfo")

  private val nullableTripInfoAdapter: JsonAdapter<TripInfo?> =
      moshi.adapter(TripInfo::class.java, emptySet(), "tripInfo")

  /**
   * Capacity 36 is the exact result length: 21 for the prefix with its parenthesis, 14 for
   * BookingSession and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("BookingSession").append(')') }

  public override fun fromJson(reader: JsonReader): BookingSession {
    // Fields start null and stay null when their key never appears, so an empty object gives a
    // BookingSession with every field null.
    var addons: List<Addon>? = null
    var customerInfo: CustomerInfo? = null
    var dropoffLocation: DropoffLocation? = null
    var pickupLocation: PickUpLocation? = null
    var selectedFleets: List<SelectedFleet>? = null
    var service: Service? = null
    var paymentInfo: PaymentInfo? = null
    var tripInfo: TripInfo? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key is read again, and its later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> addons = nullableListOfAddonAdapter.fromJson(reader)
        1 -> customerInfo = nullableCustomerInfoAdapter.fromJson(reader)
        2 -> dropoffLocation = nullableDropoffLocationAdapter.fromJson(reader)
        3 -> pickupLocation = nullablePickUpLocationAdapter.fromJson(reader)
        4 -> selectedFleets = nullableListOfSelectedFleetAdapter.fromJson(reader)
        5 -> service = nullableServiceAdapter.fromJson(reader)
        6 -> paymentInfo = nullablePaymentInfoAdapter.fromJson(reader)
        7 -> tripInfo = nullableTripInfoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unmatched name unread, so both the name and its whole value,
          // nested content included, are skipped before the loop reaches the next key.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace so the caller's reader sits just past this object.
    reader.endObject()
    return BookingSession(
      addons = addons,
      customerInfo = customerInfo,
      dropoffLocation = dropoffLocation,
      pickupLocation = pickupLocation,
      selectedFleets = selectedFleets,
      service = service,
      paymentInfo = paymentInfo,
      tripInfo = tripInfo
    )
  }

  /**
   * A null value is refused rather than written, and wrapping with nullSafe is needed to emit JSON
   * null. Null fields still get their key written, and whether those entries appear in the output
   * follows the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: BookingSession?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Addons")
    nullableListOfAddonAdapter.toJson(writer, value_.addons)
    writer.name("CustomerInfo")
    nullableCustomerInfoAdapter.toJson(writer, value_.customerInfo)
    writer.name("DropoffLocation")
    nullableDropoffLocationAdapter.toJson(writer, value_.dropoffLocation)
    writer.name("PickupLocation")
    nullablePickUpLocationAdapter.toJson(writer, value_.pickupLocation)
    writer.name("SelectedFleets")
    nullableListOfSelectedFleetAdapter.toJson(writer, value_.selectedFleets)
    writer.name("Service")
    nullableServiceAdapter.toJson(writer, value_.service)
    writer.name("TotalPaymentAndTaxes")
    nullablePaymentInfoAdapter.toJson(writer, value_.paymentInfo)
    writer.name("TripInfo")
    nullableTripInfoAdapter.toJson(writer, value_.tripInfo)
    writer.endObject()
  }
}
