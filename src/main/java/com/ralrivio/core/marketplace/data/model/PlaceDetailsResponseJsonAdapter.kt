/*
 * Converts between JSON and PlaceDetailsResponse by reading only the result key and passing its
 * value to the GeoLocationResult adapter from Moshi. fromJson records in one mask bit whether
 * result appeared, and that bit picks the constructor. toJson always writes result back under the
 * same key.
 */
package com.ralrivio.core.marketplace.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class PlaceDetailsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PlaceDetailsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val nullableGeoLocationResultAdapter: JsonAdapter<GeoLocationResult?> =
      moshi.adapter(GeoLocationResult::class.java, emptySet(), "result")

  @Volatile
  private var constructorRef: Constructor<PlaceDetailsResponse>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("PlaceDetailsResponse").append(')') }

  override fun fromJson(reader: JsonReader): PlaceDetailsResponse {
    var result: GeoLocationResult? = null
    // Bit 0 stays set until result is read, after which mask is 0xfffffffe.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Keys other than result are skipped together with their values.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null is kept as null and still counts as present.
          result = nullableGeoLocationResultAdapter.fromJson(reader)
          mask = mask and (0x00000001).inv()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // Every property with a default value was read, so the primary constructor can be used
    if (mask == 0xfffffffe.toInt()) {
      return PlaceDetailsResponse(
          result = result
      )
    } else {
      // With no result key, as in {}, mask stays -1, so this constructor gets bit 0 set and result
      // takes its declared default. The constructor is kept in constructorRef after the first
      // lookup.
      val localConstructor: Constructor<PlaceDetailsResponse> = this.constructorRef ?:
          PlaceDetailsResponse::class.java.getDeclaredConstructor(GeoLocationResult::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
      return localConstructor.newInstance(
          result,
          mask,
          null
      )
    }
  }

  /**
   * A null response throws instead of producing JSON null.
   */
  override fun toJson(writer: JsonWriter, response: PlaceDetailsResponse?) {
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    nullableGeoLocationResultAdapter.toJson(writer, response.result)
    writer.endObject()
  }
}
