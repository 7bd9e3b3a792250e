/*
 * Converts PaymentInfo to and from JSON with Moshi's streaming reader and writer, handing each
 * value to a field adapter that is fetched once from the Moshi instance. fromJson gathers the
 * fields into nullable locals and tracks in a bit mask whether Coupon appeared. It then builds the
 * object with the plain constructor, or, when Coupon was absent, with Kotlin's default-argument
 * constructor, which is found by reflection and cached. Both directions throw on a null
 * PaymentInfo or a null required field.
 */
package com.ralrivio.zig_around_data.model

import com.ralrivio.zig_around_data.model.promocode.Coupon
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class PaymentInfoJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentInfo>() {
    /**
     * The position of each name here is the index selectName returns, so this list must stay in
     * step with the when branches in fromJson, where 0 is Currency and 5 is Coupon.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("Currency", "Price", "Taxes", "AmountBeforeTax", "Amount", "Coupon")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "currency")
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "price")
    /**
     * Types.newParameterizedType keeps Tax as the element type, so list items decode as Tax
     * objects.
     */
    private val listOfTaxAdapter: JsonAdapter<List<Tax>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Tax::class.java), emptySet(), "taxes")
    private val nullableCouponAdapter: JsonAdapter<Coupon?> = moshi.adapter(Coupon::class.java, emptySet(), "coupon")
    /**
     * It is filled on the first decode that lacks Coupon. Because it is volatile, other threads
     * see the cached value, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PaymentInfo>? = null
    override fun fromJson(reader: JsonReader): PaymentInfo {
        reader.beginObject()
        var currency: String? = null
        var price: Double? = null
        var taxes: List<Tax>? = null
        var amountBeforeTax: Double? = null
        var amount: Double? = null
        var coupon: Coupon? = null
        // All bits start set. Bit 5 (0x20) matches coupon, the sixth constructor parameter, and if
        // it is still set, the default constructor uses coupon's default.
        var mask = -1

        while(reader.hasNext()) {
            // Unknown keys give -1 and are skipped together with their values. A repeated key
            // overwrites the earlier value.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    currency = this.stringAdapter.fromJson(reader)
                    if(currency == null) {
                        // This applies to a key that is present but null; an absent key is
                        // reported later by missingProperty.
                        throw Util.unexpectedNull("currency", "Currency", reader)
                    }
                }
                1 -> {
                    price = this.doubleAdapter.fromJson(reader)
                    if(price == null) {
                        throw Util.unexpectedNull("price", "Price", reader)
                    }
                }
                2 -> {
                    taxes = this.listOfTaxAdapter.fromJson(reader)
                    if(taxes == null) {
                        throw Util.unexpectedNull("taxes", "Taxes", reader)
                    }
                }
                3 -> {
                    amountBeforeTax = this.doubleAdapter.fromJson(reader)
                    if(amountBeforeTax == null) {
                        throw Util.unexpectedNull("amountBeforeTax", "AmountBeforeTax", reader)
                    }
                }
                4 -> {
                    amount = this.doubleAdapter.fromJson(reader)
                    if(amount == null) {
                        throw Util.unexpectedNull("amount", "Amount", reader)
                    }
                }
                5 -> {
                    coupon = this.nullableCouponAdapter.fromJson(reader)
                    // Coupon was present, so its default value is not used
                    mask = mask and 0x00000020.inv()
                }
            }
        }

        reader.endObject()
        // If Coupon was seen, mask is 0xFFFFFFDF, which equals 0x20.inv(), so every argument is
        // known and the plain constructor is used. Required fields are checked in declaration
        // order, so the first missing one is reported.
        return if(mask == 0x00000020.inv()) {
            if(currency == null) {
                throw Util.missingProperty("currency", "Currency", reader)
            } else {
                if(price == null) {
                    throw Util.missingProperty("price", "Price", reader)
                }

                val priceValue = price

                if(taxes == null) {
                    throw Util.missingProperty("taxes", "Taxes", reader)
                }

                if(amountBeforeTax == null) {
                    throw Util.missingProperty("amountBeforeTax", "AmountBeforeTax", reader)
                }

                val amountBeforeTaxValue = amountBeforeTax
                if(amount == null) {
                    throw Util.missingProperty("amount", "Amount", reader)
                } else {
                    PaymentInfo(currency, priceValue, taxes, amountBeforeTaxValue, amount, coupon)
                }
            }
        } else {
            // If Coupon was absent, mask stays -1. This is the constructor Kotlin provides for
            // default arguments: the six values plus an Int mask and a marker. List is given raw
            // because generic types are erased.
            val localConstructor: Constructor<PaymentInfo> = this.constructorRef
                ?: PaymentInfo::class.java.getDeclaredConstructor(
                    String::class.java,
                    Double::class.javaPrimitiveType,
                    List::class.java,
                    Double::class.javaPrimitiveType,
                    Double::class.javaPrimitiveType,
                    Coupon::class.java,
                    Int::class.javaPrimitiveType,
                    // The type of the DefaultConstructorMarker
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }

            if(currency == null) {
                throw Util.missingProperty("currency", "Currency", reader)
            } else if(price == null) {
                throw Util.missingProperty("price", "Price", reader)
            } else if(taxes == null) {
                throw Util.missingProperty("taxes", "Taxes", reader)
            } else if(amountBeforeTax == null) {
                throw Util.missingProperty("amountBeforeTax", "AmountBeforeTax", reader)
            } else if(amount == null) {
                throw Util.missingProperty("amount", "Amount", reader)
            } else {
                // Reflection unboxes the Double values. With bit 5 of the mask set, coupon takes
                // its default, null, and the marker argument is always null.
                localConstructor.newInstance(
                    currency,
                    price,
                    taxes,
                    amountBeforeTax,
                    amount,
                    coupon,
                    mask,
                    null
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: PaymentInfo?) {
        // A null value throws rather than writing JSON null; wrapping with nullSafe() allows null.
        value ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        // The keys are written in constructor order, and Coupon is passed to its adapter even when
        // it is null.
        with(writer) {
            this.beginObject()
            this.name("Currency")
            this@PaymentInfoJsonAdapter.stringAdapter.toJson(this, value.currency)
            this.name("Price")
            this@PaymentInfoJsonAdapter.doubleAdapter.toJson(this, value.price)
            this.name("Taxes")
            this@PaymentInfoJsonAdapter.listOfTaxAdapter.toJson(this, value.taxes)
            this.name("AmountBeforeTax")
            this@PaymentInfoJsonAdapter.doubleAdapter.toJson(this, value.amountBeforeTax)
            this.name("Amount")
            this@PaymentInfoJsonAdapter.doubleAdapter.toJson(this, value.amount)
            this.name("Coupon")
            this@PaymentInfoJsonAdapter.nullableCouponAdapter.toJson(this, value.coupon)
            this.endObject()
        }
    }

    override fun toString(): String {

        // 33 is the exact length: 21 for GeneratedJsonAdapter(, 11 for PaymentInfo and 1 for the
        // closing parenthesis.
        val builder = StringBuilder(33)
            .append("GeneratedJsonAdapter(")
            .append("PaymentInfo")

        return builder.append(')').toString()
    }
}
