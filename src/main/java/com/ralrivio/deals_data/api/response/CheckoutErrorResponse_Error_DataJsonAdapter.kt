/*
 * Reads and writes CheckoutErrorResponse.Error.Data, whose only JSON key is cart, a list of
 * DealItemResponse handled by a list adapter. fromJson records in one mask bit whether cart was
 * seen. It then picks either the plain constructor or a cached reflective one that takes the mask,
 * and toJson writes cart back under the same name.
 */
package com.ralrivio.deals_data.api.response

import com.ralrivio.deals_data.api.response.deal.DealItemResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CheckoutErrorResponse_Error_DataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CheckoutErrorResponse.Error.Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of("cart")

  private val nullableListOfNullableDealItemResponseAdapter: JsonAdapter<List<DealItemResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DealItemResponse::class.java),
      emptySet(), "cart")

  @Volatile
  private var constructorRef: Constructor<CheckoutErrorResponse.Error.Data>? = null

  override fun fromJson(reader: JsonReader): CheckoutErrorResponse.Error.Data {
    var cart: List<DealItemResponse>? = null
    // Bit 1 is cleared once cart is read; a repeated cart key just overwrites the earlier list.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          cart = nullableListOfNullableDealItemResponseAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
      }
    }
    reader.endObject()
    // -2 means cart appeared, possibly as null. An empty object leaves -1, so the mask-taking
    // constructor is used and the set bit marks cart as missing.
    return if (mask0 == -2) {
      CheckoutErrorResponse.Error.Data(
        cart = cart
      )
    } else {
      val localConstructor: Constructor<CheckoutErrorResponse.Error.Data> = this.constructorRef ?:
          CheckoutErrorResponse.Error.Data::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          cart,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: CheckoutErrorResponse.Error.Data?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cart")
    nullableListOfNullableDealItemResponseAdapter.toJson(writer, value_.cart)
    writer.endObject()
  }

  /**
   * 54 is the exact length of the result: 21 + 32 + 1 characters.
   */
  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("CheckoutErrorResponse.Error.Data").append(')') }
}
