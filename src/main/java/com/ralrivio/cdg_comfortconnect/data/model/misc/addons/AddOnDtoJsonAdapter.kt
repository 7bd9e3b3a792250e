/*
 * Converts an AddOnDto to and from a JSON object keyed "PaymentInfo" and "TripAddon", passing each
 * value to the Moshi adapter for its type, which is fetched once in the constructor. fromJson
 * accepts the keys in any order and builds the object only after the closing brace. toJson writes
 * the keys back in a fixed order. Both properties are required and neither may be null.
 */
package com.ralrivio.cdg_comfortconnect.data.model.misc.addons

import com.ralrivio.cdg_comfortconnect.data.model.misc.tax.PaymentInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AddOnDtoJsonAdapter(moshi: Moshi) : JsonAdapter<AddOnDto>() {
  /**
   * The key order here sets what selectName returns: 0 for "PaymentInfo", 1 for "TripAddon" and -1
   * for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("PaymentInfo", "TripAddon")

  private val paymentInfoAdapter: JsonAdapter<PaymentInfo> =
      moshi.adapter(PaymentInfo::class.java, emptySet(), "paymentInfo")

  private val tripAddonAdapter: JsonAdapter<TripAddon> = moshi.adapter(TripAddon::class.java,
      emptySet(), "tripAddon")

  /**
   * The capacity of 30 is the exact result length: a 21-character prefix, 8 for "AddOnDto" and 1
   * for the closing parenthesis.
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("AddOnDto").append(')')
  }

  override fun fromJson(reader: JsonReader): AddOnDto {
    var paymentInfo: PaymentInfo? = null
    var tripAddon: TripAddon? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, while an explicit JSON null throws at once
        // instead of being stored.
        0 -> paymentInfo = paymentInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentInfo",
            "PaymentInfo", reader)
        1 -> tripAddon = tripAddonAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tripAddon",
            "TripAddon", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, so construction throws missingProperty with
    // both the Kotlin and JSON names.
    return AddOnDto(
        paymentInfo = paymentInfo ?: throw Util.missingProperty("paymentInfo", "PaymentInfo", reader),
        tripAddon = tripAddon ?: throw Util.missingProperty("tripAddon", "TripAddon", reader)
    )
  }

  override fun toJson(writer: JsonWriter, dto: AddOnDto?) {
    if (dto == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("PaymentInfo")
    paymentInfoAdapter.toJson(writer, dto.paymentInfo)
    writer.name("TripAddon")
    tripAddonAdapter.toJson(writer, dto.tripAddon)
    writer.endObject()
  }
}
