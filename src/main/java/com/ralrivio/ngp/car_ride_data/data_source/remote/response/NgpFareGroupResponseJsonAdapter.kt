/*
 * Reads and writes NgpFareGroupResponse as JSON with Moshi, using adapters for strings and for the
 * item list that are created once at construction. fromJson records in a bit mask which of the
 * four keys appeared. When all four appeared, it calls the primary constructor directly. Otherwise
 * it reflectively calls the constructor that takes the mask, which applies the declared defaults
 * to the fields that were absent. That constructor is looked up the first time it is needed and
 * then cached in a volatile field. toJson writes all four keys in declared order.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NgpFareGroupResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NgpFareGroupResponse>() {
  /**
   * Caches the constructor that takes the mask. Two threads may both look it up on first use, but
   * either result works the same, and the volatile field makes the stored reference visible to
   * other threads.
   */
  @Volatile
  private var constructorRef: Constructor<NgpFareGroupResponse>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("groupName", "groupInfo",
      "groupIcon", "items")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "groupName")

  /**
   * Built from a parameterized List type, so Moshi decodes each element with the adapter for
   * NgpFareItemResponse.
   */
  private val nullableListOfNgpFareItemResponseAdapter:
      JsonAdapter<List<NgpFareItemResponse>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      NgpFareItemResponse::class.java), emptySet(), "items")

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("NgpFareGroupResponse").append(')') }

  public override fun fromJson(reader: JsonReader): NgpFareGroupResponse {
    var groupName: String? = null
    var groupInfo: String? = null
    var groupIcon: String? = null
    var items: List<NgpFareItemResponse>? = null
    // All bits start set, and clearing bit n marks parameter n as supplied. Example: if only
    // groupName and items are present, bits 0x1 and 0x8 are cleared, which gives 0xFFFFFFF6.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> { // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          groupName = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even when the JSON value is null, so an explicit null counts as
          // supplied and is kept instead of the default.
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          groupInfo = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          groupIcon = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          items = nullableListOfNgpFareItemResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
      }
    }
    reader.endObject()
    // This equals 0xFFFFFFF0 only when all four low bits were cleared, which means every key
    // appeared at least once.
    return if (mask0 == 0xFFFFFFF0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      NgpFareGroupResponse(
          groupName = groupName,
          groupInfo = groupInfo,
          groupIcon = groupIcon,
          items = items)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<NgpFareGroupResponse> = this.constructorRef ?:
          NgpFareGroupResponse::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Each bit still set in mask0 tells this constructor to replace that argument with its
      // declared default. The trailing null fills the marker parameter.
      localConstructor.newInstance(
          groupName,
          groupInfo,
          groupIcon,
          items,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: NgpFareGroupResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("groupName")
    nullableStringAdapter.toJson(writer, value_.groupName)
    writer.name("groupInfo")
    nullableStringAdapter.toJson(writer, value_.groupInfo)
    writer.name("groupIcon")
    nullableStringAdapter.toJson(writer, value_.groupIcon)
    writer.name("items")
    nullableListOfNgpFareItemResponseAdapter.toJson(writer, value_.items)
    writer.endObject()
  }
}
