/*
 * Converts a seven-key JSON object to and from AdyenResponse. The four nested values go to
 * AdditionalData, Amount, FraudResult and PaymentMethod adapters taken from Moshi at construction,
 * and the three string keys share one String adapter. fromJson collects values in any key order,
 * and a repeated key overwrites the earlier value. No key is optional, so a JSON null or an absent
 * key fails with an error naming both the property and its key.
 */
package com.ralrivio.airport_shuttle_data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AdyenResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AdyenResponse>() {
  /**
   * Positions here are the branch numbers in fromJson, from 0 for additionalData to 6 for
   * resultCode.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("additionalData", "amount",
      "fraudResult", "merchantReference", "paymentMethod", "pspReference", "resultCode")

  private val additionalDataAdapter: JsonAdapter<AdditionalData> =
      moshi.adapter(AdditionalData::class.java, emptySet(), "additionalData")

  private val amountAdapter: JsonAdapter<Amount> = moshi.adapter(Amount::class.java, emptySet(),
      "amount")

  private val fraudResultAdapter: JsonAdapter<FraudResult> =
      moshi.adapter(FraudResult::class.java, emptySet(), "fraudResult")

  /**
   * Shared by merchantReference, pspReference and resultCode, though it is requested under the
   * first name.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "merchantReference")

  private val paymentMethodAdapter: JsonAdapter<PaymentMethod> =
      moshi.adapter(PaymentMethod::class.java, emptySet(), "paymentMethod")

  override fun fromJson(reader: JsonReader): AdyenResponse {
    var additionalData: AdditionalData? = null
    var amount: Amount? = null
    var fraudResult: FraudResult? = null
    var merchantReference: String? = null
    var paymentMethod: PaymentMethod? = null
    var pspReference: String? = null
    var resultCode: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // -1 is listed first, but when selects its branch by value, so this order does not change
      // which branch runs.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The unmatched name is not yet consumed, so the name and its value are skipped
          // together, including any nested object.
          reader.skipValue()
        }
        0 -> {
          // Each branch turns an explicit JSON null into an immediate failure, so no local is ever
          // set back to null.
          additionalData = additionalDataAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("additionalData", "additionalData", reader)
        }
        1 -> amount = amountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount",
            reader)
        2 -> fraudResult = fraudResultAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("fraudResult", "fraudResult", reader)
        3 -> merchantReference = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("merchantReference", "merchantReference", reader)
        4 -> paymentMethod = paymentMethodAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("paymentMethod", "paymentMethod", reader)
        5 -> pspReference = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pspReference",
            "pspReference", reader)
        6 -> resultCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resultCode",
            "resultCode", reader)
      }
    }
    reader.endObject()

    // A local still null here means its key never appeared; input holding every key but resultCode
    // fails on resultCode, after the whole object has been read.
    return AdyenResponse(
          additionalData = additionalData ?: throw Util.missingProperty("additionalData",
              "additionalData", reader),
          amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
          fraudResult = fraudResult ?: throw Util.missingProperty("fraudResult", "fraudResult",
              reader),
          merchantReference = merchantReference ?: throw
              Util.missingProperty("merchantReference", "merchantReference", reader),
          paymentMethod = paymentMethod ?: throw Util.missingProperty("paymentMethod",
              "paymentMethod", reader),
          pspReference = pspReference ?: throw Util.missingProperty("pspReference", "pspReference",
              reader),
          resultCode = resultCode ?: throw Util.missingProperty("resultCode", "resultCode", reader))
  }

  /**
   * Writes all seven keys in options order, whatever order they were read in; a null value throws,
   * so callers that may pass null need nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: AdyenResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("additionalData")
    additionalDataAdapter.toJson(writer, value.additionalData)
    writer.name("amount")
    amountAdapter.toJson(writer, value.amount)
    writer.name("fraudResult")
    fraudResultAdapter.toJson(writer, value.fraudResult)
    writer.name("merchantReference")
    stringAdapter.toJson(writer, value.merchantReference)
    writer.name("paymentMethod")
    paymentMethodAdapter.toJson(writer, value.paymentMethod)
    writer.name("pspReference")
    stringAdapter.toJson(writer, value.pspReference)
    writer.name("resultCode")
    stringAdapter.toJson(writer, value.resultCode)
    writer.endObject()
  }

  /**
   * 35 is 21 prefix characters, 13 for AdyenResponse and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("AdyenResponse").append(')') }
}
