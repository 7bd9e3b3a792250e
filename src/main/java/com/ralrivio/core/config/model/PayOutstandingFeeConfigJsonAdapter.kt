/*
 * Reads and writes PayOutstandingFeeConfig as a JSON object with two Boolean keys through Moshi.
 * fromJson clears one mask bit for each key it sees and builds the object directly only when both
 * keys came in. Otherwise it passes the mask to the Kotlin defaults constructor, which it finds by
 * reflection and caches, so each missing key gets false from the data class. toJson writes both
 * keys every time.
 */
package com.ralrivio.core.config.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PayOutstandingFeeConfigJsonAdapter(moshi: Moshi) : JsonAdapter<PayOutstandingFeeConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("payInCancelPopUpVisible",
      "payInActivityVisible")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "payInCancelPopUpVisible")

  @Volatile
  private var constructorRef: Constructor<PayOutstandingFeeConfig>? = null

  override fun fromJson(reader: JsonReader): PayOutstandingFeeConfig {
    var payInCancelPopUpVisible: Boolean? = false
    var payInActivityVisible: Boolean? = false
    // Bit 0 stands for payInCancelPopUpVisible and bit 1 for payInActivityVisible; a set bit asks
    // for the default.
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
          // A JSON null for either key throws instead of using the default.
          payInCancelPopUpVisible = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("payInCancelPopUpVisible", "payInCancelPopUpVisible", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          payInActivityVisible = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("payInActivityVisible", "payInActivityVisible", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // With both keys present, -1 with bits 0 and 1 cleared is 0xfffffffc. With only
    // payInActivityVisible, the mask is 0xfffffffe, so the default false fills
    // payInCancelPopUpVisible.
    if (mask0 == 0xfffffffc.toInt()) {
      return PayOutstandingFeeConfig(
          payInCancelPopUpVisible = payInCancelPopUpVisible as Boolean,
          payInActivityVisible = payInActivityVisible as Boolean
      )
    } else {
      val localConstructor: Constructor<PayOutstandingFeeConfig> = this.constructorRef ?:
          PayOutstandingFeeConfig::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also{ this.constructorRef = it }
      return localConstructor.newInstance(
          payInCancelPopUpVisible,
          payInActivityVisible,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PayOutstandingFeeConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("payInCancelPopUpVisible")
    booleanAdapter.toJson(writer, value_.payInCancelPopUpVisible)
    writer.name("payInActivityVisible")
    booleanAdapter.toJson(writer, value_.payInActivityVisible)
    writer.endObject()
  }

  /**
   * The capacity 45 is the 21 + 23 + 1 characters appended.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("PayOutstandingFeeConfig").append(')') }
}
