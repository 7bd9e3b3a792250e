/*
 * Converts between JSON objects and CartPaymentResponse.Transaction.AdyenResponse.Action values.
 * fromJson walks the object's keys and hands each known value either to one shared String adapter
 * or to the Data adapter obtained from Moshi, recording in a bit mask which keys appeared. The
 * mask decides between calling the primary constructor directly and calling a cached reflective
 * constructor that lets absent properties take their Kotlin defaults. toJson writes all five
 * properties back in a fixed order.
 */
package com.ralrivio.deals_data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.Volatile

class CartPaymentResponse_Transaction_AdyenResponse_ActionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CartPaymentResponse.Transaction.AdyenResponse.Action>() {

    /**
     * Key order fixes the indexes that selectName returns, from 0 for paymentMethodType to 4 for
     * type, and these indexes match the when branches and the mask bits below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("paymentMethodType", "url", "data", "method", "type")

    /**
     * One String adapter serves all four string properties; only Data needs its own adapter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "paymentMethodType")
    private val nullableDataAdapter: JsonAdapter<CartPaymentResponse.Transaction.AdyenResponse.Action.Data?> = moshi.adapter(CartPaymentResponse.Transaction.AdyenResponse.Action.Data::class.java, emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<CartPaymentResponse.Transaction.AdyenResponse.Action>? = null

    override fun fromJson(reader: JsonReader): CartPaymentResponse.Transaction.AdyenResponse.Action {
        reader.beginObject()

        var paymentMethodType: String? = null
        var url: String? = null
        var data: CartPaymentResponse.Transaction.AdyenResponse.Action.Data? = null
        var method: String? = null
        var type: String? = null
        // Each field read clears its bit; bits still set mark parameters left to their defaults.
        var mask: Int = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys outside options return -1, and both the name and the value are skipped,
                    // so unknown fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key that is present with a JSON null still clears its bit, so the property
                    // gets null rather than its default. A repeated key overwrites the earlier
                    // value, so the last one read wins.
                    paymentMethodType = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0x1.inv())
                }
                1 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0x2.inv())
                }
                2 -> {
                    data = nullableDataAdapter.fromJson(reader)
                    mask = mask and (0x4.inv())
                }
                3 -> {
                    method = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0x8.inv())
                }
                4 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0x10.inv())
                }
            }
        }
        reader.endObject()

        // -0x20 is -1 with bits 0 to 4 cleared, which means all five keys were seen, so every
        // argument is known and the plain constructor is used.
        return if (mask == -0x20) {
            CartPaymentResponse.Transaction.AdyenResponse.Action(
                paymentMethodType,
                url,
                data,
                method,
                type,
            )
        } else {
            // Example: if only url and type are present, mask ends as 0xFFFFFFED (-19). Bits 0, 2
            // and 3 are still set, so paymentMethodType, data and method take their defaults.
            val localConstructor: Constructor<CartPaymentResponse.Transaction.AdyenResponse.Action> = this.constructorRef ?:
                CartPaymentResponse.Transaction.AdyenResponse.Action::class.java
                    .getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        CartPaymentResponse.Transaction.AdyenResponse.Action.Data::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
            // Stores the constructor on every partial parse, including when it was already taken
            // from the cache.
            this.constructorRef = localConstructor
            // The trailing mask and null fill the Int and DefaultConstructorMarker parameters of
            // the looked-up signature.
            localConstructor.newInstance(
                paymentMethodType,
                url,
                data,
                method,
                type,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, action: CartPaymentResponse.Transaction.AdyenResponse.Action?) {
        // A null value is rejected here, so callers that need null handling must wrap this adapter
        // with nullSafe().
        if (action == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // All five names are written every time. A null property goes through the nullable
        // adapters, and whether its name then appears follows the writer's serializeNulls setting.
        writer.name("paymentMethodType")
        nullableStringAdapter.toJson(writer, action.paymentMethodType)
        writer.name("url")
        nullableStringAdapter.toJson(writer, action.url)
        writer.name("data")
        nullableDataAdapter.toJson(writer, action.data)
        writer.name("method")
        nullableStringAdapter.toJson(writer, action.method)
        writer.name("type")
        nullableStringAdapter.toJson(writer, action.type)
        writer.endObject()
    }

    override fun toString(): String {
        return ("GeneratedJsonAdapter(" + "CartPaymentResponse.Transaction.AdyenResponse.Action" + ')')
    }
}
