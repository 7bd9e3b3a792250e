/*
 * Converts between a JSON object and DealsWalletItemResponse.Metadata. It uses the same read loop
 * and fixed-order write as the wallet item adapter, but over three string keys that share one
 * string adapter.
 */
package com.ralrivio.deals_data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi


class DealsWalletItemResponse_MetadataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DealsWalletItemResponse.Metadata>() {
    /**
     * Indices 0 to 2 map to orderId, orderNo and revocationReason in the when below, so this order
     * must match those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("orderId", "orderNo", "revocationReason")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "orderId")

    /**
     * The capacity of 54 is 21 characters of prefix, 32 of type name and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("DealsWalletItemResponse.Metadata").append(')')
    }

    override fun fromJson(reader: JsonReader): DealsWalletItemResponse.Metadata {
        // Each field starts as null, so a missing key stays null. An object with none of the three
        // keys yields a Metadata whose fields are all null.
        reader.beginObject()
        var orderId: String? = null
        var orderNo: String? = null
        var revocationReason: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                -1 -> {
                    // selectName does not consume an unknown name, so the name and its value are
                    // skipped here before the next key is read.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> orderId = nullableStringAdapter.fromJson(reader)

                1 -> orderNo = nullableStringAdapter.fromJson(reader)

                2 -> revocationReason = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return DealsWalletItemResponse.Metadata(
            orderId = orderId,
            orderNo = orderNo,
            revocationReason = revocationReason
        )
    }

    /**
     * Always writes all three names, even for null values. A null Metadata itself throws rather
     * than being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: DealsWalletItemResponse.Metadata?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("orderId")
        nullableStringAdapter.toJson(writer, value_.orderId)
        writer.name("orderNo")
        nullableStringAdapter.toJson(writer, value_.orderNo)
        writer.name("revocationReason")
        nullableStringAdapter.toJson(writer, value_.revocationReason)
        writer.endObject()
    }
}
