/*
 * Converts PaymentInfoWithoutCoupon to and from a JSON object with keys Amount, Tax and
 * AmountBeforeTax, each a non-null double. fromJson walks the object once, matches each name
 * against options and passes the value to one shared double adapter. toJson writes the three keys
 * in that same fixed order. Reading accepts the keys in any order, but every key must be present
 * and non-null, or reading throws.
 */
package com.ralrivio.airport_shuttle_data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class PaymentInfoWithoutCouponJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PaymentInfoWithoutCoupon>() {
    /**
     * selectName returns a position in this list, so the order here must match the 0, 1 and 2
     * branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("Amount", "Tax", "AmountBeforeTax")

    /**
     * One adapter serves all three fields, even though only "amount" is passed as the name.
     */
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(
            Double::class.javaPrimitiveType!!,
            emptySet(),
            "amount",
        )

    override fun fromJson(reader: JsonReader): PaymentInfoWithoutCoupon {
        // A null here means the key has not been seen yet; these are checked only after the object
        // closes.
        var amount: Double? = null
        var tax: Double? = null
        var amountBeforeTax: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it and its value.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A repeated key overwrites the earlier value. An explicit JSON null throws at
                    // once, naming both the property and the key.
                    amount = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "amount",
                        "Amount",
                        reader,
                    )
                }

                1 -> {
                    tax = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "tax",
                        "Tax",
                        reader,
                    )
                }

                2 -> {
                    amountBeforeTax = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "amountBeforeTax",
                        "AmountBeforeTax",
                        reader,
                    )
                }
            }
        }
        reader.endObject()
        // The checks run in order: amount, then tax, then amountBeforeTax. For example, {"Amount":
        // 10.0, "Tax": 1.0} gets through the loop and then throws a missing-property error for
        // amountBeforeTax.
        return PaymentInfoWithoutCoupon(
            amount = amount ?: throw Util.missingProperty("amount", "Amount", reader),
            tax = tax ?: throw Util.missingProperty("tax", "Tax", reader),
            amountBeforeTax = amountBeforeTax ?: throw Util.missingProperty(
                "amountBeforeTax",
                "AmountBeforeTax",
                reader,
            ),
        )
    }

    override fun toJson(writer: JsonWriter, coupon: PaymentInfoWithoutCoupon?) {
        // A null input throws rather than being written as JSON null.
        if (coupon == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Amount")
        doubleAdapter.toJson(writer, coupon.amount)
        writer.name("Tax")
        doubleAdapter.toJson(writer, coupon.tax)
        writer.name("AmountBeforeTax")
        doubleAdapter.toJson(writer, coupon.amountBeforeTax)
        writer.endObject()
    }

    /**
     * The capacity 46 is the exact length: 21 characters for the prefix with its opening
     * parenthesis, 24 for the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("PaymentInfoWithoutCoupon").append(')')
    }
}
