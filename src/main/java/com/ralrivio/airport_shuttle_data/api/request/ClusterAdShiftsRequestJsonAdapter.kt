/*
 * Converts ClusterAdShiftsRequest to and from JSON with Moshi, handing the Data and Meta values to
 * their own adapters. fromJson accepts the keys in any order and records in a bitmask whether the
 * defaulted Meta was read. It then builds the result through the plain constructor, or through
 * Kotlin's defaults constructor when Meta is absent. toJson writes Data and then Meta.
 */
package com.ralrivio.airport_shuttle_data.api.request

import com.ralrivio.airport_shuttle_data.model.ClusterAdShiftsDataRequest
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

public class ClusterAdShiftsRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ClusterAdShiftsRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("Data", "Meta")

  private val clusterAdShiftsDataRequestAdapter: JsonAdapter<ClusterAdShiftsDataRequest> =
      moshi.adapter(ClusterAdShiftsDataRequest::class.java, emptySet(), "dataRequest")

  private val metaRequestAdapter: JsonAdapter<MetaRequest> = moshi.adapter(MetaRequest::class.java,
      emptySet(), "metaRequest")

  @Volatile
  private var constructorRef: Constructor<ClusterAdShiftsRequest>? = null

  override fun fromJson(reader: JsonReader): ClusterAdShiftsRequest {
    var dataRequest: ClusterAdShiftsDataRequest? = null
    var metaRequest: MetaRequest? = null
    // Every bit starts set, and reading Meta clears bit 1 (0x2). Bit 1 matches Meta's constructor
    // position, so a bit still set tells the defaults constructor to use MetaRequest().
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // Data has no default. A JSON null throws here, and a missing key throws missingProperty
        // after the loop. A repeated key keeps its last value.
        0 -> dataRequest = clusterAdShiftsDataRequestAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("dataRequest", "Data", reader)
        1 -> {
          metaRequest = metaRequestAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("metaRequest", "Meta", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // Example: when Meta is read, -1 and 0xfffffffd gives 0xfffffffd, so the plain constructor
    // runs. The cast cannot fail because the bit is cleared only after a non-null assignment.
    if (mask0 == 0xfffffffd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ClusterAdShiftsRequest(
          dataRequest = dataRequest ?: throw Util.missingProperty("dataRequest", "Data", reader),
          metaRequest = metaRequest as MetaRequest
      )
    }
    // The reflective lookup is stored in the volatile field, so later calls skip it.
    val localConstructor: Constructor<ClusterAdShiftsRequest> = this.constructorRef ?:
        ClusterAdShiftsRequest::class.java.getDeclaredConstructor(ClusterAdShiftsDataRequest::class.java,
        MetaRequest::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // mask0 arrives here with bit 1 set and metaRequest null, so the constructor substitutes
    // MetaRequest(), which stamps the current time.
    return localConstructor.newInstance(
        dataRequest ?: throw Util.missingProperty("dataRequest", "Data", reader),
        metaRequest,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: ClusterAdShiftsRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Data")
    clusterAdShiftsDataRequestAdapter.toJson(writer, value_.dataRequest)
    writer.name("Meta")
    metaRequestAdapter.toJson(writer, value_.metaRequest)
    writer.endObject()
  }

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ClusterAdShiftsRequest").append(')') }
}
