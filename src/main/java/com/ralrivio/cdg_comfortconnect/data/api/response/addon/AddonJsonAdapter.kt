/*
 * Reads and writes Addon as a JSON object with the keys "PaymentInfo", "SelectedAddonCount" and
 * "TripAddon", passing each value to an adapter taken from the Moshi instance. All three fields
 * are nullable, so a missing key and a JSON null both leave null, and no field is required.
 * Unknown keys are skipped, and a repeated key keeps its last value.
 */
package com.ralrivio.cdg_comfortconnect.data.api.response.addon

import com.ralrivio.cdg_comfortconnect.data.model.misc.tax.PaymentInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AddonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Addon>() {
  private val options: JsonReader.Options = JsonReader.Options.of("PaymentInfo", "SelectedAddonCount", "TripAddon")

  private val nullablePaymentInfoAdapter: JsonAdapter<PaymentInfo?> = moshi.adapter(PaymentInfo::class.java, emptySet(), "paymentInfo")

  /**
   * javaObjectType asks for the boxed Integer adapter, which can return null, rather than the
   * primitive int one.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "selectedAddonCount")

  private val nullableTripAddonAdapter: JsonAdapter<TripAddon?> = moshi.adapter(TripAddon::class.java, emptySet(), "tripAddon")

  /**
   * 27 is 21 for the prefix, plus 5 for "Addon", plus 1 for the parenthesis.
   */
  override fun toString(): String = buildString(27) { append("GeneratedJsonAdapter(").append("Addon").append(')') }

  override fun fromJson(reader: JsonReader): Addon {
    var paymentInfo: PaymentInfo? = null
    var selectedAddonCount: Int? = null
    var tripAddon: TripAddon? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        //@formatter:off
        0 -> paymentInfo = nullablePaymentInfoAdapter.fromJson(reader)
        1 -> selectedAddonCount = nullableIntAdapter.fromJson(reader)
        2 -> tripAddon = nullableTripAddonAdapter.fromJson(reader)
        -1 -> { // Unknown name, skip it.
          // Both the name and the value must be consumed so the reader lands on the next key.
          reader.skipName()
          reader.skipValue()
        }
        //@formatter:on
      }
    }
    reader.endObject()
    return Addon(
        paymentInfo = paymentInfo,
        selectedAddonCount = selectedAddonCount,
        tripAddon = tripAddon
    )
  }

  override fun toJson(writer: JsonWriter, value_: Addon?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written even when its field is null, and the writer's serializeNulls setting
    // decides whether those null pairs appear.
    writer.beginObject()
    writer.name("PaymentInfo")
    nullablePaymentInfoAdapter.toJson(writer, value_.paymentInfo)
    writer.name("SelectedAddonCount")
    nullableIntAdapter.toJson(writer, value_.selectedAddonCount)
    writer.name("TripAddon")
    nullableTripAddonAdapter.toJson(writer, value_.tripAddon)
    writer.endObject()
  }
}
