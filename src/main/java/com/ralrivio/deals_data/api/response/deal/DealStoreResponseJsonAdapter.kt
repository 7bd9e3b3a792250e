/*
 * Reads and writes DealStoreResponse as a nine-key JSON object through three delegate adapters
 * from the supplied Moshi: one for strings, one for the boolean and one for the merchant list.
 * fromJson fills nullable locals in one pass and builds the object only at the end, so input key
 * order does not matter. toJson writes the keys in the order of the options table.
 */
package com.ralrivio.deals_data.api.response.deal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class DealStoreResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<DealStoreResponse>() {
    /**
     * Positions 0 to 8 are the indices selectName returns, and they must match the when branches
     * below; for example, merchants is 3 and address is 8. Adding a key means appending it here
     * and adding a matching branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_id", "active", "name",
        "merchants", "website", "challengeCode", "updatedAt", "createdAt", "address")

    /**
     * This single string adapter is reused for all seven string fields, not only id.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "id")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "active")

    private val nullableListOfNullableDealMerchantResponseAdapter:
            JsonAdapter<List<DealMerchantResponse?>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, DealMerchantResponse::class.java),
        emptySet(), "merchants")

    override fun fromJson(reader: JsonReader): DealStoreResponse {
        var id: String? = null
        var active: Boolean? = null
        var name: String? = null
        var merchants: List<DealMerchantResponse?>? = null
        var website: String? = null
        var challengeCode: String? = null
        var updatedAt: String? = null
        var createdAt: String? = null
        var address: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key outside the table, and such keys are skipped. A
            // repeated key keeps its last value.
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> active = nullableBooleanAdapter.fromJson(reader)
                2 -> name = nullableStringAdapter.fromJson(reader)
                3 -> merchants = nullableListOfNullableDealMerchantResponseAdapter.fromJson(reader)
                4 -> website = nullableStringAdapter.fromJson(reader)
                5 -> challengeCode = nullableStringAdapter.fromJson(reader)
                6 -> updatedAt = nullableStringAdapter.fromJson(reader)
                7 -> createdAt = nullableStringAdapter.fromJson(reader)
                8 -> address = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys never seen stay null, so an empty object {} produces an instance with every field
        // null.
        return DealStoreResponse(
            id = id,
            active = active,
            name = name,
            merchants = merchants,
            website = website,
            challengeCode = challengeCode,
            updatedAt = updatedAt,
            createdAt = createdAt,
            address = address,
        )
    }

    override fun toJson(writer: JsonWriter, value: DealStoreResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Each name must be written immediately before its value. The delegate then writes the
        // value, including nulls, which the writer may drop depending on its serializeNulls
        // setting.
        writer.name("_id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("active")
        nullableBooleanAdapter.toJson(writer, value.active)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("merchants")
        nullableListOfNullableDealMerchantResponseAdapter.toJson(writer, value.merchants)
        writer.name("website")
        nullableStringAdapter.toJson(writer, value.website)
        writer.name("challengeCode")
        nullableStringAdapter.toJson(writer, value.challengeCode)
        writer.name("updatedAt")
        nullableStringAdapter.toJson(writer, value.updatedAt)
        writer.name("createdAt")
        nullableStringAdapter.toJson(writer, value.createdAt)
        writer.name("address")
        nullableStringAdapter.toJson(writer, value.address)
        writer.endObject()
    }

    /**
     * The capacity of 39 is the exact length: 21 characters of prefix, 17 for DealStoreResponse
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("DealStoreResponse").append(')')
    }
}
