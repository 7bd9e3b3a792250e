/*
 * Converts BookingRequest to and from a JSON object with the keys Data and Meta, passing each
 * value to an adapter taken from Moshi at construction. fromJson reads the keys in any order and
 * skips unknown ones. It records in a bit mask whether Meta was read, and that mask decides
 * between the plain constructor and the defaults constructor. The defaults constructor is found by
 * reflection and cached in constructorRef so later reads skip the lookup. toJson always writes
 * both keys.
 */
package com.ralrivio.airport_shuttle_data.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

public class BookingRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BookingRequest>() {
  /**
   * The positions here (0 = Data, 1 = Meta) are the values selectName returns in fromJson's
   * branches, so reordering the names breaks the mapping.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Data", "Meta")

  private val clusterAdBookingRequestAdapter: JsonAdapter<ClusterAdBookingRequest> =
      moshi.adapter(ClusterAdBookingRequest::class.java, emptySet(), "dataRequest")

  private val metaRequestAdapter: JsonAdapter<MetaRequest> = moshi.adapter(MetaRequest::class.java,
      emptySet(), "metaRequest")

  /**
   * Volatile makes a constructor cached by one thread visible to the others; if two threads race,
   * both look it up and store the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<BookingRequest>? = null

  override fun fromJson(reader: JsonReader): BookingRequest {
    var dataRequest: ClusterAdBookingRequest? = null
    var metaRequest: MetaRequest? = null
    // All bits start set. Bit 1 (value 2) stands for Meta and is cleared once Meta is read, so a
    // bit still set tells the defaults constructor to use MetaRequest().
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
          // An explicit JSON null for Data throws here, while a Data key that is absent fails only
          // after the loop.
          dataRequest = clusterAdBookingRequestAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dataRequest",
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
    // 0xFFFFFFFD is -1 with bit 1 cleared, which means Meta was read. For example, {"Data":{...}}
    // alone leaves mask0 at -1 and takes the reflective branch.
    if (mask0 == 0xFFFFFFFD.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return BookingRequest(
          dataRequest = dataRequest ?: throw Util.missingProperty("dataRequest", "Data", reader),
          metaRequest = metaRequest as MetaRequest
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<BookingRequest> = this.constructorRef ?:
          BookingRequest::class.java.getDeclaredConstructor(ClusterAdBookingRequest::class.java,
          MetaRequest::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The trailing null fills the marker parameter. A missing Data throws while the arguments
      // are evaluated, before the constructor runs.
      return localConstructor.newInstance(
          dataRequest ?: throw Util.missingProperty("dataRequest", "Data", reader),
          metaRequest,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: BookingRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Data")
    clusterAdBookingRequestAdapter.toJson(writer, value_.dataRequest)
    writer.name("Meta")
    metaRequestAdapter.toJson(writer, value_.metaRequest)
    writer.endObject()
  }

  /**
   * The capacity 36 is the exact length of the text: 21 + 14 + 1.
   */
  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("BookingRequest").append(')') }
}
