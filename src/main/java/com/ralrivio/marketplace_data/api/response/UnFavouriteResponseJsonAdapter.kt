/*
 * Converts UnFavouriteResponse to and from JSON with Moshi. fromJson reads only the success key,
 * skips every other key and tracks in a mask whether success appeared. If it did, the plain
 * constructor runs; if not, a cached reflective constructor applies the default. toJson always
 * writes the success key.
 */
package com.ralrivio.marketplace_data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UnFavouriteResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UnFavouriteResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("success")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "success")

  @Volatile
  private var constructorRef: Constructor<UnFavouriteResponse>? = null

  /**
   * Capacity 41 is the length of GeneratedJsonAdapter(UnFavouriteResponse).
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("UnFavouriteResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): UnFavouriteResponse {
    var success: Boolean? = null
    // Bit 0 stays set unless the success key appears. Example: {} leaves -1, so the defaults
    // constructor gives success = true, while {"success": null} clears the bit and yields success
    // = null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          success = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffe is -1 with only bit 0 cleared, which is the case where success was present.
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      UnFavouriteResponse(
        success = success
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<UnFavouriteResponse> = this.constructorRef ?:
          UnFavouriteResponse::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // The mask marks success for its default, and the trailing null fills the marker parameter.
      localConstructor.newInstance(
          success,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: UnFavouriteResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("success")
    nullableBooleanAdapter.toJson(writer, value_.success)
    writer.endObject()
  }
}
