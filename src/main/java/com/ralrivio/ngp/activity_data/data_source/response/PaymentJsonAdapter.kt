/*
 * Converts JSON objects to and from Payment through Moshi. It reads finalAmount with the
 * FareAmount adapter that the Moshi instance supplies and skips every other key. A one-bit mask
 * records whether finalAmount appeared and selects the constructor.
 */
package com.ralrivio.ngp.activity_data.data_source.response

import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated JSON adapter for [Payment]
 */
class PaymentJsonAdapter(moshi: Moshi) : com.squareup.moshi.JsonAdapter<Payment>() {
    
    private val options: com.squareup.moshi.JsonReader.Options = 
        com.squareup.moshi.JsonReader.Options.of("finalAmount")
    
    /**
     * The Moshi instance resolves this adapter, so the nested object goes through whichever
     * FareAmount adapter Moshi has registered.
     */
    private val nullableFareAmountAdapter = moshi.adapter<FareAmount?>(
        FareAmount::class.java, emptySet(), "finalAmount"
    )

    @Volatile
    private var constructorRef: Constructor<Payment>? = null

    override fun fromJson(reader: com.squareup.moshi.JsonReader): Payment {
        var finalAmount: FareAmount? = null
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    finalAmount = nullableFareAmountAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Clearing bit 0 gives -2. If finalAmount was absent, mask stays -1 and the defaults
        // constructor gives null.
        if (mask == -2) {
            return Payment(finalAmount = finalAmount)
        }

        // The constructor is looked up on first need and then cached. Its parameters are the
        // property, the Int mask and the marker type.
        val constructor = constructorRef ?: Payment::class.java.getDeclaredConstructor(
            FareAmount::class.java, Int::class.javaPrimitiveType, 
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        return constructor.newInstance(finalAmount, mask, null)
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value: Payment?) {
        if (value == null) {
            // Writing a null Payment needs nullSafe() around this adapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("finalAmount")
        nullableFareAmountAdapter.toJson(writer, value.finalAmount)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter("
            .plus(
                "Payment"
            )
            .plus(')')
    }
}
