/*
 * Converts CancellationQuotaResponse to and from JSON for Moshi using a single nullable Int
 * delegate for all three fields. fromJson fills only the keys it finds, and toJson writes global,
 * total and left in that order.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class CancellationQuotaResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CancellationQuotaResponse>() {
  /**
   * Positions 0, 1 and 2 are the branch numbers used in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("global", "total", "left")

  /**
   * This one boxed-Integer adapter is reused for global, total and left.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "global")

  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("CancellationQuotaResponse").append(')') }

  /**
   * Example: {"left":2,"foo":"x"} gives global = null, total = null and left = 2, and "foo" is
   * skipped.
   */
  public override fun fromJson(reader: JsonReader): CancellationQuotaResponse {
    var global: Int? = null
    var total: Int? = null
    var left: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // An unknown name must have both its name and value consumed before the loop can
          // continue.
          reader.skipName()
          reader.skipValue()
        }
        // .global -> constructor parameter
        0 -> global = nullableIntAdapter.fromJson(reader)
        // .total -> constructor parameter
        1 -> total = nullableIntAdapter.fromJson(reader)
        // .left -> constructor parameter
        2 -> left = nullableIntAdapter.fromJson(reader)
        else -> {
        }
      }
    }
    reader.endObject()
    return CancellationQuotaResponse(
        global = global,
        total = total,
        left = left,
    )
  }

  /**
   * A null argument throws, and writing null needs the nullSafe wrapper.
   */
  public override fun toJson(writer: JsonWriter, value_: CancellationQuotaResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("global")
    nullableIntAdapter.toJson(writer, value_.global)

    writer.name("total")
    nullableIntAdapter.toJson(writer, value_.total)

    writer.name("left")
    nullableIntAdapter.toJson(writer, value_.left)

    writer.endObject()
  }
}
