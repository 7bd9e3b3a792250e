/*
 * Converts ChallengerUserErrorResponse.Error to and from a JSON object with the keys code and
 * message, both read and written by one shared nullable string adapter. Which keys were present is
 * tracked in mask0, and that mask decides between the direct constructor and a cached reflective
 * default-arguments constructor.
 */
package com.ralrivio.loyalty_data.questdetails

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("UNCHECKED_CAST")
public class ChallengerUserErrorResponse_ErrorJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChallengerUserErrorResponse.Error>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "message")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "code")

  @Volatile
  private var constructorRef: Constructor<ChallengerUserErrorResponse.Error>? = null

  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("ChallengerUserErrorResponse.Error").append(')') }

  override fun fromJson(reader: JsonReader): ChallengerUserErrorResponse.Error {
    // Bit 0 stands for code and bit 1 for message; reading a key clears its bit even when the
    // value is JSON null.
    var mask0 = -1
    var code: String? = null
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // JsonAdapter<String?>.fromJson
          code = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000001.inv()
        }
        1 -> {
          // JsonAdapter<String?>.fromJson
          message = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000002.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value keeps the reader in step for the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFFC means both low bits are cleared. Example: {"code":"X"} leaves mask0 at
    // 0xFFFFFFFE, so message falls back to its default null through the constructor below.
    if (mask0 == 0xFFFFFFFC.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ChallengerUserErrorResponse.Error(
          code = code,
          message = message
      )
    }
    val localConstructor: Constructor<ChallengerUserErrorResponse.Error> = this.constructorRef ?:
        ChallengerUserErrorResponse.Error::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it }
    return localConstructor.newInstance(code, message, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: ChallengerUserErrorResponse.Error?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both keys are written even when null; the writer's serializeNulls setting decides whether
    // null pairs appear.
    writer.beginObject()
    writer.name("code")
    nullableStringAdapter.toJson(writer, value.code)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value.message)
    writer.endObject()
  }
}
