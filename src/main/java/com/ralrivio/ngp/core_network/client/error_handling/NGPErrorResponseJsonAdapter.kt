/*
 * Reads and writes NGPErrorResponse JSON with Moshi, matching the keys "code", "message" and
 * "data" by their index in the options list. fromJson gathers values into locals and insists that
 * code and message are non-null. It also tracks in a bitmask whether "data" appeared. When "data"
 * appeared it calls the constructor directly; otherwise it calls the synthetic defaults
 * constructor through reflection, caching it in constructorRef, so the declared default for data
 * applies. toJson writes all three keys in a fixed order.
 */
package com.ralrivio.ngp.core_network.client.error_handling

import com.ralrivio.core.ngp.network.model.DataError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class NGPErrorResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NGPErrorResponse>() {
  /**
   * The index order here (0 code, 1 message, 2 data) must match the branches of the when in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "data")

  /**
   * One non-null String adapter serves both code and message, so a JSON null in either comes back
   * as null and is rejected below.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "code")

  private val nullableDataErrorAdapter: JsonAdapter<DataError?> =
      moshi.adapter(DataError::class.java, emptySet(), "data")

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("NGPErrorResponse").append(')') }

  /**
   * Volatile so a constructor looked up on one thread is visible to others; if two threads race,
   * each only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<NGPErrorResponse>? = null

  public override fun fromJson(reader: JsonReader): NGPErrorResponse {
    var code: String? = null
    var message: String? = null
    var data: DataError? = null
    // A set bit marks a parameter that still needs its default. Only bit 2 (value 4, data) is ever
    // cleared, so a read that sees "data" leaves mask0 at 0xfffffffb.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          // An explicit JSON null throws unexpectedNull here, while an absent key is caught only
          // after the loop by missingProperty.
          code = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
              reader)
        }
        1 -> {
          message = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
              "message", reader)
        }
        2 -> {
          data = this.nullableDataErrorAdapter.fromJson(reader)
          // The bit is cleared even when the value was JSON null, so an explicit null counts as
          // set and overrides the default.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // True only when the "data" key was read, in which case no default is needed.
    if (mask0 == 0xfffffffb.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return NGPErrorResponse(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader),
        data = data
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST", "RedundantSuppression")
    return (this.constructorRef ?: NGPErrorResponse::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, DataError::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }).newInstance(
        code ?: throw Util.missingProperty("code", "code", reader),
        message ?: throw Util.missingProperty("message", "message", reader),
        data,
        mask0,
        null)
  }

  /**
   * A null value throws instead of writing JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: NGPErrorResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    this.stringAdapter.toJson(writer, value_.code)
    writer.name("message")
    this.stringAdapter.toJson(writer, value_.message)
    writer.name("data")
    this.nullableDataErrorAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
