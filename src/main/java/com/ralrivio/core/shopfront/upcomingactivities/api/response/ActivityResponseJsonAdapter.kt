/*
 * Reads and writes ActivityResponse as JSON through Moshi. fromJson decodes each known key with
 * one of three sub-adapters and clears that key's bit in a mask. The mask then picks either the
 * primary constructor or a synthetic defaults constructor, which is looked up by reflection on
 * first need and cached. toJson writes all eight keys in a fixed order, using the same
 * sub-adapters.
 */
package com.ralrivio.core.shopfront.upcomingactivities.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class ActivityResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ActivityResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("_id", "type", "status", "data",
      "userId", "createdAt", "updatedAt", "__v")

  /**
   * This one String adapter is shared by all six string properties, not only id.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val nullableActivityDataResponseAdapter: JsonAdapter<ActivityDataResponse?> =
      moshi.adapter(ActivityDataResponse::class.java, emptySet(), "data")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "v")

  @Volatile
  private var constructorRef: Constructor<ActivityResponse>? = null

  override fun fromJson(reader: JsonReader): ActivityResponse? {
    var id: String? = null
    var type: String? = null
    var status: String? = null
    var data: ActivityDataResponse? = null
    var userID: String? = null
    var createdAt: String? = null
    var updatedAt: String? = null
    var v: Long? = null
    // All bits start set, and branch n clears bit n, so a key present with a JSON null still
    // counts as given.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          status = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          data = nullableActivityDataResponseAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          userID = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          createdAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          updatedAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          v = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        -1 -> {
          // Names outside options give -1 and are skipped together with their values.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 with bits 0 to 7 cleared is -256, so the primary constructor runs only if all eight keys
    // were present.
    if (mask0 == -256) {
      return ActivityResponse(
          id = id,
          type = type,
          status = status,
          data = data,
          userID = userID,
          createdAt = createdAt,
          updatedAt = updatedAt,
          v = v
      )
    } else {
      // Otherwise, JSON with only "_id" and "status" leaves mask0 at -6. Its remaining set bits
      // make the other six properties take their declared defaults.
      @Suppress("UNCHECKED_CAST") var constructorRef = this.constructorRef
      val constructor = constructorRef ?: ActivityResponse::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          String::class.java,
          ActivityDataResponse::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          Long::class.javaObjectType,
          Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java).also {
            this.constructorRef = it
          }
      // The arguments follow the declared property order, then the mask and a null
      // DefaultConstructorMarker, which matches the parameter list looked up above.
      return constructor.newInstance(id, type, status, data, userID, createdAt, updatedAt, v,
          mask0, null)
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
   * 38 is the exact length: 21 for the prefix, 16 for the class name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ActivityResponse").append(')')
  }
}
