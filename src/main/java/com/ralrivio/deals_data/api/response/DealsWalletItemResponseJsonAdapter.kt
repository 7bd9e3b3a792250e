/*
 * Converts between a JSON object and DealsWalletItemResponse one key at a time. The constructor
 * asks Moshi for the sub-adapters once. fromJson then streams the object's keys, matches each
 * against a fixed name table and hands it to the right sub-adapter, and finally builds the data
 * class from the collected locals. toJson writes the same keys back in table order. The name
 * table, the numbers on the when branches and the data class's @Json names must stay in step,
 * because a key is found only by its position in the table.
 */
package com.ralrivio.deals_data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi


class DealsWalletItemResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DealsWalletItemResponse>() {
    /**
     * A key's position in this list is its branch number in fromJson: "_id" is 0 and
     * "redeemptionUrl" is 17. Inserting a key shifts every later index, so the when branches must
     * be renumbered with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_id", "userId", "transactionId",
        "storeId", "type", "source", "metadata", "expiresAt", "assignedAt", "createdAt", "updatedAt",
        "__v", "currentRequestId", "redeemedAt", "code", "revokedAt", "voucherDetail",
        "redeemptionUrl")

    /**
     * One string adapter serves all fifteen string fields; the "id" argument only labels the
     * adapter in Moshi's error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "id")

    private val nullableMetadataAdapter: JsonAdapter<DealsWalletItemResponse.Metadata?> =
        moshi.adapter(DealsWalletItemResponse.Metadata::class.java, emptySet(), "metadata")

    /**
     * Int::class.javaObjectType asks for the boxed Integer adapter, which lets the "__v" field
     * hold null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "v")

    private val nullableVoucherDetailAdapter: JsonAdapter<DealsWalletItemResponse.VoucherDetail?> =
        moshi.adapter(DealsWalletItemResponse.VoucherDetail::class.java, emptySet(), "voucherDetail")

    /**
     * The capacity of 45 is the exact length of the result: 21 characters of prefix, 23 of type
     * name and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("DealsWalletItemResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): DealsWalletItemResponse {
        // Fails unless the next token starts an object. Every field starts as null, so a key the
        // JSON omits stays null in the result.
        reader.beginObject()
        var id: String? = null
        var userId: String? = null
        var transactionId: String? = null
        var storeId: String? = null
        var type: String? = null
        var source: String? = null
        var metadata: DealsWalletItemResponse.Metadata? = null
        var expiresAt: String? = null
        var assignedAt: String? = null
        var createdAt: String? = null
        var updatedAt: String? = null
        var version: Int? = null
        var currentRequestId: String? = null
        var redeemedAt: String? = null
        var code: String? = null
        var revokedAt: String? = null
        var voucherDetail: DealsWalletItemResponse.VoucherDetail? = null
        var redeemptionUrl: String? = null
        // Loops until the object's closing brace. If a key appears twice, the later value
        // overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so both the name
                    // and its whole value, nested objects included, must be skipped to keep the
                    // reader in step.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> id = nullableStringAdapter.fromJson(reader)

                1 -> userId = nullableStringAdapter.fromJson(reader)

                2 -> transactionId = nullableStringAdapter.fromJson(reader)

                3 -> storeId = nullableStringAdapter.fromJson(reader)

                4 -> type = nullableStringAdapter.fromJson(reader)

                5 -> source = nullableStringAdapter.fromJson(reader)

                6 -> metadata = nullableMetadataAdapter.fromJson(reader)

                7 -> expiresAt = nullableStringAdapter.fromJson(reader)

                8 -> assignedAt = nullableStringAdapter.fromJson(reader)

                9 -> createdAt = nullableStringAdapter.fromJson(reader)

                10 -> updatedAt = nullableStringAdapter.fromJson(reader)

                // For example, the key "__v" has index 11 and lands here; the local is named
                // version but is passed to the constructor as v.
                11 -> version = nullableIntAdapter.fromJson(reader)

                12 -> currentRequestId = nullableStringAdapter.fromJson(reader)

                13 -> redeemedAt = nullableStringAdapter.fromJson(reader)

                14 -> code = nullableStringAdapter.fromJson(reader)

                15 -> revokedAt = nullableStringAdapter.fromJson(reader)

                16 -> voucherDetail = nullableVoucherDetailAdapter.fromJson(reader)

                17 -> redeemptionUrl = nullableStringAdapter.fromJson(reader)
            }
        }
        // Consumes the closing brace, which leaves the reader positioned after this object for the
        // caller.
        reader.endObject()
        return DealsWalletItemResponse(
            id = id,
            userId = userId,
            transactionId = transactionId,
            storeId = storeId,
            type = type,
            source = source,
            metadata = metadata,
            expiresAt = expiresAt,
            assignedAt = assignedAt,
            createdAt = createdAt,
            updatedAt = updatedAt,
            v = version,
            currentRequestId = currentRequestId,
            redeemedAt = redeemedAt,
            code = code,
            revokedAt = revokedAt,
            voucherDetail = voucherDetail,
            redeemptionUrl = redeemptionUrl
        )
    }

    /**
     * Writes all eighteen keys in table order, including those whose value is null, and hands each
     * value to the same sub-adapter that reads it.
     */
    override fun toJson(writer: JsonWriter, value_: DealsWalletItemResponse?) {
        // A null item itself is rejected, so callers that write optional items need the nullSafe
        // wrapper named in the message.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("userId")
        nullableStringAdapter.toJson(writer, value_.userId)
        writer.name("transactionId")
        nullableStringAdapter.toJson(writer, value_.transactionId)
        writer.name("storeId")
        nullableStringAdapter.toJson(writer, value_.storeId)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("source")
        nullableStringAdapter.toJson(writer, value_.source)
        writer.name("metadata")
        nullableMetadataAdapter.toJson(writer, value_.metadata)
        writer.name("expiresAt")
        nullableStringAdapter.toJson(writer, value_.expiresAt)
        writer.name("assignedAt")
        nullableStringAdapter.toJson(writer, value_.assignedAt)
        writer.name("createdAt")
        nullableStringAdapter.toJson(writer, value_.createdAt)
        writer.name("updatedAt")
        nullableStringAdapter.toJson(writer, value_.updatedAt)
        writer.name("__v")
        nullableIntAdapter.toJson(writer, value_.v)
        writer.name("currentRequestId")
        nullableStringAdapter.toJson(writer, value_.currentRequestId)
        writer.name("redeemedAt")
        nullableStringAdapter.toJson(writer, value_.redeemedAt)
        writer.name("code")
        nullableStringAdapter.toJson(writer, value_.code)
        writer.name("revokedAt")
        nullableStringAdapter.toJson(writer, value_.revokedAt)
        writer.name("voucherDetail")
        nullableVoucherDetailAdapter.toJson(writer, value_.voucherDetail)
        writer.name("redeemptionUrl")
        nullableStringAdapter.toJson(writer, value_.redeemptionUrl)
        writer.endObject()
    }
}
