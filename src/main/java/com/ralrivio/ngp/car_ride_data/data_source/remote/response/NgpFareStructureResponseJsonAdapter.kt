/*
 * Converts NgpFareStructureResponse to and from JSON with Moshi, handing each field to a child
 * adapter that is built once from the Moshi instance. fromJson accepts keys in any order and
 * stores each recognised value in a local. It also clears that field's bit in a mask, then builds
 * the result with the normal constructor when every key appeared. Otherwise it uses a reflectively
 * found defaults constructor, which it caches. toJson writes all nine keys in a fixed order.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NgpFareStructureResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NgpFareStructureResponse>() {
  /**
   * 46 is the exact length of the built text: 21 + 24 + 1 characters.
   */
  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("NgpFareStructureResponse").append(')')
  }

  /**
   * The index order here is what fromJson's branches rely on: selectName returns 0 for
   * "structuredFares" through 8 for "estimatedTripTimeRange", and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("structuredFares", "routes",
      "responseCode", "message", "odrdTripId", "fareID", "fareCalcTime", "fareExpiredIn",
      "estimatedTripTimeRange")

  private val nullableListOfNgpFareSectionResponseAdapter:
      JsonAdapter<List<NgpFareSectionResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, NgpFareSectionResponse::class.java),
      emptySet(), "structuredFares")

  private val nullableListOfNgpRoutesResponseAdapter: JsonAdapter<List<NgpRoutesResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, NgpRoutesResponse::class.java),
      emptySet(), "routes")

  /**
   * Shared by responseCode and fareExpiredIn; using the boxed Integer type lets a JSON null decode
   * to null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "responseCode")

  /**
   * Shared by message, odrdTripId, fareID and fareCalcTime.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  private val nullableEstimatedTripTimeRangeResponseAdapter:
      JsonAdapter<EstimatedTripTimeRangeResponse?> =
      moshi.adapter(EstimatedTripTimeRangeResponse::class.java, emptySet(),
      "estimatedTripTimeRange")

  @Volatile
  private var constructorRef: Constructor<NgpFareStructureResponse>? = null

  public override fun fromJson(reader: JsonReader): NgpFareStructureResponse {
    var structuredFares: List<NgpFareSectionResponse>? = null
    var routes: List<NgpRoutesResponse>? = null
    var responseCode: Int? = null
    var message: String? = null
    var odrdTripId: String? = null
    var fareID: String? = null
    var fareCalcTime: String? = null
    var fareExpiredIn: Int? = null
    var estimatedTripTimeRange: EstimatedTripTimeRangeResponse? = null
    // Bit i stands for option i; starting at -1, with all bits set, marks every field as still to
    // be defaulted until its key is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The whole value of an unknown key is skipped, so extra server fields do not fail
          // parsing.
          reader.skipValue()
        }
        0 -> {
          structuredFares = nullableListOfNgpFareSectionResponseAdapter.fromJson(reader)
          // Each branch clears the bit equal to its index; for example, index 3 "message" ANDs
          // with 0xfffffff7, dropping bit 3. A key present with JSON null still clears its bit,
          // and a repeated key overwrites the earlier value.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          routes = nullableListOfNgpRoutesResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          responseCode = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          message = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          odrdTripId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          fareID = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          fareCalcTime = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          fareExpiredIn = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          estimatedTripTimeRange = nullableEstimatedTripTimeRangeResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        else -> {
        }
      }
    }

    reader.endObject()
    // 0xfffffe00 has bits 0–8 cleared, meaning all nine keys appeared. A body with only "routes"
    // and "message" leaves 0xfffffff5, so the else branch runs instead.
    if (mask0 == 0xfffffe00.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return NgpFareStructureResponse(
          structuredFares = structuredFares,
          routes = routes,
          responseCode = responseCode,
          message = message,
          odrdTripId = odrdTripId,
          fareID = fareID,
          fareCalcTime = fareCalcTime,
          fareExpiredIn = fareExpiredIn,
          estimatedTripTimeRange = estimatedTripTimeRange)
    } else {
      // Reflectively invoke the synthetic defaults constructor (using default arguments)
      val localConstructor = this.constructorRef ?:
          NgpFareStructureResponse::class.java.getDeclaredConstructor(List::class.java,
          List::class.java, Integer::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, Integer::class.java,
          EstimatedTripTimeRangeResponse::class.java, Integer.TYPE,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // The parameter list is the nine field types, then the int mask and the marker type;
          // caching it spares later partial bodies the lookup.
          this.constructorRef = it
      }
      // Bits still set in mask0 tell the constructor which arguments to replace with their
      // declared defaults, here null, so the values passed in those slots do not matter.
      return localConstructor.newInstance(
          structuredFares,
          routes,
          responseCode,
          message,
          odrdTripId,
          fareID,
          fareCalcTime,
          fareExpiredIn,
          estimatedTripTimeRange,
          mask0,
          /*DefaultConstructorMarker*/null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: NgpFareStructureResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in declaration order, independent of the order they were read in.
    writer.beginObject()
    writer.name("structuredFares")
    nullableListOfNgpFareSectionResponseAdapter.toJson(writer, value_.structuredFares)
    writer.name("routes")
    nullableListOfNgpRoutesResponseAdapter.toJson(writer, value_.routes)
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
    writer.endObject()
  }
}
