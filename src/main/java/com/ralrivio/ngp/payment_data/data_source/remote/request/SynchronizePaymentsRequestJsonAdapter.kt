/*
 * Reads and writes SynchronizePaymentsRequest as a JSON object through Moshi. fromJson matches
 * each name against the options table and hands the value to a per-field adapter, which is taken
 * from the Moshi instance once at construction. toJson writes both fields in a fixed order with
 * the same adapters. cardRegRefs must be present and not null, while defaultPaymentMethod may be
 * absent or null.
 */
package com.ralrivio.ngp.payment_data.data_source.remote.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
public class SynchronizePaymentsRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SynchronizePaymentsRequest>() {
  /**
   * Index order here must match the when branches in fromJson: 0 is cardRegRefs and 1 is
   * defaultPaymentMethod.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cardRegRefs",
      "defaultPaymentMethod")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "cardRegRefs")

  private val nullableDefaultPaymentRequestAdapter: JsonAdapter<DefaultPaymentRequest?> =
      moshi.adapter(DefaultPaymentRequest::class.java, emptySet(), "defaultPaymentMethod")

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("SynchronizePaymentsRequest").append(')') }

  override fun fromJson(reader: JsonReader): SynchronizePaymentsRequest {
    var cardRegRefs: List<String>? = null
    var defaultPaymentMethod: DefaultPaymentRequest? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for the list fails here, while an absent list fails only after the
        // loop, at construction.
        0 -> cardRegRefs = listOfStringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("cardRegRefs", "cardRegRefs", reader)
        // Whether the key is absent or its value is null, this stays null, which the constructor
        // accepts.
        1 -> defaultPaymentMethod = nullableDefaultPaymentRequestAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SynchronizePaymentsRequest(
        cardRegRefs = cardRegRefs ?: throw Util.missingProperty("cardRegRefs", "cardRegRefs",
            reader),
        defaultPaymentMethod = defaultPaymentMethod
    )
  }

  override fun toJson(writer: JsonWriter, value_: SynchronizePaymentsRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cardRegRefs")
    listOfStringAdapter.toJson(writer, value_.cardRegRefs)
    writer.name("defaultPaymentMethod")
    nullableDefaultPaymentRequestAdapter.toJson(writer, value_.defaultPaymentMethod)
    writer.endObject()
  }
}
