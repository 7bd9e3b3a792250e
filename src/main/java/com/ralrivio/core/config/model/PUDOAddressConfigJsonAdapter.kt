/*
 * Reads and writes PUDOAddressConfig as a four-key JSON object using Moshi. fromJson matches keys
 * through the options table and clears one bit of a mask for each key it sees. If every key came
 * in, it calls the constructor directly. Otherwise it reflectively calls the Kotlin defaults
 * constructor with that mask, so missing keys take the class's own defaults. toJson writes all
 * four keys in a fixed order.
 */
package com.ralrivio.core.config.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PUDOAddressConfigJsonAdapter(moshi: Moshi) : JsonAdapter<PUDOAddressConfig>() {
  /**
   * The position of each name is both the case number selectName returns in fromJson and that
   * field's mask bit, so index 0 is bit 0 and index 3 is bit 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("childPointsCollapsibleForPickUp",
      "childPointsCollapsibleForDropOff", "childCountInCollapsedState", "selectChildAlert")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "childPointsCollapsibleForPickUp")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "childCountInCollapsedState")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "selectChildAlert")

  /**
   * This is cached across calls and threads. Two threads may both look it up, and the last write
   * wins.
   */
  @Volatile
  private var constructorRef: Constructor<PUDOAddressConfig>? = null

  override fun fromJson(reader: JsonReader): PUDOAddressConfig {
    // These starting values are placeholders. When a key is absent, its mask bit stays set and the
    // constructor default replaces the value.
    var childPointsCollapsibleForPickUp: Boolean? = false
    var childPointsCollapsibleForDropOff: Boolean? = false
    var childCountInCollapsedState: Int? = 0
    var selectChildAlert: String? = null
    // All 32 bits start set, and a set bit asks for the default of that parameter.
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
          // A JSON null for a non-null field throws here instead of falling back to the default.
          childPointsCollapsibleForPickUp = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("childPointsCollapsibleForPickUp",
              "childPointsCollapsibleForPickUp", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          childPointsCollapsibleForDropOff = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("childPointsCollapsibleForDropOff",
              "childPointsCollapsibleForDropOff", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          childCountInCollapsedState = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("childCountInCollapsedState", "childCountInCollapsedState",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // An explicit null still clears bit 3, so null is passed on rather than replaced by the
          // default.
          selectChildAlert = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    // Example: if only childCountInCollapsedState is present, -1 becomes 0xfffffffb, which is not
    // 0xfffffff0. The reflective path then runs with bits 0, 1 and 3 set.
    if (mask0 == 0xfffffff0.toInt()) {
      return PUDOAddressConfig(
          childPointsCollapsibleForPickUp = childPointsCollapsibleForPickUp as Boolean,
          childPointsCollapsibleForDropOff = childPointsCollapsibleForDropOff as Boolean,
          childCountInCollapsedState = childCountInCollapsedState as Int,
          selectChildAlert = selectChildAlert
      )
    } else {
      // The parameters are the four fields, then the mask, then the marker type, and null is
      // passed for the marker.
      val localConstructor: Constructor<PUDOAddressConfig> = this.constructorRef ?:
          PUDOAddressConfig::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also{
              this.constructorRef = it }
      return localConstructor.newInstance(
          childPointsCollapsibleForPickUp,
          childPointsCollapsibleForDropOff,
          childCountInCollapsedState,
          selectChildAlert,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PUDOAddressConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("childPointsCollapsibleForPickUp")
    booleanAdapter.toJson(writer, value_.childPointsCollapsibleForPickUp)
    writer.name("childPointsCollapsibleForDropOff")
    booleanAdapter.toJson(writer, value_.childPointsCollapsibleForDropOff)
    writer.name("childCountInCollapsedState")
    intAdapter.toJson(writer, value_.childCountInCollapsedState)
    writer.name("selectChildAlert")
    nullableStringAdapter.toJson(writer, value_.selectChildAlert)
    writer.endObject()
  }

  /**
   * The capacity 39 is 21 + 17 + 1 characters of the built text.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("PUDOAddressConfig").append(')') }
}
