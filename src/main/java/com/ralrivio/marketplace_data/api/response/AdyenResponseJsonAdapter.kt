/*
 * Reads and writes AdyenResponse as JSON with a single nullable String adapter. Since resultCode
 * has a default, fromJson records in a bit mask whether the key appeared. When it did, the normal
 * constructor runs. When it did not, a reflected constructor that takes the mask builds the object
 * with the default value. That reflected constructor is cached in constructorRef after its first
 * use.
 */
package com.ralrivio.marketplace_data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdyenResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AdyenResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("resultCode")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "resultCode")

  @Volatile
  private var constructorRef: Constructor<AdyenResponse>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("AdyenResponse").append(')')
      }

  override fun fromJson(reader: JsonReader): AdyenResponse {
    var resultCode: String? = null
    reader.beginObject()
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          resultCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only bit 0 is tracked, so 0xfffffffe means resultCode was present, even as JSON null; an
    // empty object leaves the mask at -1.
    if (mask0 == 0xfffffffe.toInt()) {
      return AdyenResponse(
          resultCode = resultCode
      )
    } else {
      val localConstructor: Constructor<AdyenResponse> = this.constructorRef ?:
          AdyenResponse::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      // Passing a mask0 of -1 tells the constructor to apply resultCode's default; the last null
      // fills the marker slot.
      return localConstructor.newInstance(
          resultCode,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: AdyenResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("resultCode")
    nullableStringAdapter.toJson(writer, value.resultCode)
    writer.endObject()
  }
}
