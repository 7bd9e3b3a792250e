/*
 * Reads and writes CN3PlusAddressResponse as a JSON object with Moshi, matching eleven keys by
 * their position in a fixed options table. fromJson walks the object one key at a time. It stores
 * each recognised value in a local variable and skips any other key, then builds the response once
 * the object is closed. toJson writes every property in the same key order. Nested pickup points
 * and the nested reference address are handed to adapters obtained from the same Moshi instance.
 */
package com.ralrivio.taxi_data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CN3PlusAddressResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CN3PlusAddressResponse>() {
    /**
     * selectName returns a key's index in this list, and the when branches in fromJson depend on
     * that order; for example "addrLat" is index 5, so reordering this list without the branches
     * would store values in the wrong variables.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "address", "postcode",
            "geoDistance", "addrRef", "addrLat", "addrLng", "addrType", "pickupPoints", "favID",
            "reference")

    /**
     * One adapter serves all seven optional string properties; a JSON null yields null here rather
     * than an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "name")

    /**
     * Used only for addrLat and addrLng, the two properties that must be non-null; each call site
     * does its own null check.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "addrLat")

    private val nullableListOfCN3PlusPickupPointResponseAdapter:
            JsonAdapter<List<CN3PlusPickupPointResponse>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            CN3PlusPickupPointResponse::class.java), emptySet(), "pickupPoints")

    /**
     * The reference property has the same type as the object being parsed, so parsing can recurse
     * through nested reference objects.
     */
    private val nullableCN3PlusAddressResponseAdapter:
            JsonAdapter<CN3PlusAddressResponse?> = moshi.adapter(CN3PlusAddressResponse::class.java,
            emptySet(), "reference")

    /**
     * Capacity 44 is the exact length of the result: 21 characters of prefix, 22 of class name and
     * one closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("CN3PlusAddressResponse").append(')') }

    override fun fromJson(reader: JsonReader): CN3PlusAddressResponse {
        reader.beginObject()
        var name: String? = null
        var address: String? = null
        var postcode: String? = null
        var geoDistance: String? = null
        var addrRef: String? = null
        var addrLat: String? = null
        var addrLng: String? = null
        var addrType: String? = null
        var pickupPoints: List<CN3PlusPickupPointResponse>? = null
        var favID: String? = null
        var reference: CN3PlusAddressResponse? = null
        // A key seen twice keeps its last value, since each branch simply reassigns its variable.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = nullableStringAdapter.fromJson(reader)
                1 -> address = nullableStringAdapter.fromJson(reader)
                2 -> postcode = nullableStringAdapter.fromJson(reader)
                3 -> geoDistance = nullableStringAdapter.fromJson(reader)
                4 -> addrRef = nullableStringAdapter.fromJson(reader)
                // An addrLat key holding JSON null fails here with unexpectedNull, which is
                // separate from the missingProperty error raised after the loop when the key never
                // appears.
                5 -> addrLat = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("addrLat",
                        "addrLat", reader)
                6 -> addrLng = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("addrLng",
                        "addrLng", reader)
                7 -> addrType = nullableStringAdapter.fromJson(reader)
                8 -> pickupPoints = nullableListOfCN3PlusPickupPointResponseAdapter.fromJson(reader)
                9 -> favID = nullableStringAdapter.fromJson(reader)
                10 -> reference = nullableCN3PlusAddressResponseAdapter.fromJson(reader)
                -1 -> {
                    // Unrecognised keys, for which selectName gives -1, are consumed together with
                    // their values so the loop resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Optional properties stay null when absent, while an addrLat or addrLng never seen in the
        // object makes construction fail with missingProperty naming that property.
        val _result = CN3PlusAddressResponse(
                name = name,
                address = address,
                postcode = postcode,
                geoDistance = geoDistance,
                addrRef = addrRef,
                addrLat = addrLat ?: throw Util.missingProperty("addrLat", "addrLat", reader),
                addrLng = addrLng ?: throw Util.missingProperty("addrLng", "addrLng", reader),
                addrType = addrType,
                pickupPoints = pickupPoints,
                favID = favID,
                reference = reference
        )
        return _result
    }

    override fun toJson(writer: JsonWriter, value_: CN3PlusAddressResponse?) {
        if (value_ == null) {
            // Null is refused rather than written; as the message says, the nullSafe wrapper is
            // needed to write null values.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // A name is written for every property, even when its value is null, in the same order as
        // the options table.
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("address")
        nullableStringAdapter.toJson(writer, value_.address)
        writer.name("postcode")
        nullableStringAdapter.toJson(writer, value_.postcode)
        writer.name("geoDistance")
        nullableStringAdapter.toJson(writer, value_.geoDistance)
        writer.name("addrRef")
        nullableStringAdapter.toJson(writer, value_.addrRef)
        writer.name("addrLat")
        stringAdapter.toJson(writer, value_.addrLat)
        writer.name("addrLng")
        stringAdapter.toJson(writer, value_.addrLng)
        writer.name("addrType")
        nullableStringAdapter.toJson(writer, value_.addrType)
        writer.name("pickupPoints")
        nullableListOfCN3PlusPickupPointResponseAdapter.toJson(writer, value_.pickupPoints)
        writer.name("favID")
        nullableStringAdapter.toJson(writer, value_.favID)
        writer.name("reference")
        nullableCN3PlusAddressResponseAdapter.toJson(writer, value_.reference)
        writer.endObject()
    }
}
