/*
 * Converts NgpInitPayLahECRequest to and from a JSON object with three required string keys.
 * fromJson reads the keys in any order into nullable locals and skips unknown keys. It then checks
 * that each key was present and builds the object with the plain constructor; no mask or
 * reflection is needed because no field has a default. toJson writes the three keys in a fixed
 * order through one shared string adapter.
 */
package com.ralrivio.ngp.payment_data.data_source.remote.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class NgpInitPayLahECRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<NgpInitPayLahECRequest>() {

    /**
     * The order of the keys sets the indexes 0 to 2 used by the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cardRegRef", "payLahMobile", "cdgDeepLink")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "cardRegRef")

    override fun fromJson(reader: JsonReader): NgpInitPayLahECRequest {
        reader.beginObject()

        var cardRegRef: String? = null
        var payLahMobile: String? = null
        var cdgDeepLink: String? = null

        while (reader.hasNext()) {
            val index: Int = reader.selectName(options)
            when (index) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A key whose value is a JSON null fails here as an unexpected null, naming the
                // field.
                0 -> cardRegRef = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("cardRegRef", "cardRegRef", reader)

                1 -> payLahMobile = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("payLahMobile", "payLahMobile", reader)

                2 -> cdgDeepLink = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("cdgDeepLink", "cdgDeepLink", reader)
            }
        }
        reader.endObject()

        // The checks run in declaration order, so when several keys are absent the error names
        // cardRegRef first.
        cardRegRef = cardRegRef ?: throw Util.missingProperty("cardRegRef", "cardRegRef", reader)
        payLahMobile = payLahMobile ?: throw Util.missingProperty("payLahMobile", "payLahMobile", reader)
        cdgDeepLink = cdgDeepLink ?: throw Util.missingProperty("cdgDeepLink", "cdgDeepLink", reader)


        return NgpInitPayLahECRequest(cardRegRef, payLahMobile, cdgDeepLink)
    }

    override fun toJson(writer: JsonWriter, value: NgpInitPayLahECRequest?) {
        // A null value throws here; callers must wrap the adapter with nullSafe() to handle null
        // values.
        value ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )

        writer.beginObject()
        writer.name("cardRegRef")
        stringAdapter.toJson(writer, value.cardRegRef)
        writer.name("payLahMobile")
        stringAdapter.toJson(writer, value.payLahMobile)
        writer.name("cdgDeepLink")
        stringAdapter.toJson(writer, value.cdgDeepLink)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 44 is the exact length: 21 for the prefix, 22 for the class name and 1 for
        // the closing parenthesis.
        return buildString(44) {
            append("GeneratedJsonAdapter(")
                .append("NgpInitPayLahECRequest")
                .append(')')
        }
    }
}
