/*
 * Converts MetaResponse to and from a JSON object with five keys, using one Moshi adapter per
 * value type; the single String adapter serves both Message and Description. fromJson gathers
 * values into nullable locals in whatever order the keys arrive, then checks the three required
 * ones after the closing brace and builds the object. toJson writes all five keys in a fixed
 * order.
 */
package com.ralrivio.airport_transfer_data.datasources.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * GeneratedJsonAdapter for [MetaResponse]
 * Adapter cho [MetaResponse]
 */
class MetaResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MetaResponse>() {
    /**
     * This order sets the indices 0 to 4 that the when branches in fromJson switch on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "StatusCode",
        "IsSuccess",
        "Message",
        "Description",
        "Count"
    )
    /**
     * Looked up by the primitive int class, unlike nullableIntAdapter, which uses the boxed
     * Integer class so that Count can hold null.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "statusCode"
    )
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "isSuccess"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "message"
    )
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "count"
    )

    /**
     * 34 is 21 characters for the prefix, 12 for MetaResponse and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(")
        append("MetaResponse")
        append(')')
    }

    override fun fromJson(reader: JsonReader): MetaResponse {
        reader.beginObject()
        // Every local starts as null, so a key that never appears can be told apart from one that
        // did.
        var statusCode: Int? = null
        var isSuccess: Boolean? = null
        var message: String? = null
        var description: String? = null
        var count: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> statusCode = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "statusCode",
                    "StatusCode",
                    reader
                )
                // There is no null check here: a missing or null IsSuccess leaves isSuccess null,
                // and branch 4 treats Count the same way.
                1 -> isSuccess = this.nullableBooleanAdapter.fromJson(reader)
                2 -> message = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "message",
                    "Message",
                    reader
                )
                3 -> description = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("description", "Description", reader)
                4 -> count = this.nullableIntAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Example: {"StatusCode":200,"Message":"OK","Description":"done"} passes these checks and
        // yields null isSuccess and count; dropping Message would make the next check throw.
        val resultStatusCode = statusCode ?: throw Util.missingProperty(
            "statusCode",
            "StatusCode",
            reader
        )
        val resultMessage = message ?: throw Util.missingProperty("message", "Message", reader)
        val resultDescription = description ?: throw Util.missingProperty(
            "description",
            "Description",
            reader
        )
        return MetaResponse(
            statusCode = resultStatusCode,
            isSuccess = isSuccess,
            message = resultMessage,
            description = resultDescription,
            count = count
        )
    }

    override fun toJson(writer: JsonWriter, response: MetaResponse?) {
        // Null input throws rather than writing JSON null; wrapping the adapter with nullSafe
        // handles nullable values.
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("StatusCode")
        this.intAdapter.toJson(writer, response.statusCode)
        writer.name("IsSuccess")
        this.nullableBooleanAdapter.toJson(writer, response.isSuccess)
        writer.name("Message")
        this.stringAdapter.toJson(writer, response.message)
        writer.name("Description")
        this.stringAdapter.toJson(writer, response.description)
        writer.name("Count")
        this.nullableIntAdapter.toJson(writer, response.count)
        writer.endObject()
    }
}
