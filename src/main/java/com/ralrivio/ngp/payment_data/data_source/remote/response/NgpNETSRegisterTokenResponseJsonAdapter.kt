/*
 * Reads and writes NgpNETSRegisterTokenResponse as a flat JSON object with six keys. fromJson
 * starts every field as null, fills in only the keys that appear, and passes all six straight to
 * the constructor, which takes no defaults and so needs no bitmask. toJson writes the six keys in
 * a fixed order.
 */
package com.ralrivio.ngp.payment_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NgpNETSRegisterTokenResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<NgpNETSRegisterTokenResponse>() {
    /**
     * The key order here defines the indexes that fromJson switches on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "responseCode", "message", "maskedCardNo",
        "bankName", "cardExpMonth", "cardExpYear"
    )
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), "responseCode"
    )
    /**
     * This single String adapter handles all five text fields, not only message.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "message"
    )

    override fun fromJson(reader: JsonReader): NgpNETSRegisterTokenResponse {
        reader.beginObject()
        var responseCode: Int? = null
        var message: String? = null
        var maskedCardNo: String? = null
        var bankName: String? = null
        var cardExpMonth: String? = null
        var cardExpYear: String? = null
        // Keys may arrive in any order; a repeated key keeps its last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys and their values are skipped, so new server fields do not
                    // break parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> responseCode = nullableIntAdapter.fromJson(reader)
                1 -> message = nullableStringAdapter.fromJson(reader)
                2 -> maskedCardNo = nullableStringAdapter.fromJson(reader)
                3 -> bankName = nullableStringAdapter.fromJson(reader)
                4 -> cardExpMonth = nullableStringAdapter.fromJson(reader)
                5 -> cardExpYear = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Fields whose keys were absent, or which held JSON null, reach the constructor as null.
        return NgpNETSRegisterTokenResponse(
            responseCode,
            message,
            maskedCardNo,
            bankName,
            cardExpMonth,
            cardExpYear
        )
    }

    override fun toJson(writer: JsonWriter, value_: NgpNETSRegisterTokenResponse?) {
        // Passing a null object throws, so callers that may hold null must wrap the adapter with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("responseCode")
        nullableIntAdapter.toJson(writer, value_.responseCode)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("maskedCardNo")
        nullableStringAdapter.toJson(writer, value_.maskedCardNo)
        writer.name("bankName")
        nullableStringAdapter.toJson(writer, value_.bankName)
        writer.name("cardExpMonth")
        nullableStringAdapter.toJson(writer, value_.cardExpMonth)
        writer.name("cardExpYear")
        nullableStringAdapter.toJson(writer, value_.cardExpYear)
        writer.endObject()
    }

    /**
     * @see NgpNETSRegisterTokenResponse
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(NgpNETSRegisterTokenResponse)"
    }
}
