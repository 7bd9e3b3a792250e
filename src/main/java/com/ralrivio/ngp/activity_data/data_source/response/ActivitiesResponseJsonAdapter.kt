/*
 * Converts ActivitiesResponse to and from JSON with Moshi, handing each field to a nested adapter
 * for its type. Reading walks the object's keys once, storing each known value and clearing that
 * field's bit in a mask, while unknown keys are skipped. When every key was present the primary
 * constructor is called; otherwise a reflectively found defaults constructor receives the mask, so
 * absent fields take their declared defaults. Writing emits all four keys in a fixed order.
 */
package com.ralrivio.ngp.activity_data.data_source.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ActivitiesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ActivitiesResponse>() {
  /**
   * Key order here sets the indices that selectName returns, which the when branches in fromJson
   * match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("total", "limit", "skip", "data")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "total")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "limit")

  private val nullableListOfActivityResponseAdapter: JsonAdapter<List<ActivityResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ActivityResponse::class.java), emptySet(), "data")

  /**
   * Looked up lazily on the first object with a missing key; concurrent first calls may each look
   * it up and store an equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<ActivitiesResponse>? = null

  override fun fromJson(reader: JsonReader): ActivitiesResponse {
    var total: Long? = null
    var limit: String? = null
    var skip: String? = null
    var data: List<ActivityResponse>? = null
    // All bits start set, and each key read clears its bit, so a bit still set afterwards means
    // that field was absent.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          total = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          limit = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          skip = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          data = nullableListOfActivityResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
      }
    }
    reader.endObject()
    // Example: with only total and data present, mask0 ends as 0xfffffff6, the bits for limit and
    // skip stay set, and the else branch runs.
    if (mask0 == 0xfffffff0.toInt()) {
      return ActivitiesResponse(
          total = total,
          limit = limit,
          skip = skip,
          data = data
      )
    } else {
      var localConstructor: Constructor<ActivitiesResponse>? = constructorRef
      if (localConstructor == null) {
        localConstructor =
            ActivitiesResponse::class.java.getDeclaredConstructor(Long::class.javaObjectType,
                String::class.java, String::class.java,
                List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      return localConstructor!!.newInstance(total, limit, skip, data, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: ActivitiesResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("total")
    nullableLongAdapter.toJson(writer, value_.total)
    writer.name("limit")
    nullableStringAdapter.toJson(writer, value_.limit)
    writer.name("skip")
    nullableStringAdapter.toJson(writer, value_.skip)
    writer.name("data")
    nullableListOfActivityResponseAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ActivitiesResponse").append(')') }
}
