/*
 * Converts NgpFareItemResponse to and from JSON using Moshi's streaming JsonReader and JsonWriter.
 * fromJson reads one object and matches each key by its index in a fixed option list. It decodes
 * the value through a nullable adapter for that type and clears that index's bit in an int mask,
 * skipping unknown keys. Once the object closes, the mask picks either the primary constructor or
 * a defaults-aware constructor found by reflection and cached, so keys left out take the
 * constructor defaults. toJson writes all 24 properties back in option-list order.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NgpFareItemResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NgpFareItemResponse>() {
  /**
   * The position of each name here is the index selectName returns, so this order, the when
   * branches and the mask bit (1 shl index) must stay aligned; adding a key means a new branch, a
   * new bit and a changed mask constant further down.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "description", "showRemarks", "remarks", "featureIcon", "seater", "fareType", "vehicleTags",
      "tagImageUrl", "fallbackId", "showFasterLabel", "vehTypeId", "pdtId", "surgeIndicator",
      "oriFareLower", "oriFareUpper", "discFareLower", "discFareUpper", "pdtDisclaimer",
      "cdgProtectDesc", "isNew", "isSurge", "childIconEnabled", "informationIconEnabled")

  /**
   * One adapter per value type is shared by every property of that type; the trailing name is only
   * the first property that uses it, so this one also decodes description, remarks, pdtId and the
   * other string fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "showRemarks")

  /**
   * Built with Types.newParameterizedType so Moshi resolves a Map keyed by String with boxed
   * Boolean values rather than a raw Map.
   */
  private val nullableMapOfStringBooleanAdapter: JsonAdapter<Map<String, Boolean>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Boolean::class.javaObjectType), emptySet(), "vehicleTags")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "vehTypeId")

  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "oriFareLower")

  @Volatile
  private var constructorRef: Constructor<NgpFareItemResponse>? = null

  override fun fromJson(reader: JsonReader): NgpFareItemResponse {
    // Every slot starts null, so a key that never appears reaches the constructor as null with its
    // mask bit still set, letting the default replace it.
    var id: String? = null
    var description: String? = null
    var showRemarks: Boolean? = null
    var remarks: String? = null
    var featureIcon: String? = null
    var seater: String? = null
    var fareType: String? = null
    var vehicleTags: Map<String, Boolean>? = null
    var tagImageUrl: String? = null
    var fallbackId: String? = null
    var showFasterLabel: Boolean? = null
    var vehTypeId: Int? = null
    var pdtId: String? = null
    var surgeIndicator: Int? = null
    var oriFareLower: Double? = null
    var oriFareUpper: Double? = null
    var discFareLower: Double? = null
    var discFareUpper: Double? = null
    var pdtDisclaimer: String? = null
    var cdgProtectDesc: String? = null
    var isNew: Boolean? = null
    var isSurge: Boolean? = null
    var childIconEnabled: Boolean? = null
    var informationIconEnabled: Boolean? = null
    // A cleared bit marks a parameter that was read; set bits fall back to the constructor defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for a name not in the list.
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)//id
          // Each branch clears bit 1 shl index: index 0 clears 0x1, index 11 (vehTypeId) clears
          // 0x800. An explicit JSON null still clears the bit, so null is passed instead of the
          // default, and a repeated key overwrites the earlier value.
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          description = nullableStringAdapter.fromJson(reader)//description
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          showRemarks = nullableBooleanAdapter.fromJson(reader)//showRemarks
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          remarks = nullableStringAdapter.fromJson(reader)//remarks
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          featureIcon = nullableStringAdapter.fromJson(reader)//featureIcon
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          seater = nullableStringAdapter.fromJson(reader)//seater
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          fareType = nullableStringAdapter.fromJson(reader)//fareType
          mask0 = mask0 and 0x40.inv()
        }
        // This branch clears no bit, so 0x80 stays set whether or not the key appears; the value
        // read, or null if absent, is passed through on either constructor path.
        7 -> vehicleTags = nullableMapOfStringBooleanAdapter.fromJson(reader)//vehicleTags
        8 -> {
          tagImageUrl = nullableStringAdapter.fromJson(reader)//tagImageUrl
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          fallbackId = nullableStringAdapter.fromJson(reader)//fallbackId
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          showFasterLabel = nullableBooleanAdapter.fromJson(reader)//showFasterLabel
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          vehTypeId = nullableIntAdapter.fromJson(reader)//vehTypeId
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          pdtId = nullableStringAdapter.fromJson(reader)//pdtId
          mask0 = mask0 and 0x1000.inv()
        }
        13 -> {
          surgeIndicator = nullableIntAdapter.fromJson(reader)//surgeIndicator
          mask0 = mask0 and 0x2000.inv()
        }
        14 -> {
          oriFareLower = nullableDoubleAdapter.fromJson(reader)//oriFareLower
          mask0 = mask0 and 0x4000.inv()
        }
        15 -> {
          oriFareUpper = nullableDoubleAdapter.fromJson(reader)//oriFareUpper
          mask0 = mask0 and 0x8000.inv()
        }
        16 -> {
          discFareLower = nullableDoubleAdapter.fromJson(reader)//discFareLower
          mask0 = mask0 and 0x10000.inv()
        }
        17 -> {
          discFareUpper = nullableDoubleAdapter.fromJson(reader)//discFareUpper
          mask0 = mask0 and 0x20000.inv()
        }
        18 -> {
          pdtDisclaimer = nullableStringAdapter.fromJson(reader)//pdtDisclaimer
          mask0 = mask0 and 0x40000.inv()
        }
        19 -> {
          cdgProtectDesc = nullableStringAdapter.fromJson(reader)//cdgProtectDesc
          mask0 = mask0 and 0x80000.inv()
        }
        20 -> {
          isNew = nullableBooleanAdapter.fromJson(reader)//isNew
          mask0 = mask0 and 0x100000.inv()
        }
        21 -> {
          isSurge = nullableBooleanAdapter.fromJson(reader)//isSurge
          mask0 = mask0 and 0x200000.inv()
        }
        22 -> {
          childIconEnabled = nullableBooleanAdapter.fromJson(reader)//childIconEnabled
          mask0 = mask0 and 0x400000.inv()
        }
        23 -> {
          informationIconEnabled = nullableBooleanAdapter.fromJson(reader)//informationIconEnabled
          mask0 = mask0 and 0x800000.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both name and value leaves the reader at the next key, so extra fields in the
          // payload do not fail parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The expected mask keeps set the eight high bits that no property uses plus bit 0x80, with
    // all other bits cleared. If every key but isNew appears, bit 0x100000 stays set, mask0 is
    // 0xff100080, and the reflective path runs so isNew gets its default.
    if (mask0 == 0xff000080.toInt()) {
      // Every parameter with a default was read, so the primary constructor is called directly.
      return NgpFareItemResponse(
          id = id,
          description = description,
          showRemarks = showRemarks,
          remarks = remarks,
          featureIcon = featureIcon,
          seater = seater,
          fareType = fareType,
          vehicleTags = vehicleTags,
          tagImageUrl = tagImageUrl,
          fallbackId = fallbackId,
          showFasterLabel = showFasterLabel,
          vehTypeId = vehTypeId,
          pdtId = pdtId,
          surgeIndicator = surgeIndicator,
          oriFareLower = oriFareLower,
          oriFareUpper = oriFareUpper,
          discFareLower = discFareLower,
          discFareUpper = discFareUpper,
          pdtDisclaimer = pdtDisclaimer,
          cdgProtectDesc = cdgProtectDesc,
          isNew = isNew,
          isSurge = isSurge,
          childIconEnabled = childIconEnabled,
          informationIconEnabled = informationIconEnabled
      )
    }
    // Otherwise the synthetic defaults constructor is invoked reflectively with the mask.
    val localConstructor: Constructor<NgpFareItemResponse> = this.constructorRef
        ?: NgpFareItemResponse::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, Boolean::class.javaObjectType, String::class.java,
            String::class.java, String::class.java, String::class.java, Map::class.java,
            String::class.java, String::class.java, Boolean::class.javaObjectType,
            Int::class.javaObjectType, String::class.java, Int::class.javaObjectType,
            Double::class.javaObjectType, Double::class.javaObjectType,
            Double::class.javaObjectType, Double::class.javaObjectType, String::class.java,
            String::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
            Boolean::class.javaObjectType, Boolean::class.javaObjectType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // The lookup's parameter types must follow the property order exactly, then a primitive int
    // for the mask and the marker type. Set bits in mask0 tell the constructor which arguments to
    // replace with defaults, and the trailing null fills the DefaultConstructorMarker slot, which
    // only distinguishes this constructor's signature.
    return localConstructor.newInstance(
        id,
        description,
        showRemarks,
        remarks,
        featureIcon,
        seater,
        fareType,
        vehicleTags,
        tagImageUrl,
        fallbackId,
        showFasterLabel,
        vehTypeId,
        pdtId,
        surgeIndicator,
        oriFareLower,
        oriFareUpper,
        discFareLower,
        discFareUpper,
        pdtDisclaimer,
        cdgProtectDesc,
        isNew,
        isSurge,
        childIconEnabled,
        informationIconEnabled,
        mask0,
        /* DefaultConstructorMarker */ null
    )
  }

  override fun toJson(writer: JsonWriter, value_: NgpFareItemResponse?) {
    // Null is rejected here; callers that may pass null need the nullSafe() wrapper, which handles
    // null before this adapter runs.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written in the same order as options. A null property goes through its
    // adapter as a JSON null, so whether that pair appears in the output depends on the writer's
    // serializeNulls setting.
    writer.beginObject()
    with(writer) {
      name("id")
      nullableStringAdapter.toJson(writer, value_.id)
      name("description")
      nullableStringAdapter.toJson(writer, value_.description)
      name("showRemarks")
      nullableBooleanAdapter.toJson(writer, value_.showRemarks)
      name("remarks")
      nullableStringAdapter.toJson(writer, value_.remarks)
      name("featureIcon")
      nullableStringAdapter.toJson(writer, value_.featureIcon)
      name("seater")
      nullableStringAdapter.toJson(writer, value_.seater)
      name("fareType")
      nullableStringAdapter.toJson(writer, value_.fareType)
      name("vehicleTags")
      nullableMapOfStringBooleanAdapter.toJson(writer, value_.vehicleTags)
      name("tagImageUrl")
      nullableStringAdapter.toJson(writer, value_.tagImageUrl)
      name("fallbackId")
      nullableStringAdapter.toJson(writer, value_.fallbackId)
      name("showFasterLabel")
      nullableBooleanAdapter.toJson(writer, value_.showFasterLabel)
      name("vehTypeId")
      nullableIntAdapter.toJson(writer, value_.vehTypeId)
      name("pdtId")
      nullableStringAdapter.toJson(writer, value_.pdtId)
      name("surgeIndicator")
      nullableIntAdapter.toJson(writer, value_.surgeIndicator)
      name("oriFareLower")
      nullableDoubleAdapter.toJson(writer, value_.oriFareLower)
      name("oriFareUpper")
      nullableDoubleAdapter.toJson(writer, value_.oriFareUpper)
      name("discFareLower")
      nullableDoubleAdapter.toJson(writer, value_.discFareLower)
      name("discFareUpper")
      nullableDoubleAdapter.toJson(writer, value_.discFareUpper)
      name("pdtDisclaimer")
      nullableStringAdapter.toJson(writer, value_.pdtDisclaimer)
      name("cdgProtectDesc")
      nullableStringAdapter.toJson(writer, value_.cdgProtectDesc)
      name("isNew")
      nullableBooleanAdapter.toJson(writer, value_.isNew)
      name("isSurge")
      nullableBooleanAdapter.toJson(writer, value_.isSurge)
      name("childIconEnabled")
      nullableBooleanAdapter.toJson(writer, value_.childIconEnabled)
      name("informationIconEnabled")
      nullableBooleanAdapter.toJson(writer, value_.informationIconEnabled)
    }
    writer.endObject()
  }

  /**
   * 41 is the exact length of GeneratedJsonAdapter(NgpFareItemResponse): 21 + 19 + 1 characters.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("NgpFareItemResponse").append(')')
  }
}
