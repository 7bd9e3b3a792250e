/*
 * Converts VIPNTAConfig to and from a JSON object, reusing one String adapter for all three
 * fields. fromJson rejects explicit nulls, ignores unknown keys and marks each key seen in a
 * bitmask. When all three keys appear it calls the constructor; otherwise a cached reflective
 * defaults constructor fills the rest with empty strings.
 */
package com.ralrivio.core.config.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class VIPNTAConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VIPNTAConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "dialog",
      "buttonTitle")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  @Volatile
  private var constructorRef: Constructor<VIPNTAConfig>? = null

  /**
   * Capacity 34 equals the text length: the 21-character prefix, the 12-character class name and
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("VIPNTAConfig").append(')') }

  override fun fromJson(reader: JsonReader): VIPNTAConfig {
    var title: String? = null
    var dialog: String? = null
    var buttonLabel: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // title
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // dialog
          dialog = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dialog", "dialog",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // buttonLabel
          buttonLabel = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("buttonLabel", "buttonTitle", reader)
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
    // 0xfffffff8 means bits 0 to 2 were all cleared; with only "title" present the mask is
    // 0xfffffffe, and dialog and buttonLabel fall back to empty strings.
    return if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are present.
      VIPNTAConfig(
        title = title!!,
        dialog = dialog!!,
        buttonLabel = buttonLabel!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = constructorRef ?:
          VIPNTAConfig::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          constructorRef = it }
      // Absent fields are passed as null and replaced by the class defaults because their bits
      // remain set in mask0.
      localConstructor.newInstance(
          title,
          dialog,
          buttonLabel,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: VIPNTAConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("dialog")
    stringAdapter.toJson(writer, value_.dialog)
    // Written under the JSON key rather than the property name, so the output reads back through
    // this adapter.
    writer.name("buttonTitle")
    stringAdapter.toJson(writer, value_.buttonLabel)
    writer.endObject()
  }
}
