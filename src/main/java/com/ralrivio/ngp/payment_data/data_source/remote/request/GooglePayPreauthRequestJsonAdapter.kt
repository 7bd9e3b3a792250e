/*
 * Converts GooglePayPreauthRequest to and from a JSON object through Moshi's streaming reader and
 * writer. Reading matches each key against a fixed name table and decodes its value with a shared
 * String or boxed Double adapter into a nullable local. The request is built only after the object
 * closes. Only refID and jobType are required; the other nine keys may be absent or null. Writing
 * emits all eleven names in one fixed order.
 */
package com.ralrivio.ngp.payment_data.data_source.remote.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON adapter for [GooglePayPreauthRequest]. Every field is written, including null optional fields.
 */
class GooglePayPreauthRequestJsonAdapter(moshi: Moshi) : JsonAdapter<GooglePayPreauthRequest>() {
    /**
     * selectName returns a key's position in this list, so the order must match the when branches
     * in fromJson; for example "jobType" is position 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "refID", "googlePayToken", "chargeAmount", "jobType",
        "advPickupTime", "pickupAddrRef", "pickupAddrLat", "pickupAddrLng",
        "destAddrRef", "destAddrLat", "destAddrLng",
    )

    /**
     * The last argument only names the field in Moshi error messages, and the same adapter also
     * serves jobType. A JSON null comes back as null here, and the callers turn it into an error.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "refID")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "googlePayToken")
    /**
     * javaObjectType asks for boxed Double so that null can be read and written; the adapter is
     * shared by the amount and all four coordinates.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "chargeAmount")

    override fun fromJson(reader: JsonReader): GooglePayPreauthRequest {
        reader.beginObject()
        // Locals start as null so that, after the loop, null means the key was absent or, for
        // optional fields, was sent as null; a repeated key keeps its last value.
        var refID: String? = null
        var googlePayToken: String? = null
        var chargeAmount: Double? = null
        var jobType: String? = null
        var advPickupTime: String? = null
        var pickupAddrRef: String? = null
        var pickupAddrLat: Double? = null
        var pickupAddrLng: Double? = null
        var destAddrRef: String? = null
        var destAddrLat: Double? = null
        var destAddrLng: Double? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with a null value fails here with unexpectedNull, which is told
                // apart from an absent key that missingProperty reports later.
                0 -> refID = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("refID", "refID", reader)
                1 -> googlePayToken = nullableStringAdapter.fromJson(reader)
                2 -> chargeAmount = nullableDoubleAdapter.fromJson(reader)
                3 -> jobType = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("jobType", "jobType", reader)
                4 -> advPickupTime = nullableStringAdapter.fromJson(reader)
                5 -> pickupAddrRef = nullableStringAdapter.fromJson(reader)
                6 -> pickupAddrLat = nullableDoubleAdapter.fromJson(reader)
                7 -> pickupAddrLng = nullableDoubleAdapter.fromJson(reader)
                8 -> destAddrRef = nullableStringAdapter.fromJson(reader)
                9 -> destAddrLat = nullableDoubleAdapter.fromJson(reader)
                10 -> destAddrLng = nullableDoubleAdapter.fromJson(reader)
                -1 -> {
                    // selectName leaves an unmatched name unread, so it is skipped before the
                    // value; an unknown key such as "tip" is therefore ignored whatever its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Building waits until every key is read, so keys may arrive in any order; a missing refID
        // or jobType throws here.
        return GooglePayPreauthRequest(
            refID = refID ?: throw Util.missingProperty("refID", "refID", reader),
            googlePayToken = googlePayToken,
            chargeAmount = chargeAmount,
            jobType = jobType ?: throw Util.missingProperty("jobType", "jobType", reader),
            advPickupTime = advPickupTime,
            pickupAddrRef = pickupAddrRef,
            pickupAddrLat = pickupAddrLat,
            pickupAddrLng = pickupAddrLng,
            destAddrRef = destAddrRef,
            destAddrLat = destAddrLat,
            destAddrLng = destAddrLng,
        )
    }

    /**
     * A null request throws instead of being written as JSON null, and nullSafe() wraps the
     * adapter to allow that. Whether null optional values appear in the output follows the
     * writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: GooglePayPreauthRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("refID")
        stringAdapter.toJson(writer, value.refID)
        writer.name("googlePayToken")
        nullableStringAdapter.toJson(writer, value.googlePayToken)
        writer.name("chargeAmount")
        nullableDoubleAdapter.toJson(writer, value.chargeAmount)
        writer.name("jobType")
        stringAdapter.toJson(writer, value.jobType)
        writer.name("advPickupTime")
        nullableStringAdapter.toJson(writer, value.advPickupTime)
        writer.name("pickupAddrRef")
        nullableStringAdapter.toJson(writer, value.pickupAddrRef)
        writer.name("pickupAddrLat")
        nullableDoubleAdapter.toJson(writer, value.pickupAddrLat)
        writer.name("pickupAddrLng")
        nullableDoubleAdapter.toJson(writer, value.pickupAddrLng)
        writer.name("destAddrRef")
        nullableStringAdapter.toJson(writer, value.destAddrRef)
        writer.name("destAddrLat")
        nullableDoubleAdapter.toJson(writer, value.destAddrLat)
        writer.name("destAddrLng")
        nullableDoubleAdapter.toJson(writer, value.destAddrLng)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GooglePayPreauthRequest)"
}
