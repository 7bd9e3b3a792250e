/*
 * Converts CabRewardsInfoResponse to and from a JSON object using Moshi. fromJson reads each key,
 * looks up its index in a fixed name table, and hands the value to one of four child adapters,
 * which are built once from the given Moshi. toJson writes every property in that same order.
 * Eleven fields accept null, while redeemableAmt and pointsAmt must be present and non-null or
 * decoding throws. Keys that are not in the table are skipped, so extra keys in the payload are
 * tolerated.
 */
package com.ralrivio.loyalty_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

public class CabRewardsInfoResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CabRewardsInfoResponse>() {
  /**
   * Each name's position is the branch number that selectName returns in fromJson, so reordering
   * or inserting names must be mirrored in the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("dob", "message", "points",
      "responseCode", "tierCardImage", "tierNameCurrent", "tierNameNext", "tierProgress",
      "tierProgressToMaintain", "tierPtsToMaintain", "tierPtsToNext", "redeemableAmt",
      "pointsAmt")

  /**
   * Shared by all eight String fields; the last argument only labels the property in lookup
   * errors.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "dob")

  /**
   * javaObjectType requests the boxed Integer adapter, so JSON null decodes to null for points and
   * responseCode.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "points")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "tierProgress")

  /**
   * Double::class.java is the primitive double type; this adapter serves only the two required
   * amounts.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
      emptySet(), "redeemableAmt")

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("CabRewardsInfoResponse").append(')') }

  public override fun fromJson(reader: JsonReader): CabRewardsInfoResponse {
    // Every local starts as null, so after the loop a still-null required amount means its key
    // never appeared. For nullable fields, an absent key and a JSON null both end as null.
    var tierNameNext: String? = null
    var tierProgressToMaintain: String? = null
    var tierPtsToMaintain: String? = null
    var tierPtsToNext: String? = null
    var redeemableAmt: Double? = null
    var pointsAmt: Double? = null
    var dob: String? = null
    var message: String? = null
    var points: Int? = null
    var responseCode: Int? = null
    var tierCardImage: String? = null
    var tierNameCurrent: String? = null
    var tierProgress: Double? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // If a key repeats, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> dob = nullableStringAdapter.fromJson(reader)
        1 -> message = nullableStringAdapter.fromJson(reader)
        2 -> points = nullableIntAdapter.fromJson(reader)
        3 -> responseCode = nullableIntAdapter.fromJson(reader)
        4 -> tierCardImage = nullableStringAdapter.fromJson(reader)
        5 -> tierNameCurrent = nullableStringAdapter.fromJson(reader)
        6 -> tierNameNext = nullableStringAdapter.fromJson(reader)
        7 -> tierProgress = nullableDoubleAdapter.fromJson(reader)
        8 -> tierProgressToMaintain = nullableStringAdapter.fromJson(reader)
        9 -> tierPtsToMaintain = nullableStringAdapter.fromJson(reader)
        10 -> tierPtsToNext = nullableStringAdapter.fromJson(reader)
        // A null here raises unexpectedNull, which is a different error from the missingProperty
        // raised at construction when the key is absent.
        11 -> redeemableAmt = doubleAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("redeemableAmt", "redeemableAmt", reader)
        12 -> pointsAmt = doubleAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("pointsAmt", "pointsAmt", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Construction waits until the whole object is consumed. For example, {"pointsAmt": 5.0} fails
    // with missingProperty on redeemableAmt, because that argument is evaluated first.
    return CabRewardsInfoResponse(
        dob = dob,
        message = message,
        points = points,
        responseCode = responseCode,
        tierCardImage = tierCardImage,
        tierNameCurrent = tierNameCurrent,
        tierNameNext = tierNameNext,
        tierProgress = tierProgress,
        tierProgressToMaintain = tierProgressToMaintain,
        tierPtsToMaintain = tierPtsToMaintain,
        tierPtsToNext = tierPtsToNext,
        redeemableAmt = redeemableAmt ?: throw Util.missingProperty("redeemableAmt", "redeemableAmt",
            reader),
        pointsAmt = pointsAmt ?: throw Util.missingProperty("pointsAmt", "pointsAmt", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CabRewardsInfoResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Nullable properties are written even when null; whether a null pair appears in the output
    // depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("dob")
    nullableStringAdapter.toJson(writer, value_.dob)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.name("points")
    nullableIntAdapter.toJson(writer, value_.points)
    writer.name("responseCode")
    nullableIntAdapter.toJson(writer, value_.responseCode)
    writer.name("tierCardImage")
    nullableStringAdapter.toJson(writer, value_.tierCardImage)
    writer.name("tierNameCurrent")
    nullableStringAdapter.toJson(writer, value_.tierNameCurrent)
    writer.name("tierNameNext")
    nullableStringAdapter.toJson(writer, value_.tierNameNext)
    writer.name("tierProgress")
    nullableDoubleAdapter.toJson(writer, value_.tierProgress)
    writer.name("tierProgressToMaintain")
    nullableStringAdapter.toJson(writer, value_.tierProgressToMaintain)
    writer.name("tierPtsToMaintain")
    nullableStringAdapter.toJson(writer, value_.tierPtsToMaintain)
    writer.name("tierPtsToNext")
    nullableStringAdapter.toJson(writer, value_.tierPtsToNext)
    writer.name("redeemableAmt")
    doubleAdapter.toJson(writer, value_.redeemableAmt)
    writer.name("pointsAmt")
    doubleAdapter.toJson(writer, value_.pointsAmt)
    writer.endObject()
  }
}
