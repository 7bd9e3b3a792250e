/*
 * Converts PayLahInfo to and from a JSON object with three keys, each of which may be null.
 * Reading collects the values in local variables as keys arrive, skips unknown keys, and then
 * builds the object. Writing puts out the keys in a fixed order. Both directions use the string
 * and boolean adapters taken from the Moshi instance passed in.
 */
package com.ralrivio.ngp.payment_data.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PayLahInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PayLahInfo>() {
    /**
     * The index of each name here is the branch number used in fromJson, so reordering this list
     * would put values into the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("phoneNumber", "unitId", "isRegistered")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "phoneNumber",
        )

    // Boxed Boolean so that JSON nulls are accepted
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "isRegistered",
        )

    /**
     * A key absent from the JSON leaves its field null, and if a key appears twice the last value
     * wins.
     */
    override fun fromJson(reader: JsonReader): PayLahInfo {
        var phoneNumber: String? = null
        var unitId: String? = null
        var isRegistered: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> phoneNumber = nullableStringAdapter.fromJson(reader)
                1 -> unitId = nullableStringAdapter.fromJson(reader)
                2 -> isRegistered = nullableBooleanAdapter.fromJson(reader)
                else -> {
                    // selectName returns -1 for names not in options, so both the name and its
                    // value must be consumed to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return PayLahInfo(
            phoneNumber = phoneNumber,
            unitId = unitId,
            isRegistered = isRegistered,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: PayLahInfo?,
    ) {
        // The adapter does not handle a null object itself, so callers must wrap it with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("phoneNumber")
        nullableStringAdapter.toJson(writer, value.phoneNumber)
        writer.name("unitId")
        nullableStringAdapter.toJson(writer, value.unitId)
        writer.name("isRegistered")
        nullableBooleanAdapter.toJson(writer, value.isRegistered)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"PayLahInfo"})"
}
