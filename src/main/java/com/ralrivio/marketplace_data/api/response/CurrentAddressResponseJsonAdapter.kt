/*
 * Converts CurrentAddressResponse to and from JSON with Moshi. fromJson skips unknown keys, passes
 * the "results" value to a nested list adapter, and tracks in a bitmask which constructor
 * parameters were read. toJson writes the one key back. A reflective constructor is looked up only
 * when a key is missing, then cached for later calls.
 */
package com.ralrivio.marketplace_data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

public class CurrentAddressResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<CurrentAddressResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("results")

  private val nullableListOfAddressResultAdapter: JsonAdapter<List<AddressResult>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      AddressResult::class.java), emptySet(), "results")

  @Volatile
  private var constructorRef: Constructor<CurrentAddressResponse>? = null

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("CurrentAddressResponse").append(')') }

  override fun fromJson(reader: JsonReader): CurrentAddressResponse {
    reader.beginObject()
    var results: List<AddressResult>? = null
    // All bits set means every parameter still takes its default; reading a key clears its bit.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          results = nullableListOfAddressResultAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 0).inv()
          mask0 = mask0 and 0x0001.inv()
        }
      }
    }
    reader.endObject()
    // -2 has only bit 0 cleared, so "results" was read, possibly as null, and the primary
    // constructor takes it directly.
    return if (mask0 == -2) {
      CurrentAddressResponse(
        results = results
      )
    } else {
      // When "results" is absent, the defaults constructor receives the mask, whose set bit 0
      // selects the default null. The constructor is found once and kept in the volatile field.
      val localConstructor: Constructor<CurrentAddressResponse> = this.constructorRef ?:
          CurrentAddressResponse::class.java.getDeclaredConstructor(List::class.java, kotlin.Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      localConstructor.newInstance(
        results, mask0, null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: CurrentAddressResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    nullableListOfAddressResultAdapter.toJson(writer, value_.results)
    writer.endObject()
  }
}
