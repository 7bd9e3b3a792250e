/*
 * Converts between JSON objects and ZigBizProfileV2Data and treats every property as optional. The
 * constructor gets delegate adapters from Moshi for each value type. fromJson reads keys in any
 * order into local slots and passes them straight to the constructor, so an absent key and an
 * explicit JSON null both end up as null, and no input is rejected for a missing field. toJson
 * writes all seven keys in a fixed order.
 */
package com.ralrivio.ngp.payment_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ZigBizProfileV2DataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ZigBizProfileV2Data>() {
  /**
   * Each name's position is the branch number in fromJson's when, so the two must be kept in step.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_id", "corporateEmail",
      "countryCode", "phone", "taxiUserId", "groups", "defaultGroup")

  /**
   * This one nullable string delegate handles _id, corporateEmail, countryCode and phone.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_id")

  /**
   * javaObjectType asks for the boxed Integer, whose delegate accepts a JSON null rather than
   * failing as the primitive one does.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "taxiUserId")

  private val nullableListOfZigBizGroupAdapter: JsonAdapter<List<ZigBizGroup>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ZigBizGroup::class.java),
      emptySet(), "groups")

  private val nullableZigBizGroupAdapter: JsonAdapter<ZigBizGroup?> = moshi.adapter(ZigBizGroup::class.java,
      emptySet(), "defaultGroup")

  /**
   * 41 is the exact length: 21 for the prefix, 19 for the class name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ZigBizProfileV2Data").append(')') }

  override fun fromJson(reader: JsonReader): ZigBizProfileV2Data {
    var _id: String? = null
    var corporateEmail: String? = null
    var countryCode: String? = null
    var phone: String? = null
    var taxiUserId: Int? = null
    var groups: List<ZigBizGroup>? = null
    var defaultGroup: ZigBizGroup? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // The -1 case means no name matched, so the unread name is skipped and then its value; a
      // repeated key keeps its last value.
      when (reader.selectName(options)) {
        0 -> _id = nullableStringAdapter.fromJson(reader)
        1 -> corporateEmail = nullableStringAdapter.fromJson(reader)
        2 -> countryCode = nullableStringAdapter.fromJson(reader)
        3 -> phone = nullableStringAdapter.fromJson(reader)
        4 -> taxiUserId = nullableIntAdapter.fromJson(reader)
        5 -> groups = nullableListOfZigBizGroupAdapter.fromJson(reader)
        6 -> defaultGroup = nullableZigBizGroupAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No presence checks apply here: for example, {"phone":"5"} yields phone "5" and all six other
    // fields null.
    return ZigBizProfileV2Data(
        _id = _id,
        corporateEmail = corporateEmail,
        countryCode = countryCode,
        phone = phone,
        taxiUserId = taxiUserId,
        groups = groups,
        defaultGroup = defaultGroup
    )
  }

  /**
   * Null properties are still passed to their delegates, and the writer's serializeNulls setting
   * decides whether they appear as JSON null or are dropped.
   */
  override fun toJson(writer: JsonWriter, value_: ZigBizProfileV2Data?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_id")
    nullableStringAdapter.toJson(writer, value_._id)
    writer.name("corporateEmail")
    nullableStringAdapter.toJson(writer, value_.corporateEmail)
    writer.name("countryCode")
    nullableStringAdapter.toJson(writer, value_.countryCode)
    writer.name("phone")
    nullableStringAdapter.toJson(writer, value_.phone)
    writer.name("taxiUserId")
    nullableIntAdapter.toJson(writer, value_.taxiUserId)
    writer.name("groups")
    nullableListOfZigBizGroupAdapter.toJson(writer, value_.groups)
    writer.name("defaultGroup")
    nullableZigBizGroupAdapter.toJson(writer, value_.defaultGroup)
    writer.endObject()
  }
}
