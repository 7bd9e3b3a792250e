/*
 * Converts between JSON objects and ZigBizProfileV1Data, and requires all six properties to be
 * present and non-null. The constructor gets one delegate adapter per value type from the supplied
 * Moshi, and fromJson and toJson route every value through these. Reading accepts keys in any
 * order and collects them into local nullable slots. It builds the object only after the closing
 * brace, so an absent key is reported as a missing property, while an explicit JSON null is
 * reported as an unexpected null.
 */
package com.ralrivio.ngp.payment_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ZigBizProfileV1DataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ZigBizProfileV1Data>() {
  /**
   * The position of each name here is the index that selectName returns in fromJson, so reordering
   * this list means reordering the when branches to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_id", "corporateEmail", "companyId",
      "taxiUserId", "groups", "company")

  /**
   * This one string delegate serves _id, corporateEmail and companyId alike.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "_id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "taxiUserId")

  private val listOfPaymentAdapter: JsonAdapter<List<Payment>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Payment::class.java), emptySet(),
      "groups")

  private val companyAdapter: JsonAdapter<Company> = moshi.adapter(Company::class.java,
      emptySet(), "company")

  /**
   * The capacity of 41 is the exact length: 21 characters for the prefix, 19 for the class name
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ZigBizProfileV1Data").append(')') }

  override fun fromJson(reader: JsonReader): ZigBizProfileV1Data {
    var _id: String? = null
    var corporateEmail: String? = null
    var companyId: String? = null
    var taxiUserId: Int? = null
    var groups: List<Payment>? = null
    var company: Company? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the matched key, or -1 and leaves the unmatched name
      // unread, which is why the -1 branch skips the name before its value.
      when (reader.selectName(options)) {
        // An explicit JSON null fails here at once, and a repeated key replaces the earlier value.
        0 -> _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_id", "_id",
            reader)
        1 -> corporateEmail = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("corporateEmail", "corporateEmail", reader)
        2 -> companyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("companyId",
            "companyId", reader)
        3 -> taxiUserId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("taxiUserId",
            "taxiUserId", reader)
        4 -> groups = listOfPaymentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groups",
            "groups", reader)
        5 -> company = companyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("company",
            "company", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Presence can only be judged once the whole object has been consumed.
    reader.endObject()
    // Any slot still null was never seen and fails with an error naming that key; the checks run
    // in argument order, so an object holding only _id fails on corporateEmail.
    return ZigBizProfileV1Data(
        _id = _id ?: throw Util.missingProperty("_id", "_id", reader),
        corporateEmail = corporateEmail ?: throw Util.missingProperty("corporateEmail",
            "corporateEmail", reader),
        companyId = companyId ?: throw Util.missingProperty("companyId", "companyId",
            reader),
        taxiUserId = taxiUserId ?: throw Util.missingProperty("taxiUserId", "taxiUserId",
            reader),
        groups = groups ?: throw Util.missingProperty("groups", "groups", reader),
        company = company ?: throw Util.missingProperty("company", "company", reader)
    )
  }

  /**
   * A null value is rejected outright; otherwise all six keys are written in a fixed order, each
   * through the same delegate used to read it.
   */
  override fun toJson(writer: JsonWriter, value_: ZigBizProfileV1Data?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_id")
    stringAdapter.toJson(writer, value_._id)
    writer.name("corporateEmail")
    stringAdapter.toJson(writer, value_.corporateEmail)
    writer.name("companyId")
    stringAdapter.toJson(writer, value_.companyId)
    writer.name("taxiUserId")
    intAdapter.toJson(writer, value_.taxiUserId)
    writer.name("groups")
    listOfPaymentAdapter.toJson(writer, value_.groups)
    writer.name("company")
    companyAdapter.toJson(writer, value_.company)
    writer.endObject()
  }
}
