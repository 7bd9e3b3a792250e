/*
 * Converts PromoRecommendationResponse to and from a JSON object with the keys responseCode,
 * message and promos. The constructor fetches one adapter per field from the Moshi instance.
 * fromJson and toJson then hand each field's value to those adapters, so the nested
 * PromoCodeResponse items are handled by whatever list adapter Moshi supplies.
 */
package com.ralrivio.ngp.promo_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PromoRecommendationResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PromoRecommendationResponse>() {
    override fun toString(): String = "GeneratedJsonAdapter(PromoRecommendationResponse)"


    /**
     * The order matters: selectName returns a key's index in this list, and the when branches in
     * fromJson map indexes 0, 1 and 2 to the fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("responseCode", "message", "promos")

    /**
     * javaObjectType requests the boxed Integer adapter, which accepts a JSON null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, setOf(), "responseCode")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, setOf(), "message")
    /**
     * Types.newParameterizedType builds the List<PromoCodeResponse> type at runtime, because a
     * Kotlin class literal cannot carry the element type.
     */
    private val nullableListOfPromoCodeResponseAdapter: JsonAdapter<List<PromoCodeResponse>?> =
        moshi.adapter<List<PromoCodeResponse>?>(
            Types.newParameterizedType(
                List::class.java,
                PromoCodeResponse::class.java
            ), setOf(), "promos"
        )

    override fun fromJson(reader: JsonReader): PromoRecommendationResponse {
        // A key that never appears leaves its variable null, so a parsed response can hold any
        // subset of the three fields.
        var responsecode: Int? = null
        var message: String? = null
        var promos: List<PromoCodeResponse>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> responsecode = nullableIntAdapter.fromJson(reader)
                1 -> message = nullableStringAdapter.fromJson(reader)
                2 -> promos = nullableListOfPromoCodeResponseAdapter.fromJson(reader)
                -1 -> {
                    // A key that matches none of the options gives -1, and both its name and value
                    // are consumed; for example {"extra":[1,2],"message":"ok"} yields message "ok"
                    // and null elsewhere.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PromoRecommendationResponse(responsecode, message, promos)
    }

    override fun toJson(writer: JsonWriter, value_: PromoRecommendationResponse?) {
        // A null value is rejected rather than written as JSON null, and callers must wrap this
        // adapter with nullSafe() to allow null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null field values still go through the field adapters, so whether a key is written with
        // null depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("responseCode")
        nullableIntAdapter.toJson(writer, value_.responseCode)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("promos")
        nullableListOfPromoCodeResponseAdapter.toJson(writer, value_.promos)
        writer.endObject()
    }
}
