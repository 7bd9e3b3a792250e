/*
 * Converts BookingResult objects to and from JSON objects with the keys status, reservation_id,
 * confirmation_id and pay_url. Each value is handed to a type-specific adapter obtained from the
 * given Moshi. Reading collects the four values and tracks in a bit mask whether pay_url appeared.
 * It then calls either the primary constructor or, when pay_url was absent, a defaults constructor
 * found by reflection and cached in a volatile field. Writing emits all four keys in a fixed
 * order.
 */
package com.ralrivio.marketplace_data.model.reservation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BookingResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BookingResult>() {
  /**
   * Positions here are the indices selectName returns, so each one must match its branch in
   * fromJson: 0 status, 1 reservation_id, 2 confirmation_id, 3 pay_url.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "reservation_id",
      "confirmation_id", "pay_url")

  private val bookingResultStatusAdapter: JsonAdapter<BookingResultStatus> =
      moshi.adapter(BookingResultStatus::class.java, emptySet(), "status")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "reservationId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "confirmation_id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "payUrl")

  /**
   * Holds the constructor after the first reflective lookup. Volatile makes a stored value visible
   * to other threads, and a race between first calls only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<BookingResult>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("BookingResult").append(')') }

  override fun fromJson(reader: JsonReader): BookingResult? {
    var status: BookingResultStatus? = null
    var reservationId: Int? = null
    var confirmation_id: String? = null
    var payUrl: String? = null
    // Every bit starts set, and only bit 3 (0x8, for pay_url) is ever cleared, so a set bit means
    // the property never appeared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          status = bookingResultStatusAdapter.fromJson(reader)
          if (status == null) {
              // An explicit JSON null for a required property fails here, while an absent key is
              // reported only after the object closes.
              throw Util.unexpectedNull("status", "status", reader)
          }
        }
        1 -> {
          reservationId = intAdapter.fromJson(reader)
          if (reservationId == null) {
              throw Util.unexpectedNull("reservationId", "reservation_id", reader)
          }
        }
        2 -> {
          confirmation_id = stringAdapter.fromJson(reader)
          if (confirmation_id == null) {
            throw Util.unexpectedNull("confirmation_id", "confirmation_id",
                reader)
          }
        }
        3 -> {
          // pay_url may be null, so there is no check, and the bit is cleared even when the value
          // read is null.
          payUrl = nullableStringAdapter.fromJson(reader)
          // Mark payUrl as explicitly present
          mask0 = mask0 and 0x00000008.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 with bit 3 cleared is 0xfffffff7 (-9), which is reached exactly when pay_url appeared. If
    // it was absent, the mask stays -1 and the else branch runs.
    if (mask0 == 0xfffffff7.toInt()) {
      return BookingResult(
        status = status ?: throw Util.missingProperty("status", "status", reader),
        reservationId = reservationId ?: throw Util.missingProperty("reservationId",
            "reservation_id", reader),
        confirmation_id = confirmation_id ?: throw Util.missingProperty("confirmation_id",
            "confirmation_id", reader),
        payUrl = payUrl
      )
    } else {
      // Use the synthetic defaults constructor so that missing optional fields take their default values
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<BookingResult> = this.constructorRef ?:
        BookingResult::class.java.getDeclaredConstructor(
          BookingResultStatus::class.java, Int::class.javaPrimitiveType, String::class.java,
              String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
      // Passing the mask with bit 3 still set marks the fourth argument, payUrl, as not supplied,
      // so the null given for it is not used. The final null fills the marker parameter.
      return localConstructor.newInstance(
        status ?: throw Util.missingProperty("status", "status", reader),
        reservationId ?: throw Util.missingProperty("reservationId", "reservation_id", reader),
        confirmation_id ?: throw Util.missingProperty("confirmation_id", "confirmation_id", reader),
        payUrl,
        mask0,
        null
      )
    }
  }

  /**
   * All four keys are written on every call, pay_url included even when payUrl is null, so the
   * output reads back through fromJson.
   */
  override fun toJson(writer: JsonWriter, value: BookingResult?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    bookingResultStatusAdapter.toJson(writer, value.status)
    writer.name("reservation_id")
    intAdapter.toJson(writer, value.reservationId)
    writer.name("confirmation_id")
    stringAdapter.toJson(writer, value.confirmation_id)
    writer.name("pay_url")
    nullableStringAdapter.toJson(writer, value.payUrl)
    writer.endObject()
  }
}
