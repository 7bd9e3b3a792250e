/*
 * Reads and writes CartPaymentResponse.Transaction.AdyenResponse, an object with "resultCode" and
 * "action". fromJson records in a bit mask which keys actually appeared, so a missing key lets the
 * class's own default apply. The constructor that accepts this mask is found by reflection the
 * first time it is needed and then cached.
 */
package com.ralrivio.deals_data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CartPaymentResponse_Transaction_AdyenResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CartPaymentResponse.Transaction.AdyenResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("resultCode", "action")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "resultCode")

    private val nullableActionAdapter:
            JsonAdapter<CartPaymentResponse.Transaction.AdyenResponse.Action?> =
            moshi.adapter(CartPaymentResponse.Transaction.AdyenResponse.Action::class.java,
            emptySet(), "action")

    /**
     * Volatile, so a constructor stored by one thread is visible to others. Two racing first calls
     * may each do the lookup and store the result.
     */
    @Volatile
    private var constructorRef: Constructor<CartPaymentResponse.Transaction.AdyenResponse>? =
            null

    override fun fromJson(reader: JsonReader):
            CartPaymentResponse.Transaction.AdyenResponse {
        var resultCode: String? = null
        var action: CartPaymentResponse.Transaction.AdyenResponse.Action? = null
        // -1 has every bit set, meaning every parameter is still missing; bit 0 stands for
        // resultCode and bit 1 for action.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    resultCode = nullableStringAdapter.fromJson(reader)
                    // A key present with a JSON null still clears its bit, so an explicit null
                    // overrides the default, while an absent key does not.
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    action = nullableActionAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both fields present: call the primary constructor, otherwise let defaults fill the rest.
        if (mask0 == -4) {
            return CartPaymentResponse.Transaction.AdyenResponse(resultCode,
                    action)
        } else {
            // This is Kotlin's default-argument constructor: the two values, then an int mask,
            // then a marker type.
            val localConstructor: Constructor<CartPaymentResponse.Transaction.AdyenResponse> =
                this.constructorRef ?: 
                CartPaymentResponse.Transaction.AdyenResponse::class.java.getDeclaredConstructor(
                    java.lang.String::class.java,
                    CartPaymentResponse.Transaction.AdyenResponse.Action::class.java,
                    Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also  {
                    this.constructorRef = it }
            // Example: if only "resultCode" is present, mask0 is -1 and ~1 = -2, so bit 1 stays
            // set and action takes its declared default. The trailing null fills the marker
            // parameter.
            return localConstructor.newInstance(resultCode, action, mask0, null)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CartPaymentResponse.Transaction.AdyenResponse?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("resultCode")
        nullableStringAdapter.toJson(writer, value_.resultCode)
        writer.name("action")
        nullableActionAdapter.toJson(writer, value_.action)
        writer.endObject()
    }

    override fun toString(): String = buildString(67) {
        append("GeneratedJsonAdapter(").append("CartPaymentResponse.Transaction.AdyenResponse").append(')')
    }
}
