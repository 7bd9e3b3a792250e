/*
 * Reads and writes GeoLocationResult as a JSON object with the single key "geometry". Other keys
 * are skipped. A one-bit mask records whether "geometry" appeared, and that choice decides between
 * the direct constructor and a cached reflective one.
 */
package com.ralrivio.marketplace_data.api.response

import com.ralrivio.core.marketplace.data.model.location.Geometry
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

public class GeoLocationResultJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GeoLocationResult>() {
  private val options: JsonReader.Options = JsonReader.Options.of("geometry")

  private val nullableGeometryAdapter: JsonAdapter<Geometry?> =
      moshi.adapter(Geometry::class.java, emptySet(), "geometry")

  @Volatile
  private var constructorRef: Constructor<GeoLocationResult>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("GeoLocationResult").append(')')
  }

  override fun fromJson(reader: JsonReader): GeoLocationResult {
    var geometry: Geometry? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          geometry = nullableGeometryAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFFE means bit 0 was cleared, i.e. "geometry" was present, even if its value was JSON
    // null. The primary constructor can then be called directly.
    if (mask0 == 0xfffffffe.toInt()) {
      return GeoLocationResult(
        geometry = geometry,
      )
    } else {
      // Reached when "geometry" is missing: the default-arguments constructor gets mask0 = -1 with
      // bit 0 set. That tells it to use the declared default, null.
      val localConstructor: Constructor<GeoLocationResult> = this.constructorRef ?:
          GeoLocationResult::class.java.getDeclaredConstructor(Geometry::class.java,
          Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
          this.constructorRef = it
        }
      return localConstructor.newInstance(
          geometry, 
          mask0, 
          null 
      )
    }
  }

  /**
   * Throws on a null value; a null geometry inside a non-null result is passed through to the
   * writer.
   */
  override fun toJson(writer: JsonWriter, value_: GeoLocationResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("geometry")
    nullableGeometryAdapter.toJson(writer, value_.geometry)
    writer.endObject()
  }
}
