/*
 * Converts TransactionDataResponse to and from JSON with Moshi's streaming reader and writer. The
 * constructor fetches one delegate adapter per value type from the Moshi instance, and both
 * directions share them. Reading matches each name to a slot in options, decodes it into a
 * nullable local and builds the object once the JSON object ends. dateTime, points and total must
 * appear and must be non-null, while the other fields fall back to null. Writing always emits all
 * eight names in a fixed order.
 */
package com.ralrivio.loyalty_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TransactionDataResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TransactionDataResponse>() {
  /**
   * Positions here must match the when branches in fromJson: selectName returns the index, so
   * "points" gives 2, and a name not listed gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("dateTime", "desc", "points", "pointsAmt", "store",
      "subType", "type", "total")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "dateTime")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "desc")

  /**
   * One Int adapter serves both points and total.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "points")

  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "pointsAmt")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("TransactionDataResponse").append(')') }

  override fun fromJson(reader: JsonReader): TransactionDataResponse {
    // Locals start null so that after the loop a null means the name never appeared; if a name
    // repeats, the last value wins.
    var dateTime: String? = null
    var desc: String? = null
    var points: Int? = null
    var pointsAmt: Double? = null
    var store: String? = null
    var subType: String? = null
    var type: String? = null
    var total: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field fails here at once, separate from the
        // missing-property check after the loop.
        0 -> dateTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateTime",
            "dateTime", reader)
        1 -> desc = nullableStringAdapter.fromJson(reader)
        2 -> points = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("points", "points",
            reader)
        3 -> pointsAmt = nullableDoubleAdapter.fromJson(reader)
        4 -> store = nullableStringAdapter.fromJson(reader)
        5 -> subType = nullableStringAdapter.fromJson(reader)
        6 -> type = nullableStringAdapter.fromJson(reader)
        7 -> total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields still null at this point were absent from the object and raise
    // missingProperty; optional fields are passed through as null.
    return TransactionDataResponse(
        dateTime = dateTime ?: throw Util.missingProperty("dateTime", "dateTime", reader),
        desc = desc,
        points = points ?: throw Util.missingProperty("points", "points", reader),
        pointsAmt = pointsAmt,
        store = store,
        subType = subType,
        type = type,
        total = total ?: throw Util.missingProperty("total", "total", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TransactionDataResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Whether null optional fields actually appear in the output depends on the writer's
    // serializeNulls setting.
    writer.beginObject()
    writer.name("dateTime")
    stringAdapter.toJson(writer, value_.dateTime)
    writer.name("desc")
    nullableStringAdapter.toJson(writer, value_.desc)
    writer.name("points")
    intAdapter.toJson(writer, value_.points)
    writer.name("pointsAmt")
    nullableDoubleAdapter.toJson(writer, value_.pointsAmt)
    writer.name("store")
    nullableStringAdapter.toJson(writer, value_.store)
    writer.name("subType")
    nullableStringAdapter.toJson(writer, value_.subType)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("total")
    intAdapter.toJson(writer, value_.total)
    writer.endObject()
  }
}
