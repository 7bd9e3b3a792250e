/*
 * Converts RedeemRewardRequest to and from JSON with two optional keys. fromJson records in mask0
 * which keys appeared. The mask then chooses between calling the constructor directly and
 * reflectively calling the defaults constructor, so that absent keys get their declared defaults.
 * toJson hands both properties to the writer.
 */
package com.ralrivio.marketplace_data.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class RedeemRewardRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RedeemRewardRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * Cached after the first reflective lookup and reused by later reads.
   */
  @Volatile
  private var constructorRef: Constructor<RedeemRewardRequest>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("RedeemRewardRequest").append(')') }

  override fun fromJson(reader: JsonReader): RedeemRewardRequest {
    var id: String? = null
    var type: String? = null
    // Bit 0 stands for id and bit 1 for type; a set bit means use the default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null clears the bit, so it is passed as a given value rather than a
          // default.
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFFC is -1 with bits 0 and 1 cleared, reached only when both keys appeared; with just
    // id present, mask0 is 0xFFFFFFFE and the reflective branch runs.
    if (mask0 == 0xFFFFFFFC.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return RedeemRewardRequest(
        id = id,
        type = type
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<RedeemRewardRequest> = this.constructorRef ?:
          RedeemRewardRequest::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java).also { this.constructorRef = it }
      // mask0 and a null marker follow the two properties, matching the parameter list looked up
      // above.
      return localConstructor.newInstance(
          id,
          type,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: RedeemRewardRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
