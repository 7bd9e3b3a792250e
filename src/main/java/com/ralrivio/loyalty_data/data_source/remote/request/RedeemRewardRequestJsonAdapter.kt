/*
 * Reads and writes RedeemRewardRequest as a JSON object keyed id and type, sharing one nullable
 * String adapter between them. fromJson records in a bitmask which keys appeared. If either key is
 * missing, it builds the object through the Kotlin defaults constructor, which it looks up by
 * reflection once and caches. toJson always emits both names in fixed order and throws on a null
 * value.
 */
package com.ralrivio.loyalty_data.data_source.remote.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

public class RedeemRewardRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RedeemRewardRequest>() {
  /**
   * selectName returns a key's index in this list, so 0 means id and 1 means type; -1 means no
   * match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  @Volatile
  private var constructorRef: Constructor<RedeemRewardRequest>? = null

  /**
   * The capacity of 41 is the exact length: 21 characters for the prefix, 19 for the class name
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("RedeemRewardRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): RedeemRewardRequest {
    var id: String? = null
    var type: String? = null
    // All bits start set, and each key found clears its bit, so a bit that is still set means the
    // default applies. Both keys present gives 0xfffffffc, while only type present gives
    // 0xfffffffd, which leaves id to its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constuctor directly
      return RedeemRewardRequest(
          id = id,
          type = type
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<RedeemRewardRequest> = this.constructorRef ?:
          RedeemRewardRequest::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          id,
          type,
          mask0,
          null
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
