/*
 * Converts AddressDetailRequest to and from a JSON object with Moshi. fromJson reads keys in any
 * order into local variables, matching names through the options table, and builds the object only
 * after the closing brace. toJson writes all five names in a fixed order. Both directions share
 * the two string adapters, which are resolved once from the Moshi instance at construction.
 */
package com.ralrivio.ngp.account_data.data_source.remote.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AddressDetailRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AddressDetailRequest>() {
  /**
   * Indexes 0–4 returned by selectName correspond to the when branches in fromJson, so reordering
   * these names requires reordering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("address", "nameOfLocation",
      "addressType", "feedback", "remarks")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "address")

  /**
   * Shared by all four optional fields; a JSON null becomes a Kotlin null here instead of an
   * error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "nameOfLocation")

  public override fun fromJson(reader: JsonReader): AddressDetailRequest {
    var address: String? = null
    var nameOfLocation: String? = null
    var addressType: String? = null
    var feedback: String? = null
    var remarks: String? = null
    reader.beginObject()
    // A key that appears twice keeps the last value read, because each branch simply reassigns its
    // variable.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for address fails here, while an absent address key fails later
        // through missingProperty.
        0 -> address = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address", "address", reader)
        1 -> nameOfLocation = nullableStringAdapter.fromJson(reader)
        2 -> addressType = nullableStringAdapter.fromJson(reader)
        3 -> feedback = nullableStringAdapter.fromJson(reader)
        4 -> remarks = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AddressDetailRequest(
        address = address ?: throw Util.missingProperty("address", "address", reader),
        nameOfLocation = nameOfLocation,
        addressType = addressType,
        feedback = feedback,
        remarks = remarks
    )
  }

  /**
   * A null value is rejected rather than written as JSON null; null optional fields inside a
   * non-null value are written as explicit nulls, never omitted.
   */
  public override fun toJson(writer: JsonWriter, value_: AddressDetailRequest?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("address")
    stringAdapter.toJson(writer, value_.address)
    writer.name("nameOfLocation")
    nullableStringAdapter.toJson(writer, value_.nameOfLocation)
    writer.name("addressType")
    nullableStringAdapter.toJson(writer, value_.addressType)
    writer.name("feedback")
    nullableStringAdapter.toJson(writer, value_.feedback)
    writer.name("remarks")
    nullableStringAdapter.toJson(writer, value_.remarks)
    writer.endObject()
  }

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("AddressDetailRequest").append(')') }
}
