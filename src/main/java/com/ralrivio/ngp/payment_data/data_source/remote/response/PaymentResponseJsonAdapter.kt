/*
 * Converts PaymentResponse to and from a JSON object field by field, using three shared nullable
 * adapters for the string, integer and boolean fields. Reading walks the object's keys, matches
 * each against a fixed name table by index, stores the value in a local and builds the response
 * once the object closes. Writing emits all twelve keys in a fixed order. The name table and the
 * when branches in fromJson must stay in the same order.
 */
package com.ralrivio.ngp.payment_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PaymentResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentResponse>() {

    /**
     * The position of each name here is the index selectName returns, so 0 is paymentMethod and 11
     * is createdTime; reordering this list without changing the when branches would put values
     * into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "paymentMethod",
        "paymentMethodCode",
        "cardRegNo",
        "firstName",
        "lastName",
        "expirationMonth",
        "expirationYear",
        "cardType",
        "cardTypeId",
        "default",
        "maskedAccount",
        "createdTime"
    )

    /**
     * One adapter per value type is shared by every field of that type; the field name passed is
     * just the first field that uses it.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "paymentMethod")
    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "paymentMethodCode")
    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "default")

    override fun fromJson(reader: JsonReader): PaymentResponse {
        // Every local starts as null, so a key absent from the JSON leaves that field null in the
        // result.
        var paymentMethod: String? = null
        var paymentMethodCode: Int? = null
        var cardRegNo: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var expirationMonth: Int? = null
        var expirationYear: Int? = null
        var cardType: String? = null
        var cardTypeId: String? = null
        var default: Boolean? = null
        var maskedAccount: String? = null
        var createdTime: String? = null

        // Throws if the next token is not an object, which includes a JSON null in place of the
        // whole response.
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice overwrites the earlier value, since each branch simply
            // reassigns its local.
            when (reader.selectName(options)) {
                0 -> paymentMethod = nullableStringAdapter.fromJson(reader)
                1 -> paymentMethodCode = nullableIntAdapter.fromJson(reader)
                2 -> cardRegNo = nullableStringAdapter.fromJson(reader)
                3 -> firstName = nullableStringAdapter.fromJson(reader)
                4 -> lastName = nullableStringAdapter.fromJson(reader)
                5 -> expirationMonth = nullableIntAdapter.fromJson(reader)
                6 -> expirationYear = nullableIntAdapter.fromJson(reader)
                7 -> cardType = nullableStringAdapter.fromJson(reader)
                8 -> cardTypeId = nullableStringAdapter.fromJson(reader)
                9 -> default = nullableBooleanAdapter.fromJson(reader)
                10 -> maskedAccount = nullableStringAdapter.fromJson(reader)
                11 -> createdTime = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // selectName returns -1 for an unknown key without consuming it, so the name
                    // must be skipped before its value, or the reader would be left mid-pair.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return PaymentResponse(
            paymentMethod,
            paymentMethodCode,
            cardRegNo,
            firstName,
            lastName,
            expirationMonth,
            expirationYear,
            cardType,
            cardTypeId,
            default,
            maskedAccount,
            createdTime
        )
    }

    override fun toJson(writer: JsonWriter, value_: PaymentResponse?) {
        // Null is rejected so that callers must wrap the adapter with nullSafe() to serialize an
        // absent response.
        if (value_ == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        // Every key is written, even for null fields; whether those null pairs appear in the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("paymentMethod")
        nullableStringAdapter.toJson(writer, value_.paymentMethod)
        writer.name("paymentMethodCode")
        nullableIntAdapter.toJson(writer, value_.paymentMethodCode)
        writer.name("cardRegNo")
        nullableStringAdapter.toJson(writer, value_.cardRegNo)
        writer.name("firstName")
        nullableStringAdapter.toJson(writer, value_.firstName)
        writer.name("lastName")
        nullableStringAdapter.toJson(writer, value_.lastName)
        writer.name("expirationMonth")
        nullableIntAdapter.toJson(writer, value_.expirationMonth)
        writer.name("expirationYear")
        nullableIntAdapter.toJson(writer, value_.expirationYear)
        writer.name("cardType")
        nullableStringAdapter.toJson(writer, value_.cardType)
        writer.name("cardTypeId")
        nullableStringAdapter.toJson(writer, value_.cardTypeId)
        writer.name("default")
        nullableBooleanAdapter.toJson(writer, value_.default)
        writer.name("maskedAccount")
        nullableStringAdapter.toJson(writer, value_.maskedAccount)
        writer.name("createdTime")
        nullableStringAdapter.toJson(writer, value_.createdTime)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(37) {
            append("GeneratedJsonAdapter(").append("PaymentResponse")
                .append(')')
        }
}
