/*
 * Converts LocationResponse to and from JSON with Moshi, matching keys by the Kotlin property
 * names. fromJson reads keys in any order into local variables and fails on a null or missing
 * referenceId, lat or long. A bit mask records whether addressDetails appeared, so the data class
 * default can apply when it did not. The reflective default constructor is looked up once and
 * cached in constructorRef. toJson writes the same ten keys back in declaration order.
 */
package com.ralrivio.taxi_data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class LocationResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LocationResponse>() {
  /**
   * Positions in this list are the indexes selectName returns, and the when branches 0 to 9 in
   * fromJson match them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("referenceId", "lat", "long",
      "geoDist", "tradeName", "buildingName", "block", "street", "postcode", "addressDetails")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "referenceId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "geoDist")

  private val nullableListOfAddressDetailResponseAdapter:
      JsonAdapter<List<AddressDetailResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AddressDetailResponse::class.java),
      emptySet(), "addressDetails")

  /**
   * Caches the synthetic default constructor; Volatile makes one thread's lookup visible to
   * others, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<LocationResponse>? = null

  /**
   * Capacity 38 is exactly the length of GeneratedJsonAdapter(LocationResponse).
   */
  override fun toString(): String = StringBuilder(38).apply {
      append("GeneratedJsonAdapter(").append("LocationResponse").append(')')
    }.toString()

  /**
   * Reads a single JSON object; a key that appears twice keeps its last value.
   */
  override fun fromJson(reader: JsonReader): LocationResponse {
    var referenceId: String? = null
    var lat: String? = null
    var long: String? = null
    var geoDist: String? = null
    var tradeName: String? = null
    var buildingName: String? = null
    var block: String? = null
    var street: String? = null
    var postcode: String? = null
    var addressDetails: List<AddressDetailResponse>? = null
    // All bits set means no defaulted parameter was supplied; only bit 9, for addressDetails, is
    // ever cleared.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          referenceId = stringAdapter.fromJson(reader)
          // A JSON null for a required key fails here at once, while an absent key is caught after
          // endObject by missingProperty.
          if (referenceId == null) {
            throw Util.unexpectedNull("referenceId", "referenceId", reader)
          }
        }
        1 -> {
          lat = stringAdapter.fromJson(reader)
          if (lat == null) {
            throw Util.unexpectedNull("lat", "lat", reader)
          }
        }
        2 -> {
          long = stringAdapter.fromJson(reader)
          if (long == null) {
            throw Util.unexpectedNull("long", "long", reader)
          }
        }
        3 -> {
          geoDist = nullableStringAdapter.fromJson(reader)
        }
        4 -> {
          tradeName = nullableStringAdapter.fromJson(reader)
        }
        5 -> {
          buildingName = nullableStringAdapter.fromJson(reader)
        }
        6 -> {
          block = nullableStringAdapter.fromJson(reader)
        }
        7 -> {
          street = nullableStringAdapter.fromJson(reader)
        }
        8 -> {
          postcode = nullableStringAdapter.fromJson(reader)
        }
        9 -> {
          addressDetails = nullableListOfAddressDetailResponseAdapter.fromJson(reader)
          // Clears bit 9 (0x200) even when the value read is null, so an explicit null stays null
          // rather than becoming the default list.
          mask = mask and 0xfffffdff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with addressDetails present, mask is 0xfffffdff and the plain constructor runs;
    // without it, mask stays -1 and the branch below lets the constructor use the empty-list
    // default.
    if (mask == 0xfffffdff.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return LocationResponse(
          referenceId = referenceId ?: throw Util.missingProperty("referenceId", "referenceId", reader),
          lat = lat ?: throw Util.missingProperty("lat", "lat", reader),
          long = long ?: throw Util.missingProperty("long", "long", reader),
          geoDist = geoDist,
          tradeName = tradeName,
          buildingName = buildingName,
          block = block,
          street = street,
          postcode = postcode,
          addressDetails = addressDetails)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          LocationResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // Passes the mask so that a set bit 9 tells the constructor to substitute the default for
      // addressDetails; the trailing null fills the DefaultConstructorMarker slot.
      return localConstructor.newInstance(
          referenceId ?: throw Util.missingProperty("referenceId", "referenceId", reader),
          lat ?: throw Util.missingProperty("lat", "lat", reader),
          long ?: throw Util.missingProperty("long", "long", reader),
          geoDist,
          tradeName,
          buildingName,
          block,
          street,
          postcode,
          addressDetails,
          mask,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: LocationResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys mirror the names in options, so this output can be read back by fromJson.
    writer.beginObject()
    writer.name("referenceId")
    stringAdapter.toJson(writer, value_.referenceId)
    writer.name("lat")
    stringAdapter.toJson(writer, value_.lat)
    writer.name("long")
    stringAdapter.toJson(writer, value_.long)
    writer.name("geoDist")
    nullableStringAdapter.toJson(writer, value_.geoDist)
    writer.name("tradeName")
    nullableStringAdapter.toJson(writer, value_.tradeName)
    writer.name("buildingName")
    nullableStringAdapter.toJson(writer, value_.buildingName)
    writer.name("block")
    nullableStringAdapter.toJson(writer, value_.block)
    writer.name("street")
    nullableStringAdapter.toJson(writer, value_.street)
    writer.name("postcode")
    nullableStringAdapter.toJson(writer, value_.postcode)
    writer.name("addressDetails")
    nullableListOfAddressDetailResponseAdapter.toJson(writer, value_.addressDetails)
    writer.endObject()
  }
}
