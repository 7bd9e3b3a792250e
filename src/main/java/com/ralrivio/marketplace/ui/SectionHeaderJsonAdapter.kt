/*
 * Converts SectionHeader to and from JSON with Moshi. fromJson requires titleId and treats
 * useHorizontalPadding as optional, tracking in a mask whether the flag was read. A present flag
 * selects the plain constructor. A missing flag selects the reflective default-argument
 * constructor, cached after its first lookup, so the data class default applies. toJson writes
 * both fields.
 */
package com.ralrivio.marketplace.ui

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

class SectionHeaderJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SectionHeader>() {
  private val options: JsonReader.Options = JsonReader.Options.of("titleId", "useHorizontalPadding")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "titleId")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "useHorizontalPadding")

  @Volatile
  private var constructorRef: Constructor<SectionHeader>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("SectionHeader").append(')')
  }

  override fun fromJson(reader: JsonReader): SectionHeader {
    var titleId: Int? = null
    // Placeholder only: when the key is missing, the mask makes the constructor ignore it and use
    // the default true.
    var useHorizontalPadding: Boolean? = false
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // titleId sets no mask bit because it has no default; an explicit JSON null throws.
          titleId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("titleId", "titleId", reader)
        }
        1 -> {
          useHorizontalPadding = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("useHorizontalPadding", "useHorizontalPadding", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // Equal only when useHorizontalPadding was read; titleId may still be absent here, hence the
    // check below.
    if (mask0 == 0xfffffffd.toInt()) {
      if (titleId == null) {
        throw Util.missingProperty("titleId", "titleId", reader)
      }

      return SectionHeader(
        titleId,
        useHorizontalPadding!!,
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val constructorRef = this.constructorRef ?:
          SectionHeader::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // Example: {"titleId": 5} leaves the mask at -1, so bit 1 marks the flag as defaulted and
      // the result is SectionHeader(5, true).
      return constructorRef.newInstance(
      titleId ?: throw Util.missingProperty("titleId", "titleId", reader),
      useHorizontalPadding,
      mask0,
      null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: SectionHeader?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("titleId")
    intAdapter.toJson(writer, value_.titleId)
    writer.name("useHorizontalPadding")
    booleanAdapter.toJson(writer, value_.useHorizontalPadding)
    writer.endObject()
  }
}
