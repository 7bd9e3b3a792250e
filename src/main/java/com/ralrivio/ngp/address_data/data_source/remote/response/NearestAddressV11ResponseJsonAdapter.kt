/*
 * Converts the nearest-address reply between JSON and NearestAddressV11Response. fromJson reads
 * keys in any order and hands each value to a typed adapter, built once from the Moshi instance.
 * It builds the response only after the object closes. toJson writes the four keys in a fixed
 * order. Only data is required: a JSON null for it fails as soon as it is read, while an absent
 * key fails only after the whole object has been consumed.
 */
package com.ralrivio.ngp.address_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class NearestAddressV11ResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<NearestAddressV11Response>() {
  /**
   * fromJson branches on the index selectName returns from this list, so its order must match the
   * when cases.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("responseCode", "message", "data",
      "boundariesByType")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, setOf(),
      "responseCode")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(),
      "message")

  private
      val listOfNearestAddressV11ItemResponseAdapter: JsonAdapter<List<NearestAddressV11ItemResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, NearestAddressV11ItemResponse::class.java), setOf(), "data")

  private
      /**
       * Each map value is a list decoded polygon by polygon through the adapter Moshi finds for
       * NetworkBoundaryPolygon.
       */
      val nullableMapOfStringListOfNetworkBoundaryPolygonAdapter: JsonAdapter<Map<String, List<NetworkBoundaryPolygon>>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Types.newParameterizedType(List::class.java,
          NetworkBoundaryPolygon::class.java)), setOf(), "boundariesByType")

  /**
   * 47 = 21 for the prefix + 25 for the class name + 1 for the parenthesis.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("NearestAddressV11Response").append(')') }

  override fun fromJson(reader: JsonReader): NearestAddressV11Response {
    reader.beginObject()

    var responseCode: Int? = null
    var message: String? = null
    var `data`: List<NearestAddressV11ItemResponse>? = null
    var boundariesByType: Map<String, List<NetworkBoundaryPolygon>>? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> responseCode = nullableIntAdapter.fromJson(reader)
        1 -> message = nullableStringAdapter.fromJson(reader)
        2 -> {
          // Unlike the other keys, an explicit null here throws a JsonDataException naming data_
          // and the JSON key data.
          `data` =
              listOfNearestAddressV11ItemResponseAdapter.fromJson(reader)
                  ?: throw Util.unexpectedNull("data_", "data", reader)
        }
        3 -> boundariesByType =
            nullableMapOfStringListOfNetworkBoundaryPolygonAdapter.fromJson(reader)
      }
    }

    reader.endObject()
    // A missing data key is only detected here, after endObject, and it throws; the other three
    // fields stay null when absent.
    return NearestAddressV11Response(
      responseCode = responseCode,
      message = message,
      `data` = `data` ?: throw Util.missingProperty("data_", "data", reader),
      boundariesByType = boundariesByType,
    )
  }

  /**
   * data always writes an array, possibly empty; the nullable fields follow the writer's null
   * handling.
   */
  override fun toJson(writer: JsonWriter, value_: NearestAddressV11Response?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("responseCode")
    nullableIntAdapter.toJson(writer, value_.responseCode)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.name("data")
    listOfNearestAddressV11ItemResponseAdapter.toJson(writer, value_.`data`)
    writer.name("boundariesByType")
    nullableMapOfStringListOfNetworkBoundaryPolygonAdapter.toJson(writer, value_.boundariesByType)
    writer.endObject()
  }
}
