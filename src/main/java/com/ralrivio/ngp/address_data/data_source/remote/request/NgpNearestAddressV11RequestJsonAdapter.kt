/*
 * Converts NgpNearestAddressV11Request to and from JSON with Moshi. fromJson reads the object key
 * by key through the per-type adapters and records in a bit mask which optional fields appeared.
 * It then builds the request with the plain constructor when all of them appeared, or otherwise
 * with a cached reflective constructor that applies the data class defaults. toJson writes all
 * five names in a fixed order.
 */
package com.ralrivio.ngp.address_data.data_source.remote.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * GENERATED CODE
 */
internal class NgpNearestAddressV11RequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NgpNearestAddressV11Request>() {
  /**
   * The order of these names sets the indices that selectName returns, so it must stay aligned
   * with the branches of the when in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("lat", "lng", "boundaryTypes",
      "size", "radiusInKm")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "lat")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "boundaryTypes")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "size")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "radiusInKm")

  /**
   * Caches the reflective constructor. Concurrent first calls may each look it up, and whichever
   * value is stored last is reused afterwards.
   */
  @Volatile
  private var constructorRef: Constructor<NgpNearestAddressV11Request>? = null

  override fun fromJson(reader: JsonReader): NgpNearestAddressV11Request {
    var lat: Double? = null
    var lng: Double? = null
    var boundaryTypes: List<String>? = null
    var size: Int? = null
    var radiusInKm: Double? = null
    // Starts with every bit set. Bits 2, 3 and 4 (boundaryTypes, size, radiusInKm) are cleared as
    // those keys are read, matching their constructor positions.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // lat and lng have no default, so a JSON null fails at once, while a missing key is caught
        // after the loop.
        0 -> lat = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lat", "lat", reader)
        1 -> lng = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lng", "lng", reader)
        2 -> {
          boundaryTypes = nullableListOfStringAdapter.fromJson(reader)
          // The bit is cleared even for an explicit JSON null, so a null that is present is passed
          // through rather than replaced by the default.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          size = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          radiusInKm = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe3 means all three optional bits are cleared. Example: if only size was read, mask0
    // is 0xfffffff7, so the reflective path runs and fills boundaryTypes and radiusInKm with their
    // defaults.
    if (mask0 == 0xffffffe3.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return NgpNearestAddressV11Request(
        lat = lat ?: throw Util.missingProperty("lat", "lat", reader),
        lng = lng ?: throw Util.missingProperty("lng", "lng", reader),
        boundaryTypes = boundaryTypes,
        size = size,
        radiusInKm = radiusInKm
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<NgpNearestAddressV11Request> =
          this.constructorRef ?:
          NgpNearestAddressV11Request::class.java.getDeclaredConstructor(Double::class.javaPrimitiveType,
          Double::class.javaPrimitiveType, List::class.java, Int::class.javaObjectType,
          Double::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells this constructor which arguments to replace with defaults, and the final
      // argument fills the marker slot with null.
      return localConstructor.newInstance(
          lat ?: throw Util.missingProperty("lat", "lat", reader),
          lng ?: throw Util.missingProperty("lng", "lng", reader),
          boundaryTypes,
          size,
          radiusInKm,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, `value`: NgpNearestAddressV11Request?) {
    // A null request is rejected here, and wrapping the adapter with nullSafe() writes JSON null
    // instead.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("lat")
    doubleAdapter.toJson(writer, value.lat)
    writer.name("lng")
    doubleAdapter.toJson(writer, value.lng)
    writer.name("boundaryTypes")
    nullableListOfStringAdapter.toJson(writer, value.boundaryTypes)
    writer.name("size")
    nullableIntAdapter.toJson(writer, value.size)
    writer.name("radiusInKm")
    nullableDoubleAdapter.toJson(writer, value.radiusInKm)
    writer.endObject()
  }

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("NgpNearestAddressV11Request").append(')') }
}
