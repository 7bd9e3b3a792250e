/*
 * Converts ClusterAdBookingSummaryDataRequest to and from a JSON object with the keys
 * BookingReference, SelectedShiftId, NoOfPax and NumberOfBaggages. fromJson matches each incoming
 * name against options by index and collects values into nullable locals. It then builds the
 * object, throwing if any key is missing or holds null, while skipping unknown keys. toJson writes
 * all four keys in a fixed order and rejects a null value.
 */
package com.ralrivio.airport_shuttle_data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ClusterAdBookingSummaryDataRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<ClusterAdBookingSummaryDataRequest>() {
  /**
   * The index of each name here must match the branches 0 to 3 in fromJson. Reordering this list
   * would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("BookingReference", "SelectedShiftId",
      "NoOfPax", "NumberOfBaggages")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "bookingReference")

  /**
   * One Int adapter is shared by all three integer fields.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "selectedShiftId")

  override fun fromJson(reader: JsonReader): ClusterAdBookingSummaryDataRequest {
    var bookingReference: String? = null
    var selectedShiftId: Int? = null
    var noOfPax: Int? = null
    var numberOfBaggages: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any name that is not in options.
      when (reader.selectName(options)) {
        0 -> bookingReference = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("bookingReference",
            "BookingReference", reader)
        // If a key appears twice, the later value overwrites the earlier one.
        1 -> selectedShiftId = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("selectedShiftId",
            "SelectedShiftId", reader)
        2 -> noOfPax = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("noOfPax",
            "NoOfPax", reader)
        3 -> numberOfBaggages = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("numberOfBaggages",
            "NumberOfBaggages", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue also skips over nested objects and arrays.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, which throws missingProperty. For example,
    // an object without NumberOfBaggages fails here even if the other three keys are valid.
    return ClusterAdBookingSummaryDataRequest(
        bookingReference = bookingReference ?: throw Util.missingProperty("bookingReference", "BookingReference",
            reader),
        selectedShiftId = selectedShiftId ?: throw Util.missingProperty("selectedShiftId", "SelectedShiftId",
            reader),
        noOfPax = noOfPax ?: throw Util.missingProperty("noOfPax", "NoOfPax", reader),
        numberOfBaggages = numberOfBaggages ?: throw Util.missingProperty("numberOfBaggages", "NumberOfBaggages",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ClusterAdBookingSummaryDataRequest?) {
    if (value_ == null) {
      // Callers that may pass null must wrap this adapter with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Keys are written in this fixed order, whatever order they were read in.
    writer.name("BookingReference")
    stringAdapter.toJson(writer, value_.bookingReference)
    writer.name("SelectedShiftId")
    intAdapter.toJson(writer, value_.selectedShiftId)
    writer.name("NoOfPax")
    intAdapter.toJson(writer, value_.noOfPax)
    writer.name("NumberOfBaggages")
    intAdapter.toJson(writer, value_.numberOfBaggages)
    writer.endObject()
  }

  override fun toString(): String = buildString {
      append("GeneratedJsonAdapter(").append("ClusterAdBookingSummaryDataRequest").append(')')
  }
}
