/*
 * Converts ClusterAdTripStatusRequest to and from JSON with Moshi, handing Meta and Data to their
 * own adapters. Meta is the first constructor parameter, so bit 0 of the mask tracks it. fromJson
 * accepts the keys in any order. It picks the plain constructor when Meta was read and Kotlin's
 * defaults constructor when it was not. toJson writes Meta and then Data.
 */
package com.ralrivio.airport_shuttle_data.api.request

import com.ralrivio.airport_shuttle_data.model.ClusterAdTripStatusDataRequest
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

public class ClusterAdTripStatusRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ClusterAdTripStatusRequest>() {
  /**
   * Meta is at index 0 and Data at index 1, and the when branches below match on these positions.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Meta", "Data")

  private val metaRequestAdapter: JsonAdapter<MetaRequest> = moshi.adapter(MetaRequest::class.java,
      emptySet(), "metaRequest")

  private val clusterAdTripStatusDataRequestAdapter: JsonAdapter<ClusterAdTripStatusDataRequest> =
      moshi.adapter(ClusterAdTripStatusDataRequest::class.java, emptySet(), "dataRequest")

  @Volatile
  private var constructorRef: Constructor<ClusterAdTripStatusRequest>? = null

  override fun fromJson(reader: JsonReader): ClusterAdTripStatusRequest {
    var metaRequest: MetaRequest? = null
    var dataRequest: ClusterAdTripStatusDataRequest? = null
    // Starts with all bits set; reading Meta clears bit 0 (0x1), so a bit still set later means
    // Meta should be defaulted.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for Meta throws rather than falling back to the default. Only a missing key
        // uses MetaRequest().
        0 -> {
          metaRequest = metaRequestAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("metaRequest", "Meta", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        // Data is required: a null value throws here, and a missing key throws missingProperty
        // once the object ends.
        1 -> dataRequest = clusterAdTripStatusDataRequestAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("dataRequest", "Data", reader)
      }
    }
    reader.endObject()
    // Example: after Meta is read, -1 and 0xfffffffe gives 0xfffffffe, so this branch runs. The
    // cast holds because the bit is cleared only after a non-null assignment.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ClusterAdTripStatusRequest(
          metaRequest = metaRequest as MetaRequest,
          dataRequest = dataRequest ?: throw Util.missingProperty("dataRequest", "Data", reader)
      )
    }
    // The reflective constructor is looked up once and then reused through the volatile field.
    val localConstructor: Constructor<ClusterAdTripStatusRequest> = this.constructorRef ?:
        ClusterAdTripStatusRequest::class.java.getDeclaredConstructor(MetaRequest::class.java,
        ClusterAdTripStatusDataRequest::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Here bit 0 of mask0 is still set and metaRequest is null, so the constructor supplies
    // MetaRequest() in its place.
    return localConstructor.newInstance(
        metaRequest,
        dataRequest ?: throw Util.missingProperty("dataRequest", "Data", reader),
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: ClusterAdTripStatusRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Meta")
    metaRequestAdapter.toJson(writer, value_.metaRequest)
    writer.name("Data")
    clusterAdTripStatusDataRequestAdapter.toJson(writer, value_.dataRequest)
    writer.endObject()
  }

  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("ClusterAdTripStatusRequest").append(')') }
}
