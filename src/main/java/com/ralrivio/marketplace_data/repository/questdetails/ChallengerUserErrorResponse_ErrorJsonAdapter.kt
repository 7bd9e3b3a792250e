/*
 * Converts ChallengerUserErrorResponse.Error to and from JSON with Moshi, using one String adapter
 * for both code and message. fromJson clears a mask bit for each key it reads. If both keys were
 * seen it calls the normal constructor. Otherwise it calls the cached synthetic defaults
 * constructor so missing fields fall back to null. toJson always writes both names.
 */
package com.ralrivio.marketplace_data.repository.questdetails

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class ChallengerUserErrorResponse_ErrorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChallengerUserErrorResponse.Error>() {
    /**
     * Index 0 is code and index 1 is message, matching the cases in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "message")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "code")

  /**
   * Reflective constructor, looked up at most once per adapter unless two threads race on the
   * first miss.
   */
  @Volatile
  private var constructorRef: Constructor<ChallengerUserErrorResponse.Error>? = null

  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("ChallengerUserErrorResponse.Error").append(')')
  }

    override fun fromJson(reader: JsonReader): ChallengerUserErrorResponse.Error {
        var code: String? = null
        var message: String? = null
        // All ones at the start. Bit 0 tracks code and bit 1 tracks message.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                -1 -> {
                    // Unrecognised keys are consumed and ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 has bits 0 and 1 cleared, so both keys were read. If only code arrived the mask is
        // -2, and the defaults path fills message.
        if (mask0 == -4) {
            return ChallengerUserErrorResponse.Error(
                code = code,
                message = message
            )
        }
        val localConstructor =
            constructorRef ?: ChallengerUserErrorResponse.Error::class.java.getDeclaredConstructor(
                String::class.java, 
                String::class.java, 
                Int::class.javaPrimitiveType, 
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                constructorRef = it
            }
        // mask0 selects the parameters to default, and the final null stands for the marker
        // argument.
        return localConstructor.newInstance(code, message, mask0, null)
    }

    override fun toJson(writer: JsonWriter, `value`: ChallengerUserErrorResponse.Error?) {
        if (value == null) {
            // Nullable values must go through nullSafe, so a direct null here throws.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        nullableStringAdapter.toJson(writer, value.code)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.endObject()
    }
}
