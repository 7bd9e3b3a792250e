/*
 * Converts ZendeskTicket to and from a JSON object with the keys "subject", "comment" and "tags".
 * Each value is decoded by its own delegate adapter obtained from Moshi at construction: a string
 * adapter, the comment's adapter for the nested object, and a list-of-strings adapter. fromJson
 * accepts the keys in any order and ignores unknown ones. It builds the ticket only after the
 * object closes, and all three keys are required with none allowed to be null. toJson writes them
 * in the fixed order subject, comment, tags.
 */
package com.ralrivio.marketplace_data.model.zendesk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ZendeskTicketJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ZendeskTicket>() {
    /**
     * Positions 0, 1 and 2 are the indices that selectName returns and that the when branches in
     * fromJson match on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("subject", "comment", "tags")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "subject")

    private val zendeskCommentAdapter: JsonAdapter<ZendeskComment> = moshi.adapter(ZendeskComment::class.java,
            emptySet(), "comment")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            String::class.java), emptySet(), "tags")

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ZendeskTicket").append(')')
    }

    override fun fromJson(reader: JsonReader): ZendeskTicket {
        var subject: String? = null
        var comment: ZendeskComment? = null
        var tags: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> subject =
                        this.stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("subject", "subject", reader)
                1 -> comment =
                        this.zendeskCommentAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("comment", "comment", reader)
                // An empty array decodes to an empty list without error; it is hasAllFilled that
                // treats an empty tag list as unfilled.
                2 -> tags =
                        this.listOfStringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("tags", "tags", reader)
                -1 -> {

                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Throws if a key never appeared; for example, {"subject":"x","tags":[]} passes subject
        // and then fails on comment.
        return ZendeskTicket(
                subject = subject ?: throw
                        Util.missingProperty("subject", "subject", reader),
                comment = comment ?: throw
                        Util.missingProperty("comment", "comment", reader),
                tags = tags ?: throw
                        Util.missingProperty("tags", "tags", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ZendeskTicket?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subject")
        this.stringAdapter.toJson(writer, value_.subject)
        writer.name("comment")
        this.zendeskCommentAdapter.toJson(writer, value_.comment)
        writer.name("tags")
        this.listOfStringAdapter.toJson(writer, value_.tags)
        writer.endObject()
    }
}
