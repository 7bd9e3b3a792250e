/*
 * Converts GenericErrorV2 to and from JSON for one concrete data type, which the caller passes as
 * the single entry of types. Reading walks the object's keys and decodes message and code with a
 * shared string adapter and data with an adapter for that type. It records in a bit mask which
 * keys were seen. The mask then picks either the plain constructor or the cached default-arguments
 * constructor, so absent keys get the class defaults. Writing visits the three keys in a fixed
 * order.
 */
package com.ralrivio.core.model.global

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.lang.reflect.Type
import kotlin.jvm.internal.DefaultConstructorMarker

class GenericErrorV2JsonAdapter<T>(
  moshi: Moshi,
  types: Array<out Type>,
) : JsonAdapter<GenericErrorV2<T>>() {
  init {
    // Throws IllegalArgumentException unless exactly one type is given, because types[0] is the
    // only type used for data.
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
    }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("message", "code", "data")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "message")

  private val nullableTNullableAnyAdapter: JsonAdapter<T?> =
      moshi.adapter(types[0], emptySet(), "data")

  @Volatile
  private var constructorRef: Constructor<GenericErrorV2<T>>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("GenericErrorV2").append(')')
  }

  override fun fromJson(reader: JsonReader): GenericErrorV2<T> {
    var message: String? = null
    var code: String? = null
    var data: T? = null
    // All bits start set; reading message, code or data clears bit 0, 1 or 2, so a set bit marks
    // an absent key.
    var `mask`: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // message
            message = nullableStringAdapter.fromJson(reader)

            // A JSON null still counts as present: the bit is cleared and the value stays null.
            `mask` = `mask` and (1 shl 0).inv()
        }
        1 -> {
            // code
            code = nullableStringAdapter.fromJson(reader)

            `mask` = `mask` and (1 shl 1).inv()
        }
        2 -> {
            // data
            data = nullableTNullableAnyAdapter.fromJson(reader)

            `mask` = `mask` and (1 shl 2).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // True only when all three keys were read. For example, with only message present the mask is
    // ~1, so the constructor below runs instead.
    if (`mask` == (7 shl 0).inv()) {
        return GenericErrorV2(
            message = message,
            code = code,
            data = data,
        )
    }
    // data is passed as Any because T is erased at run time; the Int slot takes the mask, whose
    // set bits select defaults.
    val localConstructor: Constructor<GenericErrorV2<T>> = this.constructorRef ?:
        (GenericErrorV2::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, Any::class.java, Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java) as
        Constructor<GenericErrorV2<T>>).also { this.constructorRef = it }
    return localConstructor.newInstance(
        message,
        code,
        data,
        `mask`,
        /* DefaultConstructorMarker */ null
    )
  }

  override fun toJson(writer: JsonWriter, value_: GenericErrorV2<T>?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)

    writer.name("code")
    nullableStringAdapter.toJson(writer, value_.code)

    writer.name("data")
    nullableTNullableAnyAdapter.toJson(writer, value_.data)

    writer.endObject()
  }
}
