/*
 * Maps PaymentAdsConfig to and from a JSON object whose single key is "datas", delegating the list
 * to a Moshi adapter for List of PaymentPromoConfigItem. fromJson tracks with one mask bit whether
 * the key appeared. If it did, fromJson calls the constructor directly; if not, it calls the
 * reflectively found and cached defaults constructor so the empty-list default applies.
 */
package com.ralrivio.core.config.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaymentAdsConfigJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentAdsConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("datas")

  private val listAdapter: JsonAdapter<List<PaymentPromoConfigItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PaymentPromoConfigItem::class.java),
      emptySet(), "data")

  @Volatile
  private var constructorRef: Constructor<PaymentAdsConfig>? = null

  override fun fromJson(reader: JsonReader): PaymentAdsConfig {
    var data: List<PaymentPromoConfigItem>? = null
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
          // An explicit JSON null is kept as null and still clears bit 0, so the emptyList default
          // does not replace it.
          data = listAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    // Example: {"datas": null} gives 0xfffffffe and data stays null, while {} leaves -1, so the
    // default emptyList is used.
    if (mask0 == 0xfffffffe.toInt()) {
      return PaymentAdsConfig(
          data = data
      )
    } else {
      val localConstructor: Constructor<PaymentAdsConfig> = this.constructorRef ?:
          PaymentAdsConfig::class.java.getDeclaredConstructor(List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also{ this.constructorRef =
          it }
      return localConstructor.newInstance(
          data,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PaymentAdsConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("datas")
    listAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("PaymentAdsConfig").append(')') }
}
