/*
 * Converts TotalPaymentAndTaxes to and from a JSON object with five required keys, each rejected
 * if null or absent. The three Double amounts share one adapter, Currency uses a String adapter,
 * and Taxes goes to a list adapter that Moshi builds for List<Tax>, so each element is decoded by
 * whatever adapter Moshi resolves for Tax. Values are gathered in locals during the read and the
 * object is built only after the closing brace.
 */
package com.ralrivio.airport_shuttle_data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TotalPaymentAndTaxesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TotalPaymentAndTaxes>() {
  private val options: JsonReader.Options = JsonReader.Options.of("Amount", "AmountBeforeTax",
      "Currency", "Price", "Taxes")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "amount")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "currency")

  /**
   * The parameterised type is needed because List::class.java alone carries no element type, and
   * Moshi could not choose an element adapter without it.
   */
  private val listOfTaxAdapter: JsonAdapter<List<Tax>> = moshi.adapter(Types.newParameterizedType(
      List::class.java, Tax::class.java), emptySet(), "taxes")

  override fun fromJson(reader: JsonReader): TotalPaymentAndTaxes {
    reader.beginObject()
    var amount: Double? = null
    var amountBeforeTax: Double? = null
    var currency: String? = null
    var price: Double? = null
    var taxes: List<Tax>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> amount = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount",
            "Amount", reader)
        1 -> amountBeforeTax = doubleAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("amountBeforeTax", "AmountBeforeTax", reader)
        2 -> currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency",
            "Currency", reader)
        3 -> price = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price",
            "Price", reader)
        // An empty array is present and non-null, so it yields an empty list and passes both
        // checks; only JSON null or a missing key fails.
        4 -> taxes = listOfTaxAdapter.fromJson(reader) ?: throw Util.unexpectedNull("taxes",
            "Taxes", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject consumes the closing brace, leaving the reader past this object so an enclosing
    // reader can continue with its next value.
    reader.endObject()
    return TotalPaymentAndTaxes(
        amount = amount ?: throw Util.missingProperty("amount", "Amount", reader),
        amountBeforeTax = amountBeforeTax ?: throw Util.missingProperty("amountBeforeTax",
            "AmountBeforeTax", reader),
        currency = currency ?: throw Util.missingProperty("currency", "Currency", reader),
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
    // JsonWriter refuses NaN or infinite doubles unless it is lenient, so such an amount fails
    // here.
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
   * Capacity 42 equals 21 prefix characters, 20 for TotalPaymentAndTaxes and 1 closing
   * parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("TotalPaymentAndTaxes").append(')') }
}
