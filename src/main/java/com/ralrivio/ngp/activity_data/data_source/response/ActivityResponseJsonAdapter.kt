/*
 * Converts ActivityResponse to and from JSON with Moshi, mapping the JSON keys _id, userId and __v
 * onto the properties id, userID and v. Reading records values by key index and tracks absent keys
 * in a bitmask. It calls the primary constructor when all eight keys appeared and a cached
 * reflective defaults constructor otherwise. One string adapter serves all six string fields, and
 * writing emits every key in the same order.
 */
package com.ralrivio.ngp.activity_data.data_source.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ActivityResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ActivityResponse>() {
  /**
   * Indices 0 to 7 follow this list and must stay aligned with the when branches and the mask bits
   * in fromJson.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("_id", "type", "status", "data", "userId", "createdAt", "updatedAt",
      "__v")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableActivityDataResponseAdapter: JsonAdapter<ActivityDataResponse?> =
      moshi.adapter(ActivityDataResponse::class.java, emptySet(), "data")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "v")

  @Volatile
  private var constructorRef: Constructor<ActivityResponse>? = null

  override fun fromJson(reader: JsonReader): ActivityResponse {
    var id: String? = null
    var type: String? = null
    var status: String? = null
    var data: ActivityDataResponse? = null
    var userID: String? = null
    var createdAt: String? = null
    var updatedAt: String? = null
    var v: Long? = null
    // Bit n stays set until the key at index n is read, and an explicit JSON null still clears it.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Keys not in options are discarded, along with their values of any shape.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          status = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          data = nullableActivityDataResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          userID = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          createdAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          updatedAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000040.inv()
        }
        7 -> {
          v = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000080.inv()
        }
      }
    }
    reader.endObject()
    // Only the low eight bits are cleared when all keys appeared. Example: JSON with just _id and
    // status leaves mask0 at 0xfffffffa, so the defaults constructor fills the other six fields.
    if (mask0 == 0xffffff00.toInt()) {
      return ActivityResponse(
          id = id,
          type = type,
          status = status,
          data = data,
          userID = userID,
          createdAt = createdAt,
          updatedAt = updatedAt,
          v = v)
    } else {
      var localConstructor: Constructor<ActivityResponse>? = constructorRef
      if (localConstructor == null) {
        localConstructor =
            ActivityResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, ActivityDataResponse::class.java, String::class.java, String::class.java, String::class.java, Long::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      // The trailing mask tells the constructor which arguments to replace with defaults, and the
      // final null fills the marker parameter.
      return localConstructor!!.newInstance(id, type, status, data, userID, createdAt, updatedAt, v, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: ActivityResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.name("data")
    nullableActivityDataResponseAdapter.toJson(writer, value_.data)
    writer.name("userId")
    nullableStringAdapter.toJson(writer, value_.userID)
    writer.name("createdAt")
    nullableStringAdapter.toJson(writer, value_.createdAt)
    writer.name("updatedAt")
    nullableStringAdapter.toJson(writer, value_.updatedAt)
    writer.name("__v")
    nullableLongAdapter.toJson(writer, value_.v)
    writer.endObject()
  }

  /**
   * Capacity 38 matches the length of the finished text.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ActivityResponse").append(')') }
}
