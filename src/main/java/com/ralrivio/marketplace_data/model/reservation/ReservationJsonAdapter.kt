/*
 * Converts a Reservation to and from a JSON object with Moshi. fromJson matches each key to its
 * index in options and decodes it into a local variable, and mask0 records whether detail or
 * merchant appeared. After the object closes, a required field that is still null raises a
 * missing-property error, and the mask picks either the plain constructor or a cached reflective
 * defaults constructor. toJson writes all seven keys in the same fixed order.
 */
package com.ralrivio.marketplace_data.model.reservation

import com.ralrivio.core.marketplace.data.model.MerchantSource
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ReservationJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Reservation>() {
  /**
   * Each name's position is the index selectName returns, so reordering this list means
   * renumbering the when branches in fromJson; "_id" is the JSON key for the id property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_id", "upcoming", "userId",
      "source", "detail", "merchant", "merchantId")

  /**
   * One String adapter serves id, userId and merchantId, all three being non-null strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "upcoming")

  private val merchantSourceAdapter: JsonAdapter<MerchantSource> =
      moshi.adapter(MerchantSource::class.java, emptySet(), "source")

  private val nullableReservationDetailsAdapter: JsonAdapter<ReservationDetails?> =
      moshi.adapter(ReservationDetails::class.java, emptySet(), "detail")

  private val nullableReservationMerchantAdapter: JsonAdapter<ReservationMerchant?> =
      moshi.adapter(ReservationMerchant::class.java, emptySet(), "merchant")

  @Volatile
  private var constructorRef: Constructor<Reservation>? = null

  /**
   * 33 is the exact length of GeneratedJsonAdapter(Reservation): 21 + 11 + 1 characters.
   */
  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("Reservation").append(')') }

  public override fun fromJson(reader: JsonReader): Reservation {
    var id: String? = null
    var upcoming: Boolean? = null
    var userId: String? = null
    var source: MerchantSource? = null
    var detail: ReservationDetails? = null
    var merchant: ReservationMerchant? = null
    var merchantId: String? = null
    // Bits of parameters with defaults that were read; a cleared bit means "value present"
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field fails here with unexpectedNull, while an
        // absent key is caught only after the loop by missingProperty.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "_id", reader)
        1 -> upcoming =
            booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("upcoming", "upcoming",
            reader)
        2 -> userId =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId", reader)
        3 -> source =
            merchantSourceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("source", "source",
            reader)
        4 -> {
          detail = nullableReservationDetailsAdapter.fromJson(reader)
          // Clears bit 4, detail's parameter position, even when the value read is null, so an
          // explicit null is passed as null rather than left to the default; a repeated key just
          // overwrites detail.
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          merchant = nullableReservationMerchantAdapter.fromJson(reader)
          // Likewise for merchant: 0xffffffdf is -1 with only bit 5 cleared.
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> merchantId =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("merchantId", "merchantId",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only bits 4 and 5 are tracked, so 0xffffffcf means both detail and merchant were present.
    // Required fields are checked in parameter order, so the error names the first missing one, id
    // before upcoming.
    if (mask0 == 0xffffffcf.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Reservation(
          id = id ?: throw Util.missingProperty("id", "_id", reader),
          upcoming = upcoming ?: throw Util.missingProperty("upcoming", "upcoming", reader),
          userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
          source = source ?: throw Util.missingProperty("source", "source", reader),
          detail = detail,
          merchant = merchant,
          merchantId = merchantId ?: throw Util.missingProperty("merchantId", "merchantId", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<Reservation> = this.constructorRef
          ?: Reservation::class.java.getDeclaredConstructor(String::class.java,
          Boolean::class.javaPrimitiveType, String::class.java, MerchantSource::class.java,
          ReservationDetails::class.java, ReservationMerchant::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // Arguments follow the synthetic constructor's shape: the seven properties, then mask0,
      // whose set bits mark parameters that take their defaults, then a null marker; upcoming is
      // looked up as a primitive boolean.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "_id", reader),
          upcoming ?: throw Util.missingProperty("upcoming", "upcoming", reader),
          userId ?: throw Util.missingProperty("userId", "userId", reader),
          source ?: throw Util.missingProperty("source", "source", reader),
          detail,
          merchant,
          merchantId ?: throw Util.missingProperty("merchantId", "merchantId", reader),
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: Reservation?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("upcoming")
    booleanAdapter.toJson(writer, value_.upcoming)
    writer.name("userId")
    stringAdapter.toJson(writer, value_.userId)
    writer.name("source")
    merchantSourceAdapter.toJson(writer, value_.source)
    writer.name("detail")
    nullableReservationDetailsAdapter.toJson(writer, value_.detail)
    writer.name("merchant")
    nullableReservationMerchantAdapter.toJson(writer, value_.merchant)
    writer.name("merchantId")
    stringAdapter.toJson(writer, value_.merchantId)
    writer.endObject()
  }
}
