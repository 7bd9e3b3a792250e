/*
 * Reads and writes AddFavoriteRequest as a JSON object with one optional merchantId key. fromJson
 * records in a bitmask whether that key appeared, so an absent key falls back to the class default
 * while an explicit null stays null; toJson always writes the key, even when its value is null.
 */
package com.ralrivio.marketplace_data.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AddFavoriteRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AddFavoriteRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("merchantId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "merchantID")

  /**
   * Cached lookup of the defaults constructor, shared across threads.
   */
  @Volatile
  private var constructorRef: Constructor<AddFavoriteRequest>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("AddFavoriteRequest").append(')') }

  public override fun fromJson(reader: JsonReader): AddFavoriteRequest {
    var merchantID: String? = null
    // Every bit starts set; bit 0 is cleared once merchantId has been read, even if its value was
    // null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          merchantID = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: merchantId present gives mask 0xfffffffe, so the plain constructor is used; absent
    // leaves -1 and the reflective path applies the default.
    if (mask0 == 0xfffffffe.toInt()) {
      return AddFavoriteRequest(
        merchantID = merchantID,
      )
    } else {
      val localConstructor: Constructor<AddFavoriteRequest> = this.constructorRef ?:
          AddFavoriteRequest::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
        merchantID,
        mask0,
        null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: AddFavoriteRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("merchantId")
    nullableStringAdapter.toJson(writer, value_.merchantID)
    writer.endObject()
  }
}
