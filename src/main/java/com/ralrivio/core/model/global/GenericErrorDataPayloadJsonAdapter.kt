/*
 * Reads and writes GenericErrorDataPayload as JSON with one nested Moshi adapter per field.
 * fromJson clears a mask bit for each known name it meets, and the mask decides between the plain
 * constructor and the Kotlin defaults-filling constructor. That constructor is looked up once by
 * reflection and cached. toJson emits message, code and status_code in that order.
 */
package com.ralrivio.core.model.global

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GenericErrorDataPayloadJsonAdapter(moshi: Moshi) :
    JsonAdapter<GenericErrorDataPayload>() {

  private val options: JsonReader.Options = JsonReader.Options.of("message", "code", "status_code")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "message")

  /**
   * Reading into Any yields Moshi's generic types, so a JSON number such as 404 arrives as the
   * Double 404.0.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> =
    moshi.adapter(Any::class.java, emptySet(), "code")

  /**
   * The boxed Integer type lets a JSON null or a missing field stay null instead of failing.
   */
  private val nullableIntAdapter: JsonAdapter<kotlin.Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "status_code")

  @Volatile
  private var constructorRef: Constructor<GenericErrorDataPayload>? = null

  override fun fromJson(reader: JsonReader): GenericErrorDataPayload {
    var message: String? = null
    var code: Any? = null
    var status_code: Int? = null
    // Starts as all ones; seeing message, code or status_code clears bit 1, 2 or 4, even when the
    // value is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
      0 -> {
        message = nullableStringAdapter.fromJson(reader)
        mask0 = mask0 and 1.inv()
      }
      1 -> {
        code = nullableAnyAdapter.fromJson(reader)
        mask0 = mask0 and 2.inv()
      }
      2 -> {
        status_code = nullableIntAdapter.fromJson(reader)
        mask0 = mask0 and 4.inv()
      }
      -1 -> {
        reader.skipName()
        reader.skipValue()
      }
      }
    }
    reader.endObject()
    // Equals -8 only when all three names were read; any missing name leaves its bit set and takes
    // the else branch.
    return if (mask0 == 0xfffffff8.toInt()) {
      GenericErrorDataPayload(
          message = message,
          code = code,
          status_code = status_code
      )
    } else {
      // status_code is declared as boxed Integer and the mask as primitive int, matching the
      // defaults constructor's parameters; a wrong type fails at first use.
      val localConstructor: Constructor<GenericErrorDataPayload> = this.constructorRef ?:
          GenericErrorDataPayload::class.java.getDeclaredConstructor(kotlin.String::class.java,
          Any::class.java, Int::class.javaObjectType, kotlin.Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          message,
          code,
          status_code,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: GenericErrorDataPayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.name("code")
    nullableAnyAdapter.toJson(writer, value_.code)
    writer.name("status_code")
    nullableIntAdapter.toJson(writer, value_.status_code)
    writer.endObject()
  }

  /**
   * 45 is the built length: the 21-character prefix, the 23-character name and ")".
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("GenericErrorDataPayload").append(')')
  }
}
