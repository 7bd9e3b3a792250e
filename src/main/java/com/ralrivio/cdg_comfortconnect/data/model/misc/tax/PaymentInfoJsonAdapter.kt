/*
 * Converts PaymentInfo to and from a JSON object through Moshi, routing each property through a
 * delegate adapter fetched once per value type at construction. fromJson matches keys by position
 * in options and builds PaymentInfo after the object closes; toJson writes all six keys in a fixed
 * order.
 */
package com.ralrivio.cdg_comfortconnect.data.model.misc.tax

import com.ralrivio.cdg_comfortconnect.data.model.misc.coupon.Coupon
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PaymentInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentInfo>() {

    /**
     * Positions match the when branches in fromJson, Amount 0 through Taxes 5; reordering only one
     * side puts values in the wrong properties.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("Amount", "AmountBeforeTax", "Coupons", "Currency", "Price", "Taxes")

    /**
     * Shared by Amount, AmountBeforeTax and Price; the trailing name only labels Moshi's error
     * messages.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "amount")

    /**
     * The parameterized List<Coupon> type lets Moshi pick the Coupon element adapter.
     */
    private val nullableListOfCouponAdapter: JsonAdapter<List<Coupon>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Coupon::class.java
            ), emptySet(), "coupons"
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "currency")

    private val nullableListOfTaxeAdapter: JsonAdapter<List<Taxe>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Taxe::class.java), emptySet(), "taxes")

    override fun fromJson(reader: JsonReader): PaymentInfo {
        reader.beginObject()

        // Start null so an absent key leaves its property null; a repeated key's last value wins.
        var amount: Double? = null
        var amountBeforeTax: Double? = null
        var coupons: List<Coupon>? = null
        var currency: String? = null
        var price: Double? = null
        var taxes: List<Taxe>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unmatched name stays unread, so it is skipped before its value:
                    // {"Amount":5,"Note":"x"} yields amount 5.0 and drops Note.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> amount = nullableDoubleAdapter.fromJson(reader)
                1 -> amountBeforeTax = nullableDoubleAdapter.fromJson(reader)
                2 -> coupons = nullableListOfCouponAdapter.fromJson(reader)
                3 -> currency = nullableStringAdapter.fromJson(reader)
                4 -> price = nullableDoubleAdapter.fromJson(reader)
                5 -> taxes = nullableListOfTaxeAdapter.fromJson(reader)
            }
        }

        reader.endObject()

        return PaymentInfo(
            amount,
            amountBeforeTax,
            coupons,
            currency,
            price,
            taxes
        )
    }

    override fun toJson(writer: JsonWriter, value_: PaymentInfo?) {
        if (value_ == null) {
            // Null is rejected here; a nullSafe wrapper writes JSON null instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("Amount")
        nullableDoubleAdapter.toJson(writer, value_.amount)

        writer.name("AmountBeforeTax")
        nullableDoubleAdapter.toJson(writer, value_.amountBeforeTax)

        writer.name("Coupons")
        nullableListOfCouponAdapter.toJson(writer, value_.coupons)

        writer.name("Currency")
        nullableStringAdapter.toJson(writer, value_.currency)

        writer.name("Price")
        nullableDoubleAdapter.toJson(writer, value_.price)

        writer.name("Taxes")
        nullableListOfTaxeAdapter.toJson(writer, value_.taxes)

        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 33 is exactly the length of GeneratedJsonAdapter(PaymentInfo).
        return buildString(33) { append("GeneratedJsonAdapter(").append("PaymentInfo").append(')') }
    }
}
