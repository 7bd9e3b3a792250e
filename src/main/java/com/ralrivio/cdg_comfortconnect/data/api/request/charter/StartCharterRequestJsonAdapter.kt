/*
 * Maps StartCharterRequest to and from a JSON object with five required keys. Each nested object
 * or string goes to an adapter obtained from Moshi at construction, so this adapter only routes
 * names to those adapters and checks that each value is there. fromJson accepts keys in any order
 * and ignores unknown ones. It throws JsonDataException if any key is absent or explicitly null.
 * toJson writes the keys in a fixed order and rejects a null request.
 */
package com.ralrivio.cdg_comfortconnect.data.api.request.charter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StartCharterRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<StartCharterRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("DropOffInfo", "PickUpInfo",
      "ReferenceId", "Service", "TripInfo")

  private val dropOffInfoAdapter: JsonAdapter<DropOffInfo> =
      moshi.adapter(DropOffInfo::class.java, emptySet(), "dropOffInfo")

  private val pickUpInfoAdapter: JsonAdapter<PickUpInfo> =
      moshi.adapter(PickUpInfo::class.java, emptySet(), "pickUpInfo")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "referenceId")

  private val serviceAdapter: JsonAdapter<Service> = moshi.adapter(Service::class.java, emptySet(),
      "service")

  private val tripInfoAdapter: JsonAdapter<TripInfo> = moshi.adapter(TripInfo::class.java,
      emptySet(), "tripInfo")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("StartCharterRequest").append(')')
    }

  /**
   * Every local starts null. If one is still null after endObject, its key never appeared, and
   * that is how the return statement tells a missing key from a present one.
   */
  override fun fromJson(reader: JsonReader): StartCharterRequest {
    var dropOffInfo: DropOffInfo? = null
    var pickUpInfo: PickUpInfo? = null
    var referenceId: String? = null
    var service: Service? = null
    var tripInfo: TripInfo? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> dropOffInfo = dropOffInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dropOffInfo",
            "DropOffInfo", reader)
        1 -> pickUpInfo = pickUpInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pickUpInfo",
            "PickUpInfo", reader)
        2 -> referenceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("referenceId",
            "ReferenceId", reader)
        3 -> service = serviceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("service", "Service",
            reader)
        4 -> tripInfo = tripInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tripInfo",
            "TripInfo", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in argument order, so when several keys are missing the error names the first
    // absent one among DropOffInfo, PickUpInfo, ReferenceId, Service and TripInfo.
    return StartCharterRequest(
        dropOffInfo = dropOffInfo ?: throw Util.missingProperty("dropOffInfo", "DropOffInfo", reader),
        pickUpInfo = pickUpInfo ?: throw Util.missingProperty("pickUpInfo", "PickUpInfo", reader),
        referenceId = referenceId ?: throw Util.missingProperty("referenceId", "ReferenceId", reader),
        service = service ?: throw Util.missingProperty("service", "Service", reader),
        tripInfo = tripInfo ?: throw Util.missingProperty("tripInfo", "TripInfo", reader)
        )
  }

  /**
   * Nested values are written by the same sub-adapters used for reading, so each nested object's
   * key names come from its own adapter.
   */
  override fun toJson(writer: JsonWriter, value_: StartCharterRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("DropOffInfo")
    dropOffInfoAdapter.toJson(writer, value_.dropOffInfo)
    writer.name("PickUpInfo")
    pickUpInfoAdapter.toJson(writer, value_.pickUpInfo)
    writer.name("ReferenceId")
    stringAdapter.toJson(writer, value_.referenceId)
    writer.name("Service")
    serviceAdapter.toJson(writer, value_.service)
    writer.name("TripInfo")
    tripInfoAdapter.toJson(writer, value_.tripInfo)
    writer.endObject()
  }
}
