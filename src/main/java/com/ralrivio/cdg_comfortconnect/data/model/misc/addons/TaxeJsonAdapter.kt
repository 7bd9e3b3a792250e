/*
 * Reads and writes a Taxe as a JSON object keyed "Amount", "Percentage" and "Type". Each value
 * goes to a double, int or string adapter fetched from Moshi at construction. fromJson accepts the
 * keys in any order and skips unknown ones. It builds the Taxe only after endObject, so all three
 * keys must be present with non-null values. toJson emits them in the same fixed order.
 */
package com.ralrivio.cdg_comfortconnect.data.model.misc.addons

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TaxeJsonAdapter(moshi: Moshi) : JsonAdapter<Taxe>() {
  /**
   * selectName returns indexes 0, 1 and 2 in this key order, and these match the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Amount", "Percentage", "Type")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "amount")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "percentage")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  /**
   * 26 is the exact length: a 21-character prefix, 4 for "Taxe" and 1 for ")".
   */
  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Taxe").append(')')
  }

  override fun fromJson(reader: JsonReader): Taxe {
    var amount: Double? = null
    var percentage: Int? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> amount = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "Amount",
            reader)
        // Percentage is read through the Int adapter, so a fractional value such as 12.5 fails
        // here rather than being truncated.
        1 -> percentage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("percentage",
            "Percentage", reader)
        2 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "Type", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unmatched name unconsumed, so the name is skipped first and then
          // its value, whether scalar, array or object.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Taxe(
        amount = amount ?: throw Util.missingProperty("amount", "Amount", reader),
        percentage = percentage ?: throw Util.missingProperty("percentage", "Percentage", reader),
        type = type ?: throw Util.missingProperty("type", "Type", reader)
    )
  }

  /**
   * A null Taxe throws NullPointerException, so callers with nullable values must wrap this
   * adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, taxe: Taxe?) {
    if (taxe == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Amount")
    doubleAdapter.toJson(writer, taxe.amount)
    writer.name("Percentage")
    intAdapter.toJson(writer, taxe.percentage)
    writer.name("Type")
    stringAdapter.toJson(writer, taxe.type)
    writer.endObject()
  }
}
