/*
 * Converts NgpRequestDeletionRequest to and from a JSON object with the string fields reason,
 * feedback and userId through Moshi. fromJson collects each known field into a local nullable
 * variable and skips unrecognised keys. Only after the closing brace does it construct the
 * request, so all three values must be present and non-null. toJson emits them in declaration
 * order.
 */
package com.ralrivio.ngp.auth_data.data_source.remote.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NgpRequestDeletionRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NgpRequestDeletionRequest>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("reason", "feedback", "userId")

    /**
     * One String adapter serves all three fields; the "reason" argument only names the field in
     * Moshi's error messages.
     */
    private val stringAdapter: JsonAdapter<kotlin.String> =
        moshi.adapter<kotlin.String>(
            kotlin.String::class.java,
            emptySet(),
            "reason",
        )

    override fun fromJson(reader: JsonReader): NgpRequestDeletionRequest {
        var reason: kotlin.String? = null
        var feedback: kotlin.String? = null
        var userId: kotlin.String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indexes follow options: 0 is reason, 1 is feedback and 2 is userId, while -1 means a
            // key outside that list.
            when (reader.selectName(options)) {
                0 ->
                    reason = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reason", "reason", reader)
                1 ->
                    feedback = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("feedback", "feedback", reader)
                2 ->
                    userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                else -> {}
            }
        }
        reader.endObject()
        // Example: {"reason":"r","feedback":"f","userId":"u","x":1} gives reason r, feedback f and
        // userId u and ignores x, while dropping userId throws missingProperty.
        return NgpRequestDeletionRequest(
            reason = reason ?: throw Util.missingProperty("reason", "reason", reader),
            feedback = feedback ?: throw Util.missingProperty("feedback", "feedback", reader),
            userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: NgpRequestDeletionRequest?,
    ) {
        // Non-null input is required here; wrapping the adapter with nullSafe() handles nullable
        // values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reason")
        stringAdapter.toJson(writer, value_.reason)
        writer.name("feedback")
        stringAdapter.toJson(writer, value_.feedback)
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NgpRequestDeletionRequest)"
}
