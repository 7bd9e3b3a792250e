/*
 * Converts NgpFareSectionResponse to and from JSON with Moshi's streaming API, using the same mask
 * scheme as the fare item adapter. fromJson reads the five keys by option index, clearing one mask
 * bit per key seen and skipping unknown ones. Nested groups are decoded by the list adapter Moshi
 * supplies for NgpFareGroupResponse. A fully read object goes to the primary constructor;
 * otherwise a cached reflective constructor applies the declared defaults. toJson writes all five
 * properties in option order.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NgpFareSectionResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NgpFareSectionResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("sectionCode", "sectionName",
      "sectionInfo", "isFilterable", "groups")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "sectionCode")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isFilterable")

  /**
   * Each list element is decoded by whatever adapter Moshi resolves for NgpFareGroupResponse, so
   * group parsing rules live there; an empty JSON array gives an empty list and a JSON null gives
   * null.
   */
  private val nullableListOfNgpFareGroupResponseAdapter: JsonAdapter<List<NgpFareGroupResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      NgpFareGroupResponse::class.java), emptySet(), "groups")

  @Volatile
  private var constructorRef: Constructor<NgpFareSectionResponse>? = null

  override fun fromJson(reader: JsonReader): NgpFareSectionResponse {
    var sectionCode: String? = null
    var sectionName: String? = null
    var sectionInfo: String? = null
    var isFilterable: Boolean? = null
    var groups: List<NgpFareGroupResponse>? = null
    // A cleared bit marks a parameter that was read; set bits fall back to the constructor defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          sectionCode = nullableStringAdapter.fromJson(reader)//sectionCode
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          sectionName = nullableStringAdapter.fromJson(reader)//sectionName
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          sectionInfo = nullableStringAdapter.fromJson(reader)//sectionInfo
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          isFilterable = nullableBooleanAdapter.fromJson(reader)//isFilterable
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          groups = nullableListOfNgpFareGroupResponseAdapter.fromJson(reader)//groups
          mask0 = mask0 and 0x10.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All five properties have defaults, so the fast path needs bits 0x1 through 0x10 cleared,
    // giving 0xffffffe0. A body missing only groups leaves 0x10 set, mask0 is 0xfffffff0, and the
    // reflective constructor fills groups with its default.
    if (mask0 == 0xffffffe0.toInt()) {
      // Every parameter with a default was read, so the primary constructor is called directly.
      return NgpFareSectionResponse(
          sectionCode = sectionCode,
          sectionName = sectionName,
          sectionInfo = sectionInfo,
          isFilterable = isFilterable,
          groups = groups
      )
    }
    // Otherwise the synthetic defaults constructor is invoked reflectively with the mask.
    val localConstructor: Constructor<NgpFareSectionResponse> = this.constructorRef
        ?: NgpFareSectionResponse::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, Boolean::class.javaObjectType,
            List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // The lookup's parameter types follow the declaration order, then the primitive int mask and
    // the marker type; later calls reuse the cached constructor instead of looking it up again.
    return localConstructor.newInstance(
        sectionCode,
        sectionName,
        sectionInfo,
        isFilterable,
        groups,
        mask0,
        /* DefaultConstructorMarker */ null
    )
  }

  /**
   * Null input throws; wrap with nullSafe() wherever the section itself may be absent.
   */
  override fun toJson(writer: JsonWriter, value_: NgpFareSectionResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    with(writer) {
      name("sectionCode")
      nullableStringAdapter.toJson(writer, value_.sectionCode)
      name("sectionName")
      nullableStringAdapter.toJson(writer, value_.sectionName)
      name("sectionInfo")
      nullableStringAdapter.toJson(writer, value_.sectionInfo)
      name("isFilterable")
      nullableBooleanAdapter.toJson(writer, value_.isFilterable)
      name("groups")
      nullableListOfNgpFareGroupResponseAdapter.toJson(writer, value_.groups)
    }
    writer.endObject()
  }

  /**
   * 44 equals the length of GeneratedJsonAdapter(NgpFareSectionResponse): 21 + 22 + 1 characters.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("NgpFareSectionResponse").append(')')
  }
}
