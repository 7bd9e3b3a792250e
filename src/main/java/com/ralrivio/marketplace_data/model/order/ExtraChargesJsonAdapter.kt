/*
 * Converts ExtraCharges to and from a JSON object with keys id, string, amount, percentage and
 * inclusive. fromJson requires a non-null id and records each optional key it reads by clearing
 * bits 1 to 4 of mask0. If every optional key was seen, it calls the constructor directly.
 * Otherwise it passes mask0 to the default-argument constructor, which it looks up once and
 * caches, so absent keys take the defaults declared on ExtraCharges. toJson writes all five keys
 * in a fixed order.
 */
package com.ralrivio.marketplace_data.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ExtraChargesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ExtraCharges>() {
  /**
   * Key indexes 0 to 4 drive the when branches in fromJson, and mask bits 1 to 4 match indexes 1
   * to 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "string", "amount",
      "percentage", "inclusive")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "string")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "amount")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "percentage")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "inclusive")

  @Volatile
  private var constructorRef: Constructor<ExtraCharges>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ExtraCharges").append(')') }

  override fun fromJson(reader: JsonReader): ExtraCharges? {
    var id: Int? = null
    var string: String? = null
    var amount: Double? = null
    var percentage: Int? = null
    var inclusive: Boolean? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // id is required: an explicit null throws unexpectedNull here, and a missing id throws
          // missingProperty after the loop.
          id = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          string = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          amount = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and (4.inv())
        }
        3 -> {
          percentage = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (8.inv())
        }
        4 -> {
          inclusive = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (0x10.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This holds only when bits 1 through 4 are all cleared. For example,
    // {"id":1,"inclusive":true} leaves mask0 at 0xffffffef, so the default-argument constructor
    // fills in string null, amount 0.0 and percentage 0.
    if (mask0 == 0xffffffe1.toInt()) {
      return ExtraCharges(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          string = string,
          amount = amount,
          percentage = percentage,
          inclusive = inclusive
      )
    }
    // The lookup signature lists the five properties, then the int mask and the marker parameter
    // that identify Kotlin's synthetic default-argument constructor. The trailing null passed
    // below fills the marker.
    val localConstructor: Constructor<ExtraCharges> = this.constructorRef ?:
        ExtraCharges::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
        String::class.java, Double::class.javaObjectType, Int::class.javaObjectType,
        Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        string,
        amount,
        percentage,
        inclusive,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: ExtraCharges?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("string")
    nullableStringAdapter.toJson(writer, value_.string)
    writer.name("amount")
    nullableDoubleAdapter.toJson(writer, value_.amount)
    writer.name("percentage")
    nullableIntAdapter.toJson(writer, value_.percentage)
    writer.name("inclusive")
    nullableBooleanAdapter.toJson(writer, value_.inclusive)
    writer.endObject()
  }
}
