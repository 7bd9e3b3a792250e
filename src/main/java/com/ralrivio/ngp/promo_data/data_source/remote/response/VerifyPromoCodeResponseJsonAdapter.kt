/*
 * Reads and writes VerifyPromoCodeResponse as a JSON object with responseCode, message and a
 * single nested promo. Each field adapter is obtained once in the constructor and reused on every
 * call. fromJson fills nullable locals as keys appear and builds the response at the end. toJson
 * writes the three keys back in the same fixed order.
 */
package com.ralrivio.ngp.promo_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VerifyPromoCodeResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VerifyPromoCodeResponse>() {
    override fun toString(): String = "GeneratedJsonAdapter(VerifyPromoCodeResponse)"


    /**
     * selectName returns positions in this list, and they must match when branches 0 to 2 below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("responseCode", "message", "promo")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, setOf(), "responseCode")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, setOf(), "message")
    /**
     * The nested promo object is decoded by the adapter Moshi resolves for PromoCodeResponse, not
     * by code in this class.
     */
    private val nullablePromoCodeResponseAdapter: JsonAdapter<PromoCodeResponse?> =
        moshi.adapter(PromoCodeResponse::class.java, setOf(), "promo")

    override fun fromJson(reader: JsonReader): VerifyPromoCodeResponse {
        var responsecode: Int? = null
        var message: String? = null
        var promo: PromoCodeResponse? = null

        reader.beginObject()
        // Keys may arrive in any order, and a repeated key overwrites the earlier value; for
        // example, two "message" entries keep the last.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> responsecode = nullableIntAdapter.fromJson(reader)
                1 -> message = nullableStringAdapter.fromJson(reader)
                2 -> promo = nullablePromoCodeResponseAdapter.fromJson(reader)
                -1 -> {
                    // Both the unknown name and its value are skipped, so extra fields from the
                    // server do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return VerifyPromoCodeResponse(responsecode, message, promo)
    }

    override fun toJson(writer: JsonWriter, value_: VerifyPromoCodeResponse?) {
        // This throws rather than writing null, and nullSafe() on this adapter is needed to permit
        // a null value.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("responseCode")
        nullableIntAdapter.toJson(writer, value_.responseCode)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("promo")
        nullablePromoCodeResponseAdapter.toJson(writer, value_.promo)
        writer.endObject()
    }
}
