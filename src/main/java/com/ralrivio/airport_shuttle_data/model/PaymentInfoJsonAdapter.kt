/*
 * Reads and writes PaymentInfo as a JSON object keyed Currency, Price, Taxes, AmountBeforeTax,
 * Amount and Coupon. Five of these keys are required and non-null, while Coupon may be absent or
 * null. fromJson records in a bit mask whether Coupon appeared: if it did, the Kotlin constructor
 * is called directly; otherwise a reflected constructor that takes the mask is used, so
 * PaymentInfo's own default for coupon applies. That constructor is looked up on first need and
 * cached in a volatile field shared across calls.
 */
package com.ralrivio.airport_shuttle_data.model

import com.ralrivio.airport_shuttle_data.model.promocode.Coupon
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

internal class PaymentInfoJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentInfo>() {
    /**
     * The field is volatile so a constructor stored by one thread is seen by others; concurrent
     * first calls may each look it up, and the last write stays.
     */
    @Volatile
    private var constructorRef: Constructor<PaymentInfo>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("Currency", "Price", "Taxes",
            "AmountBeforeTax", "Amount", "Coupon")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "currency")
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
            emptySet(), "price")
    /**
     * Taxes is decoded through a parameterized List type, so Moshi uses the adapter for Tax on
     * each element.
     */
    private val listOfTaxAdapter: JsonAdapter<List<Tax>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Tax::class.java),
                    emptySet(), "taxes")
    private val nullableCouponAdapter: JsonAdapter<Coupon?> = moshi.adapter(Coupon::class.java,
            emptySet(), "coupon")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): PaymentInfo {
        // mask0 starts with every bit set, and clearing a bit marks that defaulted parameter as
        // supplied; only bit 5, for coupon, is ever cleared.
        var mask0 = -1
        var currency: String? = null
        var price: Double? = null
        var taxes: List<Tax>? = null
        var amountBeforeTax: Double? = null
        var amount: Double? = null
        var coupon: Coupon? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency",
                        "Currency", reader)
                // Price, AmountBeforeTax and Amount share one Double adapter, and a JSON null on
                // any of them throws unexpectedNull rather than becoming zero.
                1 -> price = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "Price",
                        reader)
                2 -> taxes = listOfTaxAdapter.fromJson(reader) ?: throw Util.unexpectedNull("taxes",
                        "Taxes", reader)
                3 -> amountBeforeTax = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amountBeforeTax",
                        "AmountBeforeTax", reader)
                4 -> amount = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount",
                        "Amount", reader)
                5 -> {
                    // There is no null check, so a JSON null is kept as a null coupon and still
                    // counts as supplied.
                    coupon = nullableCouponAdapter.fromJson(reader)
                    // Bit 5 marks the defaulted "Coupon" parameter as supplied.
                    mask0 = mask0 and (1 shl 5).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: when Coupon is present, mask0 is -1 with bit 5 cleared, which is -33 and equals
        // (1 shl 5).inv(), so the direct constructor runs with the parsed coupon.
        if (mask0 == (1 shl 5).inv()) {
            return PaymentInfo(
                    currency = currency ?: throw Util.missingProperty("currency", "Currency", reader),
                    price = price ?: throw Util.missingProperty("price", "Price", reader),
                    taxes = taxes ?: throw Util.missingProperty("taxes", "Taxes", reader),
                    amountBeforeTax = amountBeforeTax ?: throw Util.missingProperty("amountBeforeTax",
                            "AmountBeforeTax", reader),
                    amount = amount ?: throw Util.missingProperty("amount", "Amount", reader),
                    coupon = coupon
            )
        }
        // Missing defaulted parameters go through the synthetic defaults constructor.
        val localConstructor: Constructor<PaymentInfo> = this.constructorRef
                ?: PaymentInfo::class.java.getDeclaredConstructor(String::class.java,
                        Double::class.javaPrimitiveType, List::class.java, Double::class.javaPrimitiveType,
                        Double::class.javaPrimitiveType, Coupon::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // mask0 goes in as the defaults bitmask with bit 5 still set, which tells the constructor
        // to substitute coupon's declared default; the trailing null fills the marker parameter.
        return localConstructor.newInstance(
                currency ?: throw Util.missingProperty("currency", "Currency", reader),
                price ?: throw Util.missingProperty("price", "Price", reader),
                taxes ?: throw Util.missingProperty("taxes", "Taxes", reader),
                amountBeforeTax ?: throw Util.missingProperty("amountBeforeTax", "AmountBeforeTax", reader),
                amount ?: throw Util.missingProperty("amount", "Amount", reader),
                coupon,
                mask0,
                null
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: PaymentInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Currency")
        stringAdapter.toJson(writer, value.currency)
        writer.name("Price")
        doubleAdapter.toJson(writer, value.price)
        writer.name("Taxes")
        listOfTaxAdapter.toJson(writer, value.taxes)
        writer.name("AmountBeforeTax")
        doubleAdapter.toJson(writer, value.amountBeforeTax)
        writer.name("Amount")
        doubleAdapter.toJson(writer, value.amount)
        writer.name("Coupon")
        // Coupon is written even when it is null, so the output always carries all six keys.
        nullableCouponAdapter.toJson(writer, value.coupon)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"PaymentInfo"})"
}
