/*
 * Converts between MetaResponse objects and JSON objects whose keys are PascalCase, using Moshi.
 * The delegate adapters are fetched once when the adapter is built and shared by both directions.
 * fromJson reads keys in any order into local variables and builds the object once the JSON object
 * closes. toJson writes the five keys in a fixed order.
 */
package com.ralrivio.on_demand_data.datasources.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MetaResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MetaResponse>() {
    /**
     * The position of each name here is the index that selectName returns, so this order must
     * match the branches 0 to 4 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("StatusCode",
            "IsSuccess", "Message", "Description", "Count")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "statusCode")

    /**
     * The boxed Boolean type lets a JSON null come back as null instead of failing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isSuccess")

    /**
     * This one adapter serves both Message and Description.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "message")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "count")

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("MetaResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): MetaResponse {
        var statusCode: Int? = null
        var isSuccess: Boolean? = null
        var message: String? = null
        var description: String? = null
        var count: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a non-null Int property fails here at once, and the error names
                // both the Kotlin property and the JSON key.
                0 -> statusCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusCode",
                        "StatusCode", reader)
                // An explicit null and a missing key both leave isSuccess null, and MetaResponse
                // accepts that.
                1 -> isSuccess = nullableBooleanAdapter.fromJson(reader)
                2 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
                        "Message", reader)
                3 -> description = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("description", "Description", reader)
                4 -> count = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required properties are checked only after the whole object is read, so a repeated key
        // keeps its last value. For example, {"StatusCode":200,"Message":"ok"} throws
        // missingProperty for Description.
        return MetaResponse(
            statusCode = statusCode ?: throw Util.missingProperty("statusCode", "StatusCode", reader),
            message = message ?: throw Util.missingProperty("message", "Message", reader),
            description = description ?: throw Util.missingProperty("description", "Description",
                    reader),
            isSuccess = isSuccess,
            count = count
        )
    }

    /**
     * Null isSuccess or count values go to the nullable adapters, and the writer's
     * null-serialization setting decides whether their keys appear.
     */
    override fun toJson(writer: JsonWriter, value: MetaResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("StatusCode")
        intAdapter.toJson(writer, value.statusCode)
        writer.name("IsSuccess")
        nullableBooleanAdapter.toJson(writer, value.isSuccess)
        writer.name("Message")
        stringAdapter.toJson(writer, value.message)
        writer.name("Description")
        stringAdapter.toJson(writer, value.description)
        writer.name("Count")
        nullableIntAdapter.toJson(writer, value.count)
        writer.endObject()
    }
}
