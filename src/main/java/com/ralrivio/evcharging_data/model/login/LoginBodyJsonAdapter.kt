/*
 * Converts LoginBody objects to and from JSON objects with the keys "code" and "email", both
 * required non-null strings. fromJson reads names in any order, matches each one to an index in a
 * fixed options table, skips unknown keys, and builds the object only after the closing brace.
 * toJson writes both keys in a fixed order. One String adapter from the supplied Moshi serves both
 * fields.
 */
package com.ralrivio.evcharging_data.model.login

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LoginBodyJsonAdapter(moshi: Moshi) : JsonAdapter<LoginBody>() {

    /**
     * The positions here must match the when branches in fromJson: 0 is "code" and 1 is "email".
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "code",
        "email"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "code"
    )

    /**
     * The capacity 31 is the label's exact length: 21 characters of prefix, 9 for LoginBody and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("LoginBody").append(')')
    }

    override fun fromJson(reader: JsonReader): LoginBody {
        var code: String? = null
        var email: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present but holds JSON null fails here at once. A key that is
                // absent only fails after the loop.
                0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                1 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are caught only here, after endObject. For example, {"email":"a"} throws a
        // missing-property error for "code".
        return LoginBody(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            email = email ?: throw Util.missingProperty("email", "email", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: LoginBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.endObject()
    }
}
