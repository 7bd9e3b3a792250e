/*
 * Converts a RewardsMarkAsUsedResponse to and from JSON with the keys "id" and "status", which are
 * both nullable and have no defaults. An absent key and a JSON null both leave the field null, and
 * unknown keys are skipped, so a missing field never causes a failure.
 */
package com.ralrivio.marketplace_data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RewardsMarkAsUsedResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RewardsMarkAsUsedResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "status")

    /**
     * The boxed Integer type is requested so that the adapter accepts a JSON null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "status")

    override fun toString(): String =
        buildString(47) {
            append("GeneratedJsonAdapter(").append("RewardsMarkAsUsedResponse")
            append(')')
        }

    override fun fromJson(reader: JsonReader): RewardsMarkAsUsedResponse {
        var id: Int? = null
        var status: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableIntAdapter.fromJson(reader)
                1 -> status = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RewardsMarkAsUsedResponse(
            id = id,
            status = status,
        )
    }

    override fun toJson(writer: JsonWriter, value_: RewardsMarkAsUsedResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both names are written even when the value is null. Whether a null pair appears in the
        // output depends on the writer's serializeNulls setting.
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("status")
        nullableBooleanAdapter.toJson(writer, value_.status)
        writer.endObject()
    }
}
