/*
 * Converts one address item between a JSON object and NgpAddressItemResponse using Moshi, handing
 * each field to a per-type adapter fetched from the Moshi instance once at construction. Reading
 * walks the object's keys, matches each against the options table by position, keeps decoded
 * values in locals and builds the item only after the object closes. Every field is optional, so
 * an absent key leaves null. Writing names all fifteen fields in a fixed order.
 */
package com.ralrivio.ngp.address_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class NgpAddressItemResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NgpAddressItemResponse>() {
  /**
   * Each name's position is the index matched by the when branches in fromJson, so inserting or
   * reordering a name here shifts every branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("responseCode", "message",
      "name", "address", "postcode", "geoDistance", "childPoints", "addrRef", "addrLat",
      "addrLng", "addrType", "addrSource", "favId", "reference", "inNoWaitingZone")

  /**
   * Looked up with the boxed Integer type, so a JSON null decodes to null instead of failing;
   * responseCode and favId share it.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "responseCode")

  /**
   * Shared by all seven string fields: message, name, address, postcode, addrRef, addrType and
   * addrSource.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  /**
   * Shared by geoDistance, addrLat and addrLng; the boxed type lets a JSON null come back as null.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "geoDistance")

  /**
   * The parameterized type makes Moshi return a list adapter that decodes every element as a child
   * point.
   */
  private val nullableListOfNgpAddressChildPointResponseAdapter:
      JsonAdapter<List<NgpAddressChildPointResponse>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      NgpAddressChildPointResponse::class.java), emptySet(), "childPoints")

  /**
   * Decodes the nested item under "reference" with an adapter for this same type, so each level of
   * nesting repeats the whole read, and writing recurses the same way.
   */
  private val nullableNgpAddressItemResponseAdapter: JsonAdapter<NgpAddressItemResponse?> =
      moshi.adapter(NgpAddressItemResponse::class.java, emptySet(), "reference")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "inNoWaitingZone")

  /**
   * 44 is the label's exact length: 21 for the prefix with its parenthesis, 22 for the type name,
   * 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("NgpAddressItemResponse").append(')') }

  override fun fromJson(reader: JsonReader): NgpAddressItemResponse {
    reader.beginObject()
    // Every local starts null, so a key absent from the input stays null in the result; a key seen
    // twice keeps its last value.
    var responseCode: Int? = null
    var message: String? = null
    var name: String? = null
    var address: String? = null
    var postcode: String? = null
    var geoDistance: Double? = null
    var childPoints: List<NgpAddressChildPointResponse>? = null
    var addrRef: String? = null
    var addrLat: Double? = null
    var addrLng: Double? = null
    var addrType: String? = null
    var addrSource: String? = null
    var favId: Int? = null
    var reference: NgpAddressItemResponse? = null
    var inNoWaitingZone: Boolean? = null
    while (reader.hasNext()) {
      // selectName gives the key's index in options, or -1 for a key not listed there.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue drops the whole value, nested objects and arrays included, so the next
          // hasNext sees the following key.
          reader.skipValue()
        }
        0 -> responseCode = nullableIntAdapter.fromJson(reader)
        1 -> message = nullableStringAdapter.fromJson(reader)
        2 -> name = nullableStringAdapter.fromJson(reader)
        3 -> address = nullableStringAdapter.fromJson(reader)
        4 -> postcode = nullableStringAdapter.fromJson(reader)
        5 -> geoDistance = nullableDoubleAdapter.fromJson(reader)
        6 -> childPoints = nullableListOfNgpAddressChildPointResponseAdapter.fromJson(reader)

        7 -> addrRef = nullableStringAdapter.fromJson(reader)
        8 -> addrLat = nullableDoubleAdapter.fromJson(reader)
        9 -> addrLng = nullableDoubleAdapter.fromJson(reader)
        10 -> addrType = nullableStringAdapter.fromJson(reader)
        11 -> addrSource = nullableStringAdapter.fromJson(reader)
        12 -> favId = nullableIntAdapter.fromJson(reader)
        13 -> reference = nullableNgpAddressItemResponseAdapter.fromJson(reader)
        14 -> inNoWaitingZone = nullableBooleanAdapter.fromJson(reader)
        else -> continue
      }
    }
    reader.endObject()
    return NgpAddressItemResponse(
        responseCode = responseCode,
        message = message,
        name = name,
        address = address,
        postcode = postcode,
        geoDistance = geoDistance,
        childPoints = childPoints,
        addrRef = addrRef,
        addrLat = addrLat,
        addrLng = addrLng,
        addrType = addrType,
        addrSource = addrSource,
        favId = favId,
        reference = reference,
        inNoWaitingZone = inNoWaitingZone)
  }

  /**
   * A null top-level value is rejected; null field values instead go through the nullable field
   * adapters below.
   */
  override fun toJson(writer: JsonWriter, value_: NgpAddressItemResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are always written in this order, whatever order they arrived in when read.
    writer.beginObject()
    writer.name("responseCode")
    nullableIntAdapter.toJson(writer, value_.responseCode)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("address")
    nullableStringAdapter.toJson(writer, value_.address)
    writer.name("postcode")
    nullableStringAdapter.toJson(writer, value_.postcode)
    writer.name("geoDistance")
    nullableDoubleAdapter.toJson(writer, value_.geoDistance)
    writer.name("childPoints")
    nullableListOfNgpAddressChildPointResponseAdapter.toJson(writer, value_.childPoints)
    writer.name("addrRef")
    nullableStringAdapter.toJson(writer, value_.addrRef)
    writer.name("addrLat")
    nullableDoubleAdapter.toJson(writer, value_.addrLat)
    writer.name("addrLng")
    nullableDoubleAdapter.toJson(writer, value_.addrLng)
    writer.name("addrType")
    nullableStringAdapter.toJson(writer, value_.addrType)
    writer.name("addrSource")
    nullableStringAdapter.toJson(writer, value_.addrSource)
    writer.name("favId")
    nullableIntAdapter.toJson(writer, value_.favId)
    writer.name("reference")
    nullableNgpAddressItemResponseAdapter.toJson(writer, value_.reference)
    writer.name("inNoWaitingZone")
    nullableBooleanAdapter.toJson(writer, value_.inNoWaitingZone)
    writer.endObject()
  }
}
