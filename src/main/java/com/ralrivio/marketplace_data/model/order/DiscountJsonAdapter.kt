/*
 * Converts Discount to and from a JSON object with keys id, reason, amount and percentage.
 * fromJson requires id and reads it through a non-null int adapter. It tracks the optional keys in
 * bits 1 to 3 of mask0. When all optional keys are present it calls the constructor directly.
 * Otherwise it passes mask0 to Discount's cached default-argument constructor, so missing keys
 * take their defaults. toJson writes all four keys.
 */
package com.ralrivio.marketplace_data.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DiscountJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Discount>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "reason", "amount",
      "percentage")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "reason")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "amount")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "percentage")

  @Volatile
  private var constructorRef: Constructor<Discount>? = null

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Discount").append(')') }

  override fun fromJson(reader: JsonReader): Discount? {
    var id: Int? = null
    var reason: String? = null
    var amount: Double? = null
    var percentage: Int? = null
    // mask0 starts with all bits set. A set bit tells the default-argument constructor to use that
    // parameter's default, so each branch below clears its bit when it reads the key.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null for id fails here, while an absent id fails after the loop with
          // missingProperty. id clears no mask bit because it has no default.
          id = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          reason = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          // A JSON null still clears bit 2, so "amount": null yields null rather than the 0.0
          // default.
          amount = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and (4.inv())
        }
        3 -> {
          percentage = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (8.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff1 has bits 1, 2 and 3 cleared. For example, {"id":5,"reason":"x"} leaves mask0 at
    // 0xfffffffd, so the reflective path gives amount 0.0 and percentage 0.
    if (mask0 == 0xfffffff1.toInt()) {
      return Discount(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          reason = reason,
          amount = amount,
          percentage = percentage
      )
    }
    val localConstructor: Constructor<Discount> = this.constructorRef ?:
        Discount::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
        String::class.java, Double::class.javaObjectType, Int::class.javaObjectType,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        reason,
        amount,
        percentage,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: Discount?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("reason")
    nullableStringAdapter.toJson(writer, value_.reason)
    writer.name("amount")
    nullableDoubleAdapter.toJson(writer, value_.amount)
    writer.name("percentage")
    nullableIntAdapter.toJson(writer, value_.percentage)
    writer.endObject()
  }
}
