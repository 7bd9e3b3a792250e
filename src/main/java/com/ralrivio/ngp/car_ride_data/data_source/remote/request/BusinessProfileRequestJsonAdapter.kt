/*
 * Converts BusinessProfileRequest to and from a JSON object with six string properties. fromJson
 * matches each key against options and reads each value through one shared string adapter into
 * locals. It builds the object only after endObject. toJson writes the same six names in a fixed
 * order. Every property is required and must be non-null when read.
 */
package com.ralrivio.ngp.car_ride_data.data_source.remote.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BusinessProfileRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BusinessProfileRequest>() {
    /**
     * The index order here must match the when branches in fromJson: selectName returns 0 for
     * "source" through 5 for "paymentType", and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("source", "userId", "companyId",
        "companyName", "groupId", "paymentType")

    /**
     * One String adapter serves all six properties, and the "source" argument only names it for
     * Moshi. A JSON null read through it comes back as null, which the branches below reject.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "source")

    override fun fromJson(reader: JsonReader): BusinessProfileRequest {
        var source: String? = null
        var userId: String? = null
        var companyId: String? = null
        var companyName: String? = null
        var groupId: String? = null
        var paymentType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A key present with a JSON null fails here at once with unexpectedNull. A
                // repeated key simply overwrites the earlier value.
                0 -> source = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("source",
                    "source", reader)

                1 -> userId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                    "userId", reader)
                2 -> companyId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("companyId",
                    "companyId", reader)
                3 -> companyName = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("companyName",
                    "companyName", reader)
                4 -> groupId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupId",
                    "groupId", reader)
                5 -> paymentType = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentType",
                    "paymentType", reader)
            }
        }
        // Required-property checks run only after the whole object is consumed, so an absent key
        // fails below. For example, {"source":"a"} passes the loop and then throws missingProperty
        // for userId, the first missing argument checked.
        reader.endObject()
        return BusinessProfileRequest(
            source = source ?: throw Util.missingProperty("source", "source", reader),
            userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
            companyId = companyId ?: throw Util.missingProperty("companyId", "companyId", reader),
            companyName = companyName ?: throw Util.missingProperty("companyName", "companyName", reader),
            groupId = groupId ?: throw Util.missingProperty("groupId", "groupId", reader),
            paymentType = paymentType ?: throw Util.missingProperty("paymentType", "paymentType", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BusinessProfileRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are written in the same order as options, so the output has exactly the keys that
        // fromJson requires.
        writer.beginObject()
        writer.name("source")
        this.stringAdapter.toJson(writer, value_.source)
        writer.name("userId")
        this.stringAdapter.toJson(writer, value_.userId)
        writer.name("companyId")
        this.stringAdapter.toJson(writer, value_.companyId)
        writer.name("companyName")
        this.stringAdapter.toJson(writer, value_.companyName)
        writer.name("groupId")
        this.stringAdapter.toJson(writer, value_.groupId)
        writer.name("paymentType")
        this.stringAdapter.toJson(writer, value_.paymentType)
        writer.endObject()
    }

    /**
     * The capacity of 44 is the exact length: 21 for "GeneratedJsonAdapter(", 22 for
     * "BusinessProfileRequest" and 1 for ')'.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("BusinessProfileRequest").append(')')
    }
}
