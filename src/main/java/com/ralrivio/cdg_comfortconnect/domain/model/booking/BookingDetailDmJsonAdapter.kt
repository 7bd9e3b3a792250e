/*
 * Converts JSON objects to and from BookingDetailDm with Moshi. fromJson matches each key against
 * a fixed name table, decodes its value with a delegate adapter built once in the constructor, and
 * checks required fields for null or absence. A bit mask records which of the three fields with
 * declared defaults were read. When all three were read, it calls the constructor directly;
 * otherwise it reflectively calls the Kotlin defaults constructor and caches that Constructor
 * across calls. toJson writes every property back in a fixed order with the same delegates.
 */
package com.ralrivio.cdg_comfortconnect.domain.model.booking

import com.ralrivio.cdg_comfortconnect.data.model.booking.detail.CardDetails
import com.ralrivio.cdg_comfortconnect.domain.model.fleets.FleetsDm
import com.ralrivio.cdg_comfortconnect.ui.charter.addcontact.ContactForm
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.ralrivio.cdg_comfortconnect.domain.model.AddOn
import com.ralrivio.cdg_comfortconnect.domain.model.booking.BookingStatus
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * Delegate adapters are resolved from the given Moshi once per instance, so constructing this
 * adapter fails at once if Moshi cannot supply an adapter for a nested type such as FleetsDm or
 * CardDetails.
 */
