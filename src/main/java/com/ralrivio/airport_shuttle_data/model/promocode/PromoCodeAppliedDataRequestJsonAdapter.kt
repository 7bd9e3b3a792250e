/*
 * Converts PromoCodeAppliedDataRequest to and from JSON, with ReferenceId required and Promocode
 * optional. fromJson records in a bit mask whether Promocode appeared. It then builds the object
 * either with the primary constructor or with Kotlin's synthetic defaults constructor, which is
 * found by reflection once and cached. toJson writes ReferenceId and then Promocode.
 */
package com.ralrivio.airport_shuttle_data.model.promocode

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PromoCodeAppliedDataRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PromoCodeAppliedDataRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ReferenceId", "Promocode")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "bookingReference")

  /**
   * This separate nullable adapter lets an explicit JSON null for Promocode be accepted rather
   * than rejected with unexpectedNull.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "promoCode")

  /**
   * Volatile makes a constructor cached by one thread visible to others; threads racing on an
   * empty cache each look it up, which only repeats the same work.
   */
  @Volatile
  private var constructorRef: Constructor<PromoCodeAppliedDataRequest>? = null

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("PromoCodeAppliedDataRequest").append(')') }

  override fun fromJson(reader: JsonReader): PromoCodeAppliedDataRequest {
    var bookingReference: String? = null
    var promoCode: String? = null
    // -1 has every bit set; bit 1 stands for promoCode, the constructor's second parameter, and
    // stays set while that key has not been seen.
    var mask1 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          bookingReference = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookingReference",
              "ReferenceId", reader)
        }

        1 -> {
          promoCode = nullableStringAdapter.fromJson(reader)
          // Clearing bit 1 turns -1 into 0xfffffffd (-3), which marks promoCode as supplied even
          // when its JSON value is null.
          mask1 = mask1 and 0xfffffffd.toInt()
        }

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All optional fields present: call the primary constructor directly
    if (mask1 == 0xfffffffd.toInt()) {
      return PromoCodeAppliedDataRequest(
          bookingReference = bookingReference ?: throw Util.missingProperty("bookingReference", "ReferenceId",
              reader),
          promoCode = promoCode
      )
    }
    // Otherwise use the synthetic defaults constructor so missing fields get their default values
    val localConstructor = this.constructorRef ?:
        PromoCodeAppliedDataRequest::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.constructorRef = it }
    // For example, with no Promocode key mask1 stays -1, so the constructor takes promoCode from
    // its default of null; the trailing null fills the DefaultConstructorMarker parameter.
    return localConstructor.newInstance(
        bookingReference ?: throw Util.missingProperty("bookingReference", "ReferenceId", reader),
        promoCode,
        mask1,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: PromoCodeAppliedDataRequest?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ReferenceId")
    stringAdapter.toJson(writer, value_.bookingReference)
    writer.name("Promocode")
    // A null promoCode may be left out of the output entirely, depending on the writer's
    // serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.promoCode)
    writer.endObject()
  }
}
