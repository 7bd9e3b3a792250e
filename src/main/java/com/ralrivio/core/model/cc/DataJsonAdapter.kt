/*
 * Converts Data to and from JSON objects whose keys are capitalised: Description, IsSuccess,
 * Message and StatusCode. fromJson collects each key into a nullable local, reading typed values
 * through String, Boolean and Int adapters obtained from the given Moshi. It constructs Data only
 * after the object ends, so all four keys are required and none may be null. toJson writes the
 * four keys in that fixed order.
 */
package com.ralrivio.core.model.cc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DataJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Data>() {
    /**
     * selectName returns indexes in this order: Description 0, IsSuccess 1, Message 2, StatusCode
     * 3, and -1 for unmatched keys.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Description", "IsSuccess", "Message", "StatusCode")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "description")
    /**
     * The Boolean and Int adapters use primitive class types, but a JSON null still reaches the
     * null check in fromJson and throws there.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isSuccess")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "statusCode")

    /**
     * The capacity of 26 matches the built text: 21 + 4 + 1 characters.
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Data").append(')')
    }

    override fun fromJson(reader: JsonReader): Data {
        var description: String? = null
        var isSuccess: Boolean? = null
        var message: String? = null
        var statusCode: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Error reports give the Kotlin property name first and the capitalised JSON key
                // second, for example description and Description.
                0 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
                        "Description", reader)
                1 -> isSuccess = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSuccess",
                        "IsSuccess", reader)
                2 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
                        "Message", reader)
                3 -> statusCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusCode",
                        "StatusCode", reader)
                -1 -> {
                    // Unrecognised keys are skipped, name and value together.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key throws here, while a duplicate key keeps its last value.
        return Data(
            description = description ?: throw Util.missingProperty("description", "Description", reader),
            isSuccess = isSuccess ?: throw Util.missingProperty("isSuccess", "IsSuccess", reader),
            message = message ?: throw Util.missingProperty("message", "Message", reader),
            statusCode = statusCode ?: throw Util.missingProperty("statusCode", "StatusCode", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Data?) {
        // A null value is rejected rather than written; callers who want a JSON null must wrap
        // this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("IsSuccess")
        booleanAdapter.toJson(writer, value_.isSuccess)
        writer.name("Message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("StatusCode")
        intAdapter.toJson(writer, value_.statusCode)
        writer.endObject()
    }
}
