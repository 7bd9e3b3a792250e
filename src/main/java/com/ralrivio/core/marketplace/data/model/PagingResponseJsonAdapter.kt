/*
 * Converts between JSON objects and PagingResponse values for a single type argument T, taking the
 * adapter for data from Moshi according to that argument. fromJson reads each known key once into
 * a local, records in a bit mask which of type, title and priority appeared, and then builds the
 * result. It uses the primary constructor when all three appeared, and otherwise a reflective
 * constructor that fills in their defaults. toJson writes the seven keys back in a fixed order.
 * The cached reflective constructor is the only state kept between calls.
 */
package com.ralrivio.core.marketplace.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.lang.reflect.Type
import com.squareup.moshi.internal.Util

class PagingResponseJsonAdapter<T>(
  moshi: Moshi,
  types: Array<Type>
) : JsonAdapter<PagingResponse<T>>() {
  /**
   * Moshi passes the type arguments of the requested type, so PagingResponse<String> arrives as
   * one entry, String, which is used below as types[0].
   */
  init {
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
    }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("total", "limit", "skip", "type", "title",
      "priority", "data")

  /**
   * One non-null Int adapter serves total, limit and skip.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "total")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "type")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "priority")

  private val tNullableAnyAdapter: JsonAdapter<T?> = moshi.adapter(types[0], emptySet(), "data")

  /**
   * The constructor is looked up on first need and kept here; if two threads race, both may look
   * it up and the last write stays.
   */
  @Volatile
  private var constructorRef: Constructor<PagingResponse<T>>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("PagingResponse").append(')') }

  override fun fromJson(reader: JsonReader): PagingResponse<T> {
    var total: Int? = null
    var limit: Int? = null
    var skip: Int? = null
    var type: String? = null
    var title: String? = null
    var priority: Int? = null
    var data: T? = null
    // Starts with all bits set; reading type, title or priority clears 0x08, 0x10 or 0x20. With
    // all three read, -1 and not 0x38 gives 0xffffffc7, the value checked after the loop.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for a key not listed there.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys and their values are skipped, so extra fields in the payload do not fail
          // parsing.
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for total, limit, skip or data throws here, while an absent key is reported
        // after the loop as a missing property.
        0 -> total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total",
            "total", reader)
        1 -> limit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limit",
            "limit", reader)
        2 -> skip = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("skip", "skip",
            reader)
        3 -> {
          type = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even when the value is JSON null, so an explicit null replaces the
          // default.
          mask = mask and (0x00000008).inv()
        }
        4 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask = mask and (0x00000010).inv()
        }
        5 -> {
          priority = nullableIntAdapter.fromJson(reader)
          mask = mask and (0x00000020).inv()
        }
        6 -> data = tNullableAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
            "data", reader)
        else -> {
        }
      }
    }
    reader.endObject()
    // Every property with a default value was read, so the primary constructor can be used
    if (mask == 0xffffffc7.toInt()) {
      return PagingResponse(
          total = total ?: throw Util.missingProperty("total", "total", reader),
          limit = limit ?: throw Util.missingProperty("limit", "limit", reader),
          skip = skip ?: throw Util.missingProperty("skip", "skip", reader),
          type = type,
          title = title,
          priority = priority,
          data = data ?: throw Util.missingProperty("data_", "data", reader)
      )
    } else {
      // At least one defaulted property was absent, so Kotlin's default-argument constructor is
      // used. It takes the seven values, then the mask, whose set bits pick defaults, then a null
      // marker.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<PagingResponse<T>> = this.constructorRef ?:
          (PagingResponse::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
              String::class.java, Int::class.javaObjectType, Object::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              as Constructor<PagingResponse<T>>).also {
        this.constructorRef = it }
      return localConstructor.newInstance(
          total ?: throw Util.missingProperty("total", "total", reader),
          limit ?: throw Util.missingProperty("limit", "limit", reader),
          skip ?: throw Util.missingProperty("skip", "skip", reader),
          type,
          title,
          priority,
          data ?: throw Util.missingProperty("data_", "data", reader),
          mask,
          null
      )
    }
  }

  /**
   * Writes all seven keys in the same order whatever was present when read; a null response throws
   * instead of writing JSON null.
   */
  override fun toJson(writer: JsonWriter, response: PagingResponse<T>?) {
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("total")
    intAdapter.toJson(writer, response.total)
    writer.name("limit")
    intAdapter.toJson(writer, response.limit)
    writer.name("skip")
    intAdapter.toJson(writer, response.skip)
    writer.name("type")
    nullableStringAdapter.toJson(writer, response.type)
    writer.name("title")
    nullableStringAdapter.toJson(writer, response.title)
    writer.name("priority")
    nullableIntAdapter.toJson(writer, response.priority)
    writer.name("data")
    tNullableAnyAdapter.toJson(writer, response.data)
    writer.endObject()
  }
}
