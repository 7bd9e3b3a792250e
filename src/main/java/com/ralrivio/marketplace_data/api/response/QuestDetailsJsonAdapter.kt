/*
 * Converts QuestDetails to and from JSON with Moshi. One Int? adapter handles total, limit and
 * skip, and a list adapter resolves QuestDetailResponse items through the same Moshi instance.
 * fromJson clears one mask bit for each known key it sees. If all four keys appeared, it uses the
 * constructor directly; otherwise it calls the cached synthetic defaults constructor with the
 * mask. toJson writes the four keys in options order.
 */
package com.ralrivio.marketplace_data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class QuestDetailsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<QuestDetails>() {
  /**
   * Index order drives the when branches and mask bits, so total is bit 0 and skip is bit 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("total", "data",
      "limit", "skip")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "total")

  private val nullableListOfNullableQuestDetailResponseAdapter:
      JsonAdapter<List<QuestDetailResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, QuestDetailResponse::class.java),
      emptySet(), "data")

  @Volatile
  private var constructorRef: Constructor<QuestDetails>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("QuestDetails").append(')') }

  override fun fromJson(reader: JsonReader): QuestDetails {
    var total: Int? = null
    var data: List<QuestDetailResponse>? = null
    var limit: Int? = null
    var skip: Int? = null
    // Each cleared bit marks a property that was present in the JSON
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          total = nullableIntAdapter.fromJson(reader)
          // 0xfffffffe equals the inverse of 0x1, clearing bit 0 the same way as the other
          // branches; an explicit JSON null still clears the bit.
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          data = nullableListOfNullableQuestDetailResponseAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          limit = nullableIntAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          skip = nullableIntAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing all four low bits leaves 0xfffffff0. JSON with only total and data leaves
    // 0xfffffffc, so limit and skip are filled in through the reflective branch.
    return if (mask == 0xfffffff0.toInt()) {
      QuestDetails(
          total = total,
          data = data,
          limit = limit,
          skip = skip
      )
    } else {
      // The signature is the four property types, an int mask and the marker type; the constructor
      // is looked up once and then kept in constructorRef.
      val localConstructor: Constructor<QuestDetails> = this.constructorRef ?:
          QuestDetails::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          List::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // Set bits in mask mark absent properties to default, and the final null fills the marker
      // parameter.
      localConstructor.newInstance(
          total,
          data,
          limit,
          skip,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, details: QuestDetails?) {
    // A null value throws instead of being written; nullable callers must use nullSafe().
    if (details == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("total")
    nullableIntAdapter.toJson(writer, details.total)
    writer.name("data")
    nullableListOfNullableQuestDetailResponseAdapter.toJson(writer, details.data)
    writer.name("limit")
    nullableIntAdapter.toJson(writer, details.limit)
    writer.name("skip")
    nullableIntAdapter.toJson(writer, details.skip)
    writer.endObject()
  }
}
