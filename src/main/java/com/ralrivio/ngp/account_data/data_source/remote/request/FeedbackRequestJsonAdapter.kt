/*
 * Converts FeedbackRequest to and from JSON with Moshi, field by field and without reflection.
 * fromJson matches each key against a fixed options table, reads its value with a per-type
 * delegate adapter, and holds results in locals until the closing brace. It then builds the
 * object. issueType is the only required field: a JSON null or a missing key both end in an
 * exception, while any other absent field stays null. toJson writes all ten keys in a fixed order
 * through the same adapters.
 */
package com.ralrivio.ngp.account_data.data_source.remote.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FeedbackRequestJsonAdapter(moshi: Moshi) : JsonAdapter<FeedbackRequest>() {
  /**
   * Index order here is the contract for the when branches in fromJson: selectName returns 0 for
   * jobNo through 9 for addressDetails, so reordering names without renumbering the branches would
   * store values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("jobNo", "promoCode",
      "issueType", "itxbLog", "feedbackDescription", "buildVersion", "osVersion", "appVersion",
      "phoneDeviceModel", "addressDetails")

  /**
   * One adapter serves all eight nullable string fields, in both directions.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "jobNo")

  /**
   * Primitive Int adapter, used only for issueType.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "issueType")

  private val nullableAddressDetailRequestAdapter: JsonAdapter<AddressDetailRequest?> =
      moshi.adapter(AddressDetailRequest::class.java, emptySet(), "addressDetails")

  /**
   * Capacity 37 is the exact length: 21 characters of prefix, 15 of the class name and the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("FeedbackRequest").append(')') }

  override fun fromJson(reader: JsonReader): FeedbackRequest {
    reader.beginObject()
    var jobNo: String? = null
    var promoCode: String? = null
    var issueType: Int? = null
    var itxbLog: String? = null
    var feedbackDescription: String? = null
    var buildVersion: String? = null
    var osVersion: String? = null
    var appVersion: String? = null
    var phoneDeviceModel: String? = null
    var addressDetails: AddressDetailRequest? = null
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> jobNo = this.nullableStringAdapter.fromJson(reader)
        1 -> promoCode = this.nullableStringAdapter.fromJson(reader)
        2 -> {
          issueType = this.intAdapter.fromJson(reader)
          // An explicit JSON null for issueType is rejected here, since the constructor takes a
          // non-null Int.
          if (issueType == null) {
            throw Util.unexpectedNull("issueType", "issueType", reader)
          }
        }
        3 -> itxbLog = this.nullableStringAdapter.fromJson(reader)
        4 -> feedbackDescription = this.nullableStringAdapter.fromJson(reader)
        5 -> buildVersion = this.nullableStringAdapter.fromJson(reader)
        6 -> osVersion = this.nullableStringAdapter.fromJson(reader)
        7 -> appVersion = this.nullableStringAdapter.fromJson(reader)
        8 -> phoneDeviceModel = this.nullableStringAdapter.fromJson(reader)
        9 -> addressDetails = this.nullableAddressDetailRequestAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()
    // A key that never appeared leaves issueType null; this check runs only after endObject, so
    // the whole object is consumed first.
    if (issueType == null) {
      throw Util.missingProperty("issueType", "issueType", reader)
    }

    return FeedbackRequest(
        jobNo = jobNo,
        promoCode = promoCode,
        issueType = issueType,
        itxbLog = itxbLog,
        feedbackDescription = feedbackDescription,
        buildVersion = buildVersion,
        osVersion = osVersion,
        appVersion = appVersion,
        phoneDeviceModel = phoneDeviceModel,
        addressDetails = addressDetails
    )
  }

  override fun toJson(writer: JsonWriter, value_: FeedbackRequest?) {
    // Null input is not written as JSON null; callers that need it must use the nullSafe wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("jobNo")
    this.nullableStringAdapter.toJson(writer, value_.jobNo)
    writer.name("promoCode")
    this.nullableStringAdapter.toJson(writer, value_.promoCode)
    writer.name("issueType")
    this.intAdapter.toJson(writer, value_.issueType)
    writer.name("itxbLog")
    this.nullableStringAdapter.toJson(writer, value_.itxbLog)
    writer.name("feedbackDescription")
    this.nullableStringAdapter.toJson(writer, value_.feedbackDescription)
    writer.name("buildVersion")
    this.nullableStringAdapter.toJson(writer, value_.buildVersion)
    writer.name("osVersion")
    this.nullableStringAdapter.toJson(writer, value_.osVersion)
    writer.name("appVersion")
    this.nullableStringAdapter.toJson(writer, value_.appVersion)
    writer.name("phoneDeviceModel")
    this.nullableStringAdapter.toJson(writer, value_.phoneDeviceModel)
    writer.name("addressDetails")
    this.nullableAddressDetailRequestAdapter.toJson(writer, value_.addressDetails)
    writer.endObject()
  }
}
