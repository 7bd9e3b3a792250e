/*
 * Maps Result to and from a JSON object whose keys match the property names: two required ints,
 * accountScore and checkId, and one required string, name. Reading fills three nullable locals in
 * whatever order the keys appear and skips any other key. It then throws if any local is still
 * unset. Writing emits the keys in a fixed order. Two shared adapters, one for ints and one for
 * strings, handle the individual values.
 */
package com.ralrivio.airport_shuttle_data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class ResultJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Result>() {
    /**
     * Each name's position is the index that selectName returns, so reordering this list means
     * renumbering the when branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("accountScore", "checkId", "name")

    /**
     * Shared by accountScore and checkId.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType!!,
            emptySet(),
            "accountScore",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "name",
        )

    override fun fromJson(reader: JsonReader): Result {
        // A null here means the key has not appeared yet. A key that is present with a JSON null
        // value throws inside the loop instead.
        var accountScore: Int? = null
        var checkId: Int? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it and its value.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    accountScore = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "accountScore",
                        "accountScore",
                        reader,
                    )
                }

                1 -> {
                    checkId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "checkId",
                        "checkId",
                        reader,
                    )
                }

                2 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name",
                        "name",
                        reader,
                    )
                }
            }
        }
        reader.endObject()
        // For example, {"checkId": 3, "name": "x"} reaches this point with accountScore unset and
        // throws a missing-property error.
        return Result(
            accountScore = accountScore ?: throw Util.missingProperty(
                "accountScore",
                "accountScore",
                reader,
            ),
            checkId = checkId ?: throw Util.missingProperty("checkId", "checkId", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
        )
    }

    override fun toJson(writer: JsonWriter, result: Result?) {
        if (result == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accountScore")
        intAdapter.toJson(writer, result.accountScore)
        writer.name("checkId")
        intAdapter.toJson(writer, result.checkId)
        writer.name("name")
        stringAdapter.toJson(writer, result.name)
        writer.endObject()
    }

    /**
     * 28 equals 21 prefix characters, 6 for the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Result").append(')')
    }
}
