/*
 * Converts GooglePayDomain to and from a JSON object with Moshi, using the same bitmask scheme for
 * three boolean properties. fromJson clears one bit of mask0 for each key it reads. It uses the
 * primary constructor only when all three keys were present; otherwise it uses the reflected
 * default-argument constructor cached in constructorRef. toJson always writes all three keys.
 */
package com.ralrivio.core.model.taxi.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class GooglePayDomainJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GooglePayDomain>() {
  /**
   * Indices 0, 1 and 2 clear bits 1, 2 and 4 of mask0.
   */
  private val options =
    JsonReader.Options.of(
      "default",
      "selected",
      "isReady",
    )
  private val booleanAdapter: JsonAdapter<Boolean> =
    moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "default")

  @Volatile
  private var constructorRef: Constructor<GooglePayDomain>? = null

  /**
   * Capacity 37 is the exact length: 21 characters of "GeneratedJsonAdapter(", 15 of the class
   * name and one for ")".
   */
  override fun toString(): String =
    buildString(37) {
      append("GeneratedJsonAdapter(").append("GooglePayDomain").append(')')
    }

  override fun fromJson(reader: JsonReader): GooglePayDomain {
    var default: Boolean? = false
    var selected: Boolean? = false
    var isReady: Boolean? = false
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Keys outside options are dropped together with their values.
          reader.skipName()
          reader.skipValue()
        }

        0 -> {
          // A JSON null throws; only an absent key takes the default.
          default = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("default", "default", reader)
          mask0 = mask0 and (1).inv()
        }

        1 -> {
          selected = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selected", "selected", reader)
          mask0 = mask0 and (2).inv()
        }

        2 -> {
          isReady = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isReady", "isReady", reader)
          mask0 = mask0 and (4).inv()
        }
      }
    }
    reader.endObject()

    // 0xFFFFFFF8 is -1 with its three low bits cleared. A body with only "selected" leaves mask0
    // at 0xFFFFFFFD, so default and isReady come from the constructor's defaults.
    if (mask0 == 0xFFFFFFF8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return GooglePayDomain(
        default!!,
        selected!!,
        isReady!!,
      )
    }

    @Suppress("UNCHECKED_CAST")
    val localConstructor =
      this.constructorRef ?: GooglePayDomain::class.java.getDeclaredConstructor(
        Boolean::class.javaPrimitiveType,
        Boolean::class.javaPrimitiveType,
        Boolean::class.javaPrimitiveType,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER,
      ).also { this.constructorRef = it }
    // Parameters whose bit is still set take their declared defaults; the trailing null fills the
    // DefaultConstructorMarker slot.
    return localConstructor.newInstance(
      default,
      selected,
      isReady,
      mask0,
      null,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    value_: GooglePayDomain?,
  ) {
    // A null value is refused here; nullSafe() must wrap the adapter to write nulls.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("default")
    booleanAdapter.toJson(writer, value_.default)
    writer.name("selected")
    booleanAdapter.toJson(writer, value_.selected)
    writer.name("isReady")
    booleanAdapter.toJson(writer, value_.isReady)
    writer.endObject()
  }
}
