/*
 * Converts RecoverPasswordBody to and from a JSON object whose single key "email" must hold a
 * non-null string. fromJson scans the object, skips unknown names, and throws if "email" is null
 * or never appears. toJson writes just that one key.
 */
package com.ralrivio.evcharging_data.model.login

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RecoverPasswordBodyJsonAdapter(moshi: Moshi) : JsonAdapter<RecoverPasswordBody>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "email"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "email"
    )

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("RecoverPasswordBody").append(')')
    }

    override fun fromJson(reader: JsonReader): RecoverPasswordBody {
        var email: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Index 0 is the only possible match, since the options table holds a single name.
                0 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {} or {"other":1}, the loop ends with email still null, and this throws a
        // missing-property error.
        return RecoverPasswordBody(
            email = email ?: throw Util.missingProperty("email", "email", reader)
        )
    }

    /**
     * A null argument throws instead of writing a JSON null. Callers that need null output must
     * wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: RecoverPasswordBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.endObject()
    }
}
