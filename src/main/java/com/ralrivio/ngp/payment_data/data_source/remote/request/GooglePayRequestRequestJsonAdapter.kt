/*
 * Converts GooglePayRequestRequest to and from JSON with Moshi's streaming API. fromJson reads
 * each known key through one of four shared adapters into a nullable local and skips unknown keys.
 * Only after the closing brace does it check that the seven required values arrived and call the
 * constructor. promotionCode and destAddressRef are the only optional fields. toJson writes all
 * nine names in the same order as the options table.
 */
package com.ralrivio.ngp.payment_data.data_source.remote.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GooglePayRequestRequestJsonAdapter(moshi: Moshi) : JsonAdapter<GooglePayRequestRequest>() {
    /**
     * Positions here are the selectName results handled in fromJson, so inserting or reordering a
     * name shifts every later branch; "freeInsurance" is position 4.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "preauthAmt",
            "fareAmt",
            "promotionCode",
            "fareType",
            "freeInsurance",
            "insuranceActivated",
            "userEligibility",
            "jobType",
            "destAddressRef",
        )

    /**
     * javaPrimitiveType requests the adapter for primitive double, which both amounts use; the
     * field name only labels error messages.
     */
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "preauthAmt")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "promotionCode")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "fareType")
    /**
     * Serves the three flag fields freeInsurance, insuranceActivated and userEligibility, which
     * must be whole numbers in JSON.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "freeInsurance")

    override fun fromJson(reader: JsonReader): GooglePayRequestRequest {
        // Nullable locals record which keys have been seen; a key given twice keeps its last
        // value.
        var preauthAmt: Double? = null
        var fareAmt: Double? = null
        var promotionCode: String? = null
        var fareType: String? = null
        var freeInsurance: Int? = null
        var insuranceActivated: Int? = null
        var userEligibility: Int? = null
        var jobType: String? = null
        var destAddressRef: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // Unknown names yield -1, and known names yield their index in options.
            when (reader.selectName(options)) {
                // A null result means the key was present with a JSON null, which unexpectedNull
                // reports rather than missingProperty.
                0 -> preauthAmt = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("preauthAmt", "preauthAmt", reader)
                1 -> fareAmt = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("fareAmt", "fareAmt", reader)
                2 -> promotionCode = nullableStringAdapter.fromJson(reader)
                3 -> fareType = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("fareType", "fareType", reader)
                // The JSON value must read as an int, so 1 is accepted while a fraction such as
                // 0.5 is rejected by the reader.
                4 -> freeInsurance = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("freeInsurance", "freeInsurance", reader)
                5 -> insuranceActivated = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("insuranceActivated", "insuranceActivated", reader)
                6 -> userEligibility = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("userEligibility", "userEligibility", reader)
                7 -> jobType = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("jobType", "jobType", reader)
                8 -> destAddressRef = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // The unmatched name is still pending after selectName, so it must be skipped
                    // before its value; this keeps the reader aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Checks happen here so that keys can arrive in any order; for example, an object lacking
        // fareAmt fails with missingProperty for fareAmt even if every other key is valid.
        return GooglePayRequestRequest(
            preauthAmt = preauthAmt ?: throw Util.missingProperty("preauthAmt", "preauthAmt", reader),
            fareAmt = fareAmt ?: throw Util.missingProperty("fareAmt", "fareAmt", reader),
            promotionCode = promotionCode,
            fareType = fareType ?: throw Util.missingProperty("fareType", "fareType", reader),
            freeInsurance = freeInsurance ?: throw Util.missingProperty("freeInsurance", "freeInsurance", reader),
            insuranceActivated = insuranceActivated
                ?: throw Util.missingProperty("insuranceActivated", "insuranceActivated", reader),
            userEligibility = userEligibility
                ?: throw Util.missingProperty("userEligibility", "userEligibility", reader),
            jobType = jobType ?: throw Util.missingProperty("jobType", "jobType", reader),
            destAddressRef = destAddressRef,
        )
    }

    /**
     * A null request throws, so callers that need JSON null must use nullSafe(). Names and values
     * are written in pairs, so each name call must be followed by exactly one value.
     */
    override fun toJson(writer: JsonWriter, value: GooglePayRequestRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("preauthAmt")
        doubleAdapter.toJson(writer, value.preauthAmt)
        writer.name("fareAmt")
        doubleAdapter.toJson(writer, value.fareAmt)
        writer.name("promotionCode")
        nullableStringAdapter.toJson(writer, value.promotionCode)
        writer.name("fareType")
        stringAdapter.toJson(writer, value.fareType)
        writer.name("freeInsurance")
        intAdapter.toJson(writer, value.freeInsurance)
        writer.name("insuranceActivated")
        intAdapter.toJson(writer, value.insuranceActivated)
        writer.name("userEligibility")
        intAdapter.toJson(writer, value.userEligibility)
        writer.name("jobType")
        stringAdapter.toJson(writer, value.jobType)
        writer.name("destAddressRef")
        nullableStringAdapter.toJson(writer, value.destAddressRef)
        writer.endObject()
    }

    /**
     * Gives the adapter a readable name in logs and error output.
     */
    override fun toString(): String = "GeneratedJsonAdapter(GooglePayRequestRequest)"
}
