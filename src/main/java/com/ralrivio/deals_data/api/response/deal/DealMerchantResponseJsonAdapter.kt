/*
 * Converts DealMerchantResponse to and from a JSON object of fifteen optional keys. The four
 * sub-adapters are resolved once in the constructor and shared by field type: nine string fields
 * use one, three booleans another, lat and lng a third, and the location the fourth. fromJson
 * gathers values in any key order, skips unknown keys and constructs the object once the JSON
 * object ends. toJson writes all fifteen keys in the order of the options table.
 */
package com.ralrivio.deals_data.api.response.deal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class DealMerchantResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DealMerchantResponse>() {
  /**
   * Positions 0 to 14 are the branch numbers in fromJson. A name added or moved here needs a
   * matching branch and local, or its value lands in the wrong field.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("website", "phone", "email",
      "opening", "active", "location", "name", "default", "address", "id", "lat", "lng", "createdAt",
      "updatedAt", "mainOutlet")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "website")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "active")

  /**
   * Nested location objects follow the rules of DealLocationResponse's own adapter, taken from the
   * same Moshi instance.
   */
  private val nullableDealLocationResponseAdapter: JsonAdapter<DealLocationResponse?> =
      moshi.adapter(DealLocationResponse::class.java, emptySet(), "location")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "lat")

  public override fun fromJson(reader: JsonReader): DealMerchantResponse {
    var website: String? = null
    var phone: String? = null
    var email: String? = null
    var opening: String? = null
    var active: Boolean? = null
    var location: DealLocationResponse? = null
    var name: String? = null
    // Holds the value of the JSON key default and is passed to the constructor's default
    // parameter.
    var isDefault: Boolean? = null
    var address: String? = null
    var id: String? = null
    var lat: Double? = null
    var lng: Double? = null
    var createdAt: String? = null
    var updatedAt: String? = null
    var mainOutlet: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null and a missing key both leave a field null, so afterwards the two
        // cases cannot be told apart.
        0 -> website = nullableStringAdapter.fromJson(reader)
        1 -> phone = nullableStringAdapter.fromJson(reader)
        2 -> email = nullableStringAdapter.fromJson(reader)
        3 -> opening = nullableStringAdapter.fromJson(reader)
        4 -> active = nullableBooleanAdapter.fromJson(reader)
        5 -> location = nullableDealLocationResponseAdapter.fromJson(reader)
        6 -> name = nullableStringAdapter.fromJson(reader)
        7 -> isDefault = nullableBooleanAdapter.fromJson(reader)
        8 -> address = nullableStringAdapter.fromJson(reader)
        // A repeated key replaces the earlier value. For example, id "a" followed by id "b" leaves
        // id as "b".
        9 -> id = nullableStringAdapter.fromJson(reader)
        10 -> lat = nullableDoubleAdapter.fromJson(reader)
        11 -> lng = nullableDoubleAdapter.fromJson(reader)
        12 -> createdAt = nullableStringAdapter.fromJson(reader)
        13 -> updatedAt = nullableStringAdapter.fromJson(reader)
        14 -> mainOutlet = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including any nested object or array, so an
          // unknown key holding a structure does not derail the loop.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DealMerchantResponse(
        website = website,
        phone = phone,
        email = email,
        opening = opening,
        active = active,
        location = location,
        name = name,
        default = isDefault,
        address = address,
        id = id,
        lat = lat,
        lng = lng,
        createdAt = createdAt,
        updatedAt = updatedAt,
        mainOutlet = mainOutlet
    )
  }

  public override fun toJson(writer: JsonWriter, value_: DealMerchantResponse?) {
    // Only non-null input is accepted. To write null, callers must wrap this adapter with
    // nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("website")
    nullableStringAdapter.toJson(writer, value_.website)
    writer.name("phone")
    nullableStringAdapter.toJson(writer, value_.phone)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("opening")
    nullableStringAdapter.toJson(writer, value_.opening)
    writer.name("active")
    nullableBooleanAdapter.toJson(writer, value_.active)
    writer.name("location")
    nullableDealLocationResponseAdapter.toJson(writer, value_.location)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("default")
    // The property default goes out under the key default, mirroring branch 7 in fromJson, so a
    // round trip keeps it.
    nullableBooleanAdapter.toJson(writer, value_.default)
    writer.name("address")
    nullableStringAdapter.toJson(writer, value_.address)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("lat")
    nullableDoubleAdapter.toJson(writer, value_.lat)
    writer.name("lng")
    nullableDoubleAdapter.toJson(writer, value_.lng)
    writer.name("createdAt")
    nullableStringAdapter.toJson(writer, value_.createdAt)
    writer.name("updatedAt")
    nullableStringAdapter.toJson(writer, value_.updatedAt)
    writer.name("mainOutlet")
    nullableBooleanAdapter.toJson(writer, value_.mainOutlet)
    writer.endObject()
  }

  /**
   * Capacity 42 matches the 21-character prefix, the 20-character name and one parenthesis.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("DealMerchantResponse").append(')')
  }
}
