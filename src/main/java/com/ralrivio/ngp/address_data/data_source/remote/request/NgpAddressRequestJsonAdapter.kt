/*
 * Converts NgpAddressRequest to and from JSON with Moshi. Every field is nullable, so fromJson
 * never rejects a null; it only records in mask0 which keys appeared. If all six keys appeared,
 * the plain constructor runs. Otherwise a cached reflective defaults constructor fills the absent
 * fields from their declared defaults. toJson always writes every key and emits null for unset
 * values.
 */
package com.ralrivio.ngp.address_data.data_source.remote.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NgpAddressRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NgpAddressRequest>() {
  /**
   * Option indices 0 to 5 match the when branches below. A name outside this list hits the -1
   * branch, and both the name and its value are skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("searchStr", "lat", "lng", "source",
      "radius", "sessionToken")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "searchStr")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "lat")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "radius")

  @Volatile
  private var constructorRef: Constructor<NgpAddressRequest>? = null

  public override fun fromJson(reader: JsonReader): NgpAddressRequest {
    var searchStr: String? = null
    var lat: Double? = null
    var lng: Double? = null
    var source: String? = null
    var radius: Long? = null
    var sessionToken: String? = null
    // Each parameter owns one bit in constructor order, from 0x1 for searchStr up to 0x20 for
    // sessionToken. A key's bit is cleared once the key is read, even when its value is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          searchStr = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          lat = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          lng = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          source = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          radius = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          sessionToken = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 is -1 with the low six bits cleared. For example, JSON carrying only lat and lng
    // clears 0x2 and 0x4, which leaves mask0 at -7, so the reflective branch runs and the other
    // four fields default.
    if (mask0 == 0xffffffc0.toInt()) {
      // Every parameter with a default value was present in the JSON
      return NgpAddressRequest(
          searchStr = searchStr,
          lat = lat,
          lng = lng,
          source = source,
          radius = radius,
          sessionToken = sessionToken
      )
    } else {
      // The lookup uses boxed Double and Long types to match the nullable parameters, followed by
      // the int mask and the marker. The constructor found is stored in the volatile
      // constructorRef and reused on later calls.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<NgpAddressRequest> =
          this.constructorRef ?: NgpAddressRequest::class.java.getDeclaredConstructor(
          String::class.java, Double::class.javaObjectType, Double::class.javaObjectType,
          String::class.java, Long::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          searchStr,
          lat,
          lng,
          source,
          radius,
          sessionToken,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * A null value is rejected; callers that need to write JSON null must wrap the adapter with
   * nullSafe.
   */
  public override fun toJson(writer: JsonWriter, value_: NgpAddressRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("searchStr")
    nullableStringAdapter.toJson(writer, value_.searchStr)
    writer.name("lat")
    nullableDoubleAdapter.toJson(writer, value_.lat)
    writer.name("lng")
    nullableDoubleAdapter.toJson(writer, value_.lng)
    writer.name("source")
    nullableStringAdapter.toJson(writer, value_.source)
    writer.name("radius")
    nullableLongAdapter.toJson(writer, value_.radius)
    writer.name("sessionToken")
    nullableStringAdapter.toJson(writer, value_.sessionToken)
    writer.endObject()
  }

  /**
   * Gives the adapter a readable name for logs and debugging.
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("NgpAddressRequest").append(')')
  }
}
