/*
 * Converts ChallengerUserErrorResponse to and from JSON with Moshi, passing the three keys through
 * shared String and Error adapters. While reading, fromJson records in a bit mask which keys
 * appeared. When all three were seen it calls the primary constructor directly. Otherwise it calls
 * the synthetic defaults constructor through reflection, so absent fields take their declared
 * defaults. toJson writes all three names, null values included.
 */
package com.ralrivio.marketplace_data.repository.questdetails

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class ChallengerUserErrorResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChallengerUserErrorResponse>() {
    /**
     * The order here sets the indexes that selectName returns in fromJson: 0 timestamp, 1 path, 2
     * error.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("timestamp", "path", "error")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "timestamp")

    private val nullableErrorAdapter: JsonAdapter<ChallengerUserErrorResponse.Error?> =
        moshi.adapter(ChallengerUserErrorResponse.Error::class.java, emptySet(), "error")

  /**
   * Caches the reflective constructor after the first lookup. Volatile makes the cached value
   * visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<ChallengerUserErrorResponse>? = null

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("ChallengerUserErrorResponse").append(')')
  }

    override fun fromJson(reader: JsonReader): ChallengerUserErrorResponse {
        var timestamp: String? = null
        var path: String? = null
        var error: ChallengerUserErrorResponse.Error? = null
        // Starts with all bits set. Each key that is read clears its own bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    timestamp = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    path = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    error = nullableErrorAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 means bits 0 to 2 are all cleared, so every key was present and no defaults apply.
        // With only timestamp present the mask would be -2.
        if (mask0 == -8) {
            return ChallengerUserErrorResponse(
                timestamp = timestamp,
                path = path,
                error = error
            )
        }
        val localConstructor = constructorRef ?: ChallengerUserErrorResponse::class.java.getDeclaredConstructor(
            String::class.java, 
            String::class.java, 
            ChallengerUserErrorResponse.Error::class.java, 
            Int::class.javaPrimitiveType, 
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // Set bits in the mask tell the synthetic constructor which parameters to replace with
        // defaults. The trailing null fills the marker parameter.
        return localConstructor.newInstance(timestamp, path, error, mask0, null)
    }

    override fun toJson(writer: JsonWriter, `value`: ChallengerUserErrorResponse?) {
        if (value == null) {
            // A null top-level value is rejected rather than written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("timestamp")
        nullableStringAdapter.toJson(writer, value.timestamp)
        writer.name("path")
        nullableStringAdapter.toJson(writer, value.path)
        writer.name("error")
        nullableErrorAdapter.toJson(writer, value.error)
        writer.endObject()
    }
}
