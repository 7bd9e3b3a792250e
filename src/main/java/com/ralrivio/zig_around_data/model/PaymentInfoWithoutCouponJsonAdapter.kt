/*
 * Converts PaymentInfoWithoutCoupon to and from JSON with Moshi's streaming API, and one double
 * adapter serves all three numbers. fromJson reads the keys into nullable locals and, after
 * closing the object, calls the constructor directly, since the class has no default values and
 * needs no mask. toJson writes Amount, Tax and AmountBeforeTax in that order.
 */
package com.ralrivio.zig_around_data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PaymentInfoWithoutCouponJsonAdapter(moshi: Moshi) :
    JsonAdapter<PaymentInfoWithoutCoupon>() {
    /**
     * Index 0 is Amount, 1 is Tax and 2 is AmountBeforeTax, matching the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Amount", "Tax", "AmountBeforeTax")
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "amount")
    override fun fromJson(reader: JsonReader): PaymentInfoWithoutCoupon {
        reader.beginObject()
        var amount: Double? = null
        var tax: Double? = null
        var amountBeforeTax: Double? = null

        while(reader.hasNext()) {
            // A key not in options gives -1 and is skipped with its value, so extra fields are
            // ignored. For a duplicate key, the last value is kept.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    amount = this.doubleAdapter.fromJson(reader)
                    if(amount == null) {
                        throw Util.unexpectedNull("amount", "Amount", reader)
                    }
                }
                1 -> {
                    tax = this.doubleAdapter.fromJson(reader)
                    if(tax == null) {
                        throw Util.unexpectedNull("tax", "Tax", reader)
                    }
                }
                2 -> {
                    amountBeforeTax = this.doubleAdapter.fromJson(reader)
                    if(amountBeforeTax == null) {
                        throw Util.unexpectedNull("amountBeforeTax", "AmountBeforeTax", reader)
                    }
                }
            }
        }

        reader.endObject()
        // All three keys are required. They are checked in the order amount, tax, amountBeforeTax,
        // and the first absent one is reported with missingProperty.
        return if(amount == null) {
            throw Util.missingProperty("amount", "Amount", reader)
        } else if(tax == null) {
            throw Util.missingProperty("tax", "Tax", reader)
        } else if(amountBeforeTax == null) {
            throw Util.missingProperty("amountBeforeTax", "AmountBeforeTax", reader)
        } else {
            PaymentInfoWithoutCoupon(amount, tax, amountBeforeTax)
        }
    }

    override fun toJson(writer: JsonWriter, coupon: PaymentInfoWithoutCoupon?) {
        // Null input throws rather than producing JSON null.
        coupon ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        with(writer) {
            this.beginObject()
            this.name("Amount")
            this@PaymentInfoWithoutCouponJsonAdapter.doubleAdapter.toJson(this, coupon.amount)
            this.name("Tax")
            this@PaymentInfoWithoutCouponJsonAdapter.doubleAdapter.toJson(this, coupon.tax)
            this.name("AmountBeforeTax")
            this@PaymentInfoWithoutCouponJsonAdapter.doubleAdapter.toJson(
                this, coupon.amountBeforeTax
            )
            this.endObject()
        }
    }

    override fun toString(): String {
        // 46 is the exact length: 21 characters for GeneratedJsonAdapter(, 24 for the class name
        // and 1 for the closing parenthesis.
        val builder = StringBuilder(46)
            .append("GeneratedJsonAdapter(")
            .append("PaymentInfoWithoutCoupon")

        return builder.append(')').toString()
    }
}
