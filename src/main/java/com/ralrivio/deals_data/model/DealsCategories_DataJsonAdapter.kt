/*
 * Converts DealsCategories.Data to and from JSON through Moshi. fromJson reads keys in any order
 * and maps the five known ones through options to local variables. It delegates each value to an
 * adapter fetched from Moshi when this adapter is built, then builds Data at the end. toJson
 * always writes all five keys, nulls included.
 */
package com.ralrivio.deals_data.model

import com.ralrivio.deals_data.api.response.deal.DealIconResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class DealsCategories_DataJsonAdapter(moshi: Moshi) : JsonAdapter<DealsCategories.Data>() {
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("DealsCategories.Data").append(')')
  }

  /**
   * Position in this list is the branch number in fromJson, and _id sits at 0 and fills the id
   * property.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("_id", "name", "icon", "pinned", "weight")

  /**
   * One String adapter decodes both id and name.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableDealIconResponseAdapter: JsonAdapter<DealIconResponse?> =
  moshi.adapter(DealIconResponse::class.java, emptySet(), "icon")

  /**
   * javaObjectType gives a boxed Boolean, so pinned may be null, and the Int adapter for weight
   * below does the same.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "pinned")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "weight")

  public override fun fromJson(reader: JsonReader): DealsCategories.Data {
    var id: String? = null
    var name: String? = null
    var icon: DealIconResponse? = null
    var pinned: Boolean? = null
    var weight: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> name = nullableStringAdapter.fromJson(reader)
        // The icon object is parsed entirely by the DealIconResponse adapter from Moshi.
        2 -> icon = nullableDealIconResponseAdapter.fromJson(reader)
        3 -> pinned = nullableBooleanAdapter.fromJson(reader)
        4 -> weight = nullableIntAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // A repeated key keeps its last value, and keys never seen stay null.
    return DealsCategories.Data(
        id = id,
        name = name,
        icon = icon,
        pinned = pinned,
        weight = weight
    )
  }

  public override fun toJson(writer: JsonWriter, value: DealsCategories.Data?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The JSON key is _id, matching options, not the property name id.
    writer.name("_id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("icon")
    nullableDealIconResponseAdapter.toJson(writer, value.icon)
    writer.name("pinned")
    nullableBooleanAdapter.toJson(writer, value.pinned)
    writer.name("weight")
    nullableIntAdapter.toJson(writer, value.weight)
    writer.endObject()
  }
}
