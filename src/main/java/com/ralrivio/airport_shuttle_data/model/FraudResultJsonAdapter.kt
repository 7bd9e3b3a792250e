/*
 * Moshi adapter for FraudResult, whose JSON keys accountScore and results match the Kotlin
 * property names. Parsing walks the object key by key, storing each recognised value and skipping
 * the rest. It then requires both values before constructing the result. Writing emits
 * accountScore and then results, passing the list to an adapter that Moshi builds for
 * List<Result>.
 */
package com.ralrivio.airport_shuttle_data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class FraudResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FraudResult>() {
    private val options: JsonReader.Options = JsonReader.Options.of("accountScore", "results")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
        emptySet(), "accountScore")

    /**
     * Types.newParameterizedType keeps the element type Result, so Moshi can choose the element
     * adapter for the list.
     */
    private val listOfResultAdapter: JsonAdapter<List<Result>> = moshi.adapter(Types.newParameterizedType(List::class.java, Result::class.java),
        emptySet(), "results")

    override fun fromJson(reader: JsonReader): FraudResult {

        var accountScore: Int? = null
        var results: List<Result>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> accountScore = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountScore", "accountScore", reader)
                // An empty results array is accepted as an empty list. Only a JSON null or a
                // missing key fails.
                1 -> results = listOfResultAdapter.fromJson(reader) ?: throw Util.unexpectedNull("results", "results", reader)
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FraudResult(
            accountScore = accountScore ?: throw Util.missingProperty("accountScore", "accountScore", reader), results = results ?: throw Util.missingProperty("results", "results",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, result: FraudResult?) {
        // Passing null throws NullPointerException, so callers must wrap this adapter with
        // nullSafe to write a JSON null.
        if (result == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accountScore")
        intAdapter.toJson(writer, result.accountScore)
        writer.name("results")
        listOfResultAdapter.toJson(writer, result.results)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FraudResult)"
}
