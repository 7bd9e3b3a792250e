/*
 * Reads and writes ChopeRestaurant as a JSON object through Moshi, using restaurant_id and
 * restaurant_name for id and name and the property names for the other five keys. fromJson gathers
 * each key into a nullable local and builds the object only after the reader leaves the JSON
 * object. toJson writes all seven keys in a fixed order. Both directions hand each value to one of
 * three adapters fetched from the Moshi instance at construction.
 */
package com.ralrivio.core.marketplace.data.model.chope

import com.squareup.moshi.internal.Util

class ChopeRestaurantJsonAdapter(
  moshi: com.squareup.moshi.Moshi
): com.squareup.moshi.JsonAdapter<ChopeRestaurant>() {
  /**
   * Key positions fix the indices selectName returns, 0 for restaurant_id through 6 for
   * transitTime, and must stay in step with the when branches in fromJson.
   */
  private val options: com.squareup.moshi.JsonReader.Options =
      com.squareup.moshi.JsonReader.Options.of("restaurant_id", "restaurant_name", "address",
      "latitude", "longitude", "imageUrl", "transitTime")

  private val stringAdapter: com.squareup.moshi.JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val doubleAdapter: com.squareup.moshi.JsonAdapter<Double> =
      moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "latitude")

  private val intAdapter: com.squareup.moshi.JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "transitTime")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ChopeRestaurant").append(')') }

  /**
   * A repeated key keeps its last value. A key holding JSON null fails at once via unexpectedNull,
   * while an absent key fails via missingProperty only after the whole object is read; for example
   * {"restaurant_id":"7"} alone throws for restaurant_name.
   */
  override fun fromJson(reader: com.squareup.moshi.JsonReader): ChopeRestaurant {
    var id: String? = null
    var name: String? = null
    var address: String? = null
    var latitude: Double? = null
    var longitude: Double? = null
    var imageUrl: String? = null
    var transitTime: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "restaurant_id",
            reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
            "restaurant_name", reader)
        2 -> address = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address", "address",
            reader)
        3 -> latitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude",
            "latitude", reader)
        4 -> longitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude",
            "longitude", reader)
        5 -> imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl",
            "imageUrl", reader)
        6 -> transitTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("transitTime",
            "transitTime", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName consumes no name when it returns -1, so both the name and its value, nested
          // objects included, have to be skipped here.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ChopeRestaurant(
        id = id ?: throw Util.missingProperty("id", "restaurant_id", reader),
        name = name ?: throw Util.missingProperty("name", "restaurant_name", reader),
        address = address ?: throw Util.missingProperty("address", "address", reader),
        latitude = latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
        longitude = longitude ?: throw Util.missingProperty("longitude", "longitude", reader),
        imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "imageUrl", reader),
        transitTime = transitTime ?: throw Util.missingProperty("transitTime", "transitTime", reader)
    )
  }

  /**
   * Null input is rejected rather than written as JSON null; otherwise every key is written in the
   * order of options, so the output reads back through fromJson.
   */
  override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: ChopeRestaurant?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("restaurant_id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("restaurant_name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("address")
    stringAdapter.toJson(writer, value_.address)
    writer.name("latitude")
    doubleAdapter.toJson(writer, value_.latitude)
    writer.name("longitude")
    doubleAdapter.toJson(writer, value_.longitude)
    writer.name("imageUrl")
    stringAdapter.toJson(writer, value_.imageUrl)
    writer.name("transitTime")
    intAdapter.toJson(writer, value_.transitTime)
    writer.endObject()
  }
}
