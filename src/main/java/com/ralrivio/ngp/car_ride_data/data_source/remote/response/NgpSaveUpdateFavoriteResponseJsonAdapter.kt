/*
 * Converts NgpSaveUpdateFavoriteResponse to and from JSON with Moshi. fromJson reads object keys
 * in any order, matches each against the options table by index, and hands the value to one of
 * four property adapters. Unknown keys are skipped. toJson writes all thirteen keys in a fixed
 * order through the same adapters. The adapters are built once from the supplied Moshi and reused
 * on every call.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class NgpSaveUpdateFavoriteResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NgpSaveUpdateFavoriteResponse>() {
  /**
   * The position of each name here is the index that fromJson's when branches test. Inserting or
   * reordering a name shifts every later index, so this list and the branches must change
   * together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("responseCode", "message", "id",
      "dispName", "name", "address", "addrRef", "parentAddrRef", "lat", "lng", "order", "favType",
      "childPoints")

  /**
   * The boxed Int type lets a JSON null become a Kotlin null. This one adapter serves
   * responseCode, id and order, even though only the first name is passed.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "responseCode")

  /**
   * Shared by all seven String properties.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  /**
   * Shared by lat and lng.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "lat")

  /**
   * A parameterized List type makes Moshi resolve the element adapter for NgpChildPointResponse.
   */
  private val nullableListOfNgpChildPointResponseAdapter:
      JsonAdapter<List<NgpChildPointResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, NgpChildPointResponse::class.java),
      emptySet(), "childPoints")

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("NgpSaveUpdateFavoriteResponse").append(')') }

  override fun fromJson(reader: JsonReader): NgpSaveUpdateFavoriteResponse {
    // Every local starts as null, so a key missing from the JSON leaves that property null. A
    // repeated key keeps the last value read.
    var responseCode: Int? = null
    var message: String? = null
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
      // selectName returns the key's index in options, or -1 when the key is not listed.
      when (reader.selectName(options)) {
        0 -> responseCode = nullableIntAdapter.fromJson(reader)
        1 -> message = nullableStringAdapter.fromJson(reader)
        2 -> id = nullableIntAdapter.fromJson(reader)
        3 -> dispName = nullableStringAdapter.fromJson(reader)
        4 -> name = nullableStringAdapter.fromJson(reader)
        5 -> address = nullableStringAdapter.fromJson(reader)
        6 -> addrRef = nullableStringAdapter.fromJson(reader)
        7 -> parentAddrRef = nullableStringAdapter.fromJson(reader)
        8 -> lat = nullableDoubleAdapter.fromJson(reader)
        9 -> lng = nullableDoubleAdapter.fromJson(reader)
        10 -> order = nullableIntAdapter.fromJson(reader)
        11 -> favType = nullableStringAdapter.fromJson(reader)
        12 -> childPoints = nullableListOfNgpChildPointResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace; this call is valid only after hasNext reports no more keys.
    reader.endObject()
    // No key is required here, so an empty object {} yields an instance with all thirteen
    // properties null.
    return NgpSaveUpdateFavoriteResponse(
        responseCode = responseCode,
        message = message,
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

  override fun toJson(writer: JsonWriter, value: NgpSaveUpdateFavoriteResponse?) {
    // Only the top-level value is rejected here; null properties are still passed on to their
    // adapters.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // A name is written for every property, including null ones, in the same order as options.
    writer.beginObject()
    writer.name("responseCode")
    nullableIntAdapter.toJson(writer, value.responseCode)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value.message)
    writer.name("id")
    nullableIntAdapter.toJson(writer, value.id)
    writer.name("dispName")
    nullableStringAdapter.toJson(writer, value.dispName)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("address")
    nullableStringAdapter.toJson(writer, value.address)
    writer.name("addrRef")
    nullableStringAdapter.toJson(writer, value.addrRef)
    writer.name("parentAddrRef")
    nullableStringAdapter.toJson(writer, value.parentAddrRef)
    writer.name("lat")
    nullableDoubleAdapter.toJson(writer, value.lat)
    writer.name("lng")
    nullableDoubleAdapter.toJson(writer, value.lng)
    writer.name("order")
    nullableIntAdapter.toJson(writer, value.order)
    writer.name("favType")
    nullableStringAdapter.toJson(writer, value.favType)
    writer.name("childPoints")
    nullableListOfNgpChildPointResponseAdapter.toJson(writer, value.childPoints)
    writer.endObject()
  }
}
