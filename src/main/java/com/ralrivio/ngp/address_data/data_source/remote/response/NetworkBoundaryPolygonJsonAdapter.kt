/*
 * Converts a boundary polygon between JSON and NetworkBoundaryPolygon, whose one key, coordinates,
 * holds four levels of nested arrays of numbers. fromJson skips every other key and requires
 * coordinates to be present and non-null, throwing otherwise. toJson writes coordinates back as
 * the only key.
 */
package com.ralrivio.ngp.address_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class NetworkBoundaryPolygonJsonAdapter(moshi: Moshi) :
    JsonAdapter<NetworkBoundaryPolygon>() {
  private val options: JsonReader.Options = JsonReader.Options.of("coordinates")

  private
      /**
       * Built from four nested List types with a boxed Double innermost, so an input such as
       * [[[[1.0, 2.0]]]] decodes to one list at each level, ending in two doubles.
       */
      val listOfListOfListOfListOfDoubleAdapter: JsonAdapter<List<List<List<List<Double>>>>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java,
          Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java,
          Double::class.javaObjectType)))),
          setOf(), "coordinates")

  /**
   * 44 = 21 for the prefix + 22 for the class name + 1 for the parenthesis.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("NetworkBoundaryPolygon").append(')') }

  override fun fromJson(reader: JsonReader): NetworkBoundaryPolygon {
    reader.beginObject()

    var coordinates: List<List<List<List<Double>>>>? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          coordinates = listOfListOfListOfListOfDoubleAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("coordinates", "coordinates", reader)
        }
      }
    }

    reader.endObject()
    // If coordinates never appeared, the variable is still null and missingProperty throws a
    // JsonDataException.
    return NetworkBoundaryPolygon(
      coordinates = coordinates ?: throw Util.missingProperty("coordinates", "coordinates", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value_: NetworkBoundaryPolygon?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("coordinates")
    listOfListOfListOfListOfDoubleAdapter.toJson(writer, value_.coordinates)
    writer.endObject()
  }
}
