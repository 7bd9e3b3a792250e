/*
 * Converts one nearest-address item between a JSON object and NearestAddressV11ItemResponse using
 * Moshi. fromJson matches each key against the options table, decodes its value with the delegate
 * adapter for that type, and builds the item after the object closes. toJson writes all ten keys
 * in a fixed order. All fields are nullable, so an absent or null key just leaves its field null.
 */
package com.ralrivio.ngp.address_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class NearestAddressV11ItemResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<NearestAddressV11ItemResponse>() {
  /**
   * selectName returns a key's index in this list and fromJson branches on those indexes, so any
   * reordering here must be mirrored in the when cases.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "building", "address",
      "postcode", "geoDistance", "addrRef", "addrLat", "addrLng", "inNoWaitingZone", "childPoints")

  /**
   * Shared by all five string fields; the last argument only labels the lookup in Moshi's error
   * messages.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(),
      "name")

  /**
   * Boxed Double so a JSON null decodes to null; shared by geoDistance, addrLat and addrLng.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      setOf(), "geoDistance")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      setOf(), "inNoWaitingZone")

  private
      val nullableListOfNgpAddressChildPointResponseAdapter: JsonAdapter<List<NgpAddressChildPointResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, NgpAddressChildPointResponse::class.java), setOf(),
          "childPoints")

  /**
   * 51 is the exact length: 21 for the prefix, 29 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("NearestAddressV11ItemResponse").append(')') }

  override fun fromJson(reader: JsonReader): NearestAddressV11ItemResponse {
    reader.beginObject()

    var name: String? = null
    var building: String? = null
    var address: String? = null
    var postcode: String? = null
    var geoDistance: Double? = null
    var addrRef: String? = null
    var addrLat: Double? = null
    var addrLng: Double? = null
    var inNoWaitingZone: Boolean? = null
    var childPoints: List<NgpAddressChildPointResponse>? = null

    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {
        -1 -> {
          // On -1, selectName consumes nothing, so both the unknown name and its value must be
          // skipped.
          reader.skipName()
          reader.skipValue()
        }
        0 -> name = nullableStringAdapter.fromJson(reader)
        1 -> building = nullableStringAdapter.fromJson(reader)
        2 -> address = nullableStringAdapter.fromJson(reader)
        3 -> postcode = nullableStringAdapter.fromJson(reader)
        4 -> geoDistance = nullableDoubleAdapter.fromJson(reader)
        5 -> addrRef = nullableStringAdapter.fromJson(reader)
        6 -> addrLat = nullableDoubleAdapter.fromJson(reader)
        7 -> addrLng = nullableDoubleAdapter.fromJson(reader)
        8 -> inNoWaitingZone = nullableBooleanAdapter.fromJson(reader)
        9 -> childPoints =
            nullableListOfNgpAddressChildPointResponseAdapter.fromJson(reader)
      }
    }

    reader.endObject()
    return NearestAddressV11ItemResponse(
      name = name,
      building = building,
      address = address,
      postcode = postcode,
      geoDistance = geoDistance,
      addrRef = addrRef,
      addrLat = addrLat,
      addrLng = addrLng,
      inNoWaitingZone = inNoWaitingZone,
      childPoints = childPoints,
    )
  }

  /**
   * Null fields go to their delegates, which emit a JSON null or drop the key when the writer does
   * not serialize nulls.
   */
  override fun toJson(writer: JsonWriter, value_: NearestAddressV11ItemResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("building")
    nullableStringAdapter.toJson(writer, value_.building)
    writer.name("address")
    nullableStringAdapter.toJson(writer, value_.address)
    writer.name("postcode")
    nullableStringAdapter.toJson(writer, value_.postcode)
    writer.name("geoDistance")
    nullableDoubleAdapter.toJson(writer, value_.geoDistance)
    writer.name("addrRef")
    nullableStringAdapter.toJson(writer, value_.addrRef)
    writer.name("addrLat")
    nullableDoubleAdapter.toJson(writer, value_.addrLat)
    writer.name("addrLng")
    nullableDoubleAdapter.toJson(writer, value_.addrLng)
    writer.name("inNoWaitingZone")
    nullableBooleanAdapter.toJson(writer, value_.inNoWaitingZone)
    writer.name("childPoints")
    nullableListOfNgpAddressChildPointResponseAdapter.toJson(writer, value_.childPoints)
    writer.endObject()
  }
}
