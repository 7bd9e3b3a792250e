/*
 * Converts ClusterAdBookingSummaryRequest to and from a JSON object keyed Data and Meta, with the
 * summary payload handled by its own adapter. fromJson scans the keys in any order, skips unknown
 * names, and clears a mask bit when Meta is read. After the object closes, a full mask leads to
 * the normal constructor. Otherwise the defaults constructor is fetched by reflection, cached in
 * constructorRef, and given the mask so it can fill in Meta. toJson writes both keys every time,
 * so a defaulted Meta still appears in the output.
 */
package com.ralrivio.airport_shuttle_data.api.request

import com.ralrivio.airport_shuttle_data.model.ClusterAdBookingSummaryDataRequest
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

public class ClusterAdBookingSummaryRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ClusterAdBookingSummaryRequest>() {
  /**
   * Index 0 selects Data and index 1 selects Meta in the branches of fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Data", "Meta")

  private val clusterAdBookingSummaryDataRequestAdapter:
      JsonAdapter<ClusterAdBookingSummaryDataRequest> =
      moshi.adapter(ClusterAdBookingSummaryDataRequest::class.java, emptySet(), "dataRequest")

  private val metaRequestAdapter: JsonAdapter<MetaRequest> = moshi.adapter(MetaRequest::class.java,
      emptySet(), "metaRequest")

  /**
   * Shared across calls and threads; a racing first lookup only stores the same constructor twice.
   */
  @Volatile
  private var constructorRef: Constructor<ClusterAdBookingSummaryRequest>? = null

  public override fun fromJson(reader: JsonReader): ClusterAdBookingSummaryRequest {
    var dataRequest: ClusterAdBookingSummaryDataRequest? = null
    var metaRequest: MetaRequest? = null
    // Bit 1 (value 2) marks Meta as missing until the Meta branch clears it.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit null for Data throws at once; an absent Data is caught after the loop.
          dataRequest =
              clusterAdBookingSummaryDataRequestAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dataRequest",
              "Data", reader)
        }
        1 -> {
          metaRequest = metaRequestAdapter.fromJson(reader) ?: throw Util.unexpectedNull("metaRequest",
              "Meta", reader)
          // Clear the bit of the defaulted Meta parameter
          mask0 = mask0 and 2.inv()
        }
      }
    }
    reader.endObject()
    // Equal only when Meta was read: -1 with bit 1 cleared is 0xFFFFFFFD. With Meta absent, mask0
    // stays -1 and the default MetaRequest() is used.
    if (mask0 == 0xFFFFFFFD.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ClusterAdBookingSummaryRequest(
          dataRequest = dataRequest ?: throw Util.missingProperty("dataRequest", "Data", reader),
          metaRequest = metaRequest as MetaRequest
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<ClusterAdBookingSummaryRequest> = this.constructorRef ?:
          ClusterAdBookingSummaryRequest::class.java.getDeclaredConstructor(ClusterAdBookingSummaryDataRequest::class.java,
          MetaRequest::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // metaRequest may be null here, and the set bit in mask0 makes the constructor ignore it and
      // use the default; the final null fills the marker slot.
      return localConstructor.newInstance(
          dataRequest ?: throw Util.missingProperty("dataRequest", "Data", reader),
          metaRequest,
          mask0,
          null
      )
    }
  }

  /**
   * A top-level null is rejected rather than written as JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: ClusterAdBookingSummaryRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Data")
    clusterAdBookingSummaryDataRequestAdapter.toJson(writer, value_.dataRequest)
    writer.name("Meta")
    metaRequestAdapter.toJson(writer, value_.metaRequest)
    writer.endObject()
  }

  /**
   * The capacity 52 matches the text exactly: 21 + 30 + 1.
   */
  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("ClusterAdBookingSummaryRequest").append(')') }
}
