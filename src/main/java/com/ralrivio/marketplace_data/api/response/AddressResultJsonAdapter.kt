/*
 * Reads and writes AddressResult as JSON, with one nullable String adapter shared by
 * formatted_address and place_id and a nullable Geometry adapter for geometry. Because every
 * property has a default, fromJson records in a bit mask which keys were seen. If all three
 * appeared, it calls the plain constructor. Otherwise it calls, through reflection, the
 * constructor that takes the mask and fills in defaults for the unseen properties. toJson writes
 * the three keys in a fixed order.
 */
package com.ralrivio.marketplace_data.api.response

import com.ralrivio.core.marketplace.data.model.location.Geometry
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AddressResultJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AddressResult>() {
  private val options: JsonReader.Options = JsonReader.Options.of("formatted_address", "geometry",
      "place_id")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "formattedAddress")

  private val nullableGeometryAdapter: JsonAdapter<Geometry?> =
      moshi.adapter(Geometry::class.java, emptySet(), "geometry")

  @Volatile
  private var constructorRef: Constructor<AddressResult>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("AddressResult").append(')')
      }

  override fun fromJson(reader: JsonReader): AddressResult {
    var formattedAddress: String? = null
    var geometry: Geometry? = null
    var placeId: String? = null
    reader.beginObject()
    // Starts with every bit set; bits 0, 1 and 2 are cleared when formatted_address, geometry and
    // place_id are read, whatever their value, even JSON null.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          formattedAddress = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          geometry = nullableGeometryAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          placeId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is -1 with the low three bits cleared, meaning all keys appeared. For example, a
    // body holding only place_id clears bit 2 alone, giving 0xfffffffb, so it takes the reflective
    // path.
    if (mask0 == 0xfffffff8.toInt()) {
      return AddressResult(
          formattedAddress = formattedAddress,
          geometry = geometry,
          placeId = placeId
      )
    } else {
      // The lookup runs on the first partial object only; later calls reuse constructorRef.
      val localConstructor: Constructor<AddressResult> = this.constructorRef ?:
          AddressResult::class.java.getDeclaredConstructor(String::class.java, Geometry::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      // Each set bit in mask0 tells the constructor to replace that argument with its default; the
      // trailing null fills the marker parameter.
      return localConstructor.newInstance(
          formattedAddress,
          geometry,
          placeId,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: AddressResult?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("formatted_address")
    nullableStringAdapter.toJson(writer, value.formattedAddress)
    writer.name("geometry")
    nullableGeometryAdapter.toJson(writer, value.geometry)
    writer.name("place_id")
    nullableStringAdapter.toJson(writer, value.placeId)
    writer.endObject()
  }
}
