/*
 * Converts Payment to and from JSON with Moshi, where all three keys are required non-null
 * strings. fromJson reads each key through a single String adapter and throws as soon as a key
 * holds JSON null. After the object closes, it throws if any key never appeared. Payment declares
 * no defaults, so no mask or reflective constructor is needed. toJson writes _id, name and
 * paymentType in that order.
 */
package com.ralrivio.ngp.payment_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PaymentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Payment>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "_id",
            "name",
            "paymentType",
        )

    /**
     * One non-null String adapter is shared by all three fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "_id")

    override fun fromJson(r: JsonReader): Payment {
        // These locals stay null until their key is read, and a repeated key overwrites the
        // earlier value.
        var id: kotlin.String? = null
        var name: kotlin.String? = null
        var paymentType: kotlin.String? = null
        r.beginObject()
        while (r.hasNext()) {
            when (r.selectName(options)) {
                -1 -> {
                    // Unknown names and their values are skipped without error.
                    r.skipName()
                    r.skipValue()
                }
                0 -> {
                    // An explicit null, such as {"_id":null}, throws at once, naming both the
                    // property and the JSON key.
                    id =
                        stringAdapter.fromJson(r) ?: throw Util.unexpectedNull(
                            "_id",
                            "_id",
                            r,
                        )
                }
                1 -> {
                    name =
                        stringAdapter.fromJson(r) ?: throw Util.unexpectedNull(
                            "name",
                            "name",
                            r,
                        )
                }
                2 ->
                    paymentType =
                        stringAdapter.fromJson(r) ?: throw Util.unexpectedNull(
                            "paymentType",
                            "paymentType",
                            r,
                        )
            }
        }
        r.endObject()
        // A key that never appeared throws here; for example, {"_id":"a","name":"b"} fails on
        // paymentType.
        return Payment(
            `_id` = id ?: throw Util.missingProperty("_id", "_id", r),
            name = name ?: throw Util.missingProperty("name", "name", r),
            paymentType = paymentType ?: throw Util.missingProperty("paymentType", "paymentType", r),
        )
    }

    override fun toJson(
        w: JsonWriter,
        value_: Payment?,
    ) {
        // A null value is rejected; nullSafe() writes JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        w.beginObject()
        w.name("_id")
        stringAdapter.toJson(w, value_.`_id`)
        w.name("name")
        stringAdapter.toJson(w, value_.name)
        w.name("paymentType")
        stringAdapter.toJson(w, value_.paymentType)
        w.endObject()
    }

    override fun toString(): kotlin.String =
        buildString(29) {
            append(
                "GeneratedJsonAdapter(",
            ).append("Payment").append(')')
        }
}
