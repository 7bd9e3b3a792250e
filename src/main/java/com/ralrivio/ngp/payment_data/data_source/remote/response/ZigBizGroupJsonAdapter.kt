/*
 * Converts ZigBizGroup to and from JSON by sending each object key to a delegate adapter resolved
 * once from the given Moshi. fromJson streams the keys in any order into locals and builds the
 * data class only after the object closes. A missing key leaves its field null instead of failing,
 * which matches the all-nullable model. toJson always writes all five keys, nulls included.
 */
package com.ralrivio.ngp.payment_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ZigBizGroupJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ZigBizGroup>() {
  /**
   * The index order here must match the when branches in fromJson: _id is 0 and company is 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_id", "name", "paymentType",
      "parentGroupName", "company")

  /**
   * One string delegate is shared by all four string fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_id")

  private val nullableZigBizCompanyAdapter: JsonAdapter<ZigBizCompany?> =
      moshi.adapter(ZigBizCompany::class.java, emptySet(), "company")

  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ZigBizGroup").append(')') }

  public override fun fromJson(reader: JsonReader): ZigBizGroup {
    var _id: String? = null
    var name: String? = null
    var paymentType: String? = null
    var parentGroupName: String? = null
    var company: ZigBizCompany? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for a key not listed there.
      when (reader.selectName(options)) {
        0 -> _id = nullableStringAdapter.fromJson(reader)
        1 -> name = nullableStringAdapter.fromJson(reader)
        2 -> paymentType = nullableStringAdapter.fromJson(reader)
        3 -> parentGroupName = nullableStringAdapter.fromJson(reader)
        4 -> company = nullableZigBizCompanyAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ZigBizGroup(
        _id = _id,
        name = name,
        paymentType = paymentType,
        parentGroupName = parentGroupName,
        company = company,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ZigBizGroup?) {
    // A null group is rejected here, while null fields inside a group are still written.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_id")
    nullableStringAdapter.toJson(writer, value_._id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("paymentType")
    nullableStringAdapter.toJson(writer, value_.paymentType)
    writer.name("parentGroupName")
    nullableStringAdapter.toJson(writer, value_.parentGroupName)
    writer.name("company")
    nullableZigBizCompanyAdapter.toJson(writer, value_.company)
    writer.endObject()
  }
}
