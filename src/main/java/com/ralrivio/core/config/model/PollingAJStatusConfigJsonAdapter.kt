/*
 * Reads and writes a PollingAJStatusConfig as a JSON object with the keys "isEnabled",
 * "fetchIntervalInSecs" and "fetchTimeoutInSecs". fromJson clears one mask bit for each key it
 * reads. When all three keys appeared it calls the plain constructor; otherwise it calls the
 * cached reflective defaults constructor, so missing keys take false, 10 and 30. Both integer
 * fields share one Int adapter.
 */
package com.ralrivio.core.config.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PollingAJStatusConfigJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PollingAJStatusConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("isEnabled", "fetchIntervalInSecs",
      "fetchTimeoutInSecs")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isEnabled")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "fetchIntervalInSecs")

  @Volatile
  private var constructorRef: Constructor<PollingAJStatusConfig>? = null

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("PollingAJStatusConfig").append(')')
  }

  public override fun fromJson(reader: JsonReader): PollingAJStatusConfig {
    // These zeros and this false are placeholders: a missing key never reaches the object as 0,
    // because its mask bit stays set and the constructor uses the declared default instead.
    var isEnabled = false
    var fetchIntervalInSecs = 0
    var fetchTimeoutInSecs = 0
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for any of the three keys throws instead of falling back to a
        // default.
        0 -> {
          // isEnabled
          isEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isEnabled",
              "isEnabled", reader)
          mask = mask and (1 shl 0).inv()
        }
        1 -> {
          // fetchIntervalInSecs
          fetchIntervalInSecs = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fetchIntervalInSecs",
              "fetchIntervalInSecs", reader)
          mask = mask and (1 shl 1).inv()
        }
        2 -> {
          // fetchTimeoutInSecs
          fetchTimeoutInSecs = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fetchTimeoutInSecs",
              "fetchTimeoutInSecs", reader)
          mask = mask and (1 shl 2).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With all three keys read the mask is 0xfffffff8; with only "isEnabled" read it is
    // 0xfffffffe, so bits 1 and 2 stay set and the result has an interval of 10 and a timeout of
    // 30.
    return if (mask == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      PollingAJStatusConfig(
        isEnabled = isEnabled,
        fetchIntervalInSecs = fetchIntervalInSecs,
        fetchTimeoutInSecs = fetchTimeoutInSecs
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST", "RedundantSuppression")
      val localConstructor = this.constructorRef ?:
          PollingAJStatusConfig::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
          }
      // The arguments are the three properties, then the int mask, then the marker, in the order
      // of the parameter types looked up above.
      localConstructor.newInstance(
        isEnabled,
        fetchIntervalInSecs,
        fetchTimeoutInSecs,
        mask,
        null
      )
    }
  }

  /**
   * All three fields are written every time, so the output holds explicit values even where they
   * equal the defaults.
   */
  public override fun toJson(writer: JsonWriter, value_: PollingAJStatusConfig?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("isEnabled")
    booleanAdapter.toJson(writer, value_.isEnabled)

    writer.name("fetchIntervalInSecs")
    intAdapter.toJson(writer, value_.fetchIntervalInSecs)

    writer.name("fetchTimeoutInSecs")
    intAdapter.toJson(writer, value_.fetchTimeoutInSecs)

    writer.endObject()
  }
}
