/*
 * Converts NgpChildPointResponse to and from JSON with Moshi, sharing one String adapter for name
 * and addrRef and one Double adapter for both coordinates. fromJson collects the four keys into
 * locals, skips any other key with its value, and builds the object directly, leaving absent keys
 * null. toJson writes the four keys in fixed order and throws on a null value.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NgpChildPointResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NgpChildPointResponse>() {
  /**
   * Index 0 to 3 here selects the when branch in fromJson, so reordering this list means
   * reordering the branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "addrRef", "addrLat",
      "addrLng")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * The boxed Double type gives an adapter that reads JSON null as null rather than failing as a
   * primitive adapter would.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "addrLat")

  override fun fromJson(reader: JsonReader): NgpChildPointResponse {
    var name: String? = null
    var addrRef: String? = null
    var addrLat: Double? = null
    var addrLng: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> name = nullableStringAdapter.fromJson(reader)
        1 -> addrRef = nullableStringAdapter.fromJson(reader)
        2 -> addrLat = nullableDoubleAdapter.fromJson(reader)
        3 -> addrLng = nullableDoubleAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // If the same key appears twice, the later value wins, because each branch only reassigns its
    // local.
    return NgpChildPointResponse(
      name = name,
      addrRef = addrRef,
      addrLat = addrLat,
      addrLng = addrLng
    )
  }

  override fun toJson(writer: JsonWriter, value_: NgpChildPointResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("addrRef")
    nullableStringAdapter.toJson(writer, value_.addrRef)
    writer.name("addrLat")
    nullableDoubleAdapter.toJson(writer, value_.addrLat)
    writer.name("addrLng")
    nullableDoubleAdapter.toJson(writer, value_.addrLng)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("NgpChildPointResponse").append(')') }
}
