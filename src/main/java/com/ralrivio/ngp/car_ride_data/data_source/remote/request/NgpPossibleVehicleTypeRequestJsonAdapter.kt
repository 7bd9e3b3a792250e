/*
 * Converts NgpPossibleVehicleTypeRequest to and from JSON with keys pickupAddrRef and jobTypeCode.
 * pickupAddrRef must be present and non-null. jobTypeCode may be absent or null, and either way it
 * stays null. Unknown keys are skipped, and toJson always emits both names.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NgpPossibleVehicleTypeRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NgpPossibleVehicleTypeRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("pickupAddrRef", "jobTypeCode")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "pickupAddrRef")

  /**
   * The boxed Integer type yields an adapter that accepts and returns null, unlike a primitive int
   * adapter.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "jobTypeCode")

  override fun fromJson(reader: JsonReader): NgpPossibleVehicleTypeRequest {
    var pickupAddrRef: String? = null
    var jobTypeCode: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> pickupAddrRef = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("pickupAddrRef", "pickupAddrRef", reader)
        // There is no null check here, so an explicit JSON null and a missing key both leave
        // jobTypeCode null.
        1 -> jobTypeCode = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NgpPossibleVehicleTypeRequest(
        pickupAddrRef = pickupAddrRef ?: throw Util.missingProperty("pickupAddrRef", "pickupAddrRef",
            reader),
        jobTypeCode = jobTypeCode,
    )
  }

  override fun toJson(writer: JsonWriter, value_: NgpPossibleVehicleTypeRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pickupAddrRef")
    stringAdapter.toJson(writer, value_.pickupAddrRef)
    writer.name("jobTypeCode")
    // A null jobTypeCode is passed through to the writer instead of being rejected.
    nullableIntAdapter.toJson(writer, value_.jobTypeCode)
    writer.endObject()
  }

  /**
   * "GeneratedJsonAdapter(NgpPossibleVehicleTypeRequest)" is 21 + 29 + 1 = 51 characters, which
   * matches the capacity hint.
   */
  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("NgpPossibleVehicleTypeRequest").append(')')
    }
}
