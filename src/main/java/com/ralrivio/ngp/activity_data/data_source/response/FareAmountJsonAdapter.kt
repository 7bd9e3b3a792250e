/*
 * Converts JSON objects to and from FareAmount through Moshi, passing each value to a nullable
 * Double or String adapter. fromJson records in a bit mask which keys appeared. The mask then
 * picks either the plain constructor or a cached reflective constructor that fills in defaults.
 */
package com.ralrivio.ngp.activity_data.data_source.response

import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated JSON adapter for [FareAmount]
 */
class FareAmountJsonAdapter(moshi: Moshi) : com.squareup.moshi.JsonAdapter<FareAmount>() {
    
    /**
     * Index 0 is amount and 1 is display, matching the branches in fromJson.
     */
    private val options: com.squareup.moshi.JsonReader.Options = 
        com.squareup.moshi.JsonReader.Options.of("amount", "display")
    
    private val nullableDoubleAdapter = moshi.adapter<Double?>(
        Double::class.javaObjectType, emptySet(), "amount"
    )
    
    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java, emptySet(), "display"
    )

    @Volatile
    private var constructorRef: Constructor<FareAmount>? = null

    override fun fromJson(reader: com.squareup.moshi.JsonReader): FareAmount {
        var amount: Double? = null
        var display: String? = null
        // All bits start set; a bit still set at the end marks that parameter as absent.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    amount = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    display = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Seeing both keys gives -1 & ~1 & ~2 = -4. If only amount was seen, mask is -2 and
        // display takes its default.
        if (mask == -4) {
            return FareAmount(
                amount = amount,
                display = display
            )
        }

        // The defaults constructor takes the properties, then the mask, then a marker type. A
        // racing first call may repeat the lookup, but it finds the same constructor.
        val constructor = constructorRef ?: FareAmount::class.java.getDeclaredConstructor(
            Double::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        return constructor.newInstance(amount, display, mask, null)
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value: FareAmount?) {
        if (value == null) {
            // Null values are rejected here; wrapping this adapter with nullSafe() lets it accept
            // them.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("amount")
        nullableDoubleAdapter.toJson(writer, value.amount)
        writer.name("display")
        nullableStringAdapter.toJson(writer, value.display)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter("
            .plus(
                "FareAmount"
            )
            .plus(')')
    }
}
