/*
 * Reads and writes CartPaymentResponse.Transaction.AdyenResponse.Action.Data, mapping the JSON
 * keys "MD" and "PaReq" to the properties mD and paReq. fromJson records each key it sees in a bit
 * mask. It then calls either the two-argument constructor or a cached reflective constructor that
 * applies Kotlin defaults for missing keys. toJson emits both keys with the same spelling.
 */
package com.ralrivio.deals_data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.Volatile

class CartPaymentResponse_Transaction_AdyenResponse_Action_DataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CartPaymentResponse.Transaction.AdyenResponse.Action.Data>() {
    /**
     * Names are matched exactly as written, so index 0 is "MD" and index 1 is "PaReq".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("MD", "PaReq")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "mD")

    @Volatile
    private var constructorRef: Constructor<CartPaymentResponse.Transaction.AdyenResponse.Action.Data>? = null

    override fun fromJson(reader: JsonReader): CartPaymentResponse.Transaction.AdyenResponse.Action.Data {
        var mD: String? = null
        var paReq: String? = null
        // Each field read clears its bit; bits still set mark parameters left to their defaults.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    mD = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0x1.inv())
                }
                1 -> {
                    paReq = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0x2.inv())
                }
            }
        }
        reader.endObject()
        // -0x4 means bits 0 and 1 are both cleared. Example: a body with only "MD" leaves mask at
        // -3, so paReq takes its default through the reflective path.
        return if (mask == -0x4) {
            CartPaymentResponse.Transaction.AdyenResponse.Action.Data(
                mD,
                paReq,
            )
        } else {
            // The constructor is looked up once and kept in constructorRef through also. Its
            // signature is the two Strings plus the Int mask and the DefaultConstructorMarker.
            val localConstructor: Constructor<CartPaymentResponse.Transaction.AdyenResponse.Action.Data> =
                this.constructorRef ?: CartPaymentResponse.Transaction.AdyenResponse.Action.Data::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            localConstructor.newInstance(mD, paReq, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, `value`: CartPaymentResponse.Transaction.AdyenResponse.Action.Data?) {
        // Null input throws, so use nullSafe() for nullable values.
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("MD")
        nullableStringAdapter.toJson(writer, `value`.mD)
        writer.name("PaReq")
        nullableStringAdapter.toJson(writer, `value`.paReq)
        writer.endObject()
    }

    /**
     * Capacity 79 equals the length of the label: 21 characters for the prefix, 57 for the type
     * name and 1 for ')'.
     */
    public override fun toString(): String = buildString(capacity = 79, builderAction = {
        append("GeneratedJsonAdapter(")
        append("CartPaymentResponse.Transaction.AdyenResponse.Action.Data")
        append(')')
    })

}
