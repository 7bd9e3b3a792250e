/*
 * Converts CreateOrUpdateBooking to and from a JSON object with snake_case keys, using Moshi
 * adapters built once per adapter instance. fromJson reads keys in any order into local nullable
 * slots and throws when a required field is null or absent. It also records, in a bit mask, which
 * parameters with defaults appeared. When all of them appeared it calls the constructor directly;
 * otherwise it calls the Kotlin synthetic defaults constructor through reflection, caching that
 * constructor on first use. toJson writes all twelve keys in a fixed order.
 */
package com.ralrivio.marketplace_data.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CreateOrUpdateBookingJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CreateOrUpdateBooking>() {
  /**
   * Each name's position is the index selectName returns, so the when branches in fromJson depend
   * on this order; inserting a name here shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("restaurant_id", "reservation_id",
      "date_time", "email", "last_name", "first_name", "notes", "phone_cc", "mobile", "adults",
      "children", "content")

  /**
   * Shared by restaurant_id and email even though its label names only restaurantId.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "restaurantId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "reservationId")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "dateTime")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "phoneCountryCode")

  /**
   * Uses the boxed Integer type so a JSON null for children can come back as null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "children")

  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "content")

  /**
   * Filled lazily by the first fromJson call that lacks a defaulted field. Volatile makes the
   * cached reference visible across threads, and a race at worst looks the constructor up twice.
   */
  @Volatile
  private var constructorRef: Constructor<CreateOrUpdateBooking>? = null

  /**
   * 43 is the exact length: 21 characters for GeneratedJsonAdapter(, 21 for the class name and 1
   * for the closing parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("CreateOrUpdateBooking").append(')') }
  override fun fromJson(reader: JsonReader): CreateOrUpdateBooking {
    var restaurantId: String? = null
    var reservationId: String? = null
    var dateTime: Long? = null
    var email: String? = null
    var lastName: String? = null
    var firstName: String? = null
    var notes: String? = null
    var phoneCountryCode: Int? = null
    var mobile: String? = null
    var adults: Int? = null
    var children: Int? = null
    var content: Map<String, String>? = null
    // All bits start set. Reading a key for a parameter with a default clears that key's bit, so a
    // bit still set later means the parameter was absent and its default must be used.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
      -1 -> {
        // Unknown name, skip it.
        reader.skipName()
        reader.skipValue()
      }
      0 -> {
        // An explicit null for a required field fails here at once, while a missing key fails only
        // after the whole object has been read.
        restaurantId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("restaurantId",
            "restaurant_id", reader)
      }
      1 -> {
        reservationId = nullableStringAdapter.fromJson(reader)
        // Clears bit 1, which matches both options index 1 and constructor position 1.
        mask0 = mask0 and (1 shl 1).inv()
      }
      2 -> {
        dateTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateTime", "date_time",
            reader)
      }
      3 -> {
        email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email", reader)
      }
      4 -> {
        lastName = nullableStringAdapter.fromJson(reader)
        mask0 = mask0 and (1 shl 4).inv()
      }
      5 -> {
        firstName = nullableStringAdapter.fromJson(reader)
        mask0 = mask0 and (1 shl 5).inv()
      }
      6 -> {
        notes = nullableStringAdapter.fromJson(reader)
        mask0 = mask0 and (1 shl 6).inv()
      }
      7 -> {
        phoneCountryCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phoneCountryCode",
            "phone_cc", reader)
      }
      // mobile and children clear no bit, so when their keys are absent they are passed on as
      // null.
      8 -> mobile = nullableStringAdapter.fromJson(reader)
      9 -> {
        adults = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adults", "adults", reader)
      }
      10 -> children = nullableIntAdapter.fromJson(reader)
      11 -> {
        // content may be absent but not null: a JSON null throws here, while a missing key leaves
        // bit 11 set.
        content = mapOfStringStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
            "content", reader)
        mask0 = mask0 and (1 shl 11).inv()
      }
      else -> {}
      }
    }
    reader.endObject()
    // 0xFFFFF78D is -1 with bits 1, 4, 5, 6 and 11 cleared, so this holds only when
    // reservation_id, last_name, first_name, notes and content were all present. For example, a
    // body without notes keeps bit 6 set and goes to the reflective branch.
    if (mask0 == 0xFFFFF78D.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return CreateOrUpdateBooking(
          restaurantId = restaurantId ?: throw Util.missingProperty("restaurantId", "restaurant_id",
              reader),
          reservationId = reservationId,
          dateTime = dateTime ?: throw Util.missingProperty("dateTime", "date_time", reader),
          email = email ?: throw Util.missingProperty("email", "email", reader),
          lastName = lastName,
          firstName = firstName,
          notes = notes,
          phoneCountryCode = phoneCountryCode ?: throw Util.missingProperty("phoneCountryCode",
              "phone_cc", reader),
          mobile = mobile,
          adults = adults ?: throw Util.missingProperty("adults", "adults", reader),
          children = children,
          content = content ?: throw NullPointerException("null cannot be cast to non-null type kotlin.collections.Map<kotlin.String, kotlin.String>")
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructorRef = this.constructorRef ?:
          CreateOrUpdateBooking::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Long::class.javaPrimitiveType, String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          String::class.java, Int::class.javaPrimitiveType, Int::class.javaObjectType,
          Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // Arguments follow the constructor's parameter order, then mask0 and the marker. A null
      // content is acceptable here because bit 11 is still set, so its default is used; required
      // fields still throw when absent.
      return localConstructorRef.newInstance(
          restaurantId ?: throw Util.missingProperty("restaurantId", "restaurant_id", reader),
          reservationId,
          dateTime ?: throw Util.missingProperty("dateTime", "date_time", reader),
          email ?: throw Util.missingProperty("email", "email", reader),
          lastName,
          firstName,
          notes,
          phoneCountryCode ?: throw Util.missingProperty("phoneCountryCode", "phone_cc", reader),
          mobile,
          adults ?: throw Util.missingProperty("adults", "adults", reader),
          children,
          content,
          mask0,
          /* DefaultConstructorMarker */ null)
    }
  }

  override fun toJson(writer: JsonWriter, booking: CreateOrUpdateBooking?) {
    if (booking == null) {
      // Null is rejected, so callers that need null output must wrap this adapter with nullSafe.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys use the same names that options reads, so output from toJson can be read back through
    // fromJson.
    writer.beginObject()
    writer.name("restaurant_id")
    stringAdapter.toJson(writer, booking.restaurantId)
    writer.name("reservation_id")
    nullableStringAdapter.toJson(writer, booking.reservationId)
    writer.name("date_time")
    longAdapter.toJson(writer, booking.dateTime)
    writer.name("email")
    stringAdapter.toJson(writer, booking.email)
    writer.name("last_name")
    nullableStringAdapter.toJson(writer, booking.lastName)
    writer.name("first_name")
    nullableStringAdapter.toJson(writer, booking.firstName)
    writer.name("notes")
    nullableStringAdapter.toJson(writer, booking.notes)
    writer.name("phone_cc")
    intAdapter.toJson(writer, booking.phoneCountryCode)
    writer.name("mobile")
    nullableStringAdapter.toJson(writer, booking.mobile)
    writer.name("adults")
    intAdapter.toJson(writer, booking.adults)
    writer.name("children")
    nullableIntAdapter.toJson(writer, booking.children)
    writer.name("content")
    mapOfStringStringAdapter.toJson(writer, booking.content)
    writer.endObject()
  }
}
