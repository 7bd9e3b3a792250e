/*
 * Converts TotalPaymentAndTaxes to and from a JSON object with capitalised keys (Amount,
 * AmountBeforeTax, Currency, Price, Taxes). The constructor gets its child adapters from the given
 * Moshi once. fromJson then matches each key against a fixed options table, keeps values in
 * nullable locals, and builds the object only after endObject. toJson writes all five keys in a
 * fixed order. A null value or a missing key fails instead of taking a default.
 */
package com.ralrivio.zig_around_data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] implementation for [TotalPaymentAndTaxes].
 */
public class TotalPaymentAndTaxesJsonAdapter(moshi: Moshi) : JsonAdapter<TotalPaymentAndTaxes>() {
  /**
   * The index order here is what the when branches in fromJson rely on: Amount is 0 and Taxes is
   * 4, and selectName returns -1 for any other key.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("Amount", "AmountBeforeTax", "Currency", "Price",
      "Taxes")

  /**
   * This one Double adapter serves Amount, AmountBeforeTax and Price.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(Double::class.java,
      emptySet(), "amount")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "currency")

  /**
   * Each Tax element is handled by whatever adapter Moshi holds for Tax.
   */
  private val listOfTaxAdapter: JsonAdapter<List<Tax>> =
      moshi.adapter<List<Tax>>(Types.newParameterizedType(List::class.java, Tax::class.java),
      emptySet(), "taxes")

  override fun fromJson(reader: JsonReader): TotalPaymentAndTaxes {
    var amount: Double? = null
    var amountBeforeTax: Double? = null
    var currency: String? = null
    var price: Double? = null
    var taxes: List<Tax>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key simply overwrites the value read earlier, so the last occurrence wins.
      when (reader.selectName(options)) {
        // A JSON null throws at once; the nullable local only marks a key not seen yet, never a
        // null value.
        0 -> amount = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "Amount",
            reader)
        1 -> amountBeforeTax = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amountBeforeTax",
            "AmountBeforeTax", reader)
        2 -> currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency",
            "Currency", reader)
        3 -> price = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "Price",
            reader)
        4 -> taxes = listOfTaxAdapter.fromJson(reader) ?: throw Util.unexpectedNull("taxes",
            "Taxes", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are consumed together with their whole value, nested objects included, so
          // extra keys do not break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each required field still null here was absent; for example, a payload without Taxes throws
    // naming both taxes and Taxes.
    return TotalPaymentAndTaxes(
        amount = amount ?: throw Util.missingProperty("amount", "Amount", reader),
        amountBeforeTax = amountBeforeTax ?: throw Util.missingProperty("amountBeforeTax",
            "AmountBeforeTax", reader),
        currency = currency ?: throw Util.missingProperty("currency", "Currency",
        reader),
        price = price ?: throw Util.missingProperty("price", "Price", reader),
        taxes = taxes ?: throw Util.missingProperty("taxes", "Taxes", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TotalPaymentAndTaxes?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Amount")
    doubleAdapter.toJson(writer, value_.amount)
    writer.name("AmountBeforeTax")
    doubleAdapter.toJson(writer, value_.amountBeforeTax)
    writer.name("Currency")
    stringAdapter.toJson(writer, value_.currency)
    writer.name("Price")
    doubleAdapter.toJson(writer, value_.price)
    writer.name("Taxes")
    listOfTaxAdapter.toJson(writer, value_.taxes)
    writer.endObject()
  }

  /**
   * Capacity 42 is the exact result length: 21 for the prefix, 20 for the type name, 1 for the
   * bracket.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("TotalPaymentAndTaxes").append(')')
  }
}
