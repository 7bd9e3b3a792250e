/*
 * Converts Tax values to and from a five-key JSON object. Amount, Percentage and Type are required
 * and may not be null, while TaxMasterId and TaxValueTypeId go through a nullable adapter, so a
 * JSON null or an absent key leaves them null. Unknown keys are skipped, and writing emits all
 * five keys in a fixed order, with null ids written as JSON null.
 */
package com.ralrivio.airport_shuttle_data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TaxJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Tax>() {
  private val options: JsonReader.Options = JsonReader.Options.of("Amount", "Percentage",
      "TaxMasterId", "TaxValueTypeId", "Type")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "amount")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "percentage")

  /**
   * Asking for the boxed Integer class gives the null-tolerant adapter used for the two ids,
   * whereas intAdapter above serves the required Percentage.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "taxMasterId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  override fun fromJson(reader: JsonReader): Tax {
    reader.beginObject()
    var amount: Double? = null
    var percentage: Int? = null
    var taxMasterId: Int? = null
    var taxValueTypeId: Int? = null
    var type: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> amount = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount",
            "Amount", reader)
        // Percentage is read as an Int, so a fractional JSON number such as 7.5 makes intAdapter
        // fail instead of being rounded.
        1 -> percentage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("percentage",
            "Percentage", reader)
        // No null check here: both ids stay null when the value is JSON null and also when the key
        // never appears, and the two cases are not told apart.
        2 -> taxMasterId = nullableIntAdapter.fromJson(reader)
        3 -> taxValueTypeId = nullableIntAdapter.fromJson(reader)
        4 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
            "Type", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only amount, percentage and type can raise a missing-property error; the ids pass through as
    // read.
    return Tax(
        amount = amount ?: throw Util.missingProperty("amount", "Amount", reader),
        percentage = percentage ?: throw Util.missingProperty("percentage", "Percentage",
            reader),
        taxMasterId = taxMasterId,
        taxValueTypeId = taxValueTypeId,
        type = type ?: throw Util.missingProperty("type", "Type", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Tax?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Amount")
    doubleAdapter.toJson(writer, value_.amount)
    writer.name("Percentage")
    intAdapter.toJson(writer, value_.percentage)
    writer.name("TaxMasterId")
    nullableIntAdapter.toJson(writer, value_.taxMasterId)
    writer.name("TaxValueTypeId")
    nullableIntAdapter.toJson(writer, value_.taxValueTypeId)
    writer.name("Type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  /**
   * Capacity 25 is the exact length: 21 prefix characters, 3 for Tax and 1 parenthesis.
   */
  override fun toString(): String = buildString(25) {
      append("GeneratedJsonAdapter(").append("Tax").append(')') }
}
