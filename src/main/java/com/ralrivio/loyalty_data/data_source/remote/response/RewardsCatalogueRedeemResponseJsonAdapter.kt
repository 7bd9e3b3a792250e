/*
 * Reads and writes RewardsCatalogueRedeemResponse as JSON through Moshi, and hands the nested
 * "error" object to Moshi's adapter for ErrorResponse. fromJson uses a bit mask to record whether
 * "error" appeared. If it did, fromJson calls the plain constructor. If it did not, fromJson uses
 * reflection to call the constructor that takes a mask, so the Kotlin default applies. toJson
 * always writes the "error" name, even when its value is null.
 */
package com.ralrivio.loyalty_data.data_source.remote.response

import com.ralrivio.core.data.network.ErrorResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RewardsCatalogueRedeemResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RewardsCatalogueRedeemResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("error")

  private val nullableErrorResponseAdapter: JsonAdapter<ErrorResponse?> =
      moshi.adapter(ErrorResponse::class.java, emptySet(), "error")

  @Volatile private var constructorRef: Constructor<RewardsCatalogueRedeemResponse>? = null

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("RewardsCatalogueRedeemResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): RewardsCatalogueRedeemResponse {
    var error: ErrorResponse? = null
    // A value of -1 sets every bit, meaning no field has been read yet; clearing bit 0 marks
    // "error" as read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          error = nullableErrorResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When "error" was present, the mask is exactly 0xfffffffe and the direct constructor is used.
    // Otherwise the mask is still -1, and the defaulting constructor fills in null.
    if (mask0 == 0xfffffffe.toInt()) {
      return RewardsCatalogueRedeemResponse(
        error = error
      )
    } else {
      // The constructor is looked up once and cached in the volatile field; if two threads race,
      // the lookup simply runs twice.
      @Suppress("UNCHECKED_CAST")
      val constructorRef = this.constructorRef ?:
          RewardsCatalogueRedeemResponse::class.java.getDeclaredConstructor(ErrorResponse::class.java,
          Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return constructorRef.newInstance(
          /* error = */ error,
          /* mask0 = */ mask0,
          /* constructorDefaultMarker = */ null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: RewardsCatalogueRedeemResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("error")
    nullableErrorResponseAdapter.toJson(writer, value_.error)
    writer.endObject()
  }
}
