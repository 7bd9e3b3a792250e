/*
 * Converts ChallengerUserErrorResponse to and from a JSON object with Moshi. fromJson reads each
 * key once, sending the two strings through one shared string adapter and the nested error through
 * the Error adapter. It clears a bit in mask0 for each key it sees, and that mask then picks
 * either the plain constructor or a reflective one that applies defaults.
 */
package com.ralrivio.loyalty_data.questdetails

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("UNCHECKED_CAST")
public class ChallengerUserErrorResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChallengerUserErrorResponse>() {
  /**
   * The index order here sets the when branches below: 0 is timestamp, 1 is path, 2 is error.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("timestamp", "path", "error")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "timestamp")

  private val nullableErrorAdapter: JsonAdapter<ChallengerUserErrorResponse.Error?> =
      moshi.adapter(ChallengerUserErrorResponse.Error::class.java, emptySet(), "error")

  /**
   * Cached after the first reflective lookup so later parses skip it; volatile so a reference
   * stored by one thread is seen by others.
   */
  @Volatile
  private var constructorRef: Constructor<ChallengerUserErrorResponse>? = null

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("ChallengerUserErrorResponse").append(')') }

  override fun fromJson(reader: JsonReader): ChallengerUserErrorResponse {
    // All 32 bits start set; each key read clears its own bit, so a bit still set marks a
    // parameter left to its default.
    var mask0 = -1
    var timestamp: String? = null
    var path: String? = null
    var error: ChallengerUserErrorResponse.Error? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for a name not listed there.
      when (reader.selectName(options)) {
        0 -> {
          // JsonAdapter<String?>.fromJson
          timestamp = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000001.inv()
        }
        1 -> {
          // JsonAdapter<String?>.fromJson
          path = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000002.inv()
        }
        2 -> {
          // JsonAdapter<ChallengerUserErrorResponse.Error?>.fromJson
          error = nullableErrorAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000004.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFF8 means bits 0 to 2 are all cleared, that is, every key was present. Example: a
    // body with only error gives -1 and not 4 = 0xFFFFFFFB, so this test fails and the reflective
    // path runs.
    if (mask0 == 0xFFFFFFF8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ChallengerUserErrorResponse(
          timestamp = timestamp,
          path = path,
          error = error
      )
    }
    // Kotlin's default-arguments constructor takes the three values plus the mask and a marker; in
    // the example above, bits 0 and 1 are still set, so timestamp and path take their declared
    // default, null.
    val localConstructor: Constructor<ChallengerUserErrorResponse> = this.constructorRef ?:
        ChallengerUserErrorResponse::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, ChallengerUserErrorResponse.Error::class.java, Integer.TYPE,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(timestamp, path, error, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: ChallengerUserErrorResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All three names are always written; the writer's serializeNulls setting decides whether a
    // null value keeps its key.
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
