/*
 * Reads and writes ForceLogoutConfig as a JSON object keyed isEnabled, reason and showAlert, and
 * reuses one Boolean adapter for both flags. While reading, a bit mask records the keys seen, and
 * the object is built directly only when all three appear. Otherwise the cached defaults
 * constructor fills in the declared defaults for the missing keys.
 */
package com.ralrivio.core.config.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ForceLogoutConfigJsonAdapter(moshi: Moshi) : JsonAdapter<ForceLogoutConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("isEnabled", "reason",
      "showAlert")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isEnabled")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "reason")

  /**
   * Cached after the first fallback lookup, so later reads with missing keys skip the reflective
   * search.
   */
  @Volatile
  private var constructorRef: Constructor<ForceLogoutConfig>? = null

  override fun fromJson(reader: JsonReader): ForceLogoutConfig {
    // The false starting values are placeholders: when a key is missing its mask bit stays set,
    // and the constructor uses the declared default instead.
    var isEnabled: Boolean? = false
    var reason: String? = null
    var showAlert: Boolean? = false
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for either flag throws, while a null reason is accepted and still counts
          // as present.
          isEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isEnabled",
              "isEnabled", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          reason = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          showAlert = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showAlert",
              "showAlert", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // For {"isEnabled":true} only bit 0 is cleared, giving 0xfffffffe. The defaults constructor
    // then builds isEnabled true, reason null and showAlert false.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters present - invoke the constructor directly.
      return ForceLogoutConfig(
          isEnabled = isEnabled!!,
          reason = reason,
          showAlert = showAlert!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          ForceLogoutConfig::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          kotlin.jvm.internal.DefaultConstructorMarker::class.java).also {
              this.constructorRef = it }
      return localConstructor.newInstance(
          isEnabled,
          reason,
          showAlert,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ForceLogoutConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isEnabled")
    booleanAdapter.toJson(writer, value_.isEnabled)
    writer.name("reason")
    nullableStringAdapter.toJson(writer, value_.reason)
    writer.name("showAlert")
    booleanAdapter.toJson(writer, value_.showAlert)
    writer.endObject()
  }

  /**
   * Capacity 39 is the exact length of the text built: 21 + 17 + 1 characters.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ForceLogoutConfig").append(')') }
}
