/*
 * Converts between JSON objects and NgpGetBookingFareResponse, delegating each of the ten
 * properties to a nested Moshi adapter. Reading stores each recognised value in a local and clears
 * that key's bit in an Int mask. It then uses the plain constructor when all ten keys appeared,
 * and otherwise a cached, reflectively found defaults-aware constructor. Writing emits all ten
 * names in a fixed order.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NgpGetBookingFareResponseJsonAdapter(moshi: Moshi) : JsonAdapter<NgpGetBookingFareResponse>() {
  /**
   * Each name's position is the index selectName returns, which the when branches and their mask
   * bits (bit n for index n) rely on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("responseCode", "message",
      "odrdTripId", "fareID", "fareCalcTime", "fareExpiredIn", "estimatedTripTimeRange",
      "cdgProtectDesc", "routes", "structuredFares")

  /**
   * Shared by responseCode and fareExpiredIn; the boxed Int type lets JSON null map to Kotlin
   * null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "responseCode")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  private val nullableEstimatedTripTimeRangeResponseAdapter:
      JsonAdapter<EstimatedTripTimeRangeResponse?> =
      moshi.adapter(EstimatedTripTimeRangeResponse::class.java, emptySet(),
      "estimatedTripTimeRange")

  private val nullableListOfNgpRoutesResponseAdapter:
      JsonAdapter<List<NgpRoutesResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, NgpRoutesResponse::class.java),
      emptySet(), "routes")

  private val nullableListOfNgpFareSectionResponseAdapter:
      JsonAdapter<List<NgpFareSectionResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, NgpFareSectionResponse::class.java),
      emptySet(), "structuredFares")

  @Volatile
  private var constructorRef: Constructor<NgpGetBookingFareResponse>? = null

  /**
   * 47 is the exact result length: 21 prefix characters, 25 for the class name and 1 closing
   * parenthesis.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("NgpGetBookingFareResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): NgpGetBookingFareResponse {
    var responseCode: Int? = null
    var message: String? = null
    var odrdTripId: String? = null
    var fareID: String? = null
    var fareCalcTime: String? = null
    var fareExpiredIn: Int? = null
    var estimatedTripTimeRange: EstimatedTripTimeRangeResponse? = null
    var cdgProtectDesc: String? = null
    var routes: List<NgpRoutesResponse>? = null
    var structuredFares: List<NgpFareSectionResponse>? = null
    // -1 sets all 32 bits; bits 0 to 9 stand for the ten keys.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown names give -1 and are skipped with their value; a repeated known key overwrites
      // the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          responseCode = nullableIntAdapter.fromJson(reader)
          // An explicit JSON null still clears the bit, so the property gets null, not its
          // default.
          mask0 = mask0 and 0x0000000000000001.inv()
        }
        1 -> {
          message = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000000000000002.inv()
        }
        2 -> {
          odrdTripId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000000000000004.inv()
        }
        3 -> {
          fareID = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000000000000008.inv()
        }
        4 -> {
          fareCalcTime = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000000000000010.inv()
        }
        5 -> {
          fareExpiredIn = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000000000000020.inv()
        }
        6 -> {
          estimatedTripTimeRange = nullableEstimatedTripTimeRangeResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000000000000040.inv()
        }
        7 -> {
          cdgProtectDesc = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000000000000080.inv()
        }
        8 -> {
          routes = nullableListOfNgpRoutesResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000000000000100.inv()
        }
        9 -> {
          structuredFares = nullableListOfNgpFareSectionResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000000000000200.inv()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFC00 has only bits 0 to 9 cleared, so every key was present; if just responseCode and
    // message arrived, mask0 is 0xFFFFFFFC and the else branch runs.
    if (mask0 == 0xFFFFFC00.toInt()) {
        return NgpGetBookingFareResponse(
          responseCode = responseCode,
          message = message,
          odrdTripId = odrdTripId,
          fareID = fareID,
          fareCalcTime = fareCalcTime,
          fareExpiredIn = fareExpiredIn,
          estimatedTripTimeRange = estimatedTripTimeRange,
          cdgProtectDesc = cdgProtectDesc,
          routes = routes,
          structuredFares = structuredFares
        )
    } else {
      // This constructor takes the ten properties, an Int mask and a marker, and fills defaults
      // for parameters whose bit is set; concurrent first calls may each look it up.
      val constructorRef = this.constructorRef ?:
          NgpGetBookingFareResponse::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaObjectType, EstimatedTripTimeRangeResponse::class.java, String::class.java,
          List::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }

      // In the example above, the eight properties from odrdTripId on take their defaults; the
      // final null fills the marker slot.
      return constructorRef.newInstance(
        responseCode,
        message,
        odrdTripId,
        fareID,
        fareCalcTime,
        fareExpiredIn,
        estimatedTripTimeRange,
        cdgProtectDesc,
        routes,
        structuredFares,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: NgpGetBookingFareResponse?) {
    if (value_ == null) {
      // A null object is rejected here; wrapping with nullSafe writes JSON null instead.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All names are written even for null values, in options order; whether nulls appear in the
    // output depends on the writer.
    writer.beginObject()
    writer.name("responseCode")
    nullableIntAdapter.toJson(writer, value_.responseCode)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.name("odrdTripId")
    nullableStringAdapter.toJson(writer, value_.odrdTripId)
    writer.name("fareID")
    nullableStringAdapter.toJson(writer, value_.fareID)
    writer.name("fareCalcTime")
    nullableStringAdapter.toJson(writer, value_.fareCalcTime)
    writer.name("fareExpiredIn")
    nullableIntAdapter.toJson(writer, value_.fareExpiredIn)
    writer.name("estimatedTripTimeRange")
    nullableEstimatedTripTimeRangeResponseAdapter.toJson(writer, value_.estimatedTripTimeRange)
    writer.name("cdgProtectDesc")
    nullableStringAdapter.toJson(writer, value_.cdgProtectDesc)
    writer.name("routes")
    nullableListOfNgpRoutesResponseAdapter.toJson(writer, value_.routes)
    writer.name("structuredFares")
    nullableListOfNgpFareSectionResponseAdapter.toJson(writer, value_.structuredFares)
    writer.endObject()
  }
}
