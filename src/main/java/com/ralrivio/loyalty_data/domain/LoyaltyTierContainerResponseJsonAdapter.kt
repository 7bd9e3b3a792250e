/*
 * Converts LoyaltyTierContainerResponse to and from a JSON object with the keys total, data, limit
 * and skip. fromJson reads the keys in any order and clears one mask bit for each key it sees. It
 * uses the plain constructor only when all four keys appeared. Otherwise, a default-argument
 * constructor found by reflection and cached in constructorRef supplies the missing values. toJson
 * writes all four keys in a fixed order.
 */
package com.ralrivio.loyalty_data.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

internal class LoyaltyTierContainerResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<LoyaltyTierContainerResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("total", "data", "limit", "skip")

  /**
   * One boxed Int adapter serves total, limit and skip, so a JSON null in any of them becomes a
   * Kotlin null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "total")

  private val nullableListOfNullableDataItemAdapter: JsonAdapter<List<DataItem?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DataItem::class.java),
      emptySet(), "data")

  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("LoyaltyTierContainerResponse").append(')') }

  @Volatile
  private var constructorRef: Constructor<LoyaltyTierContainerResponse>? = null

  public override fun fromJson(reader: JsonReader): LoyaltyTierContainerResponse {
    reader.beginObject()
    var total: Int? = null
    var data: List<DataItem?>? = null
    var limit: Int? = null
    var skip: Int? = null
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          total = this.nullableIntAdapter.fromJson(reader)
          mask = mask and (1.inv())
        }
        1 -> {
          // Unlike the non-nullable list in DataItem, a JSON null for data is kept as null instead
          // of throwing.
          data = this.nullableListOfNullableDataItemAdapter.fromJson(reader)
          mask = mask and (2.inv())
        }
        2 -> {
          limit = this.nullableIntAdapter.fromJson(reader)
          mask = mask and (4.inv())
        }
        3 -> {
          skip = this.nullableIntAdapter.fromJson(reader)
          mask = mask and (8.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }}
    }
    reader.endObject()
    // Clearing bits 0 to 3 turns -1 into -16. For example, input with only total and data leaves
    // -4, so limit and skip take their null defaults through the else branch.
    return if (mask == -16) {
      LoyaltyTierContainerResponse(
        total = total,
        data = data,
        limit = limit,
        skip = skip
      )
    } else {
      // The parameter types must match the defaults constructor exactly: a boxed Integer for each
      // of the three nullable counts, then the int mask and the marker.
      val localConstructor: Constructor<LoyaltyTierContainerResponse> = this.constructorRef ?:
          LoyaltyTierContainerResponse::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          List::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      localConstructor.newInstance(
          total,
          data,
          limit,
          skip,
          mask,
          /* DefaultConstructorMarker */ null)
    }
  }

  public override fun toJson(writer: JsonWriter, value: LoyaltyTierContainerResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("total")
    this.nullableIntAdapter.toJson(writer, value.total)
    writer.name("data")
    this.nullableListOfNullableDataItemAdapter.toJson(writer, value.data)
    writer.name("limit")
    this.nullableIntAdapter.toJson(writer, value.limit)
    writer.name("skip")
    this.nullableIntAdapter.toJson(writer, value.skip)
    writer.endObject()
  }
}
