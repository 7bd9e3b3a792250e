/*
 * Reads and writes NgpCOFPaymentMethodsRequest as a JSON object with four required string fields.
 * One string adapter handles every field. fromJson fills local nullables as keys arrive, in any
 * order, and builds the request only once all four are set. A key given as JSON null fails at
 * once, a key that never appears fails after the object closes, and unknown keys are skipped.
 * toJson writes the four keys in a fixed order.
 */
package com.ralrivio.ngp.payment_data.data_source.remote.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NgpCOFPaymentMethodsRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NgpCOFPaymentMethodsRequest>() {
    /**
     * The index order here fixes the numbers matched in fromJson, from 0 for countryCode through 3
     * for deviceType.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("countryCode", "mobile",
        "deviceUDID", "deviceType")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "countryCode")

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("NgpCOFPaymentMethodsRequest")
            .append(')')
    }

    override fun fromJson(reader: JsonReader): NgpCOFPaymentMethodsRequest {
        var countryCode: String? = null
        var mobile: String? = null
        var deviceUDID: String? = null
        var deviceType: String? = null
        reader.beginObject()
        // A repeated key overwrites the earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null throws here instead of leaving the field unset.
                0 -> countryCode = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("countryCode", "countryCode", reader)
                1 -> mobile = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("mobile", "mobile", reader)
                2 -> deviceUDID = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("deviceUDID", "deviceUDID", reader)
                3 -> deviceType = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("deviceType", "deviceType", reader)
            }
        }
        // The missing-field checks run only after endObject, so the whole object is consumed
        // before any absent field throws.
        reader.endObject()
        return NgpCOFPaymentMethodsRequest(
            countryCode = countryCode ?: throw
                    Util.missingProperty("countryCode", "countryCode", reader),
            mobile = mobile ?: throw
                    Util.missingProperty("mobile", "mobile", reader),
            deviceUDID = deviceUDID ?: throw
                    Util.missingProperty("deviceUDID", "deviceUDID", reader),
            deviceType = deviceType ?: throw
                    Util.missingProperty("deviceType", "deviceType", reader)
        )
    }

    /**
     * A null request throws, so callers writing nullable values must wrap the adapter with
     * nullSafe.
     */
    override fun toJson(writer: JsonWriter, request: NgpCOFPaymentMethodsRequest?) {
        if (request == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("countryCode")
        stringAdapter.toJson(writer, request.countryCode)
        writer.name("mobile")
        stringAdapter.toJson(writer, request.mobile)
        writer.name("deviceUDID")
        stringAdapter.toJson(writer, request.deviceUDID)
        writer.name("deviceType")
        stringAdapter.toJson(writer, request.deviceType)
        writer.endObject()
    }
}
