/*
 * Converts BusDetailInfo to and from a JSON object with Moshi. fromJson matches each key against a
 * fixed name table, hands its value to a String, nullable String or FleetsDm-list adapter, skips
 * keys it does not know, and then builds the object. It fails when tripType, date or busList is
 * absent or JSON null. toJson writes all six keys in one fixed order.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter.busdetails

import com.ralrivio.cdg_comfortconnect.domain.model.fleets.FleetsDm
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BusDetailInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BusDetailInfo>() {
  /**
   * selectName returns a key's index in this table, 0 for "tripType" through 5 for "busList" and
   * -1 for any other key, so the order here must match the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tripType", "date",
      "bookingStatus", "pickUp", "dropOff", "busList")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "tripType")

  /**
   * bookingStatus, pickUp and dropOff may be JSON null, which is kept as null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "bookingStatus")

  private val listOfFleetsDmAdapter: JsonAdapter<List<FleetsDm>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FleetsDm::class.java), emptySet(),
      "busList")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("BusDetailInfo").append(')')
  }

  override fun fromJson(reader: JsonReader): BusDetailInfo {
    var tripType: String? = null
    var date: String? = null
    var bookingStatus: String? = null
    var pickUp: String? = null
    var dropOff: String? = null
    var busList: List<FleetsDm>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a required key throws here, naming the key, rather than when the object
        // is built.
        0 -> tripType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tripType", "tripType",
            reader)
        1 -> date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date", reader)
        2 -> bookingStatus = nullableStringAdapter.fromJson(reader)
        3 -> pickUp = nullableStringAdapter.fromJson(reader)
        4 -> dropOff = nullableStringAdapter.fromJson(reader)
        5 -> busList = listOfFleetsDmAdapter.fromJson(reader) ?: throw Util.unexpectedNull("busList",
            "busList", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A repeated key keeps its last value. A missing optional key becomes null, while a missing
    // required key throws.
    return BusDetailInfo(
        tripType = tripType ?: throw Util.missingProperty("tripType", "tripType", reader),
        date = date ?: throw Util.missingProperty("date", "date", reader),
        bookingStatus = bookingStatus,
        pickUp = pickUp,
        dropOff = dropOff,
        busList = busList ?: throw Util.missingProperty("busList", "busList", reader)
    )
  }

  /**
   * A null value is rejected here; callers must wrap the adapter with nullSafe() to write null.
   */
  override fun toJson(writer: JsonWriter, value_: BusDetailInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tripType")
    stringAdapter.toJson(writer, value_.tripType)
    writer.name("date")
    stringAdapter.toJson(writer, value_.date)
    writer.name("bookingStatus")
    nullableStringAdapter.toJson(writer, value_.bookingStatus)
    writer.name("pickUp")
    nullableStringAdapter.toJson(writer, value_.pickUp)
    writer.name("dropOff")
    nullableStringAdapter.toJson(writer, value_.dropOff)
    writer.name("busList")
    listOfFleetsDmAdapter.toJson(writer, value_.busList)
    writer.endObject()
  }
}
