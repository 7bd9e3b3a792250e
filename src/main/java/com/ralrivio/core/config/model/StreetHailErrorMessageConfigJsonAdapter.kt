/*
 * Converts StreetHailErrorMessageConfig to and from JSON objects keyed isEnabled, title and
 * message. fromJson matches each name against a prebuilt option list and records every known key
 * it reads by clearing one bit in a mask. If all three keys appeared, it calls the primary
 * constructor. Otherwise it reflectively calls the defaults-aware constructor, so absent fields
 * take the class defaults. That constructor is looked up once and cached in a volatile field.
 * toJson writes all three fields every time.
 */
package com.ralrivio.core.config.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class StreetHailErrorMessageConfigJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<StreetHailErrorMessageConfig>() {
  /**
   * selectName returns 0, 1 or 2 for these names, in this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("isEnabled", "title", "message")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isEnabled")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

  /**
   * Volatile, so a constructor cached by one thread is visible to the others; if two threads race,
   * the lookup simply runs twice.
   */
  @Volatile
  private var constructorRef: Constructor<StreetHailErrorMessageConfig>? = null

  public override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("StreetHailErrorMessageConfig").append(')')
      }

  public override fun fromJson(reader: JsonReader): StreetHailErrorMessageConfig {
    var _reader: JsonReader = reader
    _reader.beginObject()
    var isEnabled: Boolean? = false
    var title: String? = null
    var message: String? = null
    // All bits start set, and bits 0, 1 and 2 are cleared as isEnabled, title and message are
    // read. For example, reading only title leaves -1 and not 2, which is 0xFFFFFFFD.
    var _mask0 = -1
    while (_reader.hasNext()) {
      // A result of -1 means the name is not in options, so the name and its value are skipped.
      when (_reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          _reader.skipValue()
        }
        0 -> {
          // An explicit JSON null is rejected with an exception rather than replaced by the
          // default.
          val _value = booleanAdapter.fromJson(_reader) ?:
              throw Util.unexpectedNull("isEnabled", "isEnabled", _reader)
          isEnabled = _value
          _mask0 = _mask0 and 0x1.inv()
        }
        1 -> {
          val _value = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("title", "title", _reader)
          title = _value
          _mask0 = _mask0 and 0x2.inv()
        }
        2 -> {
          val _value = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("message", "message", _reader)
          message = _value
          _mask0 = _mask0 and 0x4.inv()
        }
      }
    }
    _reader.endObject()
    // 0xfffffff8 means bits 0 to 2 are all cleared, so every key was present and the title and
    // message casts cannot fail.
    if (_mask0 == 0xfffffff8.toInt()) {
      return StreetHailErrorMessageConfig(
        isEnabled = isEnabled ?: false,
        title = title!!,
        message = message!!,
      )
    }
    // Some values are missing: let the synthetic defaults constructor fill them in.
    val localConstructor: Constructor<StreetHailErrorMessageConfig> = this.constructorRef ?:
        StreetHailErrorMessageConfig::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
        String::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The mask is passed on so the constructor applies the default for each bit still set; the
    // null fills the marker parameter.
    return localConstructor.newInstance(
      isEnabled,
      title,
      message,
      _mask0,
      null
    )
  }

  /**
   * A null value throws; otherwise the keys are written in a fixed order, whether or not they hold
   * default values.
   */
  public override fun toJson(writer: JsonWriter, value_: StreetHailErrorMessageConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isEnabled")
    booleanAdapter.toJson(writer, value_.isEnabled)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }
}
