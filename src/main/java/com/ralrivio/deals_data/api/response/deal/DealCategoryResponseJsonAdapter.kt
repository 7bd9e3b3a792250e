/*
 * Converts DealCategoryResponse to and from a JSON object with Moshi, matching each of six keys by
 * its position in options and handing each value to a nullable adapter fetched once from the given
 * Moshi. Reading tolerates missing and unknown keys, while writing emits all six keys in a fixed
 * order.
 */
package com.ralrivio.deals_data.api.response.deal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class DealCategoryResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DealCategoryResponse>() {
  /**
   * selectName returns the index of the matched name here, so this order must stay aligned with
   * the numbered branches in fromJson; the key "_id" feeds the id property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_id", "name", "iconId", "pinned",
      "weight", "icon")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * javaObjectType requests the boxed type, as for the Int adapter below, so a JSON null reads
   * back as null rather than failing as a primitive would.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "pinned")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "weight")

  private val nullableDealIconResponseAdapter: JsonAdapter<DealIconResponse?> =
      moshi.adapter(DealIconResponse::class.java, emptySet(), "icon")

  @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("DealCategoryResponse").append(')') }

  public override fun fromJson(reader: JsonReader): DealCategoryResponse {
    var id: String? = null
    var name: String? = null
    var iconId: String? = null
    var pinned: Boolean? = null
    var weight: Int? = null
    var icon: DealIconResponse? = null
    reader.beginObject()
    // Keys may arrive in any order; a missing key leaves its property null and a repeated key
    // keeps its last value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> name = nullableStringAdapter.fromJson(reader)
        2 -> iconId = nullableStringAdapter.fromJson(reader)
        3 -> pinned = nullableBooleanAdapter.fromJson(reader)
        4 -> weight = nullableIntAdapter.fromJson(reader)
        5 -> icon = nullableDealIconResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"_id":"a","extra":1} gives id "a", skips extra and leaves the other five
    // properties null.
    return DealCategoryResponse(
        id = id,
        name = name,
        iconId = iconId,
        pinned = pinned,
        weight = weight,
        icon = icon
    )
  }

  public override fun toJson(writer: JsonWriter, value_: DealCategoryResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("iconId")
    nullableStringAdapter.toJson(writer, value_.iconId)
    writer.name("pinned")
    nullableBooleanAdapter.toJson(writer, value_.pinned)
    writer.name("weight")
    nullableIntAdapter.toJson(writer, value_.weight)
    writer.name("icon")
    nullableDealIconResponseAdapter.toJson(writer, value_.icon)
    writer.endObject()
  }
}
