/*
 * Converts between a JSON object and NgpOldFareItemResponse through Moshi. The constructor
 * resolves one delegate adapter per value type from the given Moshi instance, and every one of the
 * 22 properties is read and written through those shared delegates. fromJson matches each key to
 * an index in options, keeps the last value seen for each key and skips keys it does not know. It
 * then builds the response with every property nullable, so a missing key simply stays null.
 * toJson writes all 22 keys in one fixed order, whatever order the input had.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class NgpOldFareItemResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NgpOldFareItemResponse>() {
  /**
   * selectName returns the position of a name in this list, from "id" at 0 to "showFasterLabel" at
   * 21. Adding or reordering a name means renumbering the branches in fromJson to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id", "vehTypeId", "pdtId", "pdtDesc", "pdtDisclaimer", "oriFareLower", "oriFareUpper",
      "discFareLower", "discFareUpper", "isNew", "remarks", "isSurge", "surgeIndicator",
      "childIconEnabled", "informationIconEnabled", "cdgProtectDesc", "seater", "fareType",
      "tagImageUrl", "vehicleTags", "fallbackId", "showFasterLabel")

  /**
   * One String adapter serves every String property; the last argument is only the property name
   * Moshi uses when it reports a failed lookup.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * The boxed Integer type gives an adapter that reads JSON null as null; vehTypeId and
   * surgeIndicator both share it.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "vehTypeId")

  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "oriFareLower")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isNew")

  /**
   * The map is requested with boxed Boolean values so each entry of vehicleTags is decoded as a
   * Boolean.
   */
  private val nullableMapOfStringBooleanAdapter: JsonAdapter<Map<String, Boolean>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Boolean::class.javaObjectType), emptySet(), "vehicleTags")

  /**
   * Every local starts as null, so a key that never appears leaves its property null. If a key
   * appears twice, the later value overwrites the earlier one.
   */
  override fun fromJson(reader: JsonReader): NgpOldFareItemResponse {
    var id: String? = null
    var vehTypeId: Int? = null
    var pdtId: String? = null
    var pdtDesc: String? = null
    var pdtDisclaimer: String? = null
    var oriFareLower: Double? = null
    var oriFareUpper: Double? = null
    var discFareLower: Double? = null
    var discFareUpper: Double? = null
    var isNew: Boolean? = null
    var remarks: String? = null
    var isSurge: Boolean? = null
    var surgeIndicator: Int? = null
    var childIconEnabled: Boolean? = null
    var informationIconEnabled: Boolean? = null
    var cdgProtectDesc: String? = null
    var seater: String? = null
    var fareType: String? = null
    var tagImageUrl: String? = null
    var vehicleTags: Map<String, Boolean>? = null
    var fallbackId: String? = null
    var showFasterLabel: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Any name not in options gives -1, which is handled by the skip branch below.
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> vehTypeId = nullableIntAdapter.fromJson(reader)
        2 -> pdtId = nullableStringAdapter.fromJson(reader)
        3 -> pdtDesc = nullableStringAdapter.fromJson(reader)
        4 -> pdtDisclaimer = nullableStringAdapter.fromJson(reader)
        5 -> oriFareLower = nullableDoubleAdapter.fromJson(reader)
        6 -> oriFareUpper = nullableDoubleAdapter.fromJson(reader)
        7 -> discFareLower = nullableDoubleAdapter.fromJson(reader)
        8 -> discFareUpper = nullableDoubleAdapter.fromJson(reader)
        9 -> isNew = nullableBooleanAdapter.fromJson(reader)
        10 -> remarks = nullableStringAdapter.fromJson(reader)
        11 -> isSurge = nullableBooleanAdapter.fromJson(reader)
        12 -> surgeIndicator = nullableIntAdapter.fromJson(reader)
        13 -> childIconEnabled = nullableBooleanAdapter.fromJson(reader)
        14 -> informationIconEnabled = nullableBooleanAdapter.fromJson(reader)
        15 -> cdgProtectDesc = nullableStringAdapter.fromJson(reader)
        16 -> seater = nullableStringAdapter.fromJson(reader)
        17 -> fareType = nullableStringAdapter.fromJson(reader)
        18 -> tagImageUrl = nullableStringAdapter.fromJson(reader)
        19 -> vehicleTags = nullableMapOfStringBooleanAdapter.fromJson(reader)
        20 -> fallbackId = nullableStringAdapter.fromJson(reader)
        21 -> showFasterLabel = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName consumes only the key; the value must be skipped too, or the next selectName
          // would meet a value where it expects a name.
          reader.skipValue()
        }
      }
    }
    // This consumes the closing brace, leaving the reader after this object for whatever encloses
    // it.
    reader.endObject()
    // No property is checked here, so even an empty object {} produces a response with all fields
    // null.
    return NgpOldFareItemResponse(
        id = id,
        vehTypeId = vehTypeId,
        pdtId = pdtId,
        pdtDesc = pdtDesc,
        pdtDisclaimer = pdtDisclaimer,
        oriFareLower = oriFareLower,
        oriFareUpper = oriFareUpper,
        discFareLower = discFareLower,
        discFareUpper = discFareUpper,
        isNew = isNew,
        remarks = remarks,
        isSurge = isSurge,
        surgeIndicator = surgeIndicator,
        childIconEnabled = childIconEnabled,
        informationIconEnabled = informationIconEnabled,
        cdgProtectDesc = cdgProtectDesc,
        seater = seater,
        fareType = fareType,
        tagImageUrl = tagImageUrl,
        vehicleTags = vehicleTags,
        fallbackId = fallbackId,
        showFasterLabel = showFasterLabel
    )
  }

  override fun toJson(writer: JsonWriter, value_: NgpOldFareItemResponse?) {
    // A null value cannot be written by this adapter itself; callers must use nullSafe() to emit
    // JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null properties are passed to the delegate adapters like any other value, so whether their
    // keys appear depends on the writer's null-serialization setting.
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("vehTypeId")
    nullableIntAdapter.toJson(writer, value_.vehTypeId)
    writer.name("pdtId")
    nullableStringAdapter.toJson(writer, value_.pdtId)
    writer.name("pdtDesc")
    nullableStringAdapter.toJson(writer, value_.pdtDesc)
    writer.name("pdtDisclaimer")
    nullableStringAdapter.toJson(writer, value_.pdtDisclaimer)
    writer.name("oriFareLower")
    nullableDoubleAdapter.toJson(writer, value_.oriFareLower)
    writer.name("oriFareUpper")
    nullableDoubleAdapter.toJson(writer, value_.oriFareUpper)
    writer.name("discFareLower")
    nullableDoubleAdapter.toJson(writer, value_.discFareLower)
    writer.name("discFareUpper")
    nullableDoubleAdapter.toJson(writer, value_.discFareUpper)
    writer.name("isNew")
    nullableBooleanAdapter.toJson(writer, value_.isNew)
    writer.name("remarks")
    nullableStringAdapter.toJson(writer, value_.remarks)
    writer.name("isSurge")
    nullableBooleanAdapter.toJson(writer, value_.isSurge)
    writer.name("surgeIndicator")
    nullableIntAdapter.toJson(writer, value_.surgeIndicator)
    writer.name("childIconEnabled")
    nullableBooleanAdapter.toJson(writer, value_.childIconEnabled)
    writer.name("informationIconEnabled")
    nullableBooleanAdapter.toJson(writer, value_.informationIconEnabled)
    writer.name("cdgProtectDesc")
    nullableStringAdapter.toJson(writer, value_.cdgProtectDesc)
    writer.name("seater")
    nullableStringAdapter.toJson(writer, value_.seater)
    writer.name("fareType")
    nullableStringAdapter.toJson(writer, value_.fareType)
    writer.name("tagImageUrl")
    nullableStringAdapter.toJson(writer, value_.tagImageUrl)
    writer.name("vehicleTags")
    nullableMapOfStringBooleanAdapter.toJson(writer, value_.vehicleTags)
    writer.name("fallbackId")
    nullableStringAdapter.toJson(writer, value_.fallbackId)
    writer.name("showFasterLabel")
    nullableBooleanAdapter.toJson(writer, value_.showFasterLabel)
    writer.endObject()
  }

  /**
   * The builder is presized to 44 characters to hold the fixed label.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("NgpOldFareItemResponse").append(')')
  }
}
