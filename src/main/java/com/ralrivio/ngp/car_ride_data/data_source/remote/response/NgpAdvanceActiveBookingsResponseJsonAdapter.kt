/*
 * Converts NgpAdvanceActiveBookingsResponse to and from JSON with Moshi, handing each field to a
 * nested adapter fetched once from the Moshi instance at construction. Reading walks the object
 * key by key, fills locals, and records in a bit mask which keys appeared. If all three keys
 * appeared it calls the plain constructor; otherwise it calls the defaults constructor through
 * reflection, cached in constructorRef. Writing emits the three keys in fixed order.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NgpAdvanceActiveBookingsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NgpAdvanceActiveBookingsResponse>() {
  /**
   * Positions here pick the when branch in fromJson: 0 is data, 1 is message, 2 is responseCode,
   * and selectName gives -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "message", "responseCode")

  private val nullableListOfNgpAdvanceActiveBookingDetailResponseAdapter:
      JsonAdapter<List<NgpAdvanceActiveBookingDetailResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, NgpAdvanceActiveBookingDetailResponse::class.java), emptySet(),
      "data")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "message")

  /**
   * The boxed Int type gives an adapter that reads JSON null as null instead of failing as the
   * primitive one would.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "responseCode")

  @Volatile
  private var constructorRef: Constructor<NgpAdvanceActiveBookingsResponse>? = null

  override fun fromJson(reader: JsonReader): NgpAdvanceActiveBookingsResponse {
    var data: List<NgpAdvanceActiveBookingDetailResponse>? = null
    var message: String? = null
    var responseCode: Int? = null
    // Each bit cleared marks a property read from JSON; missing ones fall back to defaults
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          // An unknown key is dropped together with its whole value, nested objects included, so
          // extra fields do not break parsing.
          reader.skipValue()
        }
        0 -> {
          data = nullableListOfNgpAdvanceActiveBookingDetailResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000001.inv()
        }
        1 -> {
          message = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000002.inv()
        }
        2 -> {
          responseCode = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000004.inv()
        }
      }
    }
    reader.endObject()
    // Equal only when all three keys were read: -1 with bits 0, 1 and 2 cleared is 0xfffffff8. If
    // message was absent, bit 1 stays set, the mask is 0xfffffffa, and the else path runs.
    return if (mask0 == 0xfffffff8.toInt()) {
      NgpAdvanceActiveBookingsResponse(
        data = data,
        message = message,
        responseCode = responseCode
      )
    } else {
      // Looks up the constructor taking the three fields, an int mask and a marker just once;
      // @Volatile makes the cached reference visible across threads, and a race only repeats the
      // lookup.
      val localConstructor: Constructor<NgpAdvanceActiveBookingsResponse> =
          this.constructorRef ?:
          NgpAdvanceActiveBookingsResponse::class.java.getDeclaredConstructor(
          List::class.java, String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Set bits in mask0 tell this constructor which parameters to replace with their declared
      // defaults, here null; the trailing null fills the marker slot.
      localConstructor.newInstance(
          data,
          message,
          responseCode,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: NgpAdvanceActiveBookingsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableListOfNgpAdvanceActiveBookingDetailResponseAdapter.toJson(writer, value_.data)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.name("responseCode")
    nullableIntAdapter.toJson(writer, value_.responseCode)
    writer.endObject()
  }

  /**
   * 54 is exactly the length of the built text, so the buffer never grows.
   */
  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("NgpAdvanceActiveBookingsResponse").append(')') }
}
