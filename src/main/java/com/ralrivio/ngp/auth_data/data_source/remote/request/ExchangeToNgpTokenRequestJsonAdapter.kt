/*
 * Reads and writes ExchangeToNgpTokenRequest as a JSON object with three string fields through
 * Moshi. fromJson walks the object key by key, matches each name against options and decodes each
 * value with the one shared stringAdapter, then builds the request. toJson writes the same three
 * keys in a fixed order.
 */
package com.ralrivio.ngp.auth_data.data_source.remote.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ExchangeToNgpTokenRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ExchangeToNgpTokenRequest>() {
    /**
     * This order sets the indexes that selectName returns: 0 is accessToken, 1 is countryCode and
     * 2 is mobile.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("accessToken", "countryCode", "mobile")

    private val stringAdapter: JsonAdapter<kotlin.String> =
        moshi.adapter<kotlin.String>(
            kotlin.String::class.java,
            emptySet(),
            "accessToken",
        )

    override fun fromJson(reader: JsonReader): ExchangeToNgpTokenRequest {
        var accessToken: kotlin.String? = null
        var countryCode: kotlin.String? = null
        var mobile: kotlin.String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key gives -1 and is skipped, a repeated key overwrites the earlier value,
            // and an explicit null throws, so {"mobile":null} fails at that key.
            when (reader.selectName(options)) {
                0 ->
                    accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken", "accessToken", reader)
                1 ->
                    countryCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countryCode", "countryCode", reader)
                2 ->
                    mobile = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mobile", "mobile", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                else -> {}
            }
        }
        reader.endObject()
        // Checked only after the whole object is read, so absent keys throw here;
        // {"accessToken":"a","countryCode":"c"} fails on mobile.
        return ExchangeToNgpTokenRequest(
            accessToken = accessToken ?: throw Util.missingProperty("accessToken", "accessToken", reader),
            countryCode = countryCode ?: throw Util.missingProperty("countryCode", "countryCode", reader),
            mobile = mobile ?: throw Util.missingProperty("mobile", "mobile", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ExchangeToNgpTokenRequest?,
    ) {
        // Null input throws here; callers that need to write null must wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accessToken")
        stringAdapter.toJson(writer, value_.accessToken)
        writer.name("countryCode")
        stringAdapter.toJson(writer, value_.countryCode)
        writer.name("mobile")
        stringAdapter.toJson(writer, value_.mobile)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ExchangeToNgpTokenRequest)"
}
