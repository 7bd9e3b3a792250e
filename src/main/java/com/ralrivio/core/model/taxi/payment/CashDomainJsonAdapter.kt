/*
 * Reads and writes CashDomain as a JSON object with the keys default and selected, both handled by
 * one shared Boolean adapter. fromJson clears one mask bit per key it reads. It calls the
 * constructor directly only when both keys were present. Otherwise it uses a cached synthetic
 * defaults constructor, so absent flags get their declared false defaults.
 */
package com.ralrivio.core.model.taxi.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class CashDomainJsonAdapter(moshi: Moshi) : JsonAdapter<CashDomain>() {
  /**
   * 32 is the exact length: 21 characters for the prefix, 10 for CashDomain and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("CashDomain").append(')')
  }

  private val options: JsonReader.Options = JsonReader.Options.of("default", "selected")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "default")

  @Volatile
  private var constructorRef: Constructor<CashDomain>? = null

  public override fun fromJson(reader: JsonReader): CashDomain {
    var default: Boolean? = false
    var selected: Boolean? = false
    // Bit 0 tracks default and bit 1 tracks selected; both start set and are cleared only after a
    // non-null read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          default = booleanAdapter.fromJson(reader)
          if (default == null) {
            throw Util.unexpectedNull("default", "default", reader)
          }

          mask0 = mask0 and 0xfffffffe.toInt()
                }
        1 -> {
          selected = booleanAdapter.fromJson(reader)
          if (selected == null) {
            throw Util.unexpectedNull("selected", "selected", reader)
          }

          mask0 = mask0 and 0xfffffffd.toInt()
                }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means both low bits are cleared. An object with only selected leaves mask0 at
    // 0xfffffffd, so the reflective path fills default with false.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return CashDomain(
        default = default as Boolean,
        selected = selected as Boolean
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<CashDomain> = this.constructorRef ?:
          CashDomain::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the marker parameter of the synthetic constructor.
      return localConstructor.newInstance(
          default,
          selected,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: CashDomain?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("default")
    booleanAdapter.toJson(writer, value_.default)
    writer.name("selected")
    booleanAdapter.toJson(writer, value_.selected)
    writer.endObject()
  }
}
