/*
 * Reads and writes PinConfigResponse as a JSON object with three optional keys. "cooldowns" holds
 * a list of nullable integers, and "attemptsResetDuration" and "maxAttempts" hold integers.
 * fromJson never throws for a missing or null key, because both leave the matching local null.
 * Unknown keys are skipped with their values. Both integer keys share one nullable Int adapter,
 * and toJson rejects a null object but otherwise writes all three names.
 */
package com.ralrivio.ngp.auth_data.data_source.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PinConfigResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PinConfigResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("cooldowns",
            "attemptsResetDuration", "maxAttempts")

    /**
     * Parameterized as a List of boxed Int, so null elements inside the array are accepted.
     */
    private val nullableListOfIntAdapter: JsonAdapter<List<Int?>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            Int::class.javaObjectType), emptySet(), "cooldowns")

    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(),
            "attemptsResetDuration")

    override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("PinConfigResponse").append(')') }

    override fun fromJson(reader: JsonReader): PinConfigResponse {
        var cooldowns: List<Int?>? = null
        var attemptsResetDuration: Int? = null
        var maxAttempts: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null and an absent key both end up as null, so callers cannot tell
                // them apart.
                0 -> cooldowns = nullableListOfIntAdapter.fromJson(reader)
                1 -> attemptsResetDuration = nullableIntAdapter.fromJson(reader)
                2 -> maxAttempts = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"maxAttempts":5,"extra":1} yields PinConfigResponse(null, null, 5), with
        // "extra" skipped.
        return PinConfigResponse(cooldowns = cooldowns, attemptsResetDuration =
                attemptsResetDuration,
                maxAttempts = maxAttempts)
    }

    override fun toJson(writer: JsonWriter, value_: PinConfigResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cooldowns")
        nullableListOfIntAdapter.toJson(writer, value_.cooldowns)
        writer.name("attemptsResetDuration")
        nullableIntAdapter.toJson(writer, value_.attemptsResetDuration)
        writer.name("maxAttempts")
        nullableIntAdapter.toJson(writer, value_.maxAttempts)
        writer.endObject()
    }
}
