/*
 * Converts one category entry to and from JSON using five keys. fromJson fills one nullable local
 * per key in a single pass over the object. It skips unknown keys with their values and then
 * builds Data. toJson writes the keys in the same order as options. The icon value is passed whole
 * to the DealIconResponse adapter, so its nested fields are parsed there.
 */
package com.ralrivio.deals_data.api.response

import com.ralrivio.deals_data.api.response.deal.DealIconResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DealsCategoriesResponse_DataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DealsCategoriesResponse.Data>() {
  /**
   * Position decides the when branch: "_id" is 0 and goes to id, and "weight" is 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_id", "name", "icon", "pinned",
      "weight")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val nullableDealIconResponseAdapter: JsonAdapter<DealIconResponse?> =
      moshi.adapter(DealIconResponse::class.java, emptySet(), "icon")

  /**
   * Boxed Boolean and Integer adapters let a JSON null reach pinned and weight as null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "pinned")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "weight")

  override fun fromJson(reader: JsonReader): DealsCategoriesResponse.Data {
    var id: String? = null
    var name: String? = null
    var icon: DealIconResponse? = null
    var pinned: Boolean? = null
    var weight: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> name = nullableStringAdapter.fromJson(reader)
        2 -> icon = nullableDealIconResponseAdapter.fromJson(reader)
        // If a key is repeated in the object, it is read again and the last value wins, because
        // each branch just reassigns its local.
        3 -> pinned = nullableBooleanAdapter.fromJson(reader)
        4 -> weight = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DealsCategoriesResponse.Data(
        id = id,
        name = name,
        icon = icon,
        pinned = pinned,
        weight = weight
    )
  }

  override fun toJson(writer: JsonWriter, value: DealsCategoriesResponse.Data?) {
    // Callers must pass a non-null value; wrapping this adapter with nullSafe() handles null
    // outside it.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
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

  /**
   * 50 = 21 for the prefix, 28 for "DealsCategoriesResponse.Data" and 1 for ')'.
   */
  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("DealsCategoriesResponse.Data").append(')') }
}
