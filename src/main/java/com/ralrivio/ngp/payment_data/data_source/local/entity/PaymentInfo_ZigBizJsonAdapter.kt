/*
 * Converts PaymentInfo.ZigBiz to and from a JSON object with nine keys: eight strings and the
 * boolean isDefaultGroup. The options order drives the branch numbers in fromJson, and toJson
 * writes the same names. Adding or renaming a property therefore touches all three places. Unknown
 * input keys are skipped, and missing ones leave their properties null.
 */
package com.ralrivio.ngp.payment_data.data_source.local.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PaymentInfo_ZigBizJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PaymentInfo.ZigBiz>() {
  /**
   * selectName maps a key to its index here, from 0 for "source" to 8 for "isDefaultGroup". Any
   * key not listed gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("source", "userId", "companyId",
      "companyName", "name", "parentGroupName", "groupId", "paymentType", "isDefaultGroup")

  /**
   * One adapter handles all eight String properties.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "source")

  /**
   * The boxed Boolean type lets isDefaultGroup read a JSON null as null instead of failing.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isDefaultGroup")

  /**
   * Properties start as null and are filled as their keys arrive. For example,
   * {"userId":"U1","isDefaultGroup":true} gives userId U1, isDefaultGroup true and null for
   * everything else. A repeated key keeps its later value.
   */
  override fun fromJson(reader: JsonReader): PaymentInfo.ZigBiz {
    var source: String? = null
    var userId: String? = null
    var companyId: String? = null
    var companyName: String? = null
    var name: String? = null
    var parentGroupName: String? = null
    var groupId: String? = null
    var paymentType: String? = null
    var isDefaultGroup: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> source = nullableStringAdapter.fromJson(reader)
        1 -> userId = nullableStringAdapter.fromJson(reader)
        2 -> companyId = nullableStringAdapter.fromJson(reader)
        3 -> companyName = nullableStringAdapter.fromJson(reader)
        4 -> name = nullableStringAdapter.fromJson(reader)
        5 -> parentGroupName = nullableStringAdapter.fromJson(reader)
        6 -> groupId = nullableStringAdapter.fromJson(reader)
        7 -> paymentType = nullableStringAdapter.fromJson(reader)
        8 -> isDefaultGroup = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PaymentInfo.ZigBiz(
        source = source,
        userId = userId,
        companyId = companyId,
        companyName = companyName,
        name = name,
        parentGroupName = parentGroupName,
        groupId = groupId,
        paymentType = paymentType,
        isDefaultGroup = isDefaultGroup
    )
  }

  /**
   * Throws on a null value. It then writes the nine keys in list order, with null properties kept
   * or dropped according to the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: PaymentInfo.ZigBiz?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("source")
    nullableStringAdapter.toJson(writer, value_.source)
    writer.name("userId")
    nullableStringAdapter.toJson(writer, value_.userId)
    writer.name("companyId")
    nullableStringAdapter.toJson(writer, value_.companyId)
    writer.name("companyName")
    nullableStringAdapter.toJson(writer, value_.companyName)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("parentGroupName")
    nullableStringAdapter.toJson(writer, value_.parentGroupName)
    writer.name("groupId")
    nullableStringAdapter.toJson(writer, value_.groupId)
    writer.name("paymentType")
    nullableStringAdapter.toJson(writer, value_.paymentType)
    writer.name("isDefaultGroup")
    nullableBooleanAdapter.toJson(writer, value_.isDefaultGroup)
    writer.endObject()
  }

  /**
   * The capacity of 40 is 21 characters of prefix, 18 of type name and 1 bracket.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("PaymentInfo.ZigBiz").append(')') }
}
