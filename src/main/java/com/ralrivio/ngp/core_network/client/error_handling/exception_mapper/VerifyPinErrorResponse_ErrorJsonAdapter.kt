/*
 * Reads and writes VerifyPinErrorResponse.Error as a JSON object. Its code and message are
 * required non-null strings, and data is an optional nested object read through the Data adapter
 * that Moshi supplies. fromJson tracks only whether data appeared. If it did, the plain
 * constructor runs; if not, the default-argument constructor supplies the default for data. toJson
 * writes all three keys.
 */
package com.ralrivio.ngp.core_network.client.error_handling.exception_mapper

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

internal class VerifyPinErrorResponse_ErrorJsonAdapter(moshi: Moshi) :
    JsonAdapter<VerifyPinErrorResponse.Error>() {
  /**
   * selectName yields 0 for code, 1 for message, 2 for data and -1 for unknown keys, which are
   * skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "data")

  /**
   * One String adapter serves both code and message.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")

  private val nullableDataAdapter: JsonAdapter<VerifyPinErrorResponse.Data?> =
      moshi.adapter(VerifyPinErrorResponse.Data::class.java, emptySet(), "data")

  @Volatile
  private var constructorRef:
      Constructor<VerifyPinErrorResponse.Error>? =
      null

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("VerifyPinErrorResponse.Error").append(')') }

  override fun fromJson(reader: JsonReader): VerifyPinErrorResponse.Error {
    var code: String? = null
    var message: String? = null
    var data: VerifyPinErrorResponse.Data? = null
    // Only bit 2, for data, is ever cleared. Code and message have no default, so their presence
    // is checked with null tests instead of the mask.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for code or message fails at once with unexpectedNull. A missing key fails
        // only after the object ends, with missingProperty.
        0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
        2 -> {
          data = nullableDataAdapter.fromJson(reader)
          mask = mask and 0xFFFFFFFB.toInt()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFFB has every bit set except bit 2, so this branch runs exactly when data was
    // present, even if its value was null.
    if (mask == 0xFFFFFFFB.toInt()) {
      return VerifyPinErrorResponse.Error(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader),
        data = data
      )
    }
    val localConstructor: Constructor<VerifyPinErrorResponse.Error> = this.constructorRef ?:
        VerifyPinErrorResponse.Error::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, VerifyPinErrorResponse.Data::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.constructorRef = it }
    return localConstructor.newInstance(
        code ?: throw Util.missingProperty("code", "code", reader),
        message ?: throw Util.missingProperty("message", "message", reader),
        data,
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: VerifyPinErrorResponse.Error?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("data")
    nullableDataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
