/*
 * Converts NetworkPolygonLookupRequest to and from JSON with Moshi. fromJson accepts fields in any
 * order, skips unknown names and requires non-null lat and lng. It also keeps a bit mask that
 * records whether usage appeared. When usage appeared, the ordinary constructor runs; otherwise a
 * cached reflective Kotlin defaults constructor receives the mask so that usage takes its declared
 * default. toJson always writes all three names, and writes usage as null when it is unset.
 */
package com.ralrivio.ngp.address_data.data_source.remote.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NetworkPolygonLookupRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NetworkPolygonLookupRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("lat", "lng", "usage")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "lat")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "usage")

  @Volatile
  private var constructorRef: Constructor<NetworkPolygonLookupRequest>? = null

  public override fun fromJson(reader: JsonReader): NetworkPolygonLookupRequest {
    var lat: Double? = null
    var lng: Double? = null
    var usage: String? = null
    // Every bit starts set, and clearing a bit marks that defaulted parameter as supplied. Bit 0x4
    // belongs to usage, the third constructor parameter.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null fails here with unexpectedNull, while an absent key fails later
        // with missingProperty.
        0 -> lat = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lat", "lat", reader)
        1 -> lng = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lng", "lng", reader)
        2 -> {
          usage = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
      }
    }
    reader.endObject()
    // 0xfffffffb is -1 with only bit 0x4 cleared, which means the usage key was read, even if its
    // value was null.
    if (mask0 == 0xfffffffb.toInt()) {
      // Every parameter with a default value was present in the JSON
      return NetworkPolygonLookupRequest(
          lat = lat ?: throw Util.missingProperty("lat", "lat", reader),
          lng = lng ?: throw Util.missingProperty("lng", "lng", reader),
          usage = usage
      )
    } else {
      // The synthetic constructor takes both primitive doubles, usage, the mask and a marker. It
      // is looked up once and then reused through constructorRef.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<NetworkPolygonLookupRequest> =
          this.constructorRef ?: NetworkPolygonLookupRequest::class.java.getDeclaredConstructor(
          Double::class.javaPrimitiveType, Double::class.javaPrimitiveType, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          lat ?: throw Util.missingProperty("lat", "lat", reader),
          lng ?: throw Util.missingProperty("lng", "lng", reader),
          usage,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * A null value is rejected; wrap the adapter with nullSafe to write JSON null instead.
   */
  public override fun toJson(writer: JsonWriter, value_: NetworkPolygonLookupRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("lat")
    doubleAdapter.toJson(writer, value_.lat)
    writer.name("lng")
    doubleAdapter.toJson(writer, value_.lng)
    writer.name("usage")
    nullableStringAdapter.toJson(writer, value_.usage)
    writer.endObject()
  }

  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("NetworkPolygonLookupRequest").append(')')
  }
}
