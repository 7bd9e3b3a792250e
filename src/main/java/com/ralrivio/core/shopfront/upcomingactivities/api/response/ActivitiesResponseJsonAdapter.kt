/*
 * Reads and writes ActivitiesResponse as JSON through Moshi. fromJson matches each key against
 * options, decodes it with the sub-adapter for its type and clears that key's bit in a mask. The
 * mask then chooses between the primary constructor and the synthetic defaults constructor, which
 * is found by reflection once and cached. toJson writes the four keys in a fixed order.
 */
package com.ralrivio.core.shopfront.upcomingactivities.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class ActivitiesResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ActivitiesResponse>() {
  /**
   * The order of these keys fixes the index that selectName returns, and the when branches in
   * fromJson depend on that index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("total", "limit", "skip", "data")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "total")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "limit")

  private val nullableListOfActivityResponseAdapter: JsonAdapter<List<ActivityResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ActivityResponse::class.java),
      emptySet(), "data")

  @Volatile
  private var constructorRef: Constructor<ActivitiesResponse>? = null

  override fun fromJson(reader: JsonReader): ActivitiesResponse? {
    var total: Long? = null
    var limit: String? = null
    var skip: String? = null
    var data: List<ActivityResponse>? = null
    // All bits start set, and each key read clears its bit (total 1, limit 2, skip 4, data 8),
    // even when its JSON value is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          total = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          limit = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          skip = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          data = nullableListOfActivityResponseAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        -1 -> {
          // Names outside options give -1, and the name and its value are skipped instead of
          // failing the read.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 with its low four bits cleared is -16, so this branch runs only when all four keys
    // appeared.
    if (mask0 == -16) {
      return ActivitiesResponse(
          total = total,
          limit = limit,
          skip = skip,
          data = data
      )
    } else {
      // Otherwise the set bits mark missing keys. With only total and data present, mask0 is -10,
      // so limit and skip take their defaults through the synthetic constructor, which takes the
      // mask and a marker after the four values.
      @Suppress("UNCHECKED_CAST") var constructorRef = this.constructorRef
      val constructor = constructorRef ?: ActivitiesResponse::class.java.getDeclaredConstructor(
          Long::class.javaObjectType,
          String::class.java,
          String::class.java,
          List::class.java,
          Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java).also {
            this.constructorRef = it
          }
      return constructor.newInstance(total, limit, skip, data, mask0, null)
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

  /**
   * 40 is exactly 21 + 18 + 1, the lengths of the three appended parts.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ActivitiesResponse").append(')')
  }
}