public class BookingDetailDmJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BookingDetailDm>() {
  /**
   * The position of each name is the index selectName returns, so the when branches in fromJson
   * depend on this exact order; inserting a name shifts every later branch. A key not in this list
   * yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("bookingId", "serviceType",
      "tripType", "journeyDateTime", "returnDateTime", "pickUpDropOff", "purposeOfTrip", "remarks",
      "pointOfContacts", "busList", "addOnList", "subTotal", "taxPercentAndAmount",
      "platformPercentAndAmount", "total", "returnHour", "status", "cardDetails",
      "shouldShowCancellation", "subStatus", "estimatedZigPointsEarned")

  /**
   * The third argument is only the property name Moshi uses in error messages. One delegate serves
   * every field of its type; for example, stringAdapter also reads tripType and journeyDateTime.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "bookingId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "serviceType")

  /**
   * Nullable fields get their own delegate so that JSON null decodes to Kotlin null rather than
   * tripping the unexpectedNull check used for required fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "returnDateTime")

  private val pairOfStringStringAdapter: JsonAdapter<Pair<String, String>> =
      moshi.adapter(Types.newParameterizedType(Pair::class.java, String::class.java,
      String::class.java), emptySet(), "pickUpDropOff")

  private val nullableListOfContactFormAdapter: JsonAdapter<List<ContactForm>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ContactForm::class.java),
      emptySet(), "pointOfContacts")

  /**
   * busList uses a non-null list delegate, so a JSON null list throws, whereas pointOfContacts and
   * addOnList accept null.
   */
  private val listOfFleetsDmAdapter: JsonAdapter<List<FleetsDm>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FleetsDm::class.java),
      emptySet(), "busList")

  private val nullableListOfAddOnDmAdapter: JsonAdapter<List<AddOn>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AddOn::class.java), emptySet(),
      "addOnList")

  private val doubleAdapter: JsonAdapter<Double> =
      moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "subTotal")

  private val pairOfIntDoubleAdapter: JsonAdapter<Pair<Int, Double>> =
      moshi.adapter(Types.newParameterizedType(Pair::class.java, Int::class.javaObjectType,
      Double::class.javaObjectType), emptySet(), "taxPercentAndAmount")

  /**
   * This is the same Pair<Int, Double> type as the previous delegate, but platformPercentAndAmount
   * may be null. A null taxPercentAndAmount is instead rejected in fromJson.
   */
  private val nullablePairOfIntDoubleAdapter: JsonAdapter<Pair<Int, Double>?> =
      moshi.adapter(Types.newParameterizedType(Pair::class.java, Int::class.javaObjectType,
      Double::class.javaObjectType), emptySet(), "platformPercentAndAmount")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "returnHour")

  private val nullableBookingStatusAdapter: JsonAdapter<BookingStatus?> =
      moshi.adapter(BookingStatus::class.java, emptySet(), "status")

  private val nullableCardDetailsAdapter: JsonAdapter<CardDetails?> =
      moshi.adapter(CardDetails::class.java, emptySet(), "cardDetails")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "shouldShowCancellation")

  /**
   * Filled lazily on the first decode that lacks a defaulted field. Volatile makes the cached
   * reference visible to other threads; two threads racing here may both look it up, which only
   * repeats the same reflective lookup.
   */
  @Volatile
  private var constructorRef: Constructor<BookingDetailDm>? = null

  override fun fromJson(reader: JsonReader): BookingDetailDm {
    // Every field starts as null so that an absent key can be told from a present one. Required
    // fields are checked only after the whole object has been read.
    var bookingId: Int? = null
    var serviceType: String? = null
    var tripType: String? = null
    var journeyDateTime: String? = null
    var returnDateTime: String? = null
    var pickUpDropOff: Pair<String, String>? = null
    var purposeOfTrip: String? = null
    var remarks: String? = null
    var pointOfContacts: List<ContactForm>? = null
    var busList: List<FleetsDm>? = null
    var addOnList: List<AddOn>? = null
    var subTotal: Double? = null
    var taxPercentAndAmount: Pair<Int, Double>? = null
    var platformPercentAndAmount: Pair<Int, Double>? = null
    var total: Double? = null
    var returnHour: Int? = null
    var status: BookingStatus? = null
    var cardDetails: CardDetails? = null
    // A primitive Boolean cannot record absence, so bit 18 of mask0 tracks whether this key was
    // read, not this value.
    var shouldShowCancellation: Boolean = false
    var subStatus: String? = null
    var estimatedZigPointsEarned: String? = null
    // mask0 starts with all 32 bits set. Bits 15, 18 and 19 match the parameter positions of
    // returnHour, shouldShowCancellation and subStatus, and each is cleared when its key is read.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null in a required field fails immediately with the reader's path. A missing key
        // fails only after endObject, through missingProperty.
        0 -> bookingId = intAdapter.fromJson(reader) ?: throw unexpectedNull("bookingId",
            "bookingId", reader)
        1 -> serviceType = stringAdapter.fromJson(reader) ?: throw unexpectedNull("serviceType",
            "serviceType", reader)
        2 -> tripType = stringAdapter.fromJson(reader) ?: throw unexpectedNull("tripType", "tripType",
            reader)
        3 -> journeyDateTime = stringAdapter.fromJson(reader) ?: throw unexpectedNull("journeyDateTime",
            "journeyDateTime", reader)
        4 -> returnDateTime = nullableStringAdapter.fromJson(reader)
        5 -> pickUpDropOff = pairOfStringStringAdapter.fromJson(reader) ?:
            throw unexpectedNull("pickUpDropOff", "pickUpDropOff", reader)
        6 -> purposeOfTrip = nullableStringAdapter.fromJson(reader)
        7 -> remarks = nullableStringAdapter.fromJson(reader)
        8 -> pointOfContacts = nullableListOfContactFormAdapter.fromJson(reader)
        9 -> busList = listOfFleetsDmAdapter.fromJson(reader) ?: throw unexpectedNull("busList",
            "busList", reader)
        10 -> addOnList = nullableListOfAddOnDmAdapter.fromJson(reader)
        11 -> subTotal = doubleAdapter.fromJson(reader) ?: throw unexpectedNull("subTotal",
            "subTotal", reader)
        12 -> taxPercentAndAmount = pairOfIntDoubleAdapter.fromJson(reader) ?:
            throw unexpectedNull("taxPercentAndAmount", "taxPercentAndAmount", reader)
        13 -> platformPercentAndAmount = nullablePairOfIntDoubleAdapter.fromJson(reader)
        14 -> total = doubleAdapter.fromJson(reader) ?: throw unexpectedNull("total", "total", reader)
        15 -> {
          returnHour = nullableIntAdapter.fromJson(reader)
          // The bit is cleared even when the value is JSON null, so an explicit null overrides the
          // declared default of returnHour. Only an absent key leaves the default in force.
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> status = nullableBookingStatusAdapter.fromJson(reader)
        17 -> cardDetails = nullableCardDetailsAdapter.fromJson(reader)
        18 -> {
          shouldShowCancellation = booleanAdapter.fromJson(reader) ?:
              throw unexpectedNull("shouldShowCancellation", "shouldShowCancellation", reader)
          // Unlike returnHour, a null here throws before the bit is cleared.
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          subStatus = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        // This field has no mask bit because it is required, so a missing key throws later instead
        // of taking a default.
        20 -> estimatedZigPointsEarned = stringAdapter.fromJson(reader) ?:
            throw unexpectedNull("estimatedZigPointsEarned", "estimatedZigPointsEarned", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including nested objects or arrays, which keeps
          // the reader aligned on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfff37fff is all ones with bits 15, 18 and 19 cleared, meaning all three defaulted keys
    // were read. For example, JSON lacking only subStatus leaves mask0 at 0xfffb7fff. That value
    // differs, so the reflective branch runs and subStatus takes its default.
    if (mask0 == 0xfff37fff.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly.
      return BookingDetailDm(
        bookingId = bookingId ?: throw missingProperty("bookingId", "bookingId", reader),
        serviceType = serviceType ?: throw missingProperty("serviceType", "serviceType", reader),
        tripType = tripType ?: throw missingProperty("tripType", "tripType", reader),
        journeyDateTime = journeyDateTime ?: throw missingProperty("journeyDateTime",
            "journeyDateTime", reader),
        returnDateTime = returnDateTime,
        pickUpDropOff = pickUpDropOff ?: throw missingProperty("pickUpDropOff", "pickUpDropOff",
            reader),
        purposeOfTrip = purposeOfTrip,
        remarks = remarks,
        pointOfContacts = pointOfContacts,
        busList = busList ?: throw missingProperty("busList", "busList", reader),
        addOnList = addOnList,
        subTotal = subTotal ?: throw missingProperty("subTotal", "subTotal", reader),
        taxPercentAndAmount = taxPercentAndAmount ?: throw missingProperty("taxPercentAndAmount",
            "taxPercentAndAmount", reader),
        platformPercentAndAmount = platformPercentAndAmount,
        total = total ?: throw missingProperty("total", "total", reader),
        returnHour = returnHour,
        status = status,
        cardDetails = cardDetails,
        shouldShowCancellation = shouldShowCancellation,
        subStatus = subStatus,
        estimatedZigPointsEarned = estimatedZigPointsEarned ?:
            throw missingProperty("estimatedZigPointsEarned", "estimatedZigPointsEarned", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<BookingDetailDm> = this.constructorRef ?:
          BookingDetailDm::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Pair::class.java, String::class.java, String::class.java, List::class.java, List::class.java,
          List::class.java, Double::class.javaPrimitiveType, Pair::class.java, Pair::class.java,
          Double::class.javaPrimitiveType, Int::class.javaObjectType, BookingStatus::class.java,
          CardDetails::class.java, Boolean::class.javaPrimitiveType, String::class.java,
          String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the parameter order of the lookup above. Next comes mask0, whose
      // still-set bits at positions 15, 18 and 19 tell the constructor to use those defaults, and
      // then null for the marker parameter. Required fields are checked here as well, so a missing
      // key throws before instantiation.
      return localConstructor.newInstance(
          bookingId ?: throw missingProperty("bookingId", "bookingId", reader),
          serviceType ?: throw missingProperty("serviceType", "serviceType", reader),
          tripType ?: throw missingProperty("tripType", "tripType", reader),
          journeyDateTime ?: throw missingProperty("journeyDateTime", "journeyDateTime", reader),
          returnDateTime,
          pickUpDropOff ?: throw missingProperty("pickUpDropOff", "pickUpDropOff", reader),
          purposeOfTrip,
          remarks,
          pointOfContacts,
          busList ?: throw missingProperty("busList", "busList", reader),
          addOnList,
          subTotal ?: throw missingProperty("subTotal", "subTotal", reader),
          taxPercentAndAmount ?: throw missingProperty("taxPercentAndAmount", "taxPercentAndAmount",
              reader),
          platformPercentAndAmount,
          total ?: throw missingProperty("total", "total", reader),
          returnHour,
          status,
          cardDetails,
          shouldShowCancellation,
          subStatus,
          estimatedZigPointsEarned ?:
              throw missingProperty("estimatedZigPointsEarned", "estimatedZigPointsEarned", reader),
          mask0,
          null
      )
    }
  }

  /**
   * All 21 names are written in a fixed order, regardless of the key order fromJson read. Whether
   * names with null values actually appear depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: BookingDetailDm?) {
    // A null top-level value is rejected; callers that need null output must wrap this adapter
    // with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("bookingId")
    intAdapter.toJson(writer, value.bookingId)
    writer.name("serviceType")
    stringAdapter.toJson(writer, value.serviceType)
    writer.name("tripType")
    stringAdapter.toJson(writer, value.tripType)
    writer.name("journeyDateTime")
    stringAdapter.toJson(writer, value.journeyDateTime)
    writer.name("returnDateTime")
    nullableStringAdapter.toJson(writer, value.returnDateTime)
    writer.name("pickUpDropOff")
    pairOfStringStringAdapter.toJson(writer, value.pickUpDropOff)
    writer.name("purposeOfTrip")
    nullableStringAdapter.toJson(writer, value.purposeOfTrip)
    writer.name("remarks")
    nullableStringAdapter.toJson(writer, value.remarks)
    writer.name("pointOfContacts")
    nullableListOfContactFormAdapter.toJson(writer, value.pointOfContacts)
    writer.name("busList")
    listOfFleetsDmAdapter.toJson(writer, value.busList)
    writer.name("addOnList")
    nullableListOfAddOnDmAdapter.toJson(writer, value.addOnList)
    writer.name("subTotal")
    doubleAdapter.toJson(writer, value.subTotal)
    writer.name("taxPercentAndAmount")
    pairOfIntDoubleAdapter.toJson(writer, value.taxPercentAndAmount)
    writer.name("platformPercentAndAmount")
    nullablePairOfIntDoubleAdapter.toJson(writer, value.platformPercentAndAmount)
    writer.name("total")
    doubleAdapter.toJson(writer, value.total)
    writer.name("returnHour")
    nullableIntAdapter.toJson(writer, value.returnHour)
    writer.name("status")
    nullableBookingStatusAdapter.toJson(writer, value.status)
    writer.name("cardDetails")
    nullableCardDetailsAdapter.toJson(writer, value.cardDetails)
    writer.name("shouldShowCancellation")
    booleanAdapter.toJson(writer, value.shouldShowCancellation)
    writer.name("subStatus")
    nullableStringAdapter.toJson(writer, value.subStatus)
    writer.name("estimatedZigPointsEarned")
    stringAdapter.toJson(writer, value.estimatedZigPointsEarned)
    writer.endObject()
  }

  /**
   * The capacity of 37 is exactly the length of the built text: 21 characters for the prefix with
   * its opening parenthesis, 15 for the type name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("BookingDetailDm").append(')') }
}
