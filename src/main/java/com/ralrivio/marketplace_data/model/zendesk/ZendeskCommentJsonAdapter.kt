/*
 * Reads and writes a ZendeskComment as a JSON object holding one required string, "body", through
 * Moshi's streaming API. fromJson collects the value while scanning keys and skips any other key.
 * It constructs the comment only after endObject, and fails if "body" was absent or null.
 */
package com.ralrivio.marketplace_data.model.zendesk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ZendeskCommentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ZendeskComment>() {
    private val options: JsonReader.Options = JsonReader.Options.of("body")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "body")

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ZendeskComment").append(')')
    }

    override fun fromJson(reader: JsonReader): ZendeskComment {
        var body: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A literal JSON null for "body" fails here at once, instead of being reported
                // later as a missing property.
                0 -> body = this.stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("body", "body", reader)
                -1 -> {

                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ZendeskComment(
                body = body ?: throw Util.missingProperty("body", "body", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ZendeskComment?) {
        // A null value is rejected rather than written as JSON null; callers that need nulls must
        // use the nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("body")
        this.stringAdapter.toJson(writer, value_.body)
        writer.endObject()
    }
}
