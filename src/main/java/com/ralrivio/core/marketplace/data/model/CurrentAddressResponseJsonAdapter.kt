/*
 * Reads and writes CurrentAddressResponse with Moshi for the single key results. fromJson notes in
 * mask0 whether results appeared, then either calls the constructor directly or calls the Kotlin
 * defaults constructor through reflection so that a missing key keeps the class default. The
 * reflective constructor handle is cached in constructorRef after its first lookup.
 */
package com.ralrivio.core.marketplace.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.Volatile

class CurrentAddressResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CurrentAddressResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("results")

  /**
   * Built for the parameterized type List<AddressResult>, so each element goes through Moshi's
   * adapter for AddressResult.
   */
  private val nullableListOfAddressResultAdapter: JsonAdapter<List<AddressResult>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AddressResult::class.java),
      emptySet(), "results")

  /**
   * Filled on the first response that lacks results and reused after that.
   */
  @Volatile
  private var constructorRef: Constructor<CurrentAddressResponse>? = null

  /**
   * Capacity 44 is the exact length: 21 for the prefix, 22 for CurrentAddressResponse and 1 for
   * the parenthesis.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("CurrentAddressResponse").append(')') }

  override fun fromJson(reader: JsonReader): CurrentAddressResponse {
    var mask0 = -1
    reader.beginObject()
    var results: List<AddressResult>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          results = nullableListOfAddressResultAdapter.fromJson(reader)
          // Clears bit 0 even for "results": null, which then counts as present.
          mask0 = mask0 and (1.inv())
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFFE is -1 with bit 0 cleared, so it matches only when the key was read.
    if (mask0 == 0xFFFFFFFE.toInt()) {
      // All parameters with defaults are set, invoke the constuctor directly
      return CurrentAddressResponse(
        results = results
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: CurrentAddressResponse::class.java.getDeclaredConstructor(
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also {
        this.constructorRef = it
      }
      // A mask of -1 tells the defaults constructor to ignore the null results argument and use
      // the parameter's default instead.
      return localConstructor.newInstance(
          results,
          mask0,
          /* DefaultConstructorMarker */ null
          )
    }
  }

  /**
   * Writes the results name even when the list is null, and leaves to the writer how that null is
   * emitted.
   */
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
