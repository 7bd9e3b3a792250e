/*
 * Reads and writes DealLocationResponse as a JSON object with the keys type and coordinates, both
 * optional. fromJson collects values into locals in any key order, skips unknown keys and builds
 * the object after endObject. toJson always writes both keys, in the order of the options table.
 */
package com.ralrivio.deals_data.api.response.deal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class DealLocationResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DealLocationResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "coordinates")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  /**
   * Elements are nullable Doubles, so a list such as [1.5, null] keeps its null element instead of
   * failing.
   */
  private val nullableListOfNullableDoubleAdapter: JsonAdapter<List<Double?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Double::class.javaObjectType),
      emptySet(), "coordinates")

  public override fun fromJson(reader: JsonReader): DealLocationResponse {
    var type: String? = null
    var coordinates: List<Double?>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = nullableStringAdapter.fromJson(reader)
        // A repeated coordinates key replaces the list read earlier.
        1 -> coordinates = nullableListOfNullableDoubleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DealLocationResponse(
        type = type,
        coordinates = coordinates
    )
  }

  public override fun toJson(writer: JsonWriter, value_: DealLocationResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("coordinates")
    nullableListOfNullableDoubleAdapter.toJson(writer, value_.coordinates)
    writer.endObject()
  }

  /**
   * 42 is exact: a 21-character prefix, the 20-character class name and the closing parenthesis.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("DealLocationResponse").append(')')
  }
}
