/*
 * Converts BusinessProfile to and from a JSON object with Moshi, using one String adapter for all
 * four fields. fromJson accepts keys in any order, skips unknown ones and holds each value in a
 * nullable local until the object ends. A JSON null fails at once, while a missing key fails only
 * when the object is built. toJson writes the four fields in a fixed order.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class BusinessProfileJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BusinessProfile>() {
  /**
   * The order of these names fixes the indices 0 to 3 that selectName returns below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("source", "userId", "companyId",
      "groupId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "source")

  override fun fromJson(reader: JsonReader): BusinessProfile {
    var source: String? = null
    var userId: String? = null
    var companyId: String? = null
    var groupId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // -1 means a key not in options; both its name and value are skipped so the reader moves on
      // to the next key.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> source = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("source",
            "source", reader)
        1 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
            "userId", reader)
        2 -> companyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("companyId",
            "companyId", reader)
        3 -> groupId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupId",
            "groupId", reader)
      }
    }
    reader.endObject()
    // Checks run in parameter order, so if several keys are missing, only the first of source,
    // userId, companyId, groupId is reported.
    return BusinessProfile(
      source = source ?: throw Util.missingProperty("source", "source", reader),
      userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
      companyId = companyId ?: throw Util.missingProperty("companyId", "companyId", reader),
      groupId = groupId ?: throw Util.missingProperty("groupId", "groupId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, `value_`: BusinessProfile?) {
    if (`value_` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("source")
    stringAdapter.toJson(writer, `value_`.source)
    writer.name("userId")
    stringAdapter.toJson(writer, `value_`.userId)
    writer.name("companyId")
    stringAdapter.toJson(writer, `value_`.companyId)
    writer.name("groupId")
    stringAdapter.toJson(writer, `value_`.groupId)
    writer.endObject()
  }

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("BusinessProfile").append(')')
  }
}
