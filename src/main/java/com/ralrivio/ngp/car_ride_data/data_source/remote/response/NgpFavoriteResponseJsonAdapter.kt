/*
 * Reads and writes NgpFavoriteResponse as a JSON object through Moshi. The constructor fetches one
 * delegate adapter per value type, and both directions route every field through them. fromJson
 * matches keys by index in a fixed name table and builds the object only after the closing brace,
 * so input key order does not matter. toJson writes all eleven keys in table order.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class NgpFavoriteResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NgpFavoriteResponse>() {
  /**
   * The position of each name here is the index tested in fromJson, so adding or moving a name
   * means renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "dispName", "name",
      "address", "addrRef", "parentAddrRef", "lat", "lng", "order", "favType", "childPoints")

  /**
   * Shared by id and order, just as the string adapter serves the five text fields and the double
   * adapter serves lat and lng.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "dispName")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "lat")

  /**
   * Built from a parameterized List type so Moshi picks an element adapter, which decodes each
   * child object.
   */
  private val nullableListOfNgpChildPointResponseAdapter:
      JsonAdapter<List<NgpChildPointResponse>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      NgpChildPointResponse::class.java), emptySet(), "childPoints")

  /**
   * Every local starts null, so a key missing from the input yields null, and a repeated key keeps
   * its last value.
   */
  override fun fromJson(reader: JsonReader): NgpFavoriteResponse {
    var id: Int? = null
    var dispName: String? = null
    var name: String? = null
    var address: String? = null
    var addrRef: String? = null
    var parentAddrRef: String? = null
    var lat: Double? = null
    var lng: Double? = null
    var order: Int? = null
    var favType: String? = null
    var childPoints: List<NgpChildPointResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 if the name is not in the table; for
      // example, "lat" gives 6 and lands in the lat branch.
      when (reader.selectName(options)) {
        0 -> id = nullableIntAdapter.fromJson(reader)
        1 -> dispName = nullableStringAdapter.fromJson(reader)
        2 -> name = nullableStringAdapter.fromJson(reader)
        3 -> address = nullableStringAdapter.fromJson(reader)
        4 -> addrRef = nullableStringAdapter.fromJson(reader)
        5 -> parentAddrRef = nullableStringAdapter.fromJson(reader)
        6 -> lat = nullableDoubleAdapter.fromJson(reader)
        7 -> lng = nullableDoubleAdapter.fromJson(reader)
        8 -> order = nullableIntAdapter.fromJson(reader)
        9 -> favType = nullableStringAdapter.fromJson(reader)
        10 -> childPoints = nullableListOfNgpChildPointResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // A -1 leaves the name unread, so both the name and its value must be skipped before the
          // loop can read the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NgpFavoriteResponse(
      id = id,
      dispName = dispName,
      name = name,
      address = address,
      addrRef = addrRef,
      parentAddrRef = parentAddrRef,
      lat = lat,
      lng = lng,
      order = order,
      favType = favType,
      childPoints = childPoints,
    )
  }

  override fun toJson(writer: JsonWriter, value_: NgpFavoriteResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("dispName")
    nullableStringAdapter.toJson(writer, value_.dispName)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("address")
    nullableStringAdapter.toJson(writer, value_.address)
    writer.name("addrRef")
    nullableStringAdapter.toJson(writer, value_.addrRef)
    writer.name("parentAddrRef")
    nullableStringAdapter.toJson(writer, value_.parentAddrRef)
    writer.name("lat")
    nullableDoubleAdapter.toJson(writer, value_.lat)
    writer.name("lng")
    nullableDoubleAdapter.toJson(writer, value_.lng)
    writer.name("order")
    nullableIntAdapter.toJson(writer, value_.order)
    writer.name("favType")
    nullableStringAdapter.toJson(writer, value_.favType)
    writer.name("childPoints")
    nullableListOfNgpChildPointResponseAdapter.toJson(writer, value_.childPoints)
    writer.endObject()
  }

  /**
   * 41 is the exact result length: 21 for the prefix, 19 for the class name and 1 for the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("NgpFavoriteResponse").append(')')
  }
}
