/*
 * Converts TripLocation to and from a JSON object with Moshi, using the keys name, latitude,
 * longitude and airportCode. fromJson accepts the keys in any order and records in a bit mask
 * which of the four it saw. When all four were read, it calls the plain constructor. Otherwise it
 * calls the Kotlin synthetic defaults constructor, found by reflection and cached, so absent
 * fields get their declared defaults. toJson always writes the four keys in one fixed order.
 */
package com.ralrivio.core.shopfront.upcomingactivities.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class TripLocationJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TripLocation>() {
  /**
   * selectName returns an index into this list, so the order here must match when branches 0 to 3
   * below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "latitude", "longitude",
      "airportCode")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "latitude")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "airportCode")

  /**
   * Looked up lazily, on the first decode that lacks a key. It is volatile so other threads see
   * the stored value, and two racing threads only repeat the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<TripLocation>? = null

  override fun fromJson(reader: JsonReader): TripLocation {
    var name: String? = null
    // These zeros are placeholders only: if the key is absent its mask bit stays set and the
    // defaults constructor ignores the value passed.
    var latitude: Double? = 0.0
    var longitude: Double? = 0.0
    var airportCode: String? = null
    // Starts with every bit set, and each key read clears its own bit: name bit 0, latitude 1,
    // longitude 2, airportCode 3. A repeated key clears the same bit and its last value wins.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          latitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude",
              "latitude", reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          longitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude",
              "longitude", reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          // An explicit JSON null is accepted here and still clears bit 3, so it replaces any
          // default.
          airportCode = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: a body with only name and latitude leaves mask 0xfffffffc, which fails this test,
    // so set bits 2 and 3 make the synthetic constructor use defaults for longitude and
    // airportCode.
    if (mask == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return TripLocation(
          name = name!!,
          latitude = latitude!!,
          longitude = longitude!!,
          airportCode = airportCode
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    val localConstructor: Constructor<TripLocation> = this.constructorRef ?:
        TripLocation::class.java.getDeclaredConstructor(String::class.java, Double::class.java,
        Double::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // The mask goes in as the synthetic constructor's extra int argument, and the marker slot is
    // always null.
    return localConstructor.newInstance(
        name,
        latitude,
        longitude,
        airportCode,
        mask,
        /* DefaultConstructorMarker */ null
    )
  }

  override fun toJson(writer: JsonWriter, value_: TripLocation?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("latitude")
    doubleAdapter.toJson(writer, value_.latitude)
    writer.name("longitude")
    doubleAdapter.toJson(writer, value_.longitude)
    writer.name("airportCode")
    nullableStringAdapter.toJson(writer, value_.airportCode)
    writer.endObject()
  }

  /**
   * 34 is the exact length of GeneratedJsonAdapter(TripLocation): 21 + 12 + 1 characters.
   */
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("TripLocation").append(')') }
}
