/*
 * Reads and writes ManualCompleteOrderRequest as a JSON object whose keys brandCode and
 * orderNumber are both required strings, handled through one shared String adapter. fromJson skips
 * unknown keys and throws when either key is null or absent, and toJson writes both keys and
 * rejects a null request.
 */
package com.ralrivio.marketplace_data.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ManualCompleteOrderRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ManualCompleteOrderRequest>() {
  /**
   * selectName returns 0 for brandCode and 1 for orderNumber, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("brandCode", "orderNumber")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "brandCode")

  /**
   * 48 is the exact length: 21 characters for the prefix, 26 for the class name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("ManualCompleteOrderRequest").append(')') }

  override fun fromJson(reader: JsonReader): ManualCompleteOrderRequest {
    var brandCode: String? = null
    var orderNumber: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
      -1 -> {
        // Unknown name, skip it.
        reader.skipName()
        reader.skipValue()
      }
      0 -> {
        // A duplicate key overwrites the earlier value, and an explicit null throws at once.
        brandCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brandCode", "brandCode",
            reader)
      }
      1 -> {
        orderNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderNumber",
            "orderNumber", reader)
      }
      else -> {}
      }
    }
    reader.endObject()
    // Missing keys are reported here, only after the reader has consumed the whole object.
    return ManualCompleteOrderRequest(
        brandCode = brandCode ?: throw Util.missingProperty("brandCode", "brandCode", reader),
        orderNumber = orderNumber ?: throw Util.missingProperty("orderNumber", "orderNumber", reader)
    )
  }

  override fun toJson(writer: JsonWriter, request: ManualCompleteOrderRequest?) {
    if (request == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("brandCode")
    stringAdapter.toJson(writer, request.brandCode)
    writer.name("orderNumber")
    stringAdapter.toJson(writer, request.orderNumber)
    writer.endObject()
  }
}
