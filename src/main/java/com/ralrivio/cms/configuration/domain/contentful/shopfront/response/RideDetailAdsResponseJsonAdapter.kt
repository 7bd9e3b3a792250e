/*
 * Converts RideDetailAdsResponse to and from a JSON object with the keys total, skip, limit and
 * data, using value adapters taken from the Moshi instance. fromJson reads the keys in any order
 * and records in a bit mask which defaulted parameters it saw. It then builds the object through
 * the normal constructor or through a cached reflective constructor that fills in defaults.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RideDetailAdsResponseJsonAdapter(moshi: Moshi) :
  JsonAdapter<RideDetailAdsResponse>() {
  /**
   * selectName returns the position in this list, so the when branches and mask bits in fromJson
   * depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("total", "skip", "limit",
      "data")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "total")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "skip")

  private val listOfContainerAdapter: JsonAdapter<List<RideDetailAdsResponse.Container>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RideDetailAdsResponse.Container::class.java), emptySet(),
      "data")

  /**
   * Resolved on the first read that lacks a defaulted key and reused afterwards; concurrent first
   * reads may each resolve it.
   */
  @Volatile
  private var constructorRef: Constructor<RideDetailAdsResponse>? = null

  override fun toString(): String {
      return buildString(43) {
          append("GeneratedJsonAdapter(").append("RideDetailAdsResponse").append(')')
      }
  }

  override fun fromJson(reader: JsonReader): RideDetailAdsResponse {
    var total: Int? = null
    var skip: Int? = null
    var limit: Int? = null
    var data: List<RideDetailAdsResponse.Container>? = null
    // Starts with every bit set; bit 1 (total) and bit 8 (data) are cleared when their keys
    // appear, so an explicit null total stays null instead of taking its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          total = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        // skip and limit have no mask bit: a JSON null throws here, and a missing key throws when
        // the object is built.
        1 -> skip = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("skip", "skip", reader)
        2 -> limit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limit", "limit", reader)
        3 -> {
          data = listOfContainerAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("data_", "data", reader)
          mask0 = mask0 and 8.inv()
        }
      }
    }
    reader.endObject()
    // 0xfffffff6 is -1 with bits 1 and 8 cleared, so both total and data were seen; a body with
    // only skip and limit leaves mask0 at -1 and takes the reflective path.
    if (mask0 == 0xfffffff6.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return RideDetailAdsResponse(
        total,
        skip ?: throw Util.missingProperty("skip", "skip", reader),
        limit ?: throw Util.missingProperty("limit", "limit", reader),
        data as List<RideDetailAdsResponse.Container>,
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<RideDetailAdsResponse> =
          this.constructorRef ?: RideDetailAdsResponse::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The bits still set in mask0 tell the synthetic constructor which parameters get their
      // declared defaults.
      return localConstructor.newInstance(
        total,
        skip ?: throw Util.missingProperty("skip", "skip", reader),
        limit ?: throw Util.missingProperty("limit", "limit", reader),
        data,
        mask0,
        /* DefaultConstructorMarker */ null,
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: RideDetailAdsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in a fixed order, whatever order they were read in.
    writer.beginObject()
    writer.name("total")
    nullableIntAdapter.toJson(writer, value_.total)
    writer.name("skip")
    intAdapter.toJson(writer, value_.skip)
    writer.name("limit")
    intAdapter.toJson(writer, value_.limit)
    writer.name("data")
    listOfContainerAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
